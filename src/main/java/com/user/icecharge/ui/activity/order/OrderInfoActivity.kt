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
        fun actionStart(context: Context, orderid: String) {
            val intent = Intent(context, OrderInfoActivity::class.java)
            intent.putExtra("orderid", orderid)
            context.startActivity(intent)
        }
    }

    /**
     * Throws if the activity is started with no extras at all. A missing "orderid" key gives ""
     * instead, which selects the delayed lookup below.
     */
    private val orderid by lazy {
        val bundle = this.intent.extras
        bundle!!.getString("orderid", "")
    }

    override fun initData() {
        waitdialog = ProgressDialog(this).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)// 设置风格为圆形进度条
            setMessage("获取订单中......")
            isIndeterminate = true
        }
        val toobar_title = findViewById(R.id.toobar_title) as TextView
        toobar_title.text = "订单详情"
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

    /**
     * Cancelling keeps a pending delayed lookup from running after the activity is gone. Relies on
     * initData having set timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer!!.cancel()
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Assumes initData has already created waitdialog. A null data throws here before any view is
     * filled.
     */
    override fun orderData(data: OrderInfoModel?) {
        waitdialog!!.dismiss()
        val tv_1 = findViewById(R.id.number) as TextView
        tv_1.text = data!!.orderId
        val tv_2 = findViewById(R.id.start_power) as TextView
        // Battery levels are shown as given with a percent sign, e.g. startPro 20 shows "20%".
        tv_2.text = data.startPro.toString() + "%"
        val tv_3 = findViewById(R.id.end_power) as TextView
        tv_3.text = data.process.toString() + "%"
        val tv_4 = findViewById(R.id.time) as TextView
        tv_4.text = data.chargeLength.toString() + "分钟"
        val tv_5 = findViewById(R.id.date) as TextView
        tv_5.text = data.chargeDate
        val tv_6 = findViewById(R.id.money) as TextView
        tv_6.text =
            "电费：" + data.chargeFee.toString() + "元，服务费：" + data.serviceFee.toString() + "元"
        val tv_7 = findViewById(R.id.power) as TextView
        tv_7.text = data.power.toString() + "度"
        val tv_8 = findViewById(R.id.station) as TextView
        tv_8.text = data.stationName
        val tv_9 = findViewById(R.id.no) as TextView
        tv_9.text = data.branchNo
        val tv_10 = findViewById(R.id.capacity) as TextView
        tv_10.text = data.capacity.toString() + "kw"
        val tv_11 = findViewById(R.id.price1) as TextView
        tv_11.text = data.prepayMoney.toString() + "元"
        val tv_12 = findViewById(R.id.price2) as TextView
        tv_12.text = data.surplusMoney.toString() + "元"
    }

    override fun getMore() {
        mPresenter.getOrder()
    }

}
