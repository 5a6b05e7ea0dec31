/*
 * Lets the user choose an amount, a payment method and a 12 or 24 option, then starts payment for
 * the charging point id passed in the launch Intent. initData wires every control: the tile
 * listeners write the shared fields payType and powData, the price grid and the text field keep
 * each other in sync, and submit converts yuan to fen and calls mPresenter.pay. The result arrives
 * in onPay, which either hands off to WeChat, runs Alipay on a worker thread whose result comes
 * back through mHandler, or opens ChargeingActivity directly. getInfo fills the balance text
 * through onData.
 */
package com.user.icecharge.ui.activity.charge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundTextView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.user.icecharge.App
import com.user.icecharge.R
import com.user.icecharge.bean.PayResult
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.model.ChargPackInfoModel
import com.user.icecharge.mvp.model.OrderPayModel
import com.user.icecharge.mvp.presenter.ChargePayPresenter
import com.user.icecharge.mvp.view.ChargePayView
import com.user.icecharge.ui.adapter.CodeChargeAdapter
import com.user.icecharge.utils.SpfUtils

import kotlinx.android.synthetic.main.activity_charge_pay.*

class ChargePayActivity : BaseActivity<ChargePayPresenter>(), ChargePayView {
    // Read once, on first use, from the "no" extra that actionStart always puts; it falls back to
    // an empty string if the key is absent.
    private val no by lazy {
        intent.extras!!.getString("no","")
    }
    // Preset amounts in yuan, shown three per row; tapping entry i copies priceData[i] into the
    // amount field.
    private val priceData: MutableList<String> = arrayListOf("15", "30", "50", "100", "150", "200")
    var adapter: CodeChargeAdapter? = null

    override fun initData() {
        val recycleView = findViewById<RecyclerView>(R.id.recycleview)
        recycleView.layoutManager = GridLayoutManager(this, 3)
        adapter = CodeChargeAdapter(priceData)
        recycleView.adapter = adapter
        val titleView = findViewById<TextView>(R.id.toobar_title)
        titleView.text = "付款"
        findViewById<RoundTextView>(R.id.submit).setOnClickListener {

            // An empty field or a zero amount stops here, before any request is made.
            if (edit.text.toString().length == 0 || edit.text.toString().toDouble() == 0.0) {
                showToast("请输入正确的金额")
                return@setOnClickListener
            }
            if (no.length < 0) {
                showToast("编号出错")
                return@setOnClickListener
            }
            // The amount goes out in fen as a rounded integer string: "15.5" gives 1550.0 and then
            // "1550", and rounding turns 0.29 * 100 = 28.999999999999996 into 29 rather than
            // truncating it to 28.
            mPresenter.pay(Math.round(edit.text.toString().toDouble() * 100).toString(), no, payType, powData)

        }
        // The three payment tiles act as one exclusive choice, so each listener highlights itself
        // and resets the other two; payType codes are 1 for Alipay, 0 for WeChat and 2 for the
        // package balance.
        findViewById<RoundLinearLayout>(R.id.alilay).setOnClickListener {
            alilay.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.f8a))
            findViewById<TextView>(R.id.alitext).setTextColor(ContextCompat.getColor(mContext, R.color.white))
            wechatlay.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            findViewById<TextView>(R.id.wechattext).setTextColor(ContextCompat.getColor(mContext, R.color.gray_666))
            packpay.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            findViewById<TextView>(R.id.packtext).setTextColor(ContextCompat.getColor(mContext, R.color.gray_666))
            payType = "1"
        }
        findViewById<RoundLinearLayout>(R.id.wechatlay).setOnClickListener {
            wechatlay.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.f8a))
            findViewById<TextView>(R.id.wechattext).setTextColor(ContextCompat.getColor(mContext, R.color.white))
            alilay.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            findViewById<TextView>(R.id.alitext).setTextColor(ContextCompat.getColor(mContext, R.color.gray_666))
            packpay.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            findViewById<TextView>(R.id.packtext).setTextColor(ContextCompat.getColor(mContext, R.color.gray_666))
            payType = "0"
        }
        findViewById<RoundLinearLayout>(R.id.packpay).setOnClickListener {
            packpay.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.f8a))
            findViewById<TextView>(R.id.packtext).setTextColor(ContextCompat.getColor(mContext, R.color.white))
            alilay.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            findViewById<TextView>(R.id.alitext).setTextColor(ContextCompat.getColor(mContext, R.color.gray_666))
            wechatlay.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            findViewById<TextView>(R.id.wechattext).setTextColor(ContextCompat.getColor(mContext, R.color.gray_666))
            payType = "2"
        }
        // The 12 and 24 tiles form a second exclusive pair; the chosen value is sent unchanged as
        // the last argument of pay.
        findViewById<RoundLinearLayout>(R.id.layout12).setOnClickListener {
            layout12.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.f8a))
            findViewById<TextView>(R.id.text12).setTextColor(ContextCompat.getColor(mContext, R.color.white))
            layout24.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            findViewById<TextView>(R.id.text24).setTextColor(ContextCompat.getColor(mContext, R.color.gray_666))
            powData="12"
        }
        findViewById<RoundLinearLayout>(R.id.layout24).setOnClickListener {
            layout24.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.f8a))
            findViewById<TextView>(R.id.text24).setTextColor(ContextCompat.getColor(mContext, R.color.white))
            layout12.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            findViewById<TextView>(R.id.text12).setTextColor(ContextCompat.getColor(mContext, R.color.gray_666))
            powData="24"
        }

        // setText here also fires afterTextChanged, which repeats setPrice with the same text, so
        // both paths leave the grid highlight matching the field.
        adapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                payNumber = priceData[i]
                this@ChargePayActivity.adapter!!.setPrice(priceData[i])
                edit.setText(priceData[i])
                this@ChargePayActivity.adapter!!.notifyDataSetChanged()
            }
        })
        // Keeps the grid highlight in step with whatever is typed, not only with grid taps.
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                adapter!!.setPrice(edit.text.toString())
                adapter!!.notifyDataSetChanged()
            }
        })
        // Requests the account info that onData shows as the package balance.
        mPresenter.getInfo()
    }

    var payNumber="0"
    // alipay 1, wechat 0, 2 package pay
    var payType="1"
    // Stays "12" unless one of the two option tiles is tapped before submitting.
    var powData="12"
    // Branches on the payType that was current when onPay runs; WeChat and Alipay return early, so
    // only the package choice reaches the ChargeingActivity jump below.
    override fun onPay(data: OrderPayModel?) {
        when(payType){
            "0"->{
                // Stores the WeChat choice in preferences before leaving this screen, because this
                // screen finishes right after handing off to WeChat.
                SpfUtils.setPayType(mContext,"0")
                val req = PayReq()
                req.appId = data!!.appid
                req.partnerId  = data.partnerid
                req.prepayId = data.prepayid
                req.nonceStr = data.noncestr
                req.timeStamp = data.timestamp
                // The WeChat app-pay SDK expects this fixed package string; the other fields are
                // copied from the server order as they are.
                req.packageValue = "Sign=WXPay";
                req.sign = data.sign;
                App.api.sendReq(req);
                finish()
                return
            }

            "1"->{
                // The screen stays open here; mHandler finishes it once Alipay returns.
                payV2(data!!.alipayFormStr)
                return
            }
        }

        ChargeingActivity.actionStart(mContext)
        finish()

    }

    // Shows the amount exactly as received, inside the fixed yuan label.
    override fun onData(data: ChargPackInfoModel?) {
        findViewById<TextView>(R.id.money).text="充电包余额￥${data!!.amount}元"
    }

    override fun createPresenter(): ChargePayPresenter {
        return ChargePayPresenter(this)
    }

    override fun getActivity(): Activity {
        return this
    }


    companion object {
        /**
         * The only entry point shown; it supplies the "no" extra that the lazy field reads.
         */
        fun actionStart(context: Context, no: String) {
            val intent = Intent(context, ChargePayActivity::class.java)
            intent.putExtra("no",no)
            context.startActivity(intent)
        }
    }

    // Built on the main thread, so handleMessage runs there and can touch views and start
    // activities even though the Alipay call runs elsewhere.
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                1 -> {
                    // Alipay returns a map of strings; PayResult pulls resultStatus out of it.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only status "9000" counts as success and moves on to the charging
                        // screen.
                        ChargeingActivity.actionStart(mContext)
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show()
                    }
                   // Finishes on success and on failure alike, so the user returns to the previous
                   // screen after a failed payment.
                   finish()
                }
                else -> {
                }
            }
        }
    }

    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; the second
    // argument asks Alipay to show its loading indicator.
    fun payV2(orderInfo: String) {
        val runnable = Runnable {
            val alipay = PayTask(getActivity())
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())
            val msg = Message()
            // what = 1 is the only case mHandler acts on; any other value is ignored.
            msg.what = 1
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(runnable)
        payThread.start()
    }

    // Supplies the layout that the synthetic view references such as edit and alilay resolve
    // against.
    override fun getLayoutId(): Int {
        return R.layout.activity_charge_pay
    }
}
