/*
 * Shows the charging-pack order history in pages, optionally filtered to one month picked in a
 * year-month dialog. The date field holds that filter and goes with every getOrder call, along
 * with pageNum. The first load, pull-to-refresh and a month choice all request page 0, while
 * load-more requests the next page. onList merges the results: a page 0 result replaces the list,
 * later pages append, and load-more turns off once the list reaches the reported total.
 */
package com.user.icecharge.ui.activity.chargingpack

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.user.icecharge.R
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.model.ChargpackOrderModel
import com.user.icecharge.mvp.presenter.ChargpackOrderPresenter
import com.user.icecharge.mvp.view.ChargpackOrderView
import com.user.icecharge.ui.adapter.ChargpackOrderAdapter

import kotlinx.android.synthetic.main.activity_chargpack_order.*

import java.text.SimpleDateFormat
import java.util.Date

class ChargpackOrderActivity : BaseActivity<ChargpackOrderPresenter>(), ChargpackOrderView {
    var data: MutableList<ChargpackOrderModel.RowsBean> = mutableListOf()
    var pageNum = 0
    var adapter: ChargpackOrderAdapter? = null
    /**
     * Month filter passed with every request; it stays empty, so no month is chosen, until the
     * picker sets it.
     */
    var date: String = ""
    override fun createPresenter(): ChargpackOrderPresenter {
        return ChargpackOrderPresenter(this)
    }

    override fun initData() {
        toobar_title.text = "记录"
        right_layout.visibility = View.VISIBLE
        right_img.setImageResource(R.mipmap.icon_search)
        right_layout.setOnClickListener {
            CardDatePickerDialog.builder(mContext)
                .setTitle("日期选择")
                .showBackNow(false)
                .setLabelText("年", "月")
                // year and month columns only
                .setDisplayType(arrayListOf(0, 1))
                .setOnChoose {
                    // The picker hands back epoch milliseconds; this format keeps only the
                    // four-digit year and two-digit month, using the default locale and time zone.
                    val format = SimpleDateFormat("yyyy-MM")
                    val time = Date(it)
                    date = format.format(time)
                    // Resetting to page 0 before the request makes onList clear the previous
                    // month's rows instead of adding the new month's rows after them.
                    pageNum = 0
                    mPresenter.getOrder(pageNum.toString(), date)
                }
                .build().show()
        }
        adapter = ChargpackOrderAdapter(data)
        recycleview.layoutManager = LinearLayoutManager(this)
        recycleview.adapter = adapter
        // The first load uses the current filter, which is still empty at this point.
        mPresenter.getOrder(pageNum.toString(), date)
        // Load-more keeps the current month filter and asks for the next page.
        smart.setOnLoadMoreListener { it: RefreshLayout ->
            pageNum += 1
            mPresenter.getOrder(pageNum.toString(), date)
        }
        // Pull-to-refresh reloads page 0 with the same filter, and the result replaces the shown
        // rows.
        smart.setOnRefreshListener { it: RefreshLayout ->
            pageNum = 0
            mPresenter.getOrder(pageNum.toString(), date)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chargpack_order
    }

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, ChargpackOrderActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun onList(d: ChargpackOrderModel?) {
        smart.finishRefresh();
        smart.finishLoadMore();
        // A page 0 result clears the list and turns load-more back on, which a previous full load
        // may have turned off.
        if (pageNum == 0) {
            smart.setEnableLoadMore(true)
            data.clear()
        }
        data.addAll(d!!.rows)
        adapter!!.notifyDataSetChanged()
        // Load-more stops once the rows held reach the server's total; with a total of 12, it
        // stops when the list holds all 12.
        if (data.size >= d.total) {
            smart.setEnableLoadMore(false)
        }
    }
}
