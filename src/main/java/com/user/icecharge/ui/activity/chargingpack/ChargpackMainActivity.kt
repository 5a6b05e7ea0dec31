/*
 * Shows a charging-pack screen with the pack balance and a paged list of pack orders. initData
 * binds the adapter to the shared data list, requests the balance and page 0, and turns each
 * load-more into a request for the next page. The presenter answers through onData and onList, and
 * onList merges each page into data. pageNum, data and the load-more switch are shared by the
 * scroll listener, onList and the event handler, so pageNum must be set to 0 before asking for a
 * fresh first page.
 */
package com.user.icecharge.ui.activity.chargingpack

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.user.icecharge.R
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.model.ChargPackInfoModel
import com.user.icecharge.mvp.model.ChargpackOrderModel
import com.user.icecharge.mvp.presenter.ChargpackInfoPresenter
import com.user.icecharge.mvp.view.ChargpackInfoView
import com.user.icecharge.ui.adapter.ChargpackOrderAdapter

import kotlinx.android.synthetic.main.activity_chargpack_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChargpackMainActivity : BaseActivity<ChargpackInfoPresenter>(), ChargpackInfoView {
    /**
     * The adapter holds this same list, and onList changes it in place before notifying, so it
     * must not be swapped for a new instance.
     */
    var data: MutableList<ChargpackOrderModel.RowsBean> = mutableListOf()
    /**
     * Zero-based page index, sent to the presenter as a string; when it is 0, the next onList
     * replaces the rows instead of appending.
     */
    var pageNum = 0
    var adapter: ChargpackOrderAdapter? = null
    override fun createPresenter(): ChargpackInfoPresenter {
        return ChargpackInfoPresenter(this)
    }

    override fun initData() {
        toobar_title.text = "充电包"
        adapter = ChargpackOrderAdapter(data)
        recycleview.layoutManager = LinearLayoutManager(this)
        recycleview.adapter = adapter
        mPresenter.getInfo()
        mPresenter.getOrder(pageNum.toString())
        submit.setOnClickListener {
            ChargpackPayActivity.actionStart(mContext)
        }
        // Each load-more asks for the following page; for example, after page 0 it requests page
        // 1.
        smart.setOnLoadMoreListener { it: RefreshLayout ->
            pageNum += 1
            mPresenter.getOrder(pageNum.toString())
        }

        all.setOnClickListener {
           ChargpackOrderActivity.actionStart(mContext)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chargpack_main
    }

    override fun onData(d: ChargPackInfoModel?) {
        money.text = "充电包余额￥${d!!.amount}元"

    }

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, ChargpackMainActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun onList(d: ChargpackOrderModel?) {
        smart.finishRefresh();
        smart.finishLoadMore();
        // A first-page result drops the old rows and turns load-more back on, since an earlier
        // full load may have turned it off.
        if (pageNum == 0) {
            smart.setEnableLoadMore(true)
            data.clear()
        }
        data.addAll(d!!.rows)
        adapter!!.notifyDataSetChanged()
        // Load-more stops once every row is held; with a total of 25, it turns off when data
        // reaches 25 rows.
        if( data.size>=d.total){
            smart.setEnableLoadMore(false)
        }
    }
    /**
     * The subscription is sticky, so it also gets the last matching event posted before
     * registration; only message 65540 reloads the balance and the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun loginMessage(messageEvent: MessageEvent) {
        if (messageEvent.message == 65540) {
            pageNum = 0;
            mPresenter.getInfo()
            mPresenter.getOrder(pageNum.toString())
        }
    }
}
