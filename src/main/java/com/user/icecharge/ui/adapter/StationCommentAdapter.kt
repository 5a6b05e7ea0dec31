/*
 * Shows one station comment per item_station_comment row, with BaseQuickAdapter calling convert
 * for each row to set name, time, rating and content.
 */
package com.user.icecharge.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.user.icecharge.R
import com.user.icecharge.mvp.model.StationCommentModel

class StationCommentAdapter(data: List<StationCommentModel.RowsBean>) :
    BaseQuickAdapter<StationCommentModel.RowsBean, BaseViewHolder>(R.layout.item_station_comment, data) {

    override fun convert(helper: BaseViewHolder, item: StationCommentModel.RowsBean) {
        helper.setText(R.id.name, item.cusName)
        helper.setText(R.id.in_time, item.inTimeStr)
        // score goes to setRating unchanged, with no null or text fallback.
        helper.setRating(R.id.MyRating, item.score)
        helper.setText(R.id.comment_content, item.content)
    }
}
