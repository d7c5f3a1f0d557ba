/*
 * Robolectric tests that drive the app's screens end to end. Each test opens activities, taps
 * views, and checks texts, toasts, stored preferences and logs. An HttpServer from
 * SignInServer.start runs for every test, and WeChat replies are delivered as intents built here.
 */
package com.talvinor.xunilian

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.hfd.common.CApplication
import com.hfd.common.activity.VipActivity
import com.hfd.common.server.SignInServer
import com.hfd.common.util.SPUtils
import com.talvinor.xunilian.activity.ChatActivity
import com.talvinor.xunilian.activity.ChatListActivity
import com.talvinor.xunilian.activity.GuideActivity
import com.talvinor.xunilian.activity.MineActivity
import com.talvinor.xunilian.model.ChatListData
import com.talvinor.xunilian.wxapi.WXEntryActivity
import com.talvinor.xunilian.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // A fresh server starts for each test, and stop(0) in stopServer shuts it down without
        // waiting.
        server = SignInServer.start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * setup drives the activity through create, start and resume, so setView, setData and setClick
     * have all run when it returns.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Pops the next intent that an activity started, or returns null when none was started.
     */
    private fun next() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun Activity.click(id: Int) = requireViewById<View>(id).performClick()

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Taps a numbered button, opens the ChatActivity that the tap started, and returns the name
     * shown there.
     */
    private fun picked(list: ChatListActivity, button: Int): String {
        list.click(button)
        return open(ChatActivity::class.java, next()).text(R.id.tv_name)
    }

    /**
     * Opens the password dialog from the teenager label, types the given text, and presses the
     * confirm view.
     */
    private fun password(mine: MineActivity, typed: String) {
        mine.click(R.id.tv_teenager)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<EditText>(R.id.tv_password).setText(typed)
        dialog.requireViewById<View>(R.id.tv_btn).performClick()
    }

    /** Plays WeChat: the intent it starts the app's entry activity with, carrying the response. */
    private fun <T : Activity> wechat(type: Class<T>, resp: BaseResp): T {
        val content = "weixin://response"
        val extras = Bundle()
        resp.toBundle(extras)
        // Besides the response bundle, the intent carries the message content, version number,
        // sender package and command type. The checksum extra is the result of the call made on
        // that same content, number and package.
        val intent = Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 638058496)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 638058496, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", resp.type)
        val activity = open(type, intent)
        // Polls up to 100 times, 50 ms apart, idling the main looper so that network replies
        // posted there can run. The activity is returned even if it never finished, and callers
        // assert isFinishing.
        repeat(100) {
            if (activity.isFinishing) return activity
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    private fun login(code: String?): WXEntryActivity {
        // A null code is allowed here for the failure test.
        val resp = SendAuth.Resp()
        resp.code = code
        return wechat(WXEntryActivity::class.java, resp)
    }

    @Test
    fun guideButtonOpensChatList() {
        val guide = open(GuideActivity::class.java)
        // The tap must both finish the guide and start ChatListActivity.
        guide.click(R.id.btn_start)
        assertTrue(guide.isFinishing)
        assertEquals(ChatListActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun tabsPickTheCharacterShownInChat() {
        val list = open(ChatListActivity::class.java)
        // The chosen tab decides which character a button opens: the girl tab with btn_1 gives
        // 元气女友.
        list.click(R.id.btn_girl)
        list.click(R.id.btn_1)
        val chat = open(ChatActivity::class.java, next())
        assertEquals("元气女友", chat.text(R.id.tv_name))
        assertTrue(chat.text(R.id.tv_content).startsWith("我是桃小柚"))
        // After switching to the boy tab, btn_6 gives 病娇男友.
        list.click(R.id.btn_boy)
        assertEquals("病娇男友", picked(list, R.id.btn_6))
        // Number 7 has no button, so the view model is called directly; on the boy tab it yields
        // 御姐.
        list.vm.clickBoyFriend(7)
        assertEquals("御姐", open(ChatActivity::class.java, next()).text(R.id.tv_name))
    }

    @Test
    fun teenagerModeBlocksButtonsAndListTaps() {
        // The flag is stored before the list opens, so teenager mode is already on for the first
        // tap.
        SPUtils.setParam("teenager", true)
        val list = open(ChatListActivity::class.java)
        list.click(R.id.btn_1)
        assertEquals("未成年人禁止使用", toast())
        ShadowToast.reset()
        // The adapter sends no change notices, so the row is created and bound by hand after the
        // data is added.
        val adapter = list.vm.mAdapter
        adapter.data.add(ChatListData("御姐", "", "", "", 0, "", 1))
        val holder = adapter.createViewHolder(list.requireViewById(R.id.rv_list), 0)
        adapter.bindViewHolder(holder, 0)
        assertEquals("御姐", holder.textView.text)
        holder.itemView.performClick()
        assertEquals("未成年人禁止使用", toast())
        // Blocked taps start nothing, so no intent is queued.
        assertNull(next())
    }

    @Test
    fun vipAndMineOpenTheirPages() {
        val list = open(ChatListActivity::class.java)
        list.click(R.id.btn_vip)
        // No isVip has been stored yet, so the member page shows that membership is not active.
        assertEquals("未开通会员", open(VipActivity::class.java, next()).text(R.id.tv_vip))
        list.click(R.id.btn_mine)
        assertEquals(MineActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun passwordSetsThenGuardsTeenagerMode() {
        val mine = open(MineActivity::class.java)
        // The accepted password turns teenager mode on and toasts 正确.
        password(mine, "1234")
        assertEquals("正确", toast())
        assertEquals("青少年模式：开启", mine.text(R.id.tv_teenager))
        // A wrong password toasts 错误 and leaves the stored flag true.
        password(mine, "0000")
        assertEquals("错误", toast())
        assertEquals(true, SPUtils.getParam("teenager", false))
        // Entering the accepted password again turns teenager mode off.
        password(mine, "1234")
        assertEquals("正确", toast())
        assertEquals("青少年模式：关闭", mine.text(R.id.tv_teenager))
    }

    @Test
    fun wechatLoginSendsRequestAndSavesTheUser() {
        // Registers a com.tencent.mm package signed with the value read from the SDK's
        // WX_APP_SIGNATURE field, so that MineActivity's signature-checked request can be sent to
        // it.
        val wx = PackageInfo()
        wx.packageName = "com.tencent.mm"
        val signature = ReflectionHelpers.getStaticField<String>(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE")
        @Suppress("DEPRECATION")
        wx.signatures = arrayOf(Signature(signature))
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(wx)
        val mine = open(MineActivity::class.java)
        mine.click(R.id.btn_login)
        // The started intent targets WeChat, with command type 1 and the snsapi_userinfo scope.
        val request = next()
        assertEquals("com.tencent.mm", request.component!!.packageName)
        assertEquals(1, request.getIntExtra("_wxapi_command_type", 0))
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"))

        // A reply with code abc must finish the entry screen, toast success, and store token-abc.
        // Through the listener that MineActivity set, it must also make the screen show 微信用户abc.
        assertTrue(login("abc").isFinishing)
        assertEquals("登录成功", toast())
        assertEquals("token-abc", SPUtils.getParam("token", ""))
        assertEquals("微信用户abc", mine.text(R.id.tv_user))
    }

    @Test
    fun wechatLoginFailures() {
        val mine = open(MineActivity::class.java)
        // The login button is tapped first so that the listener is in place for each reply below.
        mine.click(R.id.btn_login)
        val cancel = SendAuth.Resp()
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL
        assertTrue(wechat(WXEntryActivity::class.java, cancel).isFinishing)
        assertEquals("登录失败", toast())

        // The label is cleared before each case so that its text afterwards can only come from
        // handling the reply.
        mine.requireViewById<TextView>(R.id.tv_user).text = ""
        assertTrue(login(null).isFinishing)
        assertEquals("未登录", mine.text(R.id.tv_user))

        mine.requireViewById<TextView>(R.id.tv_user).text = ""
        // With the server stopped, a reply carrying a code still ends with 未登录 shown, no token
        // saved, and isLogin false.
        server.stop(0)
        assertTrue(login("abc").isFinishing)
        assertEquals("未登录", mine.text(R.id.tv_user))
        assertEquals("", SPUtils.getParam("token", ""))
        assertFalse(JXJLApplication.getInstance().isLogin)
    }

    @Test
    fun wechatPayResult() {
        // ERR_COMM counts as a failure: it toasts 支付失败, leaves the flag false, and stores no
        // isVip.
        assertTrue(wechat(WXPayEntryActivity::class.java, PayResp().apply { errCode = BaseResp.ErrCode.ERR_COMM }).isFinishing)
        assertEquals("支付失败", toast())
        assertFalse(CApplication.getInstance().isWXPaySuccess)
        assertEquals(false, SPUtils.getParam("isVip", false))

        // Paid: only a test builds this answer.
        assertTrue(wechat(WXPayEntryActivity::class.java, PayResp()).isFinishing)
        // A PayResp left at its default error code succeeds. The checks expect the toast, the
        // flag, exactly one AppLog entry and one UploadAdPriceUtil entry, and a member page that
        // shows 会员已开通.
        assertEquals("支付成功", toast())
        assertTrue(CApplication.getInstance().isWXPaySuccess)
        assertEquals("growth_zhuce", ShadowLog.getLogsForTag("AppLog").single().msg)
        assertEquals(1, ShadowLog.getLogsForTag("UploadAdPriceUtil").size)
        assertEquals("会员已开通", open(VipActivity::class.java).text(R.id.tv_vip))
    }

    @Test
    fun keyboardOpeningRequestsInterstitial() {
        val mine = open(MineActivity::class.java)
        // Tapping the label opens the password dialog, which by itself logs nothing under
        // AdJyUtils.
        mine.click(R.id.tv_teenager)
        assertTrue(ShadowLog.getLogsForTag("AdJyUtils").isEmpty())
        val decor = mine.window.decorView
        // The keyboard takes the lower half of the screen.
        @Suppress("DEPRECATION")
        shadowOf(mine.windowManager.defaultDisplay).setHeight(decor.height / 2)
        // With the display set to half the decor height (for example, a 1000 px decor gives a 500
        // px display), one global layout must log exactly one AdJyUtils line that mentions 插屏.
        decor.viewTreeObserver.dispatchOnGlobalLayout()
        assertTrue(ShadowLog.getLogsForTag("AdJyUtils").single().msg.contains("插屏"))
    }
}
