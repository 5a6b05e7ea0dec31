/*
 * Tests the charging pack screens against the test server. The Config swaps Alipay's PayTask for
 * ShadowPayTask; instrumentedPackages lets Robolectric shadow that SDK class. Recharges are pack
 * pay orders that the server's notify marks paid, each crediting 50.00. The tests cover the
 * balance and paged records, the month filter on all records, an Alipay recharge, and a WeChat
 * recharge whose result reaches WXPayEntryActivity.
 */
package com.user.icecharge

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelpay.PayResp
import com.user.icecharge.ui.activity.chargingpack.ChargpackMainActivity
import com.user.icecharge.ui.activity.chargingpack.ChargpackOrderActivity
import com.user.icecharge.ui.activity.chargingpack.ChargpackPayActivity
import com.user.icecharge.utils.SpfUtils
import com.user.icecharge.wxapi.WXPayEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The charging pack (balance, records, records by month, recharge) and the WeChat result of a recharge. */
@Config(shadows = [ShadowPayTask::class], instrumentedPackages = ["com.alipay.sdk"])
class PackTest : AppTest() {
    /**
     * server.lastPayOrder looks up the order to mark paid by this phone.
     */
    private val phone = "13800000001"

    @After
    fun resetPay() {
        // paid lives in a companion object, so it outlasts a test unless cleared. Clearing it
        // stops one test's Alipay answer leaking into the next.
        ShadowPayTask.paid = null
    }

    /**
     * Each recharge credits 50.00, so 11 recharges give the 550.0 balance and the one extra record
     * checked below.
     */
    private fun recharges(n: Int) = repeat(n) {
        api.payPackPay("1", "1").blockingFirst()
        assertTrue(server.notifyPaid(server.lastPayOrder(phone)))
    }

    private fun Activity.count() = rows.adapter!!.itemCount

    /** Scrolls the list to its end and pulls it up, as a user asks for more rows. */
    private fun Activity.loadMore() {
        rows.scrollBy(0, 100000)
        swipe(findViewById(R.id.smart), 200f, 10f)
    }

    /**
     * Picks the first day of the month monthsAgo back in the date dialog and confirms it. Day 1
     * exists in every month, whatever today's date is.
     */
    private fun Activity.chooseMonth(monthsAgo: Int) {
        click(R.id.right_layout)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        val c = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsAgo) }
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Opens the recharge screen from the pack screen and picks the second package (100 + 5). */
    private fun rechargeScreen(main: Activity): Activity {
        main.click(R.id.submit)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ChargpackPayActivity::class.java.name, next.component!!.className)
        val pay = open(ChargpackPayActivity::class.java, next)
        // The recharge screen lists six packages; the click waits until all of them are shown.
        waitUntil { pay.count() == 6 }
        pay.row(1).performClick()
        return pay
    }

    @Test
    fun packShowsBalanceAndRecordsWithLoadMore() {
        loggedIn()
        recharges(11)
        val main = open(ChargpackMainActivity::class.java)
        // Balance 11 × 50.00 = 550.0, with 10 of the 11 records on the first page.
        waitUntil { main.text(R.id.money) == "充电包余额￥550.0元" && main.count() == 10 }
        val first = main.row(0)
        assertEquals("支付宝", first.text(R.id.name))
        assertEquals("充值50.00元", first.text(R.id.ter))
        main.loadMore()
        waitUntil { main.count() == 11 }
        main.click(R.id.all)
        assertEquals(ChargpackOrderActivity::class.java.name, main.nextStarted())
    }

    @Test
    fun allRecordsAreFilteredByMonthAndLoadMoreKeepsTheMonth() {
        loggedIn()
        recharges(11)
        val records = open(ChargpackOrderActivity::class.java)
        waitUntil { records.count() == 10 }
        records.loadMore()
        waitUntil { records.count() == 11 }
        records.chooseMonth(1)
        waitUntil { records.count() == 0 }
        records.loadMore()
        records.chooseMonth(0)
        waitUntil { records.count() == 10 }
        records.loadMore()
        waitUntil { records.count() == 11 }
    }

    @Test
    fun rechargeByAlipayCreditsThePackOnlyOn9000() {
        loggedIn()
        val main = open(ChargpackMainActivity::class.java)
        waitUntil { main.text(R.id.money) == "充电包余额￥0.0元" }
        val pay = rechargeScreen(main)
        pay.click(R.id.submit)
        waitToast("支付失败")
        assertFalse(pay.isFinishing)

        // Alipay answers paid; its notify has reached the server by the time the app hears it.
        ShadowPayTask.paid = { server.notifyPaid(server.lastPayOrder(phone)) }
        pay.click(R.id.submit)
        waitToast("支付成功")
        assertTrue(pay.isFinishing)
        // The second package credits 100 + 5 = 105.0 and adds one record.
        waitUntil { main.text(R.id.money) == "充电包余额￥105.0元" && main.count() == 1 }
    }

    @Test
    fun rechargeByWeChatRefreshesThePackOnItsPayResult() {
        loggedIn()
        val main = open(ChargpackMainActivity::class.java)
        val pay = rechargeScreen(main)
        // Selecting the WeChat row makes submit hand off to WeChat; the pay screen then closes and
        // stores pay type "1".
        pay.click(R.id.wechatlay)
        pay.click(R.id.submit)
        waitUntil { pay.isFinishing }
        assertEquals("1", SpfUtils.getPayType(app))
        // Marks the order paid before WeChat's result arrives, as the provider's notify would.
        assertTrue(server.notifyPaid(server.lastPayOrder(phone)))

        // The intent carries a PayResp with errCode 0, which is WeChat's success code. Its content
        // string, SDK version and package are the same values the checksum extra is computed from.
        val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        open(WXPayEntryActivity::class.java, Intent(app, WXPayEntryActivity::class.java)
            .putExtras(Bundle().also { PayResp().apply { errCode = 0 }.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x28000000)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x28000000, "com.tencent.mm")))
        // The pack screen, still open underneath, reloads its balance and records once the WeChat
        // result is handled.
        waitUntil { main.text(R.id.money) == "充电包余额￥105.0元" && main.count() == 1 }
    }
}
