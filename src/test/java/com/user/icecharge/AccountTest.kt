/*
 * Drives the account screens under Robolectric against the stub server, typing into fields and
 * clicking views, then waiting on toasts, started activities, the finishing flag or the stored
 * token. Several tests walk a form's checks in order: each submit fixes one field so the next
 * check's toast shows. One test also scans the captured device log and OkHttp's logger output for
 * the password and the token. The last test calls a BaseObserver directly with responses and
 * exceptions to check where each one goes.
 */
package com.user.icecharge

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParseException
import com.user.icecharge.api.ApiRetrofit
import com.user.icecharge.bean.LoginDtoIn
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.mvp.base.BaseObserver
import com.user.icecharge.mvp.base.BaseResponse
import com.user.icecharge.ui.activity.MainActivity
import com.user.icecharge.ui.activity.login.CodeLoginActivity
import com.user.icecharge.ui.activity.login.LoginActivity
import com.user.icecharge.ui.activity.login.RegisterActivity
import com.user.icecharge.ui.activity.login.SetPassActivity
import com.user.icecharge.utils.SpfUtils
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.time.Duration
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** Password login, SMS login, register, set password, expired login and BaseObserver's routing. */
class AccountTest : AppTest() {
    /**
     * Asserts the latest toast at once, without running the looper, so it only fits checks the
     * click handler makes before any request; a server answer needs waitToast instead.
     */
    private fun Activity.submitToast(id: Int, text: String) {
        click(id)
        assertEquals(text, toast())
    }

    /** What OkHttp's logger writes (through java.util.logging off a device); held, as the log manager holds loggers weakly. */
    private val okhttpLogger = Logger.getLogger(OkHttpClient::class.java.name)
    /**
     * The handler appends each record's message, and it is attached while the test instance is
     * being built, so it already catches lines from the test body.
     */
    private val okhttpLog = mutableListOf<String>().also { lines ->
        okhttpLogger.addHandler(object : Handler() {
            override fun publish(record: LogRecord) { lines += record.message }
            override fun flush() {}
            override fun close() {}
        })
    }

    /**
     * Needs mineFra and its view to exist; callers wait on mineFra?.view before the first read.
     */
    private fun mineNick(main: MainActivity) = main.mineFra!!.requireView().findViewById<TextView>(R.id.nick).text.toString()

    @Test
    fun passwordLoginStoresTokenAndRefreshesMineTab() {
        loggedIn(pass = "abc123")
        SpfUtils.clearToken(app)
        val main = open(MainActivity::class.java)
        main.click(R.id.item_min)
        // The fragment's view exists only after the tab click has been handled, so the looper runs
        // until it does.
        waitUntil { main.mineFra?.view != null }
        assertEquals("登录", mineNick(main))
        main.mineFra!!.requireView().findViewById<View>(R.id.info_layout).performClick()
        assertEquals(LoginActivity::class.java.name, main.nextStarted())

        val login = open(LoginActivity::class.java)
        login.type(R.id.phone, "13800000001")
        login.type(R.id.pass, "abc123")
        login.click(R.id.login_submit)
        // The screen finishes only after the login answer is handled, which makes finishing the
        // sign that the token is stored.
        waitUntil { login.isFinishing }
        assertTrue(SpfUtils.getToken(app)!!.isNotEmpty())
        waitUntil { mineNick(main) == "张三" }
        assertEquals(View.GONE, main.mineFra!!.requireView().findViewById<View>(R.id.carinfo).visibility)
        // neither the password nor the token goes to the device log
        val token = SpfUtils.getToken(app)!!
        // The token is read back from storage, so the check works whatever its format; device log
        // and OkHttp lines are searched together.
        assertFalse((ShadowLog.getLogs().map { it.msg } + okhttpLog).any { "abc123" in it || token in it })
    }

    @Test
    fun loginChecksAndResultCodes() {
        // The empty phone fails first; "12345" fails the local password check, while "123456"
        // passes it and reaches the server.
        val login = open(LoginActivity::class.java)
        login.submitToast(R.id.login_submit, "请输入正确的手机号码")
        login.type(R.id.phone, "13800000002")
        login.type(R.id.pass, "12345")
        login.submitToast(R.id.login_submit, "密码不正确")
        login.type(R.id.pass, "123456")
        login.click(R.id.login_submit)
        waitToast("该手机号未注册") // any other code: its message
        // "1": an account made by SMS login has no password yet -> set-password screen
        api.getLoginCode("13800000002").blockingFirst()
        // server.smsCode reads the code the server issued for the phone, so getLoginCode has to
        // run first.
        api.codeLogin(com.user.icecharge.bean.CodeLoginDtoin().apply {
            phone = "13800000002"; identifyCode = server.smsCode("13800000002")
        }).blockingFirst()
        login.click(R.id.login_submit)
        // The set-password screen is started from the async answer, so the test waits for it
        // instead of reading the next activity at once.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(SetPassActivity::class.java.name, login.nextStarted())
        assertFalse(login.isFinishing)
        assertEquals("", SpfUtils.getToken(app))
        // links
        login.click(R.id.reg)
        assertEquals(RegisterActivity::class.java.name, login.nextStarted())
        login.click(R.id.forget)
        assertEquals(SetPassActivity::class.java.name, login.nextStarted())
        login.click(R.id.code_login)
        assertEquals(CodeLoginActivity::class.java.name, login.nextStarted())
        assertTrue(login.isFinishing)
    }

    /**
     * After a code is sent, the button counts down from "60秒" while disabled. Once the sign-in
     * finishes, the virtual clock is moved on past 60 s to reach the resend text.
     */
    @Test
    fun smsLoginWithCountdown() {
        val act = open(CodeLoginActivity::class.java)
        val button = act.findViewById<TextView>(R.id.code_button)
        assertEquals("获取验证码", button.text.toString())
        act.submitToast(R.id.code_button, "请输入正确的手机号码")
        assertTrue(button.isEnabled)
        act.type(R.id.phone, "13800000003")
        act.click(R.id.code_button)
        waitToast("验证码已发送")
        assertEquals("60秒", button.text.toString())
        assertFalse(button.isEnabled)
        act.type(R.id.code, "12345")
        act.submitToast(R.id.submit, "请输入正确的验证码")
        // Builds a wrong code in the same six-digit form: the issued code plus one, wrapped at a
        // million and zero-padded. For example "999999" gives "000000", so it always differs from
        // the real code yet passes the local format check.
        act.type(R.id.code, "%06d".format((server.smsCode("13800000003")!!.toInt() + 1) % 1000000))
        act.click(R.id.submit)
        waitToast("验证码错误")
        act.type(R.id.code, server.smsCode("13800000003"))
        act.click(R.id.submit)
        waitUntil { act.isFinishing }
        assertTrue(SpfUtils.getToken(app)!!.isNotEmpty())
        // idleFor moves the main looper's clock, so the countdown's delayed ticks run without real
        // waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        // Either 30 or 31 is accepted, so the check holds whether or not the tick due at the 30 s
        // mark has already run.
        assertTrue(button.text.matches(Regex("3[01]秒")) && !button.isEnabled)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals("重新发送验证码", button.text.toString())
        assertTrue(button.isEnabled)
    }

    @Test
    fun registerChecksInOrderThenRegisters() {
        val reg = open(RegisterActivity::class.java)
        reg.submitToast(R.id.submit, "请输入正确的手机号码")
        reg.type(R.id.phone, "13800000004")
        reg.submitToast(R.id.submit, "请输入正确的验证码")
        reg.click(R.id.code_button)
        waitToast("验证码已发送")
        assertFalse(reg.findViewById<View>(R.id.code_button).isEnabled)
        reg.type(R.id.code, server.smsCode("13800000004"))
        reg.submitToast(R.id.submit, "请输入用户名")
        reg.type(R.id.name, "李四")
        reg.type(R.id.pass, "12345")
        reg.submitToast(R.id.submit, "密码最少六位")
        reg.type(R.id.pass, "654321")
        reg.type(R.id.com_pass, "654320")
        reg.submitToast(R.id.submit, "两次密码输入不一致")
        reg.type(R.id.com_pass, "654321")
        reg.click(R.id.submit)
        waitUntil { reg.isFinishing }
        assertEquals("注册成功", toast())
        // Logging in through the API with the typed password shows that the account now exists on
        // the server.
        val res = api.login(LoginDtoIn().apply { phone = "13800000004"; passwords = "654321" }).blockingFirst().result
        assertEquals("5", res.code)
        reg.click(R.id.yinsi)
        // The privacy link starts an ACTION_VIEW intent rather than a screen named by class.
        assertEquals(Intent.ACTION_VIEW, shadowOf(reg).nextStartedActivity.action)
    }

    @Test
    fun registerRefusedByServerStays() {
        // loggedIn has already registered 13800000001, and the code "123456" was never issued. The
        // expected toast is the server's already-registered message, and the form must stay open.
        loggedIn()
        val reg = open(RegisterActivity::class.java)
        listOf(R.id.phone to "13800000001", R.id.code to "123456", R.id.name to "王五", R.id.pass to "123456", R.id.com_pass to "123456")
            .forEach { (id, s) -> reg.type(id, s) }
        reg.click(R.id.submit)
        waitToast("该手机号已注册")
        assertFalse(reg.isFinishing)
    }

    @Test
    fun setPasswordChecksInOrderThenSets() {
        loggedIn()
        SpfUtils.clearToken(app)
        val set = open(SetPassActivity::class.java)
        set.type(R.id.editpass1, "12345")
        set.submitToast(R.id.submit, "密码不能少于6位")
        set.type(R.id.editpass1, "222222")
        set.type(R.id.editpass2, "222223")
        set.submitToast(R.id.submit, "两次密码不一致")
        set.type(R.id.editpass2, "222222")
        set.submitToast(R.id.submit, "请输入正确的手机号码")
        set.submitToast(R.id.timerbutton, "请输入正确的手机号码")
        set.type(R.id.phone, "13900000009")
        set.click(R.id.submit)
        waitToast("该手机号未注册")
        set.type(R.id.phone, "13800000001")
        set.click(R.id.timerbutton)
        waitToast("验证码已发送")
        assertFalse(set.findViewById<View>(R.id.timerbutton).isEnabled)
        set.type(R.id.edit, server.smsCode("13800000001"))
        set.click(R.id.submit)
        waitUntil { set.isFinishing }
        assertEquals("密码设置成功", toast())
        // The new password "222222" works through the API login, so the server stored it.
        assertEquals("5", api.login(LoginDtoIn().apply { phone = "13800000001"; passwords = "222222" }).blockingFirst().result.code)
    }

    @Test
    fun expiredLoginClearsTokenAndOpensLogin() {
        // The server does not know this token, so MainActivity's first request must clear it and
        // start LoginActivity.
        SpfUtils.setToken(app, "expired-token")
        val main = open(MainActivity::class.java)
        waitUntil { SpfUtils.getToken(app) == "" }
        assertEquals(LoginActivity::class.java.name, main.nextStarted())
    }

    @Test
    fun transportFailureShowsConnectError() {
        val login = open(LoginActivity::class.java)
        // The server stops after the screen is open, so the login request fails at connect time
        // and the screen stays.
        server.stop()
        login.type(R.id.phone, "13800000001")
        login.type(R.id.pass, "123456")
        login.click(R.id.login_submit)
        waitToast("连接错误")
        assertFalse(login.isFinishing)
    }

    /**
     * Collects the int message of each MessageEvent posted on the default EventBus while
     * registered.
     */
    class Catcher {
        val events = mutableListOf<Int>()

        @Subscribe
        fun on(e: MessageEvent) {
            events += e.message
        }
    }

    @Test
    fun baseObserverRoutesByCodeAndError() {
        val act = open(LoginActivity::class.java)
        val seen = mutableListOf<String>()
        val obs = object : BaseObserver<BaseResponse<String>>(act) {
            override fun onSuccess(t: BaseResponse<String>) {
                seen += "ok:" + t.result
            }

            override fun onError(t: BaseResponse<String>) {
                seen += "err:" + t.message
            }
        }
        val catcher = Catcher().also { EventBus.getDefault().register(it) }
        try {
            obs.onNext(BaseResponse("r", "1000", "成功"))
            obs.onNext(BaseResponse(null, "1003", "失败"))
            obs.onNext(BaseResponse(null, "1002", "过期"))
            assertEquals(listOf("ok:r", "err:失败"), seen)
            assertEquals(listOf(65538), catcher.events)
        } finally {
            EventBus.getDefault().unregister(catcher)
        }
        // An HTTP 500 with an empty body; the test expects "网络超时" for it.
        val http = HttpException(Response.error<Any>(500, ResponseBody.create(null, "")))
        listOf(http to "网络超时", ConnectException() to "连接错误", SocketTimeoutException() to "连接超时",
            JsonParseException("x") to "数据解析失败", IllegalStateException("y") to "java.lang.IllegalStateException: y")
            .forEach { (e, text) -> obs.onError(e); assertEquals(text, toast()) }
        // Changing mBaseUrl is expected to switch the ConnectException toast; startServer sets
        // mBaseUrl again before each test.
        ApiRetrofit.mBaseUrl = "http:///"
        obs.onError(ConnectException())
        assertEquals("网络不可用，请检查网络连接！", toast())
    }
}
