package com.user.icecharge

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.user.icecharge.api.ApiRetrofit
import com.user.icecharge.api.ApiServer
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
import org.robolectric.android.controller.ActivityController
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

    /** Every activity [open] built, closed after the test before the server stops. */
    val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stopServer() {
        opened.reversed().forEach { runCatching { it.pause() }; runCatching { it.stop().destroy() } }
        server.stop()
    }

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

    val api: ApiServer get() = ApiRetrofit.getInstance().apiService

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /** Opens the activity last started (by [from], else by the app), with the intent it was started with. */
    fun <T : Activity> follow(from: Activity? = null): T {
        val intent = (if (from == null) shadowOf(app) else shadowOf(from)).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(intent.component!!.className) as Class<T>, intent)
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.nextStarted(): String? = shadowOf(this).nextStartedActivity?.component?.className

    val Activity.rows: RecyclerView get() = findViewById(R.id.recycleview)

    /** Row [i] of the list [list], scrolled into view, once the list shows it. */
    fun Activity.row(i: Int, list: Int = R.id.recycleview): View {
        val rv = findViewById<RecyclerView>(list)
        rv.scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** A finger drag through [v]'s window, in moves of 10 px 20 ms apart, from y [from] to y [to] within [v]; it rests before lifting. */
    fun swipe(v: View, from: Float, to: Float) {
        val at = IntArray(2).also { v.getLocationOnScreen(it) }
        val t = SystemClock.uptimeMillis()
        val n = (Math.abs(to - from) / 10).toInt().coerceAtLeast(1)
        val moves = (1..n).map { Triple(MotionEvent.ACTION_MOVE, it * 20L, from + (to - from) * it / n) }
        for ((a, dt, y) in listOf(Triple(MotionEvent.ACTION_DOWN, 0L, from)) + moves + Triple(MotionEvent.ACTION_UP, n * 20L + 300, to))
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, a, at[0] + v.width / 2f, at[1] + y, 0))
    }

    /** Installs an app under [pkg], as on a phone that has it. */
    fun install(pkg: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg }
    })

    /** Registers and logs in through the app's own ApiServer, and stores the token as login does. */
    fun loggedIn(phone: String = "13800000001", pass: String = "123456"): String {
        api.getRegistCode(phone).blockingFirst()
        api.regist(RegistDtoIn().apply {
            this.phone = phone; name = "张三"; passwords = pass; identifyCode = server.smsCode(phone)
        }).blockingFirst()
        val token = api.login(LoginDtoIn().apply { this.phone = phone; passwords = pass }).blockingFirst().result.msg
        SpfUtils.setToken(app, token)
        return token
    }
}
