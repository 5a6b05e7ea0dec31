/*
 * Lets the user add a new vehicle or edit an existing one. The "data" extra holds either an empty
 * string (add) or a JSON CarListModel.RowsBean (edit), and in edit mode it fills in the form.
 * initData sets up the click handlers and then asks the presenter for car types. carType builds a
 * two-level picker (category, then model), and choosing an entry turns the chosen names back into
 * a subcode stored in carId. Submit checks the input, builds a CarAddDtoIn, and calls updateCar
 * when a record was loaded or addCar otherwise; editCar then posts an EventBus message and closes
 * the screen.
 */
package com.user.icecharge.ui.activity.car

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.pickerviewlibrary.picker.TeaPickerView
import com.example.pickerviewlibrary.picker.entity.PickerData
import com.example.pickerviewlibrary.picker.listener.OnPickerClickListener
import com.flyco.roundview.RoundTextView
import com.google.gson.Gson
import com.user.icecharge.R
import com.user.icecharge.bean.CarAddDtoIn
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.model.CarListModel
import com.user.icecharge.mvp.model.CarTypeModel
import com.user.icecharge.mvp.presenter.CarEditPresenter
import com.user.icecharge.mvp.view.CarEditView

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * 车辆编辑
 */
class CarEditActivity : BaseActivity<CarEditPresenter>(), CarEditView {

    /**
     * Read lazily so the intent exists when it is first used. actionStart always puts this extra,
     * so an empty value means add mode.
     */
    private val data:String by lazy {
        intent.extras!!.getString("data", "")
    }
    /**
     * Holds the model code sent as brand, not the vehicle id. An empty value blocks submit. In
     * edit mode it starts as info.brand and is replaced by the picked subcode.
     */
    var carId:String=""
     /**
      * Either "12" or "24". The layout1 and layout2 handlers toggle it, and a loaded record
      * changes it only when its value is exactly "24".
      */
     var bmsversion:String="12"
    /**
     * Non-null only in edit mode. It decides between update and add, and supplies the carId for
     * update and delete.
     */
    var info:CarListModel.RowsBean?=null
    //一级选项：车型分类
    var mProvinceDatas:MutableList<String> = ArrayList()
    //二级选项：各分类下的车辆型号
    var mSecondDatas:MutableMap<String, List<String>> = LinkedHashMap()
    /**
     * Stays null until carType runs, so taps on the selector before then do nothing.
     */
    var teaPickerView: TeaPickerView?=null
    override fun createPresenter(): CarEditPresenter {
        return CarEditPresenter(this)
    }

    override fun initData() {
        findViewById<TextView>(R.id.toobar_title).setText("车辆编辑")
        if(data.isNotEmpty()){
            info= Gson().fromJson(data,CarListModel.RowsBean::class.java)

            // Pre-filled so that saving without picking a model again still passes the carId
            // check.
            carId = info!!.brand

            findViewById<EditText>(R.id.chepai).setText(info!!.carNo)
            findViewById<TextView>(R.id.cartype).setText(info!!.brandName+info!!.modelName)
            findViewById<EditText>(R.id.vin).setText(info!!.frameNo)
            if(info!!.bmsversion=="24"){
                bmsversion = "24"
                findViewById<ImageView>(R.id.image2).setImageResource(R.mipmap.icon_car_radio_press)
                findViewById<ImageView>(R.id.image1).setImageResource(R.mipmap.icon_car_radio_noral)
            }
            // With status 1 the checkbox is hidden but checked, so submit sends "1" again.
            // Otherwise it is shown unchecked and the user may tick it.
            if(info!!.status==1){
                findViewById<CheckBox>(R.id.check).visibility=View.GONE
            }else{
                findViewById<CheckBox>(R.id.check).visibility=View.VISIBLE
            }
            findViewById<CheckBox>(R.id.check).isChecked =info!!.status==1

            // The delete button appears only in edit mode, since deletion needs info.carId.
            findViewById<LinearLayout>(R.id.right_layout).visibility=View.VISIBLE
            findViewById<ImageView>(R.id.right_img).setImageResource(R.mipmap.icon_del)

            //删除车辆
            findViewById<LinearLayout>(R.id.right_layout).setOnClickListener {
                mPresenter.delCar(info!!.carId)
            }
        }

        findViewById<LinearLayout>(R.id.sel).setOnClickListener {
            if(teaPickerView!=null){
                teaPickerView!!.show(it)
            }

        }
        findViewById<LinearLayout>(R.id.layout1).setOnClickListener {
            findViewById<ImageView>(R.id.image1).setImageResource(R.mipmap.icon_car_radio_press)
            findViewById<ImageView>(R.id.image2).setImageResource(R.mipmap.icon_car_radio_noral)
            bmsversion = "12"
        }
        findViewById<LinearLayout>(R.id.layout2).setOnClickListener {
            findViewById<ImageView>(R.id.image2).setImageResource(R.mipmap.icon_car_radio_press)
            findViewById<ImageView>(R.id.image1).setImageResource(R.mipmap.icon_car_radio_noral)
            bmsversion = "24"
        }

        findViewById<RoundTextView>(R.id.submit).setOnClickListener {
           // Only lengths are checked. A 6-character plate is rejected and 7 or more pass. A VIN
           // shorter than 17 is rejected, and a longer one is accepted.
           if(findViewById<EditText>(R.id.chepai).text.toString().length<7){
               showToast("请输入正确的车牌号")
               return@setOnClickListener
           }
            if(findViewById<EditText>(R.id.vin).text.toString().length<17){
                showToast("VIN数量少于17位 请检查")
                return@setOnClickListener
            }
            if(carId==""){
                showToast("请选择车辆型号")
                return@setOnClickListener
            }
            var indto=CarAddDtoIn()
            indto.carNo = findViewById<EditText>(R.id.chepai).text.toString()
            indto.frameNo = findViewById<EditText>(R.id.vin).text.toString()
            indto.bmsversion = bmsversion
            indto.brand = carId
            // A checked box maps to "1" and an unchecked one to "2", matching the status 1 test in
            // initData.
            if(findViewById<CheckBox>(R.id.check).isChecked){
                indto.status="1"
            }else{
                indto.status="2"
            }
            if(info!=null){//编辑接口
                indto.carId = info!!.carId
                mPresenter.updateCar(indto)
            }else{
                mPresenter.addCar(indto)
            }

        }

        // Called after every listener is attached, so the picker can be built whenever the
        // response arrives.
        mPresenter.getCarType()
    }

    /**
     * Success callback. It posts code 0x00010003 with empty text for EventBus subscribers, then
     * closes the screen.
     */
    override fun editCar(msg: String) {
        showToast(msg)
        EventBus.getDefault().post(MessageEvent(0x00010003,""))
        finish()
    }

    /**
     * Builds the picker's two levels. The LinkedHashMap keeps categories in the same order as
     * mProvinceDatas. A repeated pname appears twice in the first list, while its map entry holds
     * only the last list.
     */
    override fun carType(data: List<CarTypeModel>?) {


        for (item in data!!){
            //添加分类
            mProvinceDatas.add(item.pname)
            //添加该分类下的型号
            var list = mutableListOf<String>()
            for (obj in item.listBrands){
                list.add(obj.brandModel)
            }
            mSecondDatas.put(item.pname, list)
        }


        var pickerDatas = PickerData()
        pickerDatas.firstDatas = mProvinceDatas
        pickerDatas.secondDatas = mSecondDatas
        pickerDatas.initSelectText = "请选择"
        teaPickerView = TeaPickerView(this, pickerDatas)
        teaPickerView!!.setScreenH(3)
            .setDiscolourHook(true)
            .setRadius(25)
            .setContentLine(true)
            .setRadius(25)
            .build()

        teaPickerView!!.setOnPickerClickListener(object : OnPickerClickListener {
            override fun OnPickerClick(pickerData: PickerData) {
                // Shows category plus model joined with no separator, the same way initData shows
                // brandName plus modelName.
                findViewById<TextView>(R.id.cartype).setText(pickerData.firstText+pickerData.secondText)

                // Matches on display names. If several brands in a category share a brandModel,
                // the last one wins. If nothing matches, carId keeps its earlier value.
                for (item in data){
                    if(item.pname==pickerData.firstText){
                        for(obj in item.listBrands){
                            if(obj.brandModel==pickerData.secondText){
                                carId = obj.subcode
                                showToast(carId)
                            }
                        }
                    }
                }
                teaPickerView!!.dismiss()
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_car_edit

    }

    override fun getActivity(): Activity {
        return this
    }

    companion object {
        /**
         * data is the JSON of a RowsBean to edit, or an empty string to add a new vehicle.
         */
        fun actionStart(context: Context,data:String) {
            val intent = Intent(context, CarEditActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }
}
