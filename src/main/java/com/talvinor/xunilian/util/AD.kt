/*
 * Calls AdJyUtils.showInsert with this activity each time the soft-keyboard listener reports a
 * height above zero, so every keyboard opening triggers it.
 */
package com.talvinor.xunilian.util

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.talvinor.xunilian.jy.AdJyUtils

fun AppCompatActivity.initAd(){
    KeyboardUtils.registerSoftInputChangedListener(this) { height ->
        if (height > 0) {
            AdJyUtils.showInsert(this, "插屏")
        }
    }
}
