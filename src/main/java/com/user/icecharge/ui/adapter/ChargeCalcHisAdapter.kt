/*
 * Fills one calculation-history row with the time slot, cycle power in kwh/100km, the leng slot
 * and the total consumption in kwh, adding the units as text suffixes.
 */
package com.user.icecharge.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.user.icecharge.R
import com.user.icecharge.mvp.model.ChargeCalcHisModel

class ChargeCalcHisAdapter(data: List<ChargeCalcHisModel.RowsBean>):BaseQuickAdapter<ChargeCalcHisModel.RowsBean,BaseViewHolder>(R.layout.item_calc_his,data) {
    override fun convert(helper: BaseViewHolder?, item: ChargeCalcHisModel.RowsBean?) {
        helper!!.setText(R.id.date,item!!.timeSlot)
        helper.setText(R.id.pow,"${item.cyclePower}kwh/100km")
        helper.setText(R.id.leng,item.lengSlot)
        helper.setText(R.id.num,"${item.totalConsume}kwh")
    }
}
