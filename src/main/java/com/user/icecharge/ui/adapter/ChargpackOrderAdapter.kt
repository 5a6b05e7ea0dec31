/*
 * Draws one order row in one of two forms. When entype is "1" it shows a top-up: the channel, the
 * paid amount and the credited amount. Any other entype shows a station charge: the station, the
 * gun number, the energy and the price. The date is set in both cases.
 */
package com.user.icecharge.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.user.icecharge.R
import com.user.icecharge.mvp.model.ChargpackOrderModel

class ChargpackOrderAdapter(data: List<ChargpackOrderModel.RowsBean>): BaseQuickAdapter<ChargpackOrderModel.RowsBean, BaseViewHolder>(R.layout.item_chargpack_order,data) {
    override fun convert(helper: BaseViewHolder?, item: ChargpackOrderModel.RowsBean?) {
        if (item!!.entype == "1"){//充值渠道
            helper!!.setVisible(R.id.price,false)
            helper.setText(R.id.type,"充值渠道")
            // payType "1" shows Alipay, and any other value shows WeChat wallet.
            if (item.payType=="1"){
                helper.setText(R.id.name,"支付宝")
            }else{
                helper.setText(R.id.name,"微信钱包")
            }
            helper.setText(R.id.ter,"充值${item.rechargerFee}元")
            // Credited amount = rechargerFee + giveFee parsed as floats, e.g. "100" and "20" give
            // "120.0元". A non-numeric fee throws NumberFormatException.
            helper.setText(R.id.kwh,"到账金额  ${item.rechargerFee.toFloat()+item.giveFee.toFloat()}元")
            helper.setVisible(R.id.price,false)
        }else{//电站充电
            helper!!.setVisible(R.id.price,true)
            helper.setText(R.id.type,"充电场站")
            helper.setText(R.id.name,item.stationName)
            helper.setText(R.id.ter,"${item.branchNo}号枪")
            helper.setText(R.id.kwh,"充电${item.chargerValue}度")
            helper.setText(R.id.price,"消费${item.totalPrice}元")
        }

        helper.setText(R.id.date,item.insTime)

    }
}
