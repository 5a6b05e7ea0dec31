/*
 * Shows one charging station's details and a paged list of its comments, for the station number
 * passed in the launch intent. initData wires up the list, the buttons and the load-more listener,
 * then asks the presenter for the details and for comment page 0. The presenter answers through
 * getData, getComment, collect and delCollect. The load-more listener and getComment share pageNum
 * and data. getData sets info, which the collect toggle then reads and which collect and
 * delCollect update together with the icon.
 */
package com.user.icecharge.ui.activity.station

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.user.icecharge.App
import com.user.icecharge.R
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.model.StationCommentModel
import com.user.icecharge.mvp.model.StationInfoModel
import com.user.icecharge.mvp.presenter.StationInfoPresenter
import com.user.icecharge.mvp.view.StationInfoView
import com.user.icecharge.ui.activity.login.LoginActivity
import com.user.icecharge.ui.adapter.StationCommentAdapter
import com.user.icecharge.utils.MapUtils
import com.user.icecharge.utils.SpfUtils
import com.user.icecharge.utils.Utils
import kotlinx.android.synthetic.main.activity_station_info.*

class StationInfoActivity : BaseActivity<StationInfoPresenter>(), StationInfoView {

    // Read once, on first use, from the "no" extra that actionStart always puts in the intent; if
    // the key is absent it becomes "".
    private val no by lazy { intent.extras!!.getString("no", "") }
    var info: StationInfoModel? = null

    companion object {
        fun actionStart(context: Context, no: String) {
            val intent = Intent(context, StationInfoActivity::class.java)
            intent.putExtra("no", no)
            context.startActivity(intent)
        }
    }


    private var adapter: StationCommentAdapter? = null

    var data: MutableList<StationCommentModel.RowsBean> = mutableListOf()

    // Zero-based page index, sent to the presenter as a string; it is incremented before each
    // load-more request, so the first scroll asks for "1".
    var pageNum: Int = 0

    override fun initData() {
        toobar_title.text = "电站详情"
        // The adapter is built on this same data list, so getComment refreshes it by changing the
        // list in place and calling notifyDataSetChanged, never by assigning a new list.
        adapter = StationCommentAdapter(data)
        recycleview.layoutManager = LinearLayoutManager(this)
        recycleview.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recycleview.setHasFixedSize(true)
        recycleview.adapter = adapter

        //评论
        comment.setOnClickListener {
            StationAddCommentActivity.actionStart(mContext, no)
        }
        //终端信息
        terinfo.setOnClickListener {
            StationTerListActivity.actionStart(mContext, no)
        }

        //收藏
        right_layout.visibility = View.VISIBLE
        right_img.setImageResource(R.mipmap.icon_station_collect_before)
        right_layout.setOnClickListener {
            // A stored token with at least one character is treated as logged in; otherwise the
            // tap opens the login screen instead of toggling.
            if (SpfUtils.getToken(mContext)!!.length > 0) {
                // "1" means the station is collected, so a tap removes it; any other value adds
                // it. The flag is only set after getData has run; until then a tap does nothing.
                if (info == null) return@setOnClickListener
                if (info!!.isCollection == "1") {
                    //取消收藏
                    mPresenter.delCollect(no)
                } else {
                    //收藏
                    mPresenter.addCollect(no)
                }
            } else {
                LoginActivity.actionStart(mContext)
            }
        }
        //加载更多
        smart.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                pageNum++
                mPresenter.getComment(no, pageNum.toString())
            }

        })
        mPresenter.getData(no)
        mPresenter.getComment(no, pageNum.toString())
    }

    override fun createPresenter() = StationInfoPresenter(this)

    override fun getActivity(): Activity = this

    override fun getLayoutId() = R.layout.activity_station_info

    // Page 0 replaces the list and later pages append to it. Once the collected rows reach the
    // reported total, load-more is switched off. For example, with a total of 12 delivered as 10
    // rows and then 2, the second call gives 12 >= 12 and stops further loading.
    override fun getComment(d: StationCommentModel?) {
        smart.finishLoadMore()
        if (pageNum == 0) {
            data.clear()
        }
        data.addAll(d!!.rows)
        adapter!!.notifyDataSetChanged()
        if (data.size >= d.total) {
            smart.setEnableLoadMore(false)
        }
    }


    override fun getData(stationInfo: StationInfoModel?) {
        if (stationInfo != null) {
            info = stationInfo
            name.text = stationInfo.stationName
            // LatLng takes latitude first, so the station's pointY is used as latitude and pointX
            // as longitude, matching App.latitude and App.longitude on the device side; the
            // straight-line result goes through Utils.getKm before "km" is appended.
            distance.text = Utils.getKm(AMapUtils.calculateLineDistance(LatLng(App.latitude, App.longitude), LatLng(stationInfo.pointY, stationInfo.pointX))) + "km"

            if (stationInfo.pingfen != null) {
                // The rating is a string parsed with toFloat, so a non-numeric value would throw
                // here; a null value leaves the bar unchanged.
                MyRating.rating = stationInfo.pingfen!!.toFloat()
            }
            item1.text = stationInfo.typeName
            if (stationInfo.isParkFreeBoolean()) {
                item2.text = "免费停车"
            } else {
                item2.text = "付费停车"
            }
            des.text = stationInfo.parkFreeStr

            item3.text = stationInfo.parkInfo
            address.text = stationInfo.addrs

            price1.text = stationInfo.peakPrice
            price2.text = stationInfo.flatPrice
            price3.text = stationInfo.valleyPrice
            price4.text = stationInfo.peakFee
            price5.text = stationInfo.flatFee
            price6.text = stationInfo.valleyFee

            terminall_number.text = "终端总数  " + stationInfo.baranchCount
            terminall_free_number.text = "空闲数量  " + stationInfo.usableBranchsCount
            company.text = stationInfo.corpName
            begin_date.text = stationInfo.businehoursDesc
            phone.text = stationInfo.serviceTel
            comment_number.text = stationInfo.pingLunCount
            comment_pre.text = "好评度  " + stationInfo.haoPingDu

            // The icon starts from the server's flag. After that, only collect and delCollect
            // change it.
            if (stationInfo.isCollection == "1") {
                right_img.setImageResource(R.mipmap.icon_station_collect_after)
            } else {
                right_img.setImageResource(R.mipmap.icon_station_collect_before)
            }
            // Navigation prefers the Gaode map app and falls back to Baidu; if neither is
            // installed the tap does nothing. Both receive latitude then longitude as strings.
            go.setOnClickListener {
                if (MapUtils.isInstalled(mContext, MapUtils.GAODE_MAP)) {
                    MapUtils.toGaoDeRoute(mContext, stationInfo.pointY.toString(), stationInfo.pointX.toString())
                } else if (MapUtils.isInstalled(mContext, MapUtils.BAIDU_MAP)) {
                    MapUtils.startBaiduNavi(mContext, stationInfo.pointY.toString(), stationInfo.pointX.toString())
                }
            }
        }
    }

    // Setting the flag to "1" makes the next tap on the toggle call delCollect instead of
    // addCollect. info was non-null when the request was sent, because the toggle returns early
    // without it.
    override fun collect(data: String?) {
        showToast(data)
        info!!.isCollection = "1"
        right_img.setImageResource(R.mipmap.icon_station_collect_after)
    }

    override fun delCollect(data: String?) {
        showToast(data)
        info!!.isCollection = "0"
        right_img.setImageResource(R.mipmap.icon_station_collect_before)
    }
}
