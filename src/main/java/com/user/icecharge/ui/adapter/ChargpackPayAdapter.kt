/*
 * Lists recharge packages as a paid amount plus a bonus, and highlights the package whose id
 * equals the adapter's id field. The screen sets that field through setTag. Rows take the new
 * styling only when they are bound again, so the owner has to notify the adapter after changing
 * it.
 */
package com.user.icecharge.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.roundview.RoundLinearLayout
import com.user.icecharge.R
import com.user.icecharge.mvp.model.ChargpackPayModel

class ChargpackPayAdapter(data: List<ChargpackPayModel>) :
    BaseQuickAdapter<ChargpackPayModel, BaseViewHolder>(R.layout.item_chargpack_list, data) {
    /**
     * Id of the highlighted package. It is compared with each item's id in convert.
     */
    var id: String = ""
    override fun convert(helper: BaseViewHolder?, item: ChargpackPayModel?) {
        helper!!.setText(R.id.item1, "${item!!.rechargeFee}元")
        helper.setText(R.id.item2, "赠送${item.giveFee}元")
        val tv = helper.getView<RoundLinearLayout>(R.id.layout)
        val num = helper.getView<TextView>(R.id.item1)
        // Selected rows get the f8a background, a transparent stroke and white amount text. Other
        // rows get white, an a9a9a9 stroke and f8a text. Both branches are needed because recycled
        // views keep their old colours.
        if (id == item.id) {
            tv.delegate.backgroundColor = ContextCompat.getColor(mContext, R.color.f8a)
            tv.delegate.strokeColor = ContextCompat.getColor(mContext, R.color.transparent)
            num.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            tv.delegate.backgroundColor = ContextCompat.getColor(mContext, R.color.white)
            tv.delegate.strokeColor = ContextCompat.getColor(mContext, R.color.a9a9a9)
            num.setTextColor(ContextCompat.getColor(mContext, R.color.f8a));
        }
    }

    /**
     * Only stores the id; already bound rows keep their look until rebound.
     */
    fun setTag(data: String) {
        id = data
    }

}
