/*
 * Binds charging terminals to item_terminal_list rows: convert, called by BaseQuickAdapter per
 * row, writes four labelled fields and the status text, then colours the status badge from that
 * text.
 */
package com.user.icecharge.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.user.icecharge.R
import com.user.icecharge.mvp.model.TerminalInfoModel

class TerminalListAdapter(data: List<TerminalInfoModel.RowsBean>) :
    BaseQuickAdapter<TerminalInfoModel.RowsBean, BaseViewHolder>(R.layout.item_terminal_list, data) {

    override fun convert(helper: BaseViewHolder, item: TerminalInfoModel.RowsBean) {
        helper.setText(R.id.ter_number, "终端编号：" + item.chargerNo)
        helper.setText(R.id.location_number, "车位编号：" + item.branchNo)
        helper.setText(R.id.info, "充电接口：" + item.interfaceElect)
        // powerMax goes through a string template, so 7 reads as 7kw after the label.
        helper.setText(R.id.power, "输出功率：" + "${item.powerMax}kw")
        helper.setText(R.id.state,item.statueStr)
        // Only an exact match on this status string gets the theme colour; any other value, null
        // included, gets f8a, and setting the colour in both branches stops recycled rows keeping
        // an old one.
        if(item.statueStr=="空闲"){
            helper.getView<RoundTextView>(R.id.state).delegate.backgroundColor=ContextCompat.getColor(mContext,R.color.theme)
        }else{
            helper.getView<RoundTextView>(R.id.state).delegate.backgroundColor=ContextCompat.getColor(mContext,R.color.f8a)
        }
    }
}
