/*
 * Shows the order list in pages, with pull-to-refresh and load-more. pageNum is shared state:
 * refresh sets it to 0, load-more raises it, and each change sends a getOrder request with that
 * page number. Results come back in getData, which starts the list over on page 0, appends rows
 * and turns load-more off once the list holds the reported total. Tapping a row opens
 * OrderInfoActivity with that row's order id.
 */
package com.user.icecharge.ui.activity.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.user.icecharge.R
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.model.OrderListModel
import com.user.icecharge.mvp.presenter.OrderListPresenter
import com.user.icecharge.mvp.view.OrderListView
import com.user.icecharge.ui.adapter.OrderListAdapter

class OrderListActivity: BaseActivity<OrderListPresenter>(), OrderListView {

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, OrderListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        findViewById<TextView>(R.id.toobar_title).text = "订单详情"
        // The adapter holds this same list object, so getData changes it in place and then
        // notifies the adapter.
        adapter = OrderListAdapter(data)
        findViewById<RecyclerView>(R.id.recycleview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleview).adapter = adapter
        // i indexes data directly; a row whose orderId is null throws here.
        adapter!!.setOnItemClickListener { adapter, view, i ->
            OrderInfoActivity.actionStart(mContext, data[i].orderId!!)
        }
        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshListener {
            // Page 0 tells getData to clear the old rows before adding the new ones.
            pageNum = 0
            mPresenter.getOrder(pageNum.toString())
        }
        findViewById<SmartRefreshLayout>(R.id.smart).setOnLoadMoreListener {
            // Raised before the request, so the first load-more asks for page 1 after page 0.
            pageNum++
            mPresenter.getOrder(pageNum.toString())
        }
        mPresenter.getOrder(pageNum.toString())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_list
    }

    override fun createPresenter(): OrderListPresenter {
        return OrderListPresenter(this)
    }

    override fun getActivity(): Activity {
        return this
    }

    var pageNum = 0
    var data: MutableList<OrderListModel.RowsBean> = mutableListOf()
    private var adapter: OrderListAdapter? = null
    override fun getData(d: OrderListModel?) {
        // Both calls end whichever gesture triggered the request.
        findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
        // A refresh also turns load-more back on after the end of the list had switched it off.
        if (pageNum == 0) {
            findViewById<SmartRefreshLayout>(R.id.smart).isEnableLoadMore = true
            data.clear()
        }
        data.addAll(d!!.rows)
        adapter!!.notifyDataSetChanged()
        // For example, with total 25 and the list holding 25 rows after this append, load-more
        // stays off until the next refresh.
        if (data.size >= d.total) {
            findViewById<SmartRefreshLayout>(R.id.smart).isEnableLoadMore = false
        }
    }

}
