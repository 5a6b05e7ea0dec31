/*
 * Supplies item_invoice_main rows for a list of strings; convert sets nothing, so each row shows
 * the layout as defined.
 */
package com.user.icecharge.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.user.icecharge.R

class InvoiceMainAdapter(data: List<String>):BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_invoice_main,data) {


    override fun convert(helper: BaseViewHolder?, item: String?) {

    }
}
