/*
 * Lists charging stations for the device's stored position and opens the detail screen of a tapped
 * station. initData sets up the list and requests stations from the presenter. The presenter
 * delivers them through getData, which replaces the whole list.
 */
package com.user.icecharge.ui.activity.station

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.user.icecharge.App
import com.user.icecharge.R
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.model.StationListModel
import com.user.icecharge.mvp.presenter.StationListPresenter
import com.user.icecharge.mvp.view.StationListView
import com.user.icecharge.ui.adapter.StationListAdatper
import kotlinx.android.synthetic.main.activity_station_list.*

class StationListActivity : BaseActivity<StationListPresenter>(), StationListView {


    private var adapter: StationListAdatper? = null

    var data: MutableList<StationListModel> = mutableListOf()

    var pageNum: Int = 0

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, StationListActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun initData() {
        toobar_title.text = "电厂列表"

        adapter = StationListAdatper(data)

        recycleview.layoutManager = LinearLayoutManager(this)
        recycleview.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recycleview.adapter = adapter

        adapter!!.notifyDataSetChanged()
        // Each row passes its own stationNo to StationInfoActivity, which reads it back as the
        // "no" extra.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            StationInfoActivity.actionStart(mContext,data[position].stationNo)
        }

        // The arguments are longitude first, then latitude, each as a string.
        mPresenter.getData(App.longitude.toString(),App.latitude.toString())


    }

    override fun createPresenter(): StationListPresenter {
        return StationListPresenter(this)
    }

    override fun getActivity(): Activity {
        return this
    }

    // Clears and refills the list the adapter was built on, so the adapter sees the new rows after
    // the notify; a null result would throw at the !!.
    override fun getData(o: List<StationListModel>?) {
      data.clear()
        data.addAll(o!!)
        adapter!!.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_station_list
    }
}
