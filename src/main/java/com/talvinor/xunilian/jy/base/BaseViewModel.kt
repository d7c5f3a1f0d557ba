/*
 * Application-scoped view model base; its onClickBack does nothing unless a subclass overrides it.
 */
package com.talvinor.xunilian.jy.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    open fun onClickBack() {
    }
}
