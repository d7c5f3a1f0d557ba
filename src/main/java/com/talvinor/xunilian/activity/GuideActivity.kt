/*
 * Start screen. The view model is made in setView so it already exists when setClick wires
 * btn_start to clickBtn; the tests expect that tap to finish this screen and open the list.
 */
package com.talvinor.xunilian.activity

import android.view.View
import com.hfd.common.base.BaseActivity
import com.talvinor.xunilian.R
import com.talvinor.xunilian.vm.GuideVM

class GuideActivity : BaseActivity() {

    lateinit var vm: GuideVM

    override fun setLayout() = R.layout.activity_guide

    override fun setView() {
        vm = GuideVM(application)
        vm.guideActivity = this
    }

    override fun setData() {
    }

    override fun setClick() {
        findViewById<View>(R.id.btn_start)!!.setOnClickListener { vm.clickBtn() }
    }
}
