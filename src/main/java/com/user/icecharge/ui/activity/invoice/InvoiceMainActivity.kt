/*
 * Shows a vertical list in the layout's recycler view, backed by a mutable string list that
 * initData fills with two fixed entries before building the adapter; actionStart opens the screen
 * with no extras.
 */
package com.user.icecharge.ui.activity.invoice

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.user.icecharge.R
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.base.BasePresenter
import com.user.icecharge.ui.adapter.InvoiceMainAdapter

import kotlinx.android.synthetic.main.activity_invoice_main.*

class InvoiceMainActivity : BaseActivity<BasePresenter>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, InvoiceMainActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_main
    }

    private var adapter : InvoiceMainAdapter? = null
    var data : MutableList<String> = java.util.ArrayList()
    // Both entries are already in the list when it is handed to the adapter, so the list holds two
    // items by the time it is attached.
    override fun initData() {
        data.add("1")
        data.add("2")
        adapter = InvoiceMainAdapter(data)
        recycleview.layoutManager = LinearLayoutManager(this)
        recycleview.adapter  = adapter
    }
}
