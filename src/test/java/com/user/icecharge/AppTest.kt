package com.user.icecharge

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.user.icecharge.api.ApiRetrofit
import com.user.icecharge.bean.LoginDtoIn
import com.user.icecharge.bean.RegistDtoIn
import com.user.icecharge.utils.SpfUtils
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * Base of the job tests: the stand-in server runs in-process on one port for the whole run
 * (ApiRetrofit is built once), restarted from its data file before each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Integer.getInteger("stub.port", 0))
        System.setProperty("stub.port", server.port().toString())
        ApiRetrofit.mBaseUrl = "http://127.0.0.1:${server.port()}/"
    }

    @After
    fun stopServer() = server.stop()

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** Runs the main looper until [done] holds, while the app's requests travel. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(10)
        }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun waitToast(text: String) = waitUntil { toast() == text }

    fun <T : Activity> start(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.nextStarted(): String? = shadowOf(this).nextStartedActivity?.component?.className

    /** Registers and logs in through the app's own ApiServer, and stores the token as login does. */
    fun loggedIn(phone: String = "13800000001", pass: String = "123456"): String {
        val api = ApiRetrofit.getInstance().apiService
        api.getRegistCode(phone).blockingFirst()
        api.regist(RegistDtoIn().apply {
            this.phone = phone; name = "张三"; passwords = pass; identifyCode = server.smsCode(phone)
        }).blockingFirst()
        val token = api.login(LoginDtoIn().apply { this.phone = phone; passwords = pass }).blockingFirst().result.msg
        SpfUtils.setToken(app, token)
        return token
    }
}
