/*
 * Drives the charging flow in Robolectric against the test server and api from AppTest. It covers
 * scanning a charger's QR code, choosing an amount and a way to pay on the pay screen, the
 * charging screen, stopping a charge and the bill. A payment is completed by calling
 * server.notifyPaid on the account's last pay order, either directly or from the ShadowPayTask
 * hook. WeChat's answer is played as an intent into the SDK's entry activities. After each step,
 * charging() reads the server state, so tests check both what the screen did and what the server
 * recorded.
 */
package com.user.icecharge

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.SourceData
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import com.user.icecharge.ui.activity.MainActivity
import com.user.icecharge.ui.activity.charge.ChargePayActivity
import com.user.icecharge.ui.activity.charge.ChargeScanActivity
import com.user.icecharge.ui.activity.charge.ChargeingActivity
import com.user.icecharge.ui.activity.login.LoginActivity
import com.user.icecharge.ui.activity.order.OrderInfoActivity
import com.user.icecharge.utils.SpfUtils
import com.user.icecharge.wxapi.WXEntryActivity
import com.user.icecharge.wxapi.WXPayEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Charging state, scan, pay, charging screen, bill, WeChat pay result. */
@Config(shadows = [ShadowPayTask::class], instrumentedPackages = ["com.alipay.sdk"])
class ChargeTest : AppTest() {
    /**
     * Must match the phone of the account loggedIn() signs in, because lastPayOrder finds this
     * user's pay orders by it.
     */
    private val phone = "13800000001"

    /**
     * Runs after every test so a success hook set by one test does not carry into the next. With
     * paid null, the Alipay test below expects the failure toast.
     */
    @After
    fun resetPay() {
        ShadowPayTask.paid = null
    }

    /**
     * Opens the pay screen through the same "no" extra that the scan screen puts in its intent.
     */
    private fun pay(no: String = "HRB00101") =
        open(ChargePayActivity::class.java, Intent(app, ChargePayActivity::class.java).putExtra("no", no))

    /**
     * These tests take server state code "1000" to mean a charge is running.
     */
    private fun charging() = api.state.blockingFirst().code == "1000"

    /** A charge paid by Alipay, the payment notify played as the provider would. */
    private fun paidCharge(fen: String = "3000") {
        // The amount is in hundredths: the default 3000 shows on the bill as 30.00. blockingFirst
        // waits for the order to exist so lastPayOrder can find it.
        api.payOrder(fen, "HRB00101", "1", "12", "").blockingFirst()
        assertTrue(server.notifyPaid(server.lastPayOrder(phone)))
    }

    /**
     * Settles the pack order the same way paidCharge settles a charge. With pack 2, the pay screen
     * later shows a balance of 105.0.
     */
    private fun rechargedPack(packageId: String = "2") {
        api.payPackPay(packageId, "1").blockingFirst()
        assertTrue(server.notifyPaid(server.lastPayOrder(phone)))
    }

    /** The camera frame shows a QR code: decoded by the view's own zxing decoder and delivered as its decoder thread does. */
    private fun cameraSees(scan: Activity, text: String) {
        val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val w = bits.width
        val h = bits.height
        // The frame uses the NV21 layout: w*h luma bytes followed by w*h/2 chroma bytes, so 86400
        // bytes for 240 x 240. A set module gives luma 0. Every other byte, chroma included, is
        // -128, which reads as 128 unsigned. The luma plane is filled row by row, with x = i % w
        // and y = i / w.
        val frame = ByteArray(w * h * 3 / 2) { i -> if (i < w * h && bits[i % w, i / w]) 0 else -128 }
        // Rotation 0 and a crop covering the whole frame keep the decoded image the same size and
        // orientation as the encoded matrix.
        val source = SourceData(frame, w, h, ImageFormat.NV21, 0).apply { cropRect = Rect(0, 0, w, h) }
        val view = scan.findViewById<DecoratedBarcodeView>(R.id.barcode_view).barcodeView
        // Uses the view's own decoder factory with no hints, so the result is what the scan screen
        // would decode from this frame.
        val result = view.decoderFactory.createDecoder(mapOf<com.google.zxing.DecodeHintType, Any>()).decode(source.createSource())
        // resultHandler is private, so it is read through reflection. Posting decode-succeeded to
        // it follows the path of a real decode. The idle delivers the message before the caller
        // checks which activity started.
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(view) as Handler
        handler.obtainMessage(R.id.zxing_decode_succeeded, BarcodeResult(result, source)).sendToTarget()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** WeChat returns to the app: the response (pay by default) in the intent WeChat starts [to] with. */
    private fun weChatAnswers(errCode: Int, resp: BaseResp = PayResp(), to: Class<out Activity> = WXPayEntryActivity::class.java): Activity {
        // Content, version and package each appear in their own extra and are also passed to the
        // checksum call, so all of them must change together.
        val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        val intent = Intent(app, to)
            .putExtras(Bundle().also { resp.apply { this.errCode = errCode }.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x28000000)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x28000000, "com.tencent.mm"))
        return open(to, intent)
    }

    @Test
    fun scanButtonFollowsLoginAndChargingState() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Built by hand so the controller is still available for pause() and resume() later. It is
        // added to opened as well.
        val controller = Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup()
        val main = controller.get()
        main.click(R.id.item_scan)
        assertEquals(LoginActivity::class.java.name, main.nextStarted())

        loggedIn()
        main.click(R.id.item_scan)
        assertEquals(ChargeScanActivity::class.java.name, main.nextStarted())

        paidCharge()
        // The main screen only shows the newly paid charge after this pause and resume. It then
        // shows the charge through the scan animation and the stop button.
        controller.pause().resume()
        waitUntil { main.findViewById<View>(R.id.scan_layout).animation != null }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.stop_charge).visibility)
        // While a charge is running, the same entry opens the charging screen instead of the
        // scanner.
        main.click(R.id.item_scan)
        assertEquals(ChargeingActivity::class.java.name, main.nextStarted())
    }

    @Test
    fun scanWithoutCameraPermissionOnlyToasts() {
        loggedIn()
        val main = open(MainActivity::class.java)
        main.click(R.id.item_scan)
        // Camera access was never granted here, so the tap requests the permission instead of
        // opening the scanner.
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions.single())
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitToast("相机权限未允许")
        assertNull(main.nextStarted())
    }

    @Test
    fun scannedChargerOpensItsPayment() {
        loggedIn()
        val scan = open(ChargeScanActivity::class.java)
        // The decoded text is passed on unchanged as the charger number.
        cameraSees(scan, "HRB00201")
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ChargePayActivity::class.java.name, next.component!!.className)
        assertEquals("HRB00201", next.getStringExtra("no"))
        assertTrue(scan.isFinishing)
    }

    @Test
    fun packPayOfTypedAmountStartsChargingScreen() {
        loggedIn()
        rechargedPack() // 100 + 5 given
        val pay = pay()
        // Waits for the balance to load: 100 bought plus 5 given makes 105.0.
        waitUntil { pay.text(R.id.money) == "充电包余额￥105.0元" }
        pay.type(R.id.edit, "15")
        pay.click(R.id.packpay)
        pay.click(R.id.layout24)
        pay.click(R.id.submit)
        // Paying from the pack needs no outside app, so the pay screen itself finishes and starts
        // the charging screen.
        waitUntil { pay.isFinishing }
        assertEquals(ChargeingActivity::class.java.name, pay.nextStarted())
        assertTrue(charging())
        // sent in hundredths: 15 yuan taken from the pack
        val again = pay()
        // A fresh pay screen loads the balance again: 105.0 - 15 = 90.0.
        waitUntil { again.text(R.id.money) == "充电包余额￥90.0元" }
    }

    @Test
    fun amountMustBeGivenAndNotZero() {
        loggedIn()
        val pay = pay()
        pay.click(R.id.submit)
        assertEquals("请输入正确的金额", toast())
        pay.type(R.id.edit, "0")
        pay.click(R.id.submit)
        // The count of 2 shows that "0" raised a new toast rather than the first one being read
        // again.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("请输入正确的金额", toast())
        assertFalse(pay.isFinishing)
        // Neither rejected amount reached the server.
        assertNull(server.lastPayOrder(phone))
    }

    @Test
    fun packPayRefusedOnShortBalance() {
        loggedIn()
        // No pack was bought, so the balance cannot cover 30.
        val pay = pay()
        pay.type(R.id.edit, "30")
        pay.click(R.id.packpay)
        pay.click(R.id.submit)
        waitToast("充电包余额不足，请先充值")
        assertFalse(pay.isFinishing)
        assertNull(pay.nextStarted())
        assertFalse(charging())
    }

    @Test
    fun alipayStartsChargingOnlyOn9000() {
        loggedIn()
        val unpaid = pay()
        // Preset row 2 fills the amount box with 50.
        unpaid.row(2).performClick()
        assertEquals("50", unpaid.text(R.id.edit))
        unpaid.click(R.id.submit)
        // With no hook set, the payment fails. The screen closes without opening a charging
        // screen, even though the order already exists on the server.
        waitToast("支付失败")
        assertTrue(unpaid.isFinishing)
        assertNull(unpaid.nextStarted())
        assertNotNull(server.lastPayOrder(phone))
        assertFalse(charging())

        // The hook settles the last order on the server the way the provider's notify would.
        ShadowPayTask.paid = { server.notifyPaid(server.lastPayOrder(phone)) }
        val paid = pay()
        paid.type(R.id.edit, "20")
        paid.click(R.id.submit)
        waitUntil { paid.isFinishing }
        assertEquals(ChargeingActivity::class.java.name, paid.nextStarted())
    }

    @Test
    fun weChatPayResultOpensChargingScreenOnlyWhenPaid() {
        loggedIn()
        val pay = pay()
        pay.click(R.id.wechatlay)
        pay.type(R.id.edit, "20")
        pay.click(R.id.submit)
        waitUntil { pay.isFinishing }
        // After the hand-off, the pay screen starts nothing; the saved pay type "0" is the only
        // trace that WeChat was chosen.
        assertEquals("0", SpfUtils.getPayType(app))
        assertNull(pay.nextStarted())

        // -2 is the WeChat SDK's user-cancel code.
        weChatAnswers(-2)
        assertEquals("支付取消", toast())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(charging())

        // The server is told of the payment first, so the charge is already running when the
        // success answer arrives.
        assertTrue(server.notifyPaid(server.lastPayOrder(phone)))
        val back = weChatAnswers(0)
        assertEquals("支付成功", toast())
        assertTrue(back.isFinishing)
        val screen = follow<ChargeingActivity>()
        waitUntil { screen.text(R.id.station) == "电站：中央大街充电站" }
    }

    @Test
    fun weChatShareAnswerClosesItsScreen() {
        // A share response goes to the other entry activity, which just closes.
        assertTrue(weChatAnswers(0, SendMessageToWX.Resp(), WXEntryActivity::class.java).isFinishing)
    }

    @Test
    fun chargingScreenShowsProgressAndStopLeadsToBill() {
        loggedIn()
        paidCharge("3000")
        val screen = open(ChargeingActivity::class.java)
        waitUntil { screen.text(R.id.station) == "电站：中央大街充电站" }
        assertEquals("终端：1号枪", screen.text(R.id.terminal))
        // Only the pattern of the progress text is checked, because its value comes from the
        // server.
        assertTrue(screen.text(R.id.progress).matches(Regex("电量进度：\\d+%")))
        assertEquals("电压：750V", screen.text(R.id.voltage))
        screen.click(R.id.stop)
        waitUntil { screen.isFinishing }
        assertFalse(charging())
        val bill = follow<OrderInfoActivity>()
        // The wait dialog is showing before the bill loads and is hidden once it has loaded.
        assertTrue(bill.waitdialog!!.isShowing)
        waitUntil { bill.text(R.id.price1) == "30.00元" }
        // The bill number must be the id of the first order in the "0" order list.
        assertEquals(api.getOrders("0").blockingFirst().result.rows[0].orderId, bill.text(R.id.number))
        assertEquals("中央大街充电站", bill.text(R.id.station))
        assertFalse(bill.waitdialog!!.isShowing)
    }

    @Test
    fun chargingScreenPollsUntilTheChargeEnds() {
        loggedIn()
        paidCharge()
        val screen = open(ChargeingActivity::class.java)
        // Waits for the first load, so the screen is already running before the charge is stopped
        // on the server behind it.
        waitUntil { screen.text(R.id.station).isNotEmpty() }
        api.stopCharge().blockingFirst()
        // Advancing the main looper by 5 s lets the screen's next check see that the charge has
        // ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitToast("充电已结束")
    }

    @Test
    fun billIsAskedAgainWhileNotReady() {
        loggedIn()
        paidCharge()
        // An empty orderid asks for the bill of the current charge, which is not ready while the
        // charge is still running.
        val bill = open(OrderInfoActivity::class.java, Intent(app, OrderInfoActivity::class.java).putExtra("orderid", ""))
        waitToast("账单生成中，请稍候")
        api.stopCharge().blockingFirst()
        // The bill shows up without the screen being reopened, so the screen keeps asking after
        // the not-ready toast.
        waitUntil { bill.text(R.id.price1) == "30.00元" }
    }

    @Test
    fun mapStopButtonStopsChargeAndOpensBill() {
        loggedIn()
        paidCharge()
        val main = open(MainActivity::class.java)
        // The stop button is visible only while a charge is running.
        waitUntil { main.findViewById<View>(R.id.stop_charge).visibility == View.VISIBLE }
        main.click(R.id.stop_charge)
        waitUntil { main.findViewById<View>(R.id.stop_charge).visibility == View.GONE }
        assertFalse(charging())
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OrderInfoActivity::class.java.name, next.component!!.className)
        // The bill is opened with an empty orderid, the same case that
        // billIsAskedAgainWhileNotReady covers.
        assertEquals("", next.getStringExtra("orderid"))
        waitUntil { main.findViewById<View>(R.id.scan_layout).animation == null }
    }
}
