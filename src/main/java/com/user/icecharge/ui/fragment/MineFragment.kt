/*
 * Shows the user's profile page. When a token is stored, it asks MinePresenter for the person
 * info, and the presenter calls back getInfo to fill in the name, birthday, car, avatar and a
 * station card with rating and distance. initData runs first and wires the entry rows; most rows
 * check the stored token and open LoginActivity when it is empty. The last loaded PersonInfoModel
 * is kept in mineData so the info row can pass it on as JSON. EventBus messages delivered on the
 * main thread either reset the views to the logged-out look or request the info again.
 */
package com.user.icecharge.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import com.amap.api.maps.AMapUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.user.icecharge.App
import com.user.icecharge.R
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.mvp.base.BaseFragment
import com.user.icecharge.mvp.model.PersonInfoModel
import com.user.icecharge.mvp.presenter.MinePresenter
import com.user.icecharge.mvp.view.MineView
import com.user.icecharge.ui.activity.car.MayCarListActivity
import com.user.icecharge.ui.activity.charge.ChargeCalcActivity
import com.user.icecharge.ui.activity.chargingpack.ChargpackMainActivity
import com.user.icecharge.ui.activity.invoice.InvoiceMainActivity
import com.user.icecharge.ui.activity.login.LoginActivity
import com.user.icecharge.ui.activity.mine.MineCollectionActivity
import com.user.icecharge.ui.activity.mine.MineInfoActivity
import com.user.icecharge.ui.activity.mine.MineSettingActivity
import com.user.icecharge.ui.activity.order.OrderListActivity
import com.user.icecharge.utils.SpfUtils
import com.user.icecharge.utils.Utils
import com.user.icecharge.weight.NiceImageView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment<MinePresenter>(), MineView {

    /**
     * Holds the model from the last getInfo callback and stays null until the first response
     * arrives; the info row relies on it being set.
     */
    var mineData: PersonInfoModel? = null


    override fun initToolbar(savedInstanceState: Bundle?) {

    }

    /**
     * Every lookup goes through requireView(), so this must run after the layout is inflated.
     * Without a token, only the name and sex labels are set and no request is made.
     */
    override fun initData(rootView: View?, savedInstanceState: Bundle?) {
        if (SpfUtils.getToken(mContext)!!.isEmpty()) {
            requireView().findViewById<TextView>(R.id.nick).text = "登录"
            requireView().findViewById<TextView>(R.id.sex).text = ""
        } else {
            mPresenter.getInfo()
        }

        // Settings opens whether or not a token is stored.
        requireView().findViewById<ImageView>(R.id.set).setOnClickListener {
            MineSettingActivity.actionStart(mContext)
        }
        requireView().findViewById<LinearLayout>(R.id.info_layout).setOnClickListener {
            if (SpfUtils.getToken(mContext)!!.isEmpty()) {
                LoginActivity.actionStart(mContext)
            }else{
                // A logged-in tap does nothing until the first getInfo response has filled
                // mineData, so a tap before that is dropped without feedback.
                if(mineData!=null){
                    val json=Gson().toJson(mineData)
                    MineInfoActivity.actionStart(mContext,json)
                }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.carlayout).setOnClickListener {
            // An empty stored token sends the user to LoginActivity instead of the target screen;
            // the same gate guards orders, charging pack, invoices, energy calculation and
            // collections below.
            if(SpfUtils.getToken(mContext)==""){
                LoginActivity.actionStart(mContext)
            }else{
                MayCarListActivity.actionStart(mContext)
            }
        }
        //我的订单
        requireView().findViewById<LinearLayout>(R.id.item1).setOnClickListener {
            if(SpfUtils.getToken(mContext)==""){
                LoginActivity.actionStart(mContext)
            }else{
                OrderListActivity.actionStart(mContext)
            }
        }
        //充电包
        requireView().findViewById<LinearLayout>(R.id.item2).setOnClickListener {
            if(SpfUtils.getToken(mContext)==""){
                LoginActivity.actionStart(mContext)
            }else{
                ChargpackMainActivity.actionStart(mContext)
            }
        }
        //发票
        requireView().findViewById<LinearLayout>(R.id.item3).setOnClickListener {
            if(SpfUtils.getToken(mContext)==""){
                LoginActivity.actionStart(mContext)
            }else{
                InvoiceMainActivity.actionStart(mContext)
            }
        }
        //能耗计算
        requireView().findViewById<LinearLayout>(R.id.calc).setOnClickListener {
            if(SpfUtils.getToken(mContext)==""){
                LoginActivity.actionStart(mContext)
            }else{
                ChargeCalcActivity.actionStart(mContext)
            }
        }

        // This row has no login gate and only shows a toast.
        requireView().findViewById<LinearLayout>(R.id.item4).setOnClickListener {
            showToast("暂未开放")
        }
        //收藏
        requireView().findViewById<LinearLayout>(R.id.collect).setOnClickListener {
            if(SpfUtils.getToken(mContext)==""){
                LoginActivity.actionStart(mContext)
            }else{
                MineCollectionActivity.actionStart(mContext)
            }
        }
        // The customer-service icon opens a confirm dialog, and only the confirm button starts
        // ACTION_DIAL. That opens the dialer with the number filled in rather than placing the
        // call.
        requireView().findViewById<ImageView>(R.id.kefu).setOnClickListener {
            XPopup.Builder(context).asConfirm("提示", "拨打19900000000",
                "取消", "确定",
                object : OnConfirmListener {
                    override fun onConfirm() {
                        startActivity(
                            Intent(
                                Intent.ACTION_DIAL, Uri.parse(
                                    "tel:19900000000"
                                )
                            )
                        )
                    }

                }, null, false).show()
        }
    }

    /**
     * The presenter receives this fragment as its MineView, which is how getInfo below gets called
     * back.
     */
    override fun createPresenter(): MinePresenter {
        return MinePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Runs on the main thread, so it can touch views directly. With sticky = true, a matching
     * sticky event posted before registration is still delivered when the subscriber registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun loginMessage(messageEvent: MessageEvent) {
        // reset to the logged-out state
        if (messageEvent.message == 65537) {
            // Hides both the car and station cards and restores the default avatar, undoing what
            // getInfo showed. mineData is left as it was.
            requireView().findViewById<TextView>(R.id.nick).text = "登录"
            requireView().findViewById<TextView>(R.id.sex).text = ""
            requireView().findViewById<LinearLayout>(R.id.carinfo).visibility = View.GONE
            requireView().findViewById<View>(R.id.stationinfo).visibility = View.GONE
            requireView().findViewById<NiceImageView>(R.id.imageview).setImageResource(R.mipmap.icon_logo_white)
        }
        // reload the user info
        if (messageEvent.message == 65536) {
            mPresenter.getInfo()
        }
    }

    /**
     * Caches the model first, then treats it as non-null. The birthday label is only written when
     * birthdayStr is present, so otherwise it keeps whatever text it already had.
     */
    override fun getInfo(data: PersonInfoModel?) {
        mineData=data
        requireView().findViewById<TextView>(R.id.nick).text = data!!.name
        if (data.birthdayStr != null) {
            requireView().findViewById<TextView>(R.id.bir).text = "生日：" + data.birthdayStr
        }

        // A null or empty carNo hides the car card. Otherwise the card shows carNo and brandName
        // joined by three spaces.
        if (data.carNo == null || data.carNo.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.carinfo).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.carinfo).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.cartext).text =
                data.carNo + "   " + data.brandName
        }
        // Glide loads picPath asynchronously into the avatar view and shows the default logo if
        // the load fails.
        Glide.with(mContext).load(data.picPath).error(R.mipmap.icon_logo_white)
            .into(requireView().findViewById<NiceImageView>(R.id.imageview))

        if (data.stationNo != null && data.stationNo.isNotEmpty()) {
            requireView().findViewById<View>(R.id.stationinfo).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.name).text = data.stationName
            requireView().findViewById<TextView>(R.id.company).text = data.corpName
            requireView().findViewById<TextView>(R.id.des).text = data.parkFreeStr
            // A missing pingfen shows zero stars; otherwise its value is converted with toFloat.
            if (data.pingfen == null) {
                requireView().findViewById<RatingBar>(R.id.MyRating).rating = 0f
            } else {
                requireView().findViewById<RatingBar>(R.id.MyRating).rating =
                    data.pingfen.toFloat()
            }
            // The device position comes from App.latitude and App.longitude. For the station,
            // pointY is used as latitude and pointX as longitude. calculateLineDistance returns
            // metres as a float, that value goes through Utils.getKm, and "km" is appended.
            requireView().findViewById<TextView>(R.id.distance).text =
                Utils.getKm(
                    AMapUtils.calculateLineDistance(
                        com.amap.api.maps.model.LatLng(
                            App.latitude,
                            App.longitude
                        ), com.amap.api.maps.model.LatLng(
                            data.pointY.toDouble(),
                            data.pointX.toDouble()
                        )
                    )
                ) + "km"
        } else {
            // Without a stationNo the station card is hidden, and no rating or distance is
            // computed.
            requireView().findViewById<View>(R.id.stationinfo).visibility = View.GONE
        }
    }
}
