/*
 * Shows amount strings as selectable chips with a "元" suffix. The chip whose text equals prices is
 * drawn filled with white text, and every other chip is outlined with f8a text. setPrice only
 * updates prices, so the selection appears once rows are rebound.
 */
package com.user.icecharge.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.user.icecharge.R

class CodeChargeAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_codecharge_list,
    data
) {
    var prices: String = ""

    override fun convert(helper: BaseViewHolder?, item: String?) {
        val tv = helper!!.getView<RoundTextView>(R.id.data)
        tv.text = "${item}元"
        // Plain string equality, so "50" and "50.0" do not match. Both branches set colours so
        // recycled chips do not keep a stale highlight.
        if (prices == item) {
            tv.delegate.backgroundColor = ContextCompat.getColor(mContext, R.color.f8a)
            tv.delegate.strokeColor = ContextCompat.getColor(mContext, R.color.transparent)
            helper.setTextColor(R.id.data, ContextCompat.getColor(mContext, R.color.white));
        } else {
            tv.delegate.backgroundColor = ContextCompat.getColor(mContext, R.color.white)
            tv.delegate.strokeColor = ContextCompat.getColor(mContext, R.color.a9a9a9)
            helper.setTextColor(R.id.data, ContextCompat.getColor(mContext, R.color.f8a));
        }
    }

    fun setPrice(data: String) {
        prices = data
    }
}
