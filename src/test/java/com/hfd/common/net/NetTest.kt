/*
 * Robolectric tests for the network layer. They cover ConvertUtil's success and failure paths, and
 * a full GET through HttpBuiler to the HttpServer from SignInServer.start using a String callback.
 */
package com.hfd.common.net

import android.os.Looper
import com.hfd.common.model.loginwx.LoginWXModel
import com.hfd.common.server.SignInServer
import com.google.gson.Gson
import okhttp3.Call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NetTest {

    @Test
    fun convertGivesDataOnlyOnSuccess() {
        val convert = ConvertUtil<Any>(RuntimeEnvironment.getApplication())
        val ok = Gson().fromJson("""{"code":200,"data":{"accessToken":"t"}}""", LoginWXModel::class.java)
        assertEquals("t", (convert.convert(ok) as com.hfd.common.model.loginwx.LoginWXData).accessToken)
        // Here data is present, but code 500 still gives null, and the toast carries msg.
        val failed = Gson().fromJson("""{"code":500,"msg":"busy","data":{"accessToken":"t"}}""", LoginWXModel::class.java)
        assertNull(convert.convert(failed))
        assertEquals("busy", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun stringCallbackGetsTheBodyAsItIs() {
        val server = SignInServer.start()
        var body: String? = null
        // GenericsCallback<String> makes the body come back unparsed, so the test can compare the
        // raw JSON.
        HttpBuiler.getBuilder("https://api.example/yg-api/wechatApp/getAccessToken", mapOf("a" to "b")).build()
            .execute(object : GenericsCallback<String>(JsonGenericsSerializator()) {
                // Any failure is rethrown on the main looper, which fails the test.
                override fun onError(call: Call, e: Exception, id: Int) = throw e

                override fun onResponse(response: String, id: Int) {
                    body = response
                }
            })
        // respond posts to the main looper, and Robolectric runs that work only when the looper is
        // idled. Up to 100 rounds of 50 ms give the reply about five seconds to arrive.
        repeat(100) {
            if (body == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        server.stop(0)
        assertEquals("""{"code":400,"msg":"code is missing"}""", body)
    }
}
