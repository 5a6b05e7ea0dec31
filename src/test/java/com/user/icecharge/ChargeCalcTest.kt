/*
 * Tests the energy-use calculator, which opens from the mine tab and shows the default car. Data
 * is set up through the API: a car, a first mileage, and a paid charge that is stopped at once.
 * The first-mileage form shows until a first mileage is saved, and calculation can be started only
 * after a charge that follows it. Each calculation adds a history row, which can be paged,
 * refreshed and deleted after a confirm. Picking another car in the car list switches the shown
 * state and history.
 */
package com.user.icecharge

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.user.icecharge.bean.CarAddDtoIn
import com.user.icecharge.bean.ChargeCalcDtoin
import com.user.icecharge.bean.ChargeCalcFirstDtoIn
import com.user.icecharge.ui.activity.MainActivity
import com.user.icecharge.ui.activity.car.MayCarListActivity
import com.user.icecharge.ui.activity.charge.ChargeCalcActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The energy-use calculator. */
class ChargeCalcTest : AppTest() {
    /** Adds a car (the first one becomes the default) and returns its id. */
    private fun addCar(no: String): String {
        api.addCar(CarAddDtoIn().apply {
            carNo = no; frameNo = "LGXC16DF4J0000001"; bmsversion = "12"; brand = "BYD01"; status = "2"
        }).blockingFirst()
        // The id is found by plate in list page "0".
        return api.getCarList("0").blockingFirst().result.rows.first { it.carNo == no }.carId
    }

    private fun firstMileage(carId: String, km: String) =
        api.saveCalcFirst(ChargeCalcFirstDtoIn().apply { this.carId = carId; mileage = km }).blockingFirst()

    /** A paid charge of the default car through the app's API, stopped at once. */
    private fun charge(phone: String = "13800000001") {
        api.payOrder("1000", "HRB00201", "1", "12", "").blockingFirst()
        // Marks the server's last pay order for this phone as paid, so the charge counts before
        // stopCharge runs.
        assertTrue(server.notifyPaid(server.lastPayOrder(phone)))
        Thread.sleep(100)
        api.stopCharge().blockingFirst()
    }

    /** Opens the calculator as a user does: the mine tab's 能耗计算 row. */
    private fun openCalc(): ChargeCalcActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = open(MainActivity::class.java)
        main.click(R.id.item_min)
        waitUntil { main.mineFra?.view != null }
        main.click(R.id.calc)
        return follow(main)
    }

    /**
     * Availability is read from clickable, not enabled.
     */
    private val Activity.canCalc get() = findViewById<View>(R.id.submit).isClickable
    private val Activity.firstShown get() = findViewById<View>(R.id.first_submit).visibility == View.VISIBLE

    @Test
    fun firstMileageThenCalculation() {
        loggedIn()
        addCar("黑A10001")
        var calc = openCalc()
        waitUntil { calc.text(R.id.car_number) == "黑A10001" }
        assertFalse(calc.canCalc)
        assertTrue(calc.firstShown)
        calc.click(R.id.first_submit)
        assertEquals("请输入当前里程", toast())
        calc.type(R.id.now_dis, "1000")
        calc.click(R.id.first_submit)
        waitToast("保存成功")
        waitUntil { calc.text(R.id.per_dis) == "1000km" }
        assertFalse(calc.firstShown)
        assertFalse(calc.canCalc)
        // The charge happens while the screen is closed, and reopening it reads the new state.
        calc.finish()
        charge()
        calc = openCalc()
        waitUntil { calc.text(R.id.per_dis) == "1000km" }
        assertTrue(calc.canCalc)
        assertFalse(calc.firstShown)
        calc.type(R.id.now_dis, "1200")
        calc.type(R.id.fix_pow, "20")
        calc.click(R.id.submit)
        waitUntil { calc.text(R.id.result) == "10.00kwh/100kw" }
        waitUntil { calc.rows.adapter!!.itemCount == 1 && calc.text(R.id.per_dis) == "1200km" }
        assertEquals("1000-1200km", calc.row(0).text(R.id.leng))
        assertEquals("10.00kwh/100km", calc.row(0).text(R.id.pow))
        assertEquals("20.00kwh", calc.row(0).text(R.id.num))
        assertFalse(calc.canCalc)
    }

    @Test
    fun chargeEndingAsTheFirstMileageIsSavedAllowsCalculation() {
        loggedIn()
        addCar("黑A10001")
        val calc = openCalc()
        waitUntil { calc.firstShown }
        calc.type(R.id.now_dis, "1000")
        calc.click(R.id.first_submit)
        while (api.calcInfo.blockingFirst().result.isFrist == "1") Thread.sleep(10)
        charge()
        waitUntil { calc.text(R.id.per_dis) == "1000km" }
        assertTrue(calc.canCalc)
    }

    @Test
    fun historyLoadsMoreRefreshesAndDeletesAfterConfirm() {
        loggedIn()
        val car = addCar("黑A10001")
        firstMileage(car, "0")
        // A first mileage of 0 and then readings of 100 to 1100 at 10 kWh each give eleven rows,
        // newest first. The first page therefore ends at "100-200km" and the loaded row 10 is
        // "0-100km".
        for (i in 1..11) api.calcData(ChargeCalcDtoin().apply { carId = car; mileage = "${i * 100}"; fixedPower = "10" }).blockingFirst()
        val calc = openCalc()
        val smart = calc.findViewById<SmartRefreshLayout>(R.id.smart)
        waitUntil { calc.rows.adapter!!.itemCount == 10 }
        assertEquals("1000-1100km", calc.row(0).text(R.id.leng))
        // Small drags repeat until the list, the refresh layout's first child, cannot scroll
        // further down; only then does the long drag pull the footer.
        waitUntil { swipe(smart, 300f, 250f); !smart.getChildAt(0).canScrollVertically(1) }
        swipe(smart, 300f, 10f)
        waitUntil { calc.rows.adapter!!.itemCount == 11 }
        assertFalse(smart.isEnableLoadMore)
        assertEquals("0-100km", calc.row(10).text(R.id.leng))
        calc.row(10).performLongClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("确定删除记录么", shadowOf(confirm).message)
        // The negative button must keep the row, so a second long-press and the positive button do
        // the deletion.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        calc.row(10).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { calc.rows.adapter!!.itemCount == 10 }
        assertEquals("1000-1100km", calc.row(0).text(R.id.leng))
        assertEquals("100-200km", calc.row(9).text(R.id.leng))
        api.calcData(ChargeCalcDtoin().apply { carId = car; mileage = "1200"; fixedPower = "10" }).blockingFirst()
        // The same approach reaches the top before the refresh drag, which should bring the new
        // 1100-1200 row to the top with a full page.
        waitUntil { swipe(smart, 10f, 60f); !smart.getChildAt(0).canScrollVertically(-1) }
        swipe(smart, 10f, 300f)
        waitUntil { calc.row(0).text(R.id.leng) == "1100-1200km" }
        assertEquals(10, calc.rows.adapter!!.itemCount)
        assertTrue(smart.isEnableLoadMore)
    }

    @Test
    fun noDefaultCarOpensTheListToPick() {
        loggedIn()
        val calc = openCalc()
        waitUntil { calc.isFinishing }
        val pick = shadowOf(calc).nextStartedActivity
        assertEquals(MayCarListActivity::class.java.name, pick.component!!.className)
        assertEquals("2", pick.getStringExtra("type"))
    }

    @Test
    fun pickingAnotherCarShowsItsStateAndHistory() {
        loggedIn()
        val a = addCar("黑A10001")
        addCar("黑A10002")
        firstMileage(a, "500")
        charge()
        val calc = openCalc()
        waitUntil { calc.text(R.id.per_dis) == "500km" }
        assertTrue(calc.canCalc)
        calc.click(R.id.sel_submit)
        val list = follow<MayCarListActivity>(calc)
        waitUntil { list.rows.adapter!!.itemCount == 2 }
        list.row(1).performClick()
        assertTrue(list.isFinishing)
        assertEquals(null, shadowOf(list).nextStartedActivity)
        assertEquals("黑A10002", calc.text(R.id.car_number))
        waitUntil { calc.text(R.id.power_data) == "0.00kw/h" && !calc.canCalc }
        assertTrue(calc.firstShown)
        assertEquals("0km", calc.text(R.id.per_dis))
        calc.click(R.id.sel_submit)
        follow<MayCarListActivity>(calc).apply { waitUntil { rows.adapter!!.itemCount == 2 } }.row(0).performClick()
        waitUntil { calc.text(R.id.per_dis) == "500km" }
        assertTrue(calc.canCalc)
    }
}
