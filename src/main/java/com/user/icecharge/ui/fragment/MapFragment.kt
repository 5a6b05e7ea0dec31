/*
 * Shows charging stations as markers on an AMap map, follows the user's location and lets the user
 * pick a station to see its details or start navigation. Each resume asks the presenter for
 * stations, and the getStationList callback rebuilds both the marker list and the parallel
 * infoData list. A marker tap finds its station in infoData by matching the marker title to
 * stationNo. Location fixes arrive in onLocationChanged, which draws or moves the accuracy circle
 * and the location pin and copies the coordinates into App for distance labels. A sticky EventBus
 * event shows or hides the stop-charge bar, and stopCharge hides it again and posts its own event.
 */
package com.user.icecharge.ui.fragment

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.ScaleAnimation
import com.user.icecharge.App
import com.user.icecharge.R
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.mvp.base.BaseFragment
import com.user.icecharge.mvp.model.StationMapInfo
import com.user.icecharge.mvp.presenter.MapStaionPresenter
import com.user.icecharge.mvp.view.MapStationView
import com.user.icecharge.ui.activity.order.OrderInfoActivity
import com.user.icecharge.ui.activity.station.StationInfoActivity
import com.user.icecharge.ui.activity.station.StationListActivity
import com.user.icecharge.utils.MapUtils
import com.user.icecharge.utils.SensorEventHelper
import com.user.icecharge.utils.Utils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapFragment :BaseFragment<MapStaionPresenter>(), MapStationView, AMapLocationListener {
    override fun createPresenter(): MapStaionPresenter {
        return MapStaionPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_map
    }

    /**
     * Null until initData binds it; the later map!! calls depend on initData having run first.
     */
    var map: MapView? = null
    var currentMarker: Marker? = null

    /**
     * The MapView must get onCreate before setMap calls getMap, so the order of these calls
     * matters.
     */
    override fun initData(rootView: View?, savedInstanceState: Bundle?) {
        map = rootView?.findViewById<MapView>(R.id.map)

        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        map?.onCreate(savedInstanceState);

        //跳转到车站列表界面
        requireView().findViewById<ImageView>(R.id.list).setOnClickListener {
            StationListActivity.actionStart(mContext)
        }
        //显示用户当前位置
        requireView().findViewById<ImageView>(R.id.ding).setOnClickListener {
            // location stays null until the first successful fix, so before that this button does
            // nothing.
            if (location != null){
               map!!.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(location,10F));}
        }
        setMap()
        //停止充电
        requireView().findViewById<LinearLayout>(R.id.stop_charge).setOnClickListener { mPresenter.stopCharge() }
    }

    override fun onDestroy() {
        super.onDestroy()
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        map?.onDestroy()
    }

    //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
    override fun onResume() {
        super.onResume()
        // A fresh station list is requested on every resume; getStationList removes the old
        // markers first, so markers do not pile up.
        mPresenter.getStationList()
        map?.onResume()
        mSensorHelper?.registerSensorListener()
        // The sensor helper and location client exist only after setMap; the ?. calls skip them
        // otherwise. onPause stops both, and this restarts them.
        mlocationClient?.startLocation()
    }

    override fun onPause() {
        super.onPause()
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        map?.onPause();
        mSensorHelper?.unRegisterSensorListener()
        mlocationClient?.stopLocation()
    }

    //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map?.onSaveInstanceState(outState)
    }
    private var mlocationClient: AMapLocationClient? = null

    /**
     * Marker of the currently selected station, or null when nothing is selected.
     */
    var mCurrentMemMarker: Marker? = null
    /**
     * Markers are kept so the next station list can remove them; infoData holds the matching
     * station records and is searched on marker clicks.
     */
    var MarkerData : MutableList<Marker>  = mutableListOf<Marker>()
    var infoData : MutableList<StationMapInfo>  = mutableListOf<StationMapInfo>()

    private fun setMap() {
        mlocationClient = AMapLocationClient(mContext)
        mlocationClient?.setLocationListener(this)
        mSensorHelper = SensorEventHelper(mContext)
        mSensorHelper?.registerSensorListener()
        //设置定位参数
        val mLocationOption  = AMapLocationClientOption()
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Interval in milliseconds, so a new fix is requested every 3 seconds.
        mLocationOption.setInterval(3000);
        mlocationClient?.setLocationOption(mLocationOption);
        // Stopping and then starting restarts the client so the option just set takes effect.
        mlocationClient?.stopLocation();
        mlocationClient?.startLocation();

        // Starting zoom 12; the first location fix later animates to zoom 10 around the user.
        var cameraUpdate = CameraUpdateFactory.zoomTo(12);
        map?.getMap()!!.moveCamera(cameraUpdate)
        map!!.getMap()!!.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                var selected : StationMapInfo ?= null
                // Linear search over stations, keyed on the marker title that getStationList sets
                // to stationNo; if two stations share a stationNo, the first one wins.
                for (i in infoData){
                    if(marker.title == i.stationNo){
                        selected= i
                        break
                    }
                }
                // The user's own location marker has no station: leave its tap to the map.
                if (selected == null) return false
                requireView().findViewById<TextView>(R.id.name).setText(selected!!.stationName)
                requireView().findViewById<TextView>(R.id.company).setText(selected.corpName)
                requireView().findViewById<TextView>(R.id.item1).setText(selected.typeName)
                requireView().findViewById<TextView>(R.id.des).setText(selected.parkFreeStr)
                if(selected.isParkFreeBoolean){
                    requireView().findViewById<TextView>(R.id.item2).setText("免费停车")
                }else{
                    requireView().findViewById<TextView>(R.id.item2).setText("付费停车")
                }
                //评分
                if(selected.pingfen ==null){
                    requireView().findViewById<RatingBar>(R.id.MyRating).setRating(0F)
                }else{
                    requireView().findViewById<RatingBar>(R.id.MyRating).setRating(selected.pingfen!!.toFloat())
                }
                // Straight-line distance from the last fix stored in App to the station, where
                // pointY is used as latitude and pointX as longitude, is passed to Utils.getKm and
                // suffixed with km.
                requireView().findViewById<TextView>(R.id.distance).setText(
                    "${Utils.getKm(
                        AMapUtils.calculateLineDistance(
                            LatLng(App.latitude, App.longitude),
                            LatLng(selected.pointY.toDouble(), selected.pointX.toDouble())
                        )
                    )}km"
                )
                requireView().findViewById<LinearLayout>(R.id.infolayout).visibility= View.VISIBLE
                // These listeners are replaced on every marker tap, so each one acts on the
                // station tapped most recently.
                requireView().findViewById<LinearLayout>(R.id.infolayout).setOnClickListener {
                    StationInfoActivity.actionStart(mContext,selected.stationNo) }

                requireView().findViewById<ImageView>(R.id.go).setOnClickListener {
                    // Gaode is preferred, then Baidu; if neither is installed, the tap does
                    // nothing.
                    if (MapUtils.isInstalled(mContext, MapUtils.GAODE_MAP)) {
                        MapUtils.toGaoDeRoute(mContext,selected.pointY, selected.pointX)
                    } else if (MapUtils.isInstalled(mContext, MapUtils.BAIDU_MAP)) {
                        MapUtils.startBaiduNavi(mContext,selected.pointY, selected.pointX)
                    }
                }

                // Each marker stores the animation it should play next. The old selection plays
                // its stored 1.4→1 shrink, then gets 1→1.4 for next time. Tapping the same marker
                // twice runs a shrink and then a grow, so it stays enlarged.
                if(mCurrentMemMarker !=null){
                    mCurrentMemMarker!!.startAnimation()
                    setNotClickedMarkerAnim()
                }
                mCurrentMemMarker =marker
                mCurrentMemMarker?.startAnimation()
                setClickedMarkerAnim()
                return true
            }

        })
        // 点击地图空白处时还原选中的marker并隐藏信息栏
        map!!.getMap()!!.setOnMapClickListener(object :AMap.OnMapClickListener{
            override fun onMapClick(latLng: LatLng?) {
                if(mCurrentMemMarker !=null){
                    mCurrentMemMarker?.startAnimation()
                    setNotClickedMarkerAnim()
                }
                mCurrentMemMarker = null
                requireView().findViewById<LinearLayout>(R.id.infolayout).visibility= View.GONE
            }
        })

        map?.getMap()?.setOnInfoWindowClickListener(object :AMap.OnInfoWindowClickListener{
            override fun onInfoWindowClick(Marker: Marker) {
            }
        })
    }
    /**
     * Rebuilds everything from the new list: old markers are removed from the map, then both lists
     * are refilled so infoData and MarkerData line up.
     */
    override fun getStationList(data: MutableList<StationMapInfo>?) {
        for (i in MarkerData){
            i.remove()
        }
        MarkerData.clear()
        infoData.clear()
        infoData.addAll(data!!)
        for (i in data){
            var latLng =  LatLng(i.pointY.toDouble(),i.pointX.toDouble())
            //构建Marker图标
            var view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_map_mark, null)
            var data= view.findViewById<TextView>(R.id.data)
            // Label shows usable over total branches, e.g. "3/4".
            data.text = "${i.usableBranchsCount}/${i.baranchCount}"
            // Only status "3" is colored by availability: 3/4=0.75 gives set 1, 2/4=0.5 gives set
            // 2, 1/4 gives set 3. Any other status gets set 4 and a text label in place of the
            // count. With zero branches, 0/0 is NaN and falls to set 3, while n/0 is Infinity and
            // gives set 1.
            if(i.stastatus=="3"){
                if((i.usableBranchsCount.toDouble()/i.baranchCount.toDouble())>=0.75){
                    view.findViewById<ImageView>(R.id.item1).setImageResource(R.mipmap.icon_map_marker_bottom1)
                    view.findViewById<LinearLayout>(R.id.item2).setBackgroundResource(R.mipmap.icon_map_marker_top1)
                }else{
                    if((i.usableBranchsCount.toDouble()/i.baranchCount.toDouble())>=0.5){
                        view.findViewById<ImageView>(R.id.item1).setImageResource(R.mipmap.icon_map_marker_bottom2)
                        view.findViewById<LinearLayout>(R.id.item2).setBackgroundResource(R.mipmap.icon_map_marker_top2)
                    }else{
                        view.findViewById<ImageView>(R.id.item1).setImageResource(R.mipmap.icon_map_marker_bottom3)
                        view.findViewById<LinearLayout>(R.id.item2).setBackgroundResource(R.mipmap.icon_map_marker_top3)
                    }
                }
            }else{
                view.findViewById<ImageView>(R.id.item1).setImageResource(R.mipmap.icon_map_marker_bottom4)
                view.findViewById<LinearLayout>(R.id.item2).setBackgroundResource(R.mipmap.icon_map_marker_top4)
                view.findViewById<TextView>(R.id.data).setText("修建中")
            }
            // The title carries stationNo, which the click listener uses to find the station
            // record.
            val marker =    map!!.getMap().addMarker(
                MarkerOptions()
                    .position(latLng)
                    .title(i.stationNo)
                    .snippet("")
                    //设置图片
                    .icon(BitmapDescriptorFactory.fromView(view))
                 .setFlat(true)
            )
            // The stored 1→1.4 scale with zero duration means the first tap makes the marker jump
            // to 1.4 times its size.
            val animation: Animation =
                ScaleAnimation(1f, 1.4f, 1f, 1.4f)
            animation.setDuration(0L)
            animation.fillMode = 1
            marker.setAnimation(animation)
            marker.setClickable(true)
            MarkerData.add(marker)

        }
    }

    /**
     * Called after the stop-charge request; hides the bar, posts MessageEvent 65543 and opens the
     * order info screen with an empty argument.
     */
    override fun stopCharge() {
        requireView().findViewById<LinearLayout>(R.id.stop_charge).visibility = View.GONE
        //停止充电成功
        EventBus.getDefault().post(MessageEvent(65543,""))
        OrderInfoActivity.actionStart(mContext,"")
    }

    /**
     * Stroke is mostly opaque blue; the fill alpha of 10 out of 255 leaves the accuracy circle
     * nearly transparent.
     */
    private val STROKE_COLOR = Color.argb(180, 3, 145, 255)
    private val FILL_COLOR = Color.argb(10, 0, 0, 180)

    /**
     * Circle and pin are created once on the first fix; mFirstFix tells onLocationChanged whether
     * to create them or move them.
     */
    private var mCircle: Circle? = null
    private var mLocMarker: Marker? = null
    var mSensorHelper: SensorEventHelper? = null
    private var mFirstFix = false

    /**
     * 在地图上添加圆
     */
    private fun addCircle(latlng: LatLng, radius: Double) {
        val options = CircleOptions()
        options.strokeWidth(1f)
        options.fillColor(FILL_COLOR)
        options.strokeColor(STROKE_COLOR)
        options.center(latlng)
        options.radius(radius)
        mCircle = map!!.getMap().addCircle(options)
    }

    /**
     * 添加图钉
     */
    private fun addMarker(latlng: LatLng) {
        // Only one location pin is ever added; later fixes move it with setPosition.
        if (mLocMarker != null) {
            return
        }
        val bitmap = BitmapFactory.decodeResource(resources,
            R.mipmap.icon_map_location
        )
        val descriptor = BitmapDescriptorFactory
            .fromBitmap(bitmap)
        val options = MarkerOptions()
        options.icon(descriptor)
        // Anchor at the bitmap center, so the icon's middle sits on the coordinate.
        options.anchor(0.5f, 0.5f)
        options.position(latlng)
        mLocMarker = map!!.getMap().addMarker(options)
    }



    //当用户定位完成后，会调用此方法。在方法中，我们可以获取用户的位置信息及错误码
    var location : LatLng ?= null
    /**
     * Error code 0 means a valid fix. The first valid fix creates the circle and pin and centers
     * the camera; later fixes only move them, which relies on the first branch having run.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null && amapLocation.errorCode == 0) {
            location = LatLng(amapLocation.getLatitude(),amapLocation.getLongitude())

            if (!mFirstFix) {
                mFirstFix = true
                addCircle(location!!, amapLocation.getAccuracy().toDouble())//添加定位精度圆
                addMarker(location!!)//添加定位图标
                mSensorHelper!!.setCurrentMarker(mLocMarker)//定位图标旋转
                map!!.map.animateCamera(CameraUpdateFactory.newLatLngZoom(location,10F));

            } else {
                mCircle!!.setCenter(location)
                mCircle!!.setRadius(amapLocation.getAccuracy().toDouble())
                mLocMarker!!.setPosition(location)
            }

            // Stored globally so the station panel can work out distance from the latest fix.
            App.longitude =amapLocation.getLongitude();//获取经度
            App.latitude =amapLocation.getLatitude();//获取纬度
        } else {
            var errText : String = ""
            // The log line combines the error code and error info from the failed fix.
            errText = "定位失败"+amapLocation!!.errorCode.toString()+": " + ""+ amapLocation.errorInfo
            Log.e("定位信息", errText)

        }
    }

    //点击之后事件
    fun setClickedMarkerAnim() {
        if (mCurrentMemMarker != null) {
            if (mCurrentMemMarker != null) {
                val oans = ScaleAnimation(1.4f, 1f, 1.4f, 1f)
                oans.duration = 0L
                oans.fillMode = 1
                //重新设置动画
                mCurrentMemMarker?.setAnimation(oans)
            }
        }
    }

    //点击之前事件
    fun setNotClickedMarkerAnim() {
        if (mCurrentMemMarker != null) {
            if (mCurrentMemMarker != null) {
                val oans = ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f)
                oans.duration = 0L
                oans.fillMode = 1
                //重新设置动画
                mCurrentMemMarker?.setAnimation(oans)
            }
        }
    }


    /**
     * Sticky, so the last posted event is delivered even if it was posted before this subscriber
     * existed. For message 65542, value "1" shows the stop-charge bar and any other value hides
     * it; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun chargeMessage(messageEvent: MessageEvent) { //接收消息
        when(messageEvent.message){
            65542 -> {
                if(messageEvent.value=="1"){
                    requireView().findViewById<LinearLayout>(R.id.stop_charge).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<LinearLayout>(R.id.stop_charge).visibility = View.GONE
                }
            }
        }
    }
}
