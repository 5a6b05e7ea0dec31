/*
 * Fills each item_station_list row with a station's name, distance, parking text and star rating
 * whenever BaseQuickAdapter binds it through convert.
 */
package com.user.icecharge.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.user.icecharge.R
import com.user.icecharge.mvp.model.StationListModel
import com.user.icecharge.utils.Utils

class StationListAdatper(data: List<StationListModel>) : BaseQuickAdapter<StationListModel, BaseViewHolder>(R.layout.item_station_list, data) {

    override fun convert(helper: BaseViewHolder, item: StationListModel) {
        helper.setText(R.id.name, item.stationName)
        helper.setText(R.id.distans, Utils.getKm(item.distince) + "km")
        helper.setText(R.id.parking_Charry, item.parkFreeStr)
        // pingfen holds the rating as text: null or empty gives 0, otherwise toFloat parses it, so
        // "4.5" shows 4.5 stars.
        if(item.pingfen!=null&&item.pingfen.isNotEmpty()) {
            helper.setRating(R.id.MyRating, item.pingfen.toFloat())
        }else{
            // Setting 0 explicitly keeps a recycled row from showing the previous station's
            // rating.
            helper.setRating(R.id.MyRating, 0f)

        }
    }
}
