/*
 * Binds orders to item_order_list rows: BaseQuickAdapter calls convert for each row it shows, and
 * convert fills six views from that row's fields.
 */
package com.user.icecharge.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.user.icecharge.R
import com.user.icecharge.mvp.model.OrderListModel

class OrderListAdapter(data: List<OrderListModel.RowsBean>) : BaseQuickAdapter<OrderListModel.RowsBean, BaseViewHolder>(R.layout.item_order_list, data) {
    override fun convert(helper: BaseViewHolder, item: OrderListModel.RowsBean) {
        // Each label is joined with string +, so a null field shows as the text null after its
        // label.
        helper.setText(R.id.order_id, "订单编号：" + item.orderId)
        helper.setText(R.id.electric_quantity, "充电量：" + item.chargeLength)
        helper.setText(R.id.elec_fee, "电费：" + item.chargeFee)
        helper.setText(R.id.service_charge, "服务费：" + item.serviceFee)
        helper.setText(R.id.item_icon_txt, item.stationName)
        helper.setText(R.id.in_time, item.chargeDate)
    }
}
