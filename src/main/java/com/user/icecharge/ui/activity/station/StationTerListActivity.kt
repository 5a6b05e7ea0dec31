/*
 * Shows the charging terminals of one station, whose number arrives as the "no" intent extra, in a
 * pull-to-refresh list with paged loading. Refresh, load-more and the first load in initData all
 * ask TerminalListPresenter for the page held in pageNum, and the presenter answers through
 * getData. That callback replaces the list when pageNum is 0 and appends otherwise. The shared
 * data list is handed to TerminalListAdapter once and only refilled, never replaced, so
 * notifyDataSetChanged reflects every change.
 */
package com.user.icecharge.ui.activity.station

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.user.icecharge.R
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.model.TerminalInfoModel
import com.user.icecharge.mvp.presenter.TerminalListPresenter
import com.user.icecharge.mvp.view.TerminalListView
import com.user.icecharge.ui.adapter.TerminalListAdapter
import kotlinx.android.synthetic.main.activity_station_ter_list.*

class StationTerListActivity : BaseActivity<TerminalListPresenter>(), TerminalListView {
    override fun createPresenter(): TerminalListPresenter {
        return TerminalListPresenter(this)
    }

    companion object{
        /**
         * Start this screen through here so the "no" extra the lazy field reads is always present.
         */
        fun actionStart(context: Context, no: String){
            context.startActivity(Intent(context, StationTerListActivity::class.java).apply {
                putExtra("no", no)
            })
        }
    }
    // getString returns the given default when the key is missing or holds null, so no is never
    // null.
    private val no by lazy {
        intent.extras!!.getString("no", "")
    }
    // Zero-based page index, sent to the presenter as a string.
    var pageNum = 0
    var data: MutableList<TerminalInfoModel.RowsBean> = ArrayList()
    private var adapter: TerminalListAdapter?=null
    override fun initData() {
        toobar_title.text = "终端信息"
        adapter = TerminalListAdapter(data).also {
            recycleview.layoutManager= LinearLayoutManager(mContext)
            recycleview.adapter=it
            it.notifyDataSetChanged()
        }
        smart.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // Restarting at page 0 makes getData clear the old rows and turn load-more back
                // on.
                pageNum = 0
                mPresenter.getData(no, pageNum.toString())
            }
        })
        smart.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                pageNum++
                mPresenter.getData(no, pageNum.toString())
            }
        })
        mPresenter.getData(no, pageNum.toString())
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun getData(d: TerminalInfoModel?) {
        smart.finishRefresh()
        smart.finishLoadMore()
        // Example: after a refresh with pageNum 0 the old rows are dropped, but on pageNum 2 the
        // new rows are appended after pages 0 and 1.
        if (pageNum==0){
            smart.setEnableLoadMore(true)
            data.clear()
        }
        // Example: with a total of 25 and pages of 10, 10 and 5 rows, the size reaches 25 on the
        // third page.
        data.addAll(d!!.rows)
        adapter!!.notifyDataSetChanged()
        // all rows loaded: no further pages
        if (data.size>=d.total){
            smart.setEnableLoadMore(false)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_station_ter_list
    }
}
