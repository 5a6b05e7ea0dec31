/*
 * Shows the user's cars as a paged list loaded through the presenter, which calls back into
 * onData. Tapping a row either posts that car as JSON on EventBus and closes the screen (when the
 * type extra is "2"), or opens the editor with the same JSON. The pull-to-refresh, load-more and
 * event handlers all drive the shared pageNum counter. onData reads pageNum to decide whether to
 * replace or append, so each response is read against the counter's current value.
 */
package com.user.icecharge.ui.activity.car

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.user.icecharge.R
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.model.CarListModel
import com.user.icecharge.mvp.presenter.CarListPresenter
import com.user.icecharge.mvp.view.CarListView
import com.user.icecharge.ui.adapter.CarListAdapter
import kotlinx.android.synthetic.main.activity_mar_car_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MayCarListActivity : BaseActivity<CarListPresenter>(), CarListView {
    override fun createPresenter(): CarListPresenter {
        return CarListPresenter(this)
    }

    /**
     * The adapter is built on this same list object, so changes here show up after
     * notifyDataSetChanged.
     */
    var data: MutableList<CarListModel.RowsBean> = mutableListOf()
    private var adapter: CarListAdapter? = null
    var pageNum: Int = 0;
    private val type: String by lazy {
        // Throws if the activity is started without extras; both actionStart overloads always put
        // "type".
        intent.extras!!.getString("type", "0")
    }

    override fun initData() {
        toobar_title.setText("车辆信息")

        right_layout.setVisibility(View.VISIBLE)

        right_img.setImageResource(R.mipmap.icon_add)

        right_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes an empty string instead of car JSON.
                CarEditActivity.actionStart(mContext, "")
            }
        })

        adapter = CarListAdapter(data)

        recycleview.setLayoutManager(LinearLayoutManager(this))
        recycleview.setAdapter(adapter)
        adapter!!.setOnItemClickListener { adapter, view, position ->

            if (type == "2") {
                EventBus.getDefault().post(MessageEvent(65541, Gson().toJson(data[position])))
                finish()
            } else {
                CarEditActivity.actionStart(mContext, Gson().toJson(data[position]))
            }
        }

        smart.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Resetting to 0 makes onData clear the old rows and turn load-more back on.
                pageNum = 0
                mPresenter.getCarList(pageNum.toString())
            }
        });

        smart.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                pageNum++
                mPresenter.getCarList(pageNum.toString())
            }
        });

        mPresenter.getCarList(pageNum.toString())
    }


    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, MayCarListActivity::class.java);
            // This overload fixes type to "1", so row taps open the editor.
            intent.putExtra("type", "1");
            context.startActivity(intent)
        }

        fun actionStart(context: Context, type: String) {
            val intent = Intent(context, MayCarListActivity::class.java);
            intent.putExtra("type", type);
            context.startActivity(intent)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_mar_car_list
    }

    override fun onData(d: CarListModel?) {
        smart.finishRefresh()
        smart.finishLoadMore()
        if (pageNum == 0) {
            smart.setEnableLoadMore(true)
            data.clear()
        }
        // Assumes a non-null response.
        data.addAll(d!!.rows)
        adapter!!.notifyDataSetChanged()
        // For example, with total 25 and pages of 10 rows, size reaches 25 on the third page, so
        // load-more is switched off.
        if (data.size >= d.total) {
            smart.setEnableLoadMore(false)
        }
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * 收到 65539 消息时从第一页重新加载车辆列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun loginMessage(messageEvent: MessageEvent) {
        if (messageEvent.message == 65539) {
            pageNum = 0
            mPresenter.getCarList(pageNum.toString())
        }
    }
}
