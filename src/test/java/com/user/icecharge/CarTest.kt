/*
 * Tests the car list and the car form through the screens, with cars seeded through the API by
 * addCar after loggedIn. The list test pages 12 cars, 10 and then 2, by dragging past the end. It
 * then drags down from the top to refresh back to the first page. The form tests pick a model in
 * the two-level popup, choose a voltage layout and submit. Finally they wait for the list, which
 * stays open underneath, to show the change.
 */
package com.user.icecharge

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.user.icecharge.bean.CarAddDtoIn
import com.user.icecharge.ui.activity.car.CarEditActivity
import com.user.icecharge.ui.activity.car.MayCarListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The car list, and adding, editing and deleting a car. */
class CarTest : AppTest() {
    /**
     * Returns only the response code; callers that read the car back use getCarList.
     */
    private fun addCar(no: String, brand: String = "BYD02", status: String = "2") =
        api.addCar(CarAddDtoIn().apply {
            carNo = no; frameNo = "LGXC16DF4J0000001"; bmsversion = "12"; this.brand = brand; this.status = status
        }).blockingFirst().code

    private fun openList(): MayCarListActivity {
        // Started from the application context, so follow() with no activity reads the app's next
        // started activity and builds it from that intent.
        MayCarListActivity.actionStart(app)
        return follow()
    }

    private val Activity.smart get() = findViewById<SmartRefreshLayout>(R.id.smart)

    /** Picks first/second in the two-level model picker the form shows. */
    private fun pickModel(edit: Activity, first: String, second: String) {
        edit.click(R.id.sel)
        val lists = (shadowOf(app).latestPopupWindow.contentView as LinearLayout).getChildAt(1) as LinearLayout
        for ((i, text) in listOf(first, second).withIndex()) {
            val list = lists.getChildAt(i) as ListView
            val pos = (0 until list.adapter.count).first { list.adapter.getItem(it) == text }
            list.performItemClick(list.adapter.getView(pos, null, list), pos, 0)
        }
    }

    @Test
    fun listRefreshesLoadsMoreAndOpensAddOrEdit() {
        loggedIn()
        // Adds twelve plates, 黑A12310 through 黑A12321, in that order; only the first row shows the
        // default marker.
        for (i in 10..21) addCar("黑A123$i")
        val list = openList()
        waitUntil { list.rows.adapter!!.itemCount == 10 }
        assertEquals("车牌号 黑A12310", list.row(0).text(R.id.name))
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.moren).visibility)
        assertEquals(View.GONE, list.row(1).findViewById<View>(R.id.moren).visibility)
        val smart = list.smart
        // Scrolling to the end first makes the drag pull the footer instead of scrolling the list.
        list.rows.scrollBy(0, 100000)
        swipe(smart, 380f, 10f)
        waitUntil { list.rows.adapter!!.itemCount == 12 }
        // With all 12 cars loaded, load more turns off; the refresh below turns it back on.
        assertFalse(smart.isEnableLoadMore)
        assertEquals("车牌号 黑A12321", list.row(11).text(R.id.name))
        addCar("黑A12399")
        list.rows.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        swipe(smart, 10f, 380f)
        waitUntil { list.rows.adapter!!.itemCount == 10 }
        assertTrue(smart.isEnableLoadMore)
        list.click(R.id.right_layout)
        val add = follow<CarEditActivity>(list)
        assertEquals("请选择", add.text(R.id.cartype))
        // Row 2 is the third car added, 黑A12312; its brand BYD02 shows as the model name in the
        // form.
        list.row(2).performClick()
        val edit = follow<CarEditActivity>(list)
        assertEquals("黑A12312", edit.text(R.id.chepai))
        assertEquals("比亚迪汉EV", edit.text(R.id.cartype))
    }

    @Test
    fun addEditDeleteThroughTheForm() {
        loggedIn()
        val list = openList()
        // Load more turns off once the empty first page has arrived, so the list is loaded before
        // the form opens.
        waitUntil { !list.smart.isEnableLoadMore }
        list.click(R.id.right_layout)
        val add = follow<CarEditActivity>(list)
        add.type(R.id.chepai, "黑A88888")
        add.type(R.id.vin, "LGXC16DF4J0000002")
        // The picker exists only after the model data arrives; clicking sel earlier would find no
        // popup.
        waitUntil { add.teaPickerView != null }
        pickModel(add, "特斯拉", "Model Y")
        assertEquals("特斯拉Model Y", add.text(R.id.cartype))
        // layout2 gives "24V" on the row and layout1 later gives "12V".
        add.click(R.id.layout2)
        add.click(R.id.submit)
        waitToast("添加成功")
        assertTrue(add.isFinishing)
        waitUntil { list.rows.adapter!!.itemCount == 1 }
        val row = list.row(0)
        assertEquals("特斯拉", row.text(R.id.type))
        assertEquals("Model Y", row.text(R.id.xinghao))
        assertEquals("24V", row.text(R.id.biaoshi))
        assertEquals("TSL02", api.getCarList("0").blockingFirst().result.rows[0].brand)
        row.performClick()
        val edit = follow<CarEditActivity>(list)
        assertEquals("特斯拉Model Y", edit.text(R.id.cartype))
        // The sole car is the default one, and the test expects its default box to be hidden.
        assertEquals(View.GONE, edit.findViewById<CheckBox>(R.id.check).visibility)
        edit.type(R.id.vin, "LGXC16DF4J0000003")
        edit.click(R.id.layout1)
        edit.click(R.id.submit)
        waitToast("修改成功")
        // The list reloads on its own after an edit, so the test waits on the row text.
        waitUntil { list.row(0).text(R.id.biaoshi) == "12V" }
        assertEquals("LGXC16DF4J0000003", list.row(0).text(R.id.shuili))
        list.row(0).performClick()
        val del = follow<CarEditActivity>(list)
        del.click(R.id.right_layout)
        waitToast("删除成功")
        waitUntil { list.rows.adapter!!.itemCount == 0 }
    }
    @Test
    fun formChecksRunInOrderBeforeAnyCall() {
        loggedIn()
        addCar("黑A00001")
        CarEditActivity.actionStart(app, "")
        val add = follow<CarEditActivity>()
        waitUntil { add.teaPickerView != null }
        add.type(R.id.chepai, "黑A1234")
        add.type(R.id.vin, "LGXC16DF4J000000")
        add.click(R.id.submit)
        assertEquals("请输入正确的车牌号", toast())
        add.type(R.id.chepai, "黑A00001")
        add.click(R.id.submit)
        assertEquals("VIN数量少于17位 请检查", toast())
        add.type(R.id.vin, "LGXC16DF4J0000009")
        add.click(R.id.submit)
        assertEquals("请选择车辆型号", toast())
        assertEquals(1, api.getCarList("0").blockingFirst().result.total)
        pickModel(add, "小鹏", "G3i")
        add.click(R.id.submit)
        waitToast("该车牌已添加")
        assertFalse(add.isFinishing)
        add.type(R.id.chepai, "黑A00002")
        add.click(R.id.submit)
        waitToast("添加成功")
        val cars = api.getCarList("0").blockingFirst().result.rows
        assertEquals(listOf("BYD02", "XP02"), cars.map { it.brand })
        assertEquals(listOf(1, 2), cars.map { it.status })
    }

    @Test
    fun checkingDefaultMovesTheDefaultCar() {
        loggedIn()
        addCar("黑A00001")
        addCar("黑A00002")
        val list = openList()
        waitUntil { list.rows.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, list.row(1).findViewById<View>(R.id.moren).visibility)
        list.row(1).performClick()
        val edit = follow<CarEditActivity>(list)
        val check = edit.findViewById<CheckBox>(R.id.check)
        assertEquals(View.VISIBLE, check.visibility)
        assertFalse(check.isChecked)
        check.performClick()
        edit.click(R.id.submit)
        waitToast("修改成功")
        waitUntil { list.row(1).findViewById<View>(R.id.moren).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.moren).visibility)
    }
}
