/*
 * Profile screen. It shows the stored nickname and the teenager-mode state, lets the user flip
 * teenager mode after a password dialog, and starts WeChat sign-in with a listener that redraws
 * the name when the reply arrives.
 */
package com.talvinor.xunilian.activity

import android.view.View
import android.widget.TextView
import com.hfd.common.CApplication
import com.hfd.common.base.BaseActivity
import com.hfd.common.util.SPUtils
import com.talvinor.xunilian.R
import com.talvinor.xunilian.dialog.PasswordDialog
import com.talvinor.xunilian.myinterface.PasswordListener
import com.talvinor.xunilian.util.initAd
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class MineActivity : BaseActivity() {

    override fun setLayout() = R.layout.activity_mine

    override fun setView() {
        initAd()
        showTeenager()
        showUser()
    }

    override fun setData() {
    }

    override fun setClick() {
        findViewById<View>(R.id.tv_teenager)!!.setOnClickListener {
            PasswordDialog(this, object : PasswordListener {
                override fun right() {
                    // Flips the stored flag and then redraws the label. A wrong password goes to
                    // error, which leaves both unchanged.
                    SPUtils.setParam("teenager", !(SPUtils.getParam("teenager", false) as Boolean))
                    showTeenager()
                }

                override fun error() {
                }
            }).show()
        }
        findViewById<View>(R.id.btn_login)!!.setOnClickListener {
            // The listener is set before the request is sent so that the reply can reach this
            // screen. It replaces any earlier listener and holds this activity until it is
            // replaced itself.
            CApplication.getInstance().loginListener = object : CApplication.LoginListener {
                override fun LoginSuccess() = showUser()

                override fun LoginFail() {
                    findViewById<TextView>(R.id.tv_user)!!.text = "未登录"
                }
            }
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // The third argument asks the SDK to check the WeChat app's signature before sending.
            WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true).sendReq(req)
        }
    }

    private fun showUser() {
        val nickname = SPUtils.getParam("nickname", "") as String
        // An empty or missing nickname shows 未登录.
        findViewById<TextView>(R.id.tv_user)!!.text = nickname.ifEmpty { "未登录" }
    }

    private fun showTeenager() {
        val teenager = SPUtils.getParam("teenager", false) as Boolean
        findViewById<TextView>(R.id.tv_teenager)!!.text = "青少年模式：" + if (teenager) "开启" else "关闭"
    }
}
