/*
 * Tests the order list's paging and an order's detail against the test server. Orders are made
 * through the API: a pay call, then the server's paid notify, then a stop. Eleven orders give a
 * first page of 10 and a second page of 1. Pulling up loads that page and turns load-more off. A
 * twelfth order and a pull-down refresh bring the list back to its first page, newest first.
 * Tapping that row opens the detail.
 */
package com.user.icecharge

import android.os.Looper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.user.icecharge.ui.activity.order.OrderInfoActivity
import com.user.icecharge.ui.activity.order.OrderListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The order list with refresh and load-more, and an order's detail. */
class OrderTest : AppTest() {
    /** A charge paid through the app's API (marked paid by the test's notify), stopped at once. */
    private fun charge(phone: String = "13800000001") {
        api.payOrder("1000", "HRB00201", "1", "12", "").blockingFirst()
        // The pay call alone leaves the order unpaid. Only a successful notify for the phone's
        // last pay order marks it paid, and the assertion fails the test otherwise.
        assertTrue(server.notifyPaid(server.lastPayOrder(phone)))
        Thread.sleep(20)
        api.stopCharge().blockingFirst()
    }

    @Test
    fun listPagesRefreshesAndOpensTheDetail() {
        loggedIn()
        // Eleven orders is one more than a page, so exactly one row is left for load-more.
        repeat(11) { charge() }
        OrderListActivity.actionStart(app)
        val list = follow<OrderListActivity>()
        val smart = list.findViewById<SmartRefreshLayout>(R.id.smart)
        waitUntil { list.rows.adapter!!.itemCount == 10 }
        // Page "0" fetched straight from the API is the reference the first row is compared with.
        val orders = api.getOrders("0").blockingFirst().result.rows
        val row = list.row(0)
        assertEquals("订单编号：" + orders[0].orderId, row.text(R.id.order_id))
        assertEquals("哈尔滨西站充电站", row.text(R.id.item_icon_txt))
        assertEquals("电费：" + orders[0].chargeFee, row.text(R.id.elec_fee))
        list.rows.scrollBy(0, 100000)
        // Dragging from y 380 up to 10 at the end of the list is a pull-up, which asks for the
        // next page.
        swipe(smart, 380f, 10f)
        waitUntil { list.rows.adapter!!.itemCount == 11 }
        // All 11 orders are now shown, so load-more is off.
        assertFalse(smart.isEnableLoadMore)
        charge()
        list.rows.scrollToPosition(0)
        // Runs the main looper so the scroll to the top is laid out before the pull-down starts.
        shadowOf(Looper.getMainLooper()).idle()
        swipe(smart, 10f, 380f)
        // A refresh reloads only the first page, so 12 orders show as 10 rows, and load-more comes
        // back on.
        waitUntil { list.rows.adapter!!.itemCount == 10 }
        assertTrue(smart.isEnableLoadMore)
        val newest = api.getOrders("0").blockingFirst().result.rows[0]
        assertEquals("订单编号：" + newest.orderId, list.row(0).text(R.id.order_id))
        list.row(0).performClick()
        val info = follow<OrderInfoActivity>(list)
        waitUntil { info.text(R.id.number) == newest.orderId }
        assertEquals("哈尔滨西站充电站", info.text(R.id.station))
        assertEquals("1", info.text(R.id.no))
        assertEquals("120kw", info.text(R.id.capacity))
        assertEquals("10.00元", info.text(R.id.price1))
        assertEquals("电费：${newest.chargeFee}元，服务费：${newest.serviceFee}元", info.text(R.id.money))
    }
}
