/*
 * Shows the user's collected stations as a paged, pull-to-refresh list. One mutable list is shared
 * with the adapter and changed in place. Refresh resets pageNum to 0 and load-more increments it;
 * both ask the presenter for that page. getData merges the results: on page 0 it replaces the
 * list, otherwise it appends. It turns off load-more once the list holds the reported total.
 * Tapping a row opens StationInfoActivity for that row's station number.
 */
package com.user.icecharge.ui.activity.mine

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.user.icecharge.R
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.model.CollectStationModel
import com.user.icecharge.mvp.presenter.MineCollectPresenter
import com.user.icecharge.mvp.view.MineCollectView
import com.user.icecharge.ui.activity.station.StationInfoActivity
import com.user.icecharge.ui.adapter.CollectStationAdapter
import kotlinx.android.synthetic.main.activity_mine_collection.*

class MineCollectionActivity : BaseActivity<MineCollectPresenter>(), MineCollectView {
    override fun getActivity(): Activity {
        return this
    }

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, MineCollectionActivity::class.java)
            context.startActivity(intent)
        }
    }


    private var adapter: CollectStationAdapter? = null

    // Zero-based page index, sent to the presenter as a string.
    var pageNum = 0

    // The adapter holds this same instance, so rows are added or cleared in place and then
    // notified.
    var data = mutableListOf<CollectStationModel.RowsBean>()

    override fun initData() {
        toobar_title.text = "收藏列表"
        adapter = CollectStationAdapter(data)
        recycleview.layoutManager = LinearLayoutManager(this)
        recycleview.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recycleview.adapter = adapter
        adapter!!.notifyDataSetChanged()

        // The position indexes data directly, which is valid because the adapter shows this same
        // list.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            StationInfoActivity.actionStart(mContext, data[position].stationNo)
        }

        smart.setOnRefreshListener {
            pageNum = 0
            mPresenter.getCollect(pageNum.toString())
        }


        smart.setOnLoadMoreListener {
            pageNum++
            mPresenter.getCollect(pageNum.toString())
        }
        mPresenter.getCollect(pageNum.toString())
    }

    override fun getData(d: CollectStationModel?) {
        // Both are finished because the response does not say whether a refresh or a load-more
        // caused it.
        smart.finishRefresh()
        smart.finishLoadMore()
        if (pageNum == 0) {
            // Load-more is turned back on here because an earlier full load may have turned it
            // off.
            smart.setEnableLoadMore(true)
            data.clear()
        }
        // d must not be null here; the !! throws otherwise.
        data.addAll(d!!.rows)
        adapter!!.notifyDataSetChanged()
        // Example: with total 25 and pages of 10, 10 and 5 rows, the size reaches 25 and load-more
        // stops.
        if (data.size >= d.total) {
            smart.setEnableLoadMore(false)
        }
    }

    override fun createPresenter(): MineCollectPresenter {
        return MineCollectPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_collection
    }
}
