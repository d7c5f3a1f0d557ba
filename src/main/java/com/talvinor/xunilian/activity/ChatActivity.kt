/*
 * Shows one character. The starting intent must carry a DATA extra holding ChatListData as JSON;
 * the screen fills tv_name with its name and tv_content with its opening line.
 */
package com.talvinor.xunilian.activity

import android.widget.TextView
import com.google.gson.Gson
import com.hfd.common.base.BaseActivity
import com.talvinor.xunilian.R
import com.talvinor.xunilian.model.ChatListData

class ChatActivity : BaseActivity() {

    override fun setLayout() = R.layout.activity_chat

    override fun setView() {
        val data = Gson().fromJson(intent.getStringExtra("DATA"), ChatListData::class.java)
        findViewById<TextView>(R.id.tv_name)!!.text = data.name
        findViewById<TextView>(R.id.tv_content)!!.text = data.openingLine
    }

    override fun setData() {
    }

    override fun setClick() {
    }
}
