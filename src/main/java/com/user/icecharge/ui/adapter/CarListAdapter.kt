/*
 * Binds one car per row: the plate number with a prefix, brand, model, frame number and BMS
 * version with a "V" suffix. The moren image is visible only when status equals 1.
 */
package com.user.icecharge.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.user.icecharge.R
import com.user.icecharge.mvp.model.CarListModel

class CarListAdapter(data: List<CarListModel.RowsBean>):BaseQuickAdapter<CarListModel.RowsBean,BaseViewHolder>(R.layout.item_car_list,data) {
    override fun convert(helper: BaseViewHolder?, item: CarListModel.RowsBean?) {
        helper!!.setText(R.id.name,"车牌号 ${item!!.carNo}")
        helper.setText(R.id.type,item.brandName)
        helper.setText(R.id.xinghao,item.modelName)
        helper.setText(R.id.shuili,item.frameNo)
        helper.setText(R.id.biaoshi,"${item.bmsversion}V")
        // Both branches set visibility because recycled rows keep the state of the car they showed
        // before.
        if (item.status==1){
            helper.getView<ImageView>(R.id.moren).visibility=View.VISIBLE
        }else{
            helper.getView<ImageView>(R.id.moren).visibility=View.GONE
        }
    }
}
