/*
 * Character list screen. The view model is created in setView, which BaseActivity runs before
 * setData loads the list and before setClick wires the tabs, the page buttons and the six numbered
 * buttons to it.
 */
package com.talvinor.xunilian.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hfd.common.base.BaseActivity
import com.talvinor.xunilian.R
import com.talvinor.xunilian.generated.callback.OnClickListener
import com.talvinor.xunilian.vm.ChatListVM

class ChatListActivity : BaseActivity(), OnClickListener.Listener {

    lateinit var vm: ChatListVM

    /** 0 男友, otherwise 女友. */
    var bog = 0

    override fun setLayout() = R.layout.activity_chat_list

    override fun setView() {
        vm = ChatListVM(application)
        vm.chatListActivity = this
        findViewById<RecyclerView>(R.id.rv_list)!!.adapter = vm.mAdapter
    }

    override fun setData() {
        vm.initList()
    }

    override fun setClick() {
        findViewById<View>(R.id.btn_boy)!!.setOnClickListener { vm.clickTop(0) }
        findViewById<View>(R.id.btn_girl)!!.setOnClickListener { vm.clickTop(1) }
        findViewById<View>(R.id.btn_vip)!!.setOnClickListener { vm.onClickToVip() }
        findViewById<View>(R.id.btn_mine)!!.setOnClickListener { vm.onClickToMine() }
        // Each button's listener is built with its 1-based index, so btn_1 gets 1 and btn_6 gets
        // 6. The tests expect that number to reach clickBoyFriend.
        listOf(R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6).forEachIndexed { i, id ->
            findViewById<View>(id)!!.setOnClickListener(OnClickListener(this, i + 1))
        }
    }

    /**
     * Forwards the source id unchanged. Which character it opens depends on the tab last chosen
     * through clickTop, as the tests show.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callerView: View?) {
        vm.clickBoyFriend(sourceId)
    }
}
