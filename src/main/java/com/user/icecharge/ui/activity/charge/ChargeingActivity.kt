/*
 * Shows a live charge. While the activity is resumed, a main-thread Runnable asks the presenter
 * for progress at once and then every 5 seconds, and onPro fills the labels from each answer. Any
 * answer other than code 1000 with a result ends polling for good through the ended flag. The stop
 * button calls the presenter, and OnStop then broadcasts event 65543, opens the order detail and
 * closes the screen.
 */
package com.user.icecharge.ui.activity.charge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.TextView

import com.user.icecharge.R
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.base.BaseResponse
import com.user.icecharge.mvp.model.ChargeingModel
import com.user.icecharge.mvp.presenter.ChargeingPresenter
import com.user.icecharge.mvp.view.ChargeingView
import com.user.icecharge.ui.activity.order.OrderInfoActivity

import org.greenrobot.eventbus.EventBus

/**
 * 充电中: asks for the charge's progress every 5 s while the screen shows, and stops the charge.
 */
class ChargeingActivity : BaseActivity<ChargeingPresenter>(), ChargeingView {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, ChargeingActivity::class.java))
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each request, so one chain runs until removeCallbacks. The 5000 ms
     * counts from the request, not from its answer.
     */
    private val poll = object : Runnable {
        override fun run() {
            mPresenter.getChargeMsg()
            handler.postDelayed(this, 5000)
        }
    }

    /** Set once the server says nothing is charging any more, so polling does not start again. */
    private var ended = false

    override fun getLayoutId(): Int = R.layout.activity_chargeing

    override fun createPresenter(): ChargeingPresenter = ChargeingPresenter(this)

    override fun getActivity(): Activity = this

    override fun initData() {
        findViewById<TextView>(R.id.toobar_title).text = "充电中"
        findViewById<Button>(R.id.stop).setOnClickListener { mPresenter.stopCharge() }
    }

    override fun onResume() {
        super.onResume()
        if (!ended) {
            // post runs the first request at once instead of after 5 s.
            handler.post(poll)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the pending run stops the chain while the screen is hidden; onResume starts it
        // again.
        handler.removeCallbacks(poll)
    }

    override fun onPro(data: BaseResponse<ChargeingModel>?) {
        val info = data?.result
        // A null response, a code other than "1000" or a missing result all end the charge. For
        // example, code "1000" with a null result also stops polling.
        if (data?.code != "1000" || info == null) {
            ended = true
            // The Runnable may already have queued its next run before this answer arrived, so
            // that run is removed here.
            handler.removeCallbacks(poll)
            data?.message?.let { showToast(it) }
            return
        }
        show(R.id.station, "电站：${info.stationName}")
        show(R.id.terminal, "终端：${info.branchNo}号枪")
        show(R.id.progress, "电量进度：${info.process}%")
        show(R.id.power, "已充电量：${info.power}度")
        show(R.id.current, "电流：${info.current}A")
        show(R.id.voltage, "电压：${info.voltage}V")
        show(R.id.time, "充电时长：${info.chargeLength}分钟")
        show(R.id.money, "电费：${info.chargeFee}元，服务费：${info.serviceFee}元")
    }

    private fun show(id: Int, text: String) {
        findViewById<TextView>(id).text = text
    }

    /** Same as the map's stop: tell the other screens, then show the bill of this charge. */
    override fun OnStop() {
        ended = true
        handler.removeCallbacks(poll)
        // Other screens receive event 65543 through EventBus; the empty value carries no data.
        EventBus.getDefault().post(MessageEvent(65543, ""))
        // Opened with an empty order id.
        OrderInfoActivity.actionStart(mContext, "")
        finish()
    }
}
