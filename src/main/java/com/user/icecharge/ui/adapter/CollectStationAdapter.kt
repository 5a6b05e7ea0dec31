/*
 * Lists stations with their name, the distance from the position stored in App, the parking note
 * and a star rating.
 */
package com.user.icecharge.ui.adapter

import android.widget.RatingBar
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.user.icecharge.App
import com.user.icecharge.R
import com.user.icecharge.mvp.model.CollectStationModel
import com.user.icecharge.utils.Utils

class CollectStationAdapter(data: List<CollectStationModel.RowsBean>):BaseQuickAdapter<CollectStationModel.RowsBean,BaseViewHolder>(R.layout.item_station_list,data) {



    override fun convert(helper: BaseViewHolder?, item: CollectStationModel.RowsBean?) {

        helper!!.setText(R.id.name,item!!.stationName)
        // Builds the station point with pointY as latitude and pointX as longitude.
        // calculateLineDistance gives the straight-line distance in metres as a float, which
        // Utils.getKm formats before the "km" suffix.
        val num=AMapUtils.calculateLineDistance(LatLng(App.latitude,App.longitude),LatLng(item.pointY,item.pointX))
        helper.setText(R.id.distance,"${Utils.getKm(num)}km")
        helper.setText(R.id.no_next,item.parkFreeStr)
        // A null or empty pingfen gives 0 stars. Otherwise the string is parsed as a float, and
        // non-numeric text throws NumberFormatException. Setting 0 explicitly clears a rating left
        // on a recycled row.
        if (item.pingfen!=null){
            if (item.pingfen!!.isNotEmpty()){
                helper.getView<RatingBar>(R.id.MyRating).rating=item.pingfen!!.toFloat()
            }else{
                helper.getView<RatingBar>(R.id.MyRating).rating=0f
            }
        }else{
            helper.getView<RatingBar>(R.id.MyRating).rating=0f
        }
    }
}
