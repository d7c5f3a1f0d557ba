/*
 * Sends the user from the guide screen to the chat list when the button handler runs.
 */
package com.talvinor.xunilian.vm

import android.app.Application
import android.content.Intent
import com.talvinor.xunilian.activity.ChatListActivity
import com.talvinor.xunilian.activity.GuideActivity
import com.talvinor.xunilian.jy.base.BaseViewModel

class GuideVM(val mContext: Application) : BaseViewModel(mContext) {

    /**
     * Must be assigned before clickBtn runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var guideActivity: GuideActivity

    fun clickBtn(){
        val intent = Intent(guideActivity, ChatListActivity::class.java)
        // Finishing the guide screen keeps it off the back stack, so Back from the chat list won't
        // return here.
        guideActivity.finish()
        guideActivity.startActivity(intent)
    }
}
