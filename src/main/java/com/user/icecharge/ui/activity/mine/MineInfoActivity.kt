/*
 * Shows and edits the signed-in user's profile, starting from a JSON string that arrives in the
 * launch intent and is parsed lazily into PersonInfoModel. initData fills the views from that
 * model and seeds gender and bir, which the date picker and the submit handler then read or
 * overwrite. Picking a gallery image crops it, shows it and uploads it through the presenter;
 * onPicUpload stores the returned string in image, which submit later sends as picPath. A
 * successful update arrives in getData, which posts a refresh event and closes the screen, while
 * the logout icon clears the token, posts a logout event and closes.
 */
package com.user.icecharge.ui.activity.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.TResult
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.user.icecharge.R
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.bean.PersonUpdateDtoin
import com.user.icecharge.mvp.base.BasePhotoActivity
import com.user.icecharge.mvp.model.PersonInfoModel
import com.user.icecharge.mvp.presenter.MineInfoPresenter
import com.user.icecharge.mvp.view.MineInfoView
import com.user.icecharge.utils.SpfUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_mine_info.*
import org.greenrobot.eventbus.EventBus

class MineInfoActivity : BasePhotoActivity<MineInfoPresenter>(),MineInfoView {

    //性别
    var gender = ""
    /**
     * Chosen birthday as yyyy-MM-dd, or the stored birthdayStr; while it is empty, submit refuses
     * to send.
     */
    var bir = ""

    /**
     * Value returned by the picture upload; it stays empty until onPicUpload runs, and submit
     * sends it as picPath either way.
     */
    var image=""

    /**
     * Parsed on first access from the "data" extra that actionStart puts in; the !! throws if the
     * activity is started with no extras at all.
     */
    private val info by lazy { Gson().fromJson(intent.extras!!.getString("data", ""), PersonInfoModel::class.java) }

    override fun createPresenter(): MineInfoPresenter {
        return MineInfoPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_info
    }

    override fun initData() {
        this.toobar_title.text="个人信息"
        right_layout.visibility=View.VISIBLE
        right_img.setImageResource(R.mipmap.icon_login_out)
        right_img.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                SpfUtils.clearToken(mContext)
                // 65537: logout event
                EventBus.getDefault().post(MessageEvent(65537,""))
                finish()
            }

        })
        phone.text=info.phone.toString()
        edit.setText(info.name)
        // Any value other than "2", null included, is treated as "1", so gender is never empty
        // when submit reads it.
        if (info.gender=="2"){
            gender="2"
            image_man.setImageResource(R.mipmap.icon_radio_noral)
            image_woman.setImageResource(R.mipmap.icon_radio_press)
        }else{
            gender="1"
            image_man.setImageResource(R.mipmap.icon_radio_press)
            image_woman.setImageResource(R.mipmap.icon_radio_noral)
        }
        // A null birthdayStr leaves bir empty, so the user must pick a date before submitting.
        if (info.birthdayStr!=null){
            bir=info.birthdayStr!!
            birtext.text=bir
        }else{
            birtext.text="请选择生日"
        }
        Glide.with(mContext).load(info.picPath).error(R.mipmap.icon_logo_white).into(imageview)

        birtext.setOnClickListener(object :View.OnClickListener{

            @SuppressLint("SimpleDateFormat")
            override fun onClick(p0: View?) {
                val dialog=CardDatePickerDialog.builder(mContext)

                    .setTitle("日期选择")
                    .showBackNow(false)
                    .setLabelText("年","月","日")
                    // year, month, day
                    .setDisplayType(arrayListOf(0,1,2))
                    .setOnChoose {date->
                        val formatter = SimpleDateFormat("yyyy-MM-dd")
                        // The picker hands back epoch milliseconds, formatted in the device's
                        // default time zone; picking 1 May 1990 gives "1990-05-01", which goes to
                        // both the label and bir.
                        val dateString = formatter.format(Date(date))
                        birtext.text=dateString
                        bir=dateString
                    }
                    .build()

                dialog.show()
            }
        })

        submit.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // The birthday is checked before the name, and the DTO is built only when both are
                // present.
                if (bir.isEmpty()){
                    showToast("请选择生日")
                }else if (edit.text.toString().isEmpty()){
                    showToast("请填写名字")
                }else{
                    val dto= PersonUpdateDtoin()
                    dto.birthday=bir
                    dto.gender=gender
                    dto.picPath=image
                    dto.name=edit.text.toString()
                    mPresenter.updateInfo(dto)
                }
            }

        })


        imageview.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // The crop output file is named by the current millisecond, so each pick writes to
                // a new file in externalCacheDir.
                val fi= File(externalCacheDir, "" + System.currentTimeMillis() + ".png")
                val fUri= Uri.fromFile(fi)
                val builder = CropOptions.Builder()
                builder.setOutputX(600).setOutputY(600)
                builder.setWithOwnCrop(false)
                getTakePhoto().onPickFromGalleryWithCrop(fUri, builder.create())
            }
        })
    }

    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        // The local path is shown at once, before the upload finishes; the result of the upload
        // comes back through onPicUpload.
        val url=result!!.image.originalPath
        Glide.with(this).load(url).into(imageview)
        val file=File(url)
        mPresenter.upload(5,file)
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun getData(data: String?) {
        showToast(data)
        // 65536: refresh person info event
        EventBus.getDefault().post(MessageEvent(65536,""))
        finish()
    }


    override fun onPicUpload(data: String?) {
        // The next submit sends this string as picPath; the !! throws if the callback passes null.
        this.image=data!!
    }
    companion object{
        /**
         * data must be the JSON string that info parses into PersonInfoModel.
         */
        fun actionStart(context: Context,data:String) {
            val intent = Intent(context, MineInfoActivity::class.java)
            intent.putExtra("data",data)
            context.startActivity(intent)
        }
    }
}
