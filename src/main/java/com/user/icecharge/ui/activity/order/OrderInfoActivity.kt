/*
 * Shows the details of one charging order. initData reads the order id from the launching intent
 * and either asks the presenter for that order right away or, with an empty id, shows a spinner
 * and calls getOrder later from the Timer. The presenter's answer arrives in orderData, which
 * dismisses the spinner and fills the text views. The dialog and timer are created in initData,
 * and orderData and onDestroy use them with !!, so initData has to run before either.
 */
package com.user.icecharge.ui.activity.order

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.user.icecharge.R
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.model.OrderInfoModel
import com.user.icecharge.mvp.presenter.OrderInfoPresenter
import com.user.icecharge.mvp.view.OrderInfoView
import java.util.Timer
import java.util.TimerTask

class OrderInfoActivity: BaseActivity<OrderInfoPresenter>(), OrderInfoView {

    companion object {
        /**
         * The id travels under the key "orderid", which is the key the lazy orderid property reads
         * back; an empty id sends the screen down the delayed getOrder path.
         */
        fun actionStart(context: Context, orderid: String) {
            val intent = Intent(context, OrderInfoActivity::class.java)
            intent.putExtra("orderid", orderid)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the intent is read on first use in initData; a missing key falls back to "", while
     * an intent with no extras at all makes the !! throw.
     */
    private val orderid by lazy {
        val bundle = this.intent.extras
        bundle!!.getString("orderid", "")
    }

    override fun initData() {
        // Built before any presenter call because orderData dismisses it through !! on both paths.
        waitdialog = ProgressDialog(this).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)// 设置风格为圆形进度条
            setMessage("获取订单中......")
            isIndeterminate = true
        }
        findViewById<TextView>(R.id.toobar_title).text = "订单详情"
        timer = Timer()
        // With no id, the dialog stays up and getOrder runs once, 5000 ms later, handed from the
        // Timer's own thread to the main thread.
        if (orderid == "") {
            waitdialog!!.show()
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread { mPresenter.getOrder() }
                }
            }, 5000)
        } else {
            mPresenter.getOrderInfo(orderid)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_charge_order_info
    }

    override fun createPresenter(): OrderInfoPresenter {
        return OrderInfoPresenter(this)
    }

    //创建定时器
    var timer: Timer? = null
    var waitdialog: ProgressDialog? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling drops a task still waiting out its 5000 ms, so getOrder is not posted after
        // the screen is gone; it needs the timer set in initData.
        timer!!.cancel()
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Fails through data!! if the model is null; numbers get their unit appended as text, e.g.
     * startPro 20 shows "20%", chargeLength 45 shows "45分钟" and capacity 7 shows "7kw".
     */
    override fun orderData(data: OrderInfoModel?) {
        waitdialog!!.dismiss()
        findViewById<TextView>(R.id.number).text = data!!.orderId
        findViewById<TextView>(R.id.start_power).text = data.startPro.toString() + "%"
        findViewById<TextView>(R.id.end_power).text = data.process.toString() + "%"
        findViewById<TextView>(R.id.time).text = data.chargeLength.toString() + "分钟"
        findViewById<TextView>(R.id.date).text = data.chargeDate
        findViewById<TextView>(R.id.money).text =
            "电费：" + data.chargeFee.toString() + "元，服务费：" + data.serviceFee.toString() + "元"
        findViewById<TextView>(R.id.power).text = data.power.toString() + "度"
        findViewById<TextView>(R.id.station).text = data.stationName
        findViewById<TextView>(R.id.no).text = data.branchNo
        findViewById<TextView>(R.id.capacity).text = data.capacity.toString() + "kw"
        findViewById<TextView>(R.id.price1).text = data.prepayMoney.toString() + "元"
        findViewById<TextView>(R.id.price2).text = data.surplusMoney.toString() + "元"
    }

    /**
     * Issues the same presenter call that the timer path uses.
     */
    override fun getMore() {
        mPresenter.getOrder()
    }

}
