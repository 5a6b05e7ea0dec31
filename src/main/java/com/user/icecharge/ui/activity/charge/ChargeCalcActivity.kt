/*
 * Works out a car's energy consumption from its mileage readings and shows a paged history of
 * earlier results. initData wires the views to the presenter, and the presenter's answers come
 * back through the ChargeCalcView callbacks, which update the shared fields carId, carNo,
 * oldMileage, power and pageNum. getInfo feeds getData, which loads the car's details and then the
 * first history page. A car picked from the car list arrives as a sticky EventBus message and
 * switches later refreshes to getOne for that car.
 */
package com.user.icecharge.ui.activity.charge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.user.icecharge.R
import com.user.icecharge.bean.ChargeCalcDtoin
import com.user.icecharge.bean.ChargeCalcFirstDtoIn
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.model.CarListModel
import com.user.icecharge.mvp.model.ChargeCalcHisModel
import com.user.icecharge.mvp.model.ChargeCalcInfoModel
import com.user.icecharge.mvp.model.ChargeCalcOneModel
import com.user.icecharge.mvp.presenter.ChargeCalcPresenter
import com.user.icecharge.mvp.view.ChargeCalcView
import com.user.icecharge.ui.activity.car.MayCarListActivity
import com.user.icecharge.ui.adapter.ChargeCalcHisAdapter

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener

import kotlinx.android.synthetic.main.activity_charge_calc.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChargeCalcActivity : BaseActivity<ChargeCalcPresenter>(), ChargeCalcView {
    var isOver = false
    /**
     * Set once a car has been picked from the list, so calc refreshes with getOne(carId) rather
     * than getInfo, whose getData callback would overwrite carId and carNo.
     */
    var isSelOne = false
    /**
     * Zero-based history page index, sent as a string; 0 tells hisData to replace the list rather
     * than append to it.
     */
    var pageNum = 0
    var carId = ""
    var carNo = ""
    /**
     * The previous reading from the server, sent with the new mileage in calc; it stays empty
     * while the car's isFrist flag is "1".
     */
    var oldMileage = ""
    var power = ""
    var data = mutableListOf<ChargeCalcHisModel.RowsBean>()
    private var adapter: ChargeCalcHisAdapter? = null
    override fun getLayoutId(): Int = R.layout.activity_charge_calc

    override fun createPresenter(): ChargeCalcPresenter = ChargeCalcPresenter(this)

    override fun initData() {
        toobar_title.text = "算一算耗电量"
        mPresenter.getInfo()
        adapter= ChargeCalcHisAdapter(data)
        recycleview.layoutManager= LinearLayoutManager(this)
        recycleview.adapter=adapter
        smart.setOnRefreshListener {
            pageNum=0
            mPresenter.getHis(carId,pageNum.toString())
        }
        smart.setOnLoadMoreListener {
            pageNum++
            mPresenter.getHis(carId,pageNum.toString())
        }
        // Records the very first mileage for a car; getData and getOne show this button only when
        // isFrist is "1" and isConsume is "0".
        first_submit.setOnClickListener {
            if(now_dis.text.toString().isEmpty()){
                showToast("请输入当前里程")
                return@setOnClickListener
            }
            var input= ChargeCalcFirstDtoIn()
            input.carId=carId
            input.carNo=carNo
            input.mileage=now_dis.text.toString()
            mPresenter.saveFirst(input)
        }
        sel_submit.setOnClickListener {
            MayCarListActivity.actionStart(mContext,"2")
        }
        submit.setOnClickListener {
            if(now_dis.text.toString().isEmpty()){
                showToast("请输入当前里程")
                return@setOnClickListener
            }
            var input=ChargeCalcDtoin()
            input.carId=carId
            input.carNo=carNo
            input.oldMileage=oldMileage
            input.mileage=now_dis.text.toString()
            input.power=power
            // fixedPower is only set when the field has text, so a blank field leaves it at the
            // ChargeCalcDtoin default.
            if(fix_pow.text.toString().isNotEmpty()){
                input.fixedPower=fix_pow.text.toString()
            }
            mPresenter.calc(input)
        }
        // A long press asks for confirmation, then deletes the row at that position by its
        // consumeId; delData reloads afterwards.
        adapter!!.setOnItemLongClickListener { adapter, view, position ->
            XPopup.Builder(mContext)
                .asConfirm("提示", "确定删除记录么","取消","确定",
                    OnConfirmListener { mPresenter.deltHis(data[position].consumeId) }, null, false)
                .show()
            return@setOnItemLongClickListener true
        }
    }

    override fun getActivity(): Activity = this@ChargeCalcActivity
    override fun getData(data: ChargeCalcInfoModel?) {
        car_number.text=data!!.carNo
        power_data.text=data.power+"kw/h"
        per_dis.text="0km"
        power=data.power
        carId=data.carId
        carNo=data.carNo
        // When there is no default car, the car list opens and this screen finishes, but finish()
        // does not return, so the lines below still run.
        if(data.isHavaDefault=="0"){
            MayCarListActivity.actionStart(mContext,"2")
            finish()
        }
        // A first record has no earlier mileage to subtract, so submit is greyed out and not
        // clickable.
        if(data.isFrist=="1"){
            submit.delegate.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_999));
            submit.isClickable=false
            if(data.isConsume=="0"){
                first_submit.visibility= View.VISIBLE
            }
        }else{
            oldMileage=data.oldMileage
            per_dis.text=data.oldMileage+"km"
            // Otherwise submit is enabled only when isConsume is "0".
            if(data.isConsume!="0") {
                submit.delegate.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_999));
                submit.isClickable=false
            }else{
                submit.delegate.setBackgroundColor(ContextCompat.getColor(mContext,R.color.theme));
                submit.isClickable=true
            }
        }
        mPresenter.getHis(carId,pageNum.toString())
    }

    override fun getOne(data: ChargeCalcOneModel?) {
        power_data.text=data!!.power+"kw/h"
        per_dis.text="0km"
        power=data.power
        if(data.isFrist=="1"){
            submit.delegate.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_999));
            submit.isClickable=false
            if(data.isConsume=="0"){
                first_submit.visibility= View.VISIBLE
            }
        }else{
            oldMileage=data.oldMileage
            per_dis.text=data.oldMileage+"km"
            // Like getData, this path can re-enable submit, because a car picked earlier may
            // have left the button grey and unclickable.
            if(data.isConsume=="0"){
                submit.delegate.setBackgroundColor(ContextCompat.getColor(mContext,R.color.theme));
                submit.isClickable=true
            }else{
                submit.delegate.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_999));
                submit.isClickable=false
            }
        }
    }

    override fun saveFirst() {
        showToast("保存成功")
        first_submit.visibility=View.GONE
        mPresenter.getInfo()
        pageNum=0
        mPresenter.getHis(carId,pageNum.toString())
    }

    override fun calc(data: String?) {
        // After showing the result, the car data and history page 0 are fetched again, so
        // oldMileage and the button state come from the server once more.
        result.text="${data}kwh/100kw"
        if(isSelOne){
            mPresenter.getOne(carId)
        }else {
            mPresenter.getInfo()
        }
        pageNum=0
        mPresenter.getHis(carId,pageNum.toString())
    }

    override fun hisData(d: ChargeCalcHisModel?) {
        // Both are finished because this callback serves both pull-to-refresh and load-more.
        smart.finishRefresh()
        smart.finishLoadMore()
        // A first page clears old rows and turns load-more back on, since an earlier call may have
        // turned it off.
        if(pageNum==0){
            smart.setEnableLoadMore(true)
            data.clear()
        }
        data.addAll(d!!.rows)
        adapter!!.notifyDataSetChanged()
        // Example: with total 25, once the appended rows bring the list to 25, load-more is
        // switched off.
        if(data.size>=d.total){
            smart.setEnableLoadMore(false)
        }
    }

    /**
     * The returned string is not used; the car data and history page 0 are simply fetched again.
     */
    override fun delData(data: String?) {
        mPresenter.getOne(carId)
        pageNum=0
        mPresenter.getHis(carId,pageNum.toString())
    }

    /**
     * Sticky delivery lets this screen receive a car choice posted before it subscribed, and MAIN
     * threading lets the handler touch views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun loginMessage(messageEvent: MessageEvent) {
        // 从车辆列表选择车辆后回传的车辆信息
        if(messageEvent.message== 65541){
            // The event value holds the chosen car as JSON, and only messages with this code are
            // handled.
            var carBean=Gson().fromJson<CarListModel.RowsBean>(messageEvent.value,CarListModel.RowsBean::class.java)
            carId=carBean.carId
            carNo=carBean.carNo
            car_number.text=carNo
            mPresenter.getOne(carId)
            pageNum=0
            mPresenter.getHis(carId,pageNum.toString())
            // From now on, calc refreshes this picked car through getOne.
            isSelOne=true
        }
    }
    companion object {
        /**
         * Starts this screen without extras, and getInfo then decides which car is shown.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, ChargeCalcActivity::class.java)
            context.startActivity(intent)
        }
    }
}
