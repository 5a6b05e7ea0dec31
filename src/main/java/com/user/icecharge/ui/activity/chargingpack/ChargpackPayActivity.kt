/*
 * Shows a grid of charging packs, lets the user pick one and a payment method, then has the
 * presenter create an order and pays it through either the Alipay SDK or the WeChat SDK. initData
 * wires the grid and click listeners, then asks the presenter for the packs, which come back
 * through getData. Submitting calls payPack, and the order returns through getPayData. The
 * selected pack id and payType are shared state, read when submitting and when the order arrives.
 */
package com.user.icecharge.ui.activity.chargingpack

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.user.icecharge.App
import com.user.icecharge.R
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.bean.PayResult
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.model.ChargpackPayModel
import com.user.icecharge.mvp.model.OrderPayModel
import com.user.icecharge.mvp.presenter.ChargpackPayPresenter
import com.user.icecharge.mvp.view.ChargpackPayView
import com.user.icecharge.ui.adapter.ChargpackPayAdapter
import com.user.icecharge.utils.SpfUtils

import kotlinx.android.synthetic.main.activity_chargpack_pay.*

import org.greenrobot.eventbus.EventBus

class ChargpackPayActivity:BaseActivity<ChargpackPayPresenter>(), ChargpackPayView{
    /**
     * The adapter is built from this list, so getData refills the same list in place before
     * notifying the adapter.
     */
    var data:MutableList<ChargpackPayModel> = ArrayList()
    var adapter : ChargpackPayAdapter ?= null
    /**
     * Defaults to "1", so Alipay is chosen until the WeChat button is tapped.
     */
    var payType = "1"//支付方式：0微信，1支付宝
    /**
     * Empty means no pack is selected, and submit refuses to proceed.
     */
    var id=""

    companion object {
        fun actionStart(context:Context){
            val intent = Intent(context,ChargpackPayActivity::class.java)
            context.startActivity(intent)
        }
    }
    /**
     * Receives the Alipay result posted from the worker thread in payV2, and only messages with
     * what == 1 are handled.
     */
    private val mHandler = object: Handler(){
        override fun handleMessage(msg: Message) {
            if (msg.what == 1){
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                val resultInfo = payResult.result
                val resultStatus = payResult.getResultStatus();
                // Only status "9000" takes the success path; any other status just shows the
                // failure toast and leaves the page open.
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToast("支付成功")
                    // Posts a MessageEvent with code 65540 and empty text, then closes the page.
                    EventBus.getDefault().post(MessageEvent(65540,""))
                    finish()
                } else {
                    showToast("支付失败")
                }
            }
        }
    }
    override fun createPresenter(): ChargpackPayPresenter {
        return ChargpackPayPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chargpack_pay
    }

    override fun initData() {
        recycleview.layoutManager = GridLayoutManager(this,3)
        adapter = ChargpackPayAdapter(data)
        recycleview.adapter = adapter
        toobar_title.text = "付款"
        // Stores the tapped pack's id, gives it to the adapter through setTag and redraws every
        // row.
        adapter!!.setOnItemClickListener{ _, _, i ->
            this.id = data.get(i).id
            adapter!!.setTag(id)
            adapter!!.notifyDataSetChanged()
        }
        // The two payment buttons act as a toggle: each highlights itself, resets the other to
        // white and grey, and sets payType.
        alilay.setOnClickListener {
            alilay.delegate.setBackgroundColor(ContextCompat.getColor(mContext,R.color.f8a))
            alitext.setTextColor(ContextCompat.getColor(mContext,R.color.white))
            wechatlay.delegate.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white))
            wechattext.setTextColor(ContextCompat.getColor(mContext,R.color.gray_666))
            payType = "1"
        }
        wechatlay.setOnClickListener {
            wechatlay.delegate.setBackgroundColor(ContextCompat.getColor(mContext,R.color.f8a))
            wechattext.setTextColor(ContextCompat.getColor(mContext,R.color.white))
            alilay.delegate.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white))
            alitext.setTextColor(ContextCompat.getColor(mContext,R.color.gray_666))
            payType = "0"
        }
        submit.setOnClickListener {
            if (TextUtils.isEmpty(id)){
                showToast("请选择充值金额")
            }else{
                mPresenter.payPack(id,payType)
            }
        }
        // Called after the listeners are wired, and the pack list arrives later through getData.
        mPresenter.getPackInfo()
    }


    override fun getActivity(): Activity {
        return this
    }
    /**
     * Branches on payType as it is when the order arrives, not when submit was pressed.
     */
    override fun getPayData(data: OrderPayModel?) {
        when(payType){
            "1"->payV2(data!!.alipayFormStr)
            "0"->{
                // Saves "1" through SpfUtils before the WeChat request is sent, and the page
                // finishes right after handing off.
                SpfUtils.setPayType(mContext,"1")
                val request = PayReq()
                request.appId = data!!.appid
                request.partnerId = data.partnerid
                request.prepayId= data.prepayid
                request.nonceStr= data.noncestr
                request.timeStamp= data.timestamp
                request.packageValue = "Sign=WXPay"
                request.sign= data.sign
                App.api.sendReq(request)
                finish()
            }
        }
    }
    override fun getData(data: List<ChargpackPayModel>?) {
        this.data.clear()
        this.data.addAll(data!!)
        adapter!!.notifyDataSetChanged()
    }
    /************************************************ 下面是支付宝支付  */
    fun payV2(orderInfo: String) {

        // PayTask.payV2 blocks until payment ends, so it runs on a new thread and hands the result
        // to mHandler.
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())
            val msg = Message()
            // Must match the what == 1 check in mHandler, or the result is ignored.
            msg.what = 1
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val payThread = Thread(payRunnable)
        payThread.start();
    }
}
