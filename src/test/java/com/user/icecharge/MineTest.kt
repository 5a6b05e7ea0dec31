/*
 * Covers the mine tab logged out and logged in, the profile editor and the settings screen.
 * fullAccount() sets up a car, a favourite station and profile fields on the server through api
 * before any tab opens. mineTab() waits until the fragment shows the expected name, because the
 * tab fills in only after loading. Views are looked up inside the mine fragment only. Dialogs are
 * confirmed by pressing the positive button and then idling the main looper so posted work runs.
 */
package com.user.icecharge

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.user.icecharge.bean.CarAddDtoIn
import com.user.icecharge.bean.PersonUpdateDtoin
import com.user.icecharge.ui.activity.MainActivity
import com.user.icecharge.ui.activity.car.MayCarListActivity
import com.user.icecharge.ui.activity.charge.ChargeCalcActivity
import com.user.icecharge.ui.activity.chargingpack.ChargpackMainActivity
import com.user.icecharge.ui.activity.invoice.InvoiceMainActivity
import com.user.icecharge.ui.activity.login.LoginActivity
import com.user.icecharge.ui.activity.mine.MineCollectionActivity
import com.user.icecharge.ui.activity.mine.MineInfoActivity
import com.user.icecharge.ui.activity.mine.MineSettingActivity
import com.user.icecharge.ui.activity.order.OrderListActivity
import com.user.icecharge.utils.SpfUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The mine tab, profile edit and settings. */
class MineTest : AppTest() {
    /** The main screen with the mine tab chosen, once the tab shows [nick]. */
    private fun mineTab(nick: String): MainActivity {
        val main = open(MainActivity::class.java)
        main.click(R.id.item_min)
        // The fragment view may not exist yet and the name arrives after loading, so the test
        // waits for both.
        waitUntil { main.mineFra?.view != null && main.mineText(R.id.nick) == nick }
        return main
    }

    /** Views of the mine tab only: the map tab uses some of the same ids. */
    private fun MainActivity.mine(id: Int): View = mineFra!!.requireView().findViewById(id)
    private fun MainActivity.tap(id: Int) = mine(id).performClick()
    private fun MainActivity.mineText(id: Int) = (mine(id) as TextView).text.toString()
    private fun MainActivity.shown(id: Int) = mine(id).visibility == View.VISIBLE

    private fun confirm(dialog: AlertDialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs whatever the button's handler posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logged in, with a default car and a favourite station. */
    private fun fullAccount() {
        loggedIn()
        // The mine tab shows this car by its plate followed by the brand and model the server maps
        // "BYD02" to.
        api.addCar(CarAddDtoIn().apply { carNo = "黑A12345"; frameNo = "LGXCE6CB0N0123456"; bmsversion = "12"; brand = "BYD02"; status = "1" }).blockingFirst()
        api.addCollect("HRB001").blockingFirst()
        api.updatePerson(PersonUpdateDtoin().apply { name = "张三"; gender = "2"; birthday = "1990-05-01"; picPath = "" }).blockingFirst()
    }

    @Test
    fun loggedOutEntriesGoToLoginAndServiceDialsAfterConfirm() {
        val main = mineTab("登录")
        // Logged out, the car and favourite station sections are hidden.
        assertTrue(!main.shown(R.id.carinfo) && !main.shown(R.id.stationinfo))
        for (id in listOf(R.id.info_layout, R.id.carlayout, R.id.item1, R.id.item2, R.id.item3, R.id.calc, R.id.collect)) {
            main.tap(id)
            assertEquals(LoginActivity::class.java.name, main.nextStarted())
        }
        // Settings and the service number are reachable without logging in.
        main.tap(R.id.set)
        assertEquals(MineSettingActivity::class.java.name, main.nextStarted())
        main.tap(R.id.item4)
        assertEquals("暂未开放", toast())
        main.tap(R.id.kefu)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dial intent starts only after the dialog is confirmed.
        assertNull(main.nextStarted())
        confirm(dialog)
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:19900000000", dial.dataString)
    }

    @Test
    fun loggedInShowsProfileCarStationAndOpensEntries() {
        fullAccount()
        val main = mineTab("张三")
        assertEquals("生日：1990-05-01", main.mineText(R.id.bir))
        // Three spaces separate the plate from the brand and model.
        assertEquals("黑A12345   比亚迪 汉EV", main.mineText(R.id.cartext))
        assertTrue(main.shown(R.id.carinfo) && main.shown(R.id.stationinfo))
        assertEquals("中央大街充电站", main.mineText(R.id.name))
        assertEquals("冰城新能源有限公司", main.mineText(R.id.company))
        // Only the unit is checked, because the distance depends on the stored position.
        assertTrue(main.mineText(R.id.distance).endsWith("km"))
        mapOf(R.id.carlayout to MayCarListActivity::class.java, R.id.item1 to OrderListActivity::class.java,
            R.id.item2 to ChargpackMainActivity::class.java, R.id.item3 to InvoiceMainActivity::class.java,
            R.id.calc to ChargeCalcActivity::class.java, R.id.collect to MineCollectionActivity::class.java, R.id.info_layout to MineInfoActivity::class.java)
            .forEach { (id, cls) -> main.tap(id); assertEquals(cls.name, main.nextStarted()) }
    }

    @Test
    fun profileEditPicksBirthdayAndAvatarThenRefreshesMineTab() {
        loggedIn()
        val main = mineTab("张三")
        main.tap(R.id.info_layout)
        // Opens the intent the mine tab actually started, so the editor receives that intent's
        // extras.
        val info = open(MineInfoActivity::class.java, shadowOf(main).nextStartedActivity)
        assertEquals("13800000001", info.text(R.id.phone))
        assertEquals("张三", info.text(R.id.edit))
        info.click(R.id.submit)
        assertEquals("请选择生日", toast())
        info.click(R.id.birtext)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Month is zero-based, so 4 shows as 05 in 1990-05-01.
            updateDate(1990, 4, 1)
            confirm(this)
        }
        assertEquals("1990-05-01", info.text(R.id.birtext))
        // An empty name is rejected only after a birthday is set, because the birthday is checked
        // first.
        info.type(R.id.edit, "")
        info.click(R.id.submit)
        assertEquals("请填写名字", toast())
        info.type(R.id.edit, "赵六")

        info.click(R.id.imageview)
        val pick = shadowOf(info).nextStartedActivityForResult
        val png = File.createTempFile("pick", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        // The temp file comes back as the picked image's Uri. The editor fills image
        // asynchronously, so the test waits before submitting.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        waitUntil { info.image.isNotEmpty() }
        info.click(R.id.submit)
        waitUntil { info.isFinishing }
        assertEquals("修改成功", toast())
        // The mine tab refreshes on its own after the editor finishes.
        waitUntil { main.mineText(R.id.nick) == "赵六" }
        assertEquals("生日：1990-05-01", main.mineText(R.id.bir))
        val saved = api.personInfo.blockingFirst().result
        // The server keeps the same picture path the editor produced. Gender comes back as "1"
        // even though the test never changed it.
        assertEquals(info.image, saved.picPath)
        assertEquals("1", saved.gender)
    }

    @Test
    fun profileLogoutIconLogsOut() {
        fullAccount()
        val main = mineTab("张三")
        main.tap(R.id.info_layout)
        val info = open(MineInfoActivity::class.java, shadowOf(main).nextStartedActivity)
        // The icon at the editor's top right logs out: the token is emptied, the editor closes and
        // the mine tab returns to its logged-out state.
        info.click(R.id.right_img)
        assertTrue(info.isFinishing)
        assertEquals("", SpfUtils.getToken(app))
        assertEquals("登录", main.mineText(R.id.nick))
        assertTrue(!main.shown(R.id.carinfo) && !main.shown(R.id.stationinfo))
    }

    @Test
    fun settingsLinksClearCacheAndLogout() {
        fullAccount()
        val main = mineTab("张三")
        main.tap(R.id.set)
        val set = open(MineSettingActivity::class.java, shadowOf(main).nextStartedActivity)
        set.click(R.id.yinsi)
        assertTrue(shadowOf(set).nextStartedActivity.let { it.action == Intent.ACTION_VIEW && it.dataString!!.endsWith("冰冰充电隐私声明.html") })
        set.click(R.id.xieyi)
        assertTrue(shadowOf(set).nextStartedActivity.dataString!!.endsWith("用户使用协议.html"))
        // A nested directory and a plain file check that clearing removes subdirectories as well
        // as files.
        File(app.cacheDir, "glide/a").apply { parentFile!!.mkdirs() }.writeText("x")
        File(app.cacheDir, "b").writeText("x")
        set.click(R.id.clear)
        assertEquals("清理完成", toast())
        // The cache directory is left with no entries at all.
        assertEquals(0, app.cacheDir.list()!!.size)
        set.click(R.id.login_out)
        assertTrue(set.isFinishing)
        assertEquals("", SpfUtils.getToken(app))
        assertEquals("登录", main.mineText(R.id.nick))
        assertTrue(!main.shown(R.id.carinfo) && !main.shown(R.id.stationinfo))
    }
}
