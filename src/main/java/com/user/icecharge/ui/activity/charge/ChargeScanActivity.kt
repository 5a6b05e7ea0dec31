/*
 * Opens a camera scanner that decodes one code, passes its text to ChargePayActivity and closes
 * itself. The scanner view follows the activity: it is resumed in onResume and paused in onPause.
 */
package com.user.icecharge.ui.activity.charge

import android.content.Context
import android.content.Intent
import android.widget.TextView

import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.user.icecharge.R
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.base.BasePresenter

/**
 * 扫码充电: reads a charger's QR code with the camera and opens the payment for that charger.
 */
class ChargeScanActivity : BaseActivity<BasePresenter>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, ChargeScanActivity::class.java))
        }
    }

    private lateinit var barcodeView: DecoratedBarcodeView

    override fun getLayoutId(): Int = R.layout.activity_charge_scan

    override fun initData() {
        findViewById<TextView>(R.id.toobar_title).text = "扫码充电"
        barcodeView = findViewById(R.id.barcode_view)
        barcodeView.setStatusText("将充电桩上的二维码放入框内")
        // decodeSingle stops after the first decoded code, so the payment screen opens only once
        // per scan.
        barcodeView.decodeSingle(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                ChargePayActivity.actionStart(mContext, result.text)
                // Finishing removes the scanner from the back stack, so pressing Back from payment
                // does not reopen the camera.
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reads the lateinit field, so it relies on initData having run first.
        barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera while the screen is hidden.
        barcodeView.pause()
    }
}
