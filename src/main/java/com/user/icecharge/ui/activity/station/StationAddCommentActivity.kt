/*
 * Lets the user write a comment on the station passed in through actionStart, rate it, and attach
 * one picture. Picking a picture crops it, shows it in the image view and uploads it straight
 * away; the path the upload returns is kept in imaegPath. Submitting builds an AddCommentDtoIn
 * from the text, that path, the rating and the station number and hands it to the presenter. The
 * presenter's callbacks addCom and onPicUpload close the screen or store the path.
 */
package com.user.icecharge.ui.activity.station

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.flyco.roundview.RoundTextView
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.TResult
import com.user.icecharge.R
import com.user.icecharge.bean.AddCommentDtoIn
import com.user.icecharge.mvp.base.BasePhotoActivity
import com.user.icecharge.mvp.presenter.StationAddCommentPresenter
import com.user.icecharge.mvp.view.StationAddCommentView

import java.io.File

/**
 * 电厂添加评论
 */
class StationAddCommentActivity : BasePhotoActivity<StationAddCommentPresenter>(), StationAddCommentView {
    override fun createPresenter(): StationAddCommentPresenter {
        return StationAddCommentPresenter(this)
    }

    /**
     * Stays empty until onPicUpload runs, so a comment submitted before the upload returns is sent
     * without the picture path.
     */
    var imaegPath = ""

    companion object {
        fun actionStart(context: Context, no: String) {
            val intent = Intent(context, StationAddCommentActivity::class.java)
            intent.putExtra("no", no)
            context.startActivity(intent)
        }
    }

    /**
     * Read on first use from the extra that actionStart stores under "no"; the !! throws if the
     * activity was started with no extras at all.
     */
    private val no: String by lazy { intent.extras!!.getString("no", "") }

    override fun getLayoutId(): Int {
        return R.layout.activity_station_add_comment
    }

    override fun initData() {

        findViewById<TextView>(R.id.toobar_title).text = "电厂评论"

        findViewById<ImageView>(R.id.image).setOnClickListener {
            // Each pick crops to a new timestamp-named PNG in the external cache, at 800 by 600,
            // using the library's own cropper rather than the system one.
            takePhoto.onPickFromGalleryWithCrop(Uri.fromFile(File(externalCacheDir, System.currentTimeMillis().toString() + ".png")),
                    CropOptions.Builder().setOutputX(800).setOutputY(600).setWithOwnCrop(false).create())
        }

        findViewById<RoundTextView>(R.id.submit).setOnClickListener {

            val comment = findViewById<EditText>(R.id.comment)
            // Only empty text is rejected; text of spaces alone passes.
            if (comment.text.toString().length == 0) {
                showToast("请填写内容")
                return@setOnClickListener
            }

            val dto = AddCommentDtoIn()

            dto.content = comment.text.toString()

            dto.path = imaegPath

            // The rating is truncated, so 3.5 stars is sent as "3".
            dto.score = findViewById<RatingBar>(R.id.MyRating).rating.toInt().toString()

            dto.stationNo = no
            mPresenter.addCom(dto)

        }

    }

    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        val path = result!!.image.originalPath
        Glide.with(this).load(path).into(findViewById<ImageView>(R.id.image))
        val file = File(path)
        // Upload starts as soon as the crop succeeds; its result comes back through onPicUpload.
        mPresenter.upload(3, file)
    }

    override fun addCom(data: String?) {
        showToast("评论成功！")
        Log.e("插入成功","哈哈哈")
        finish()
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun onPicUpload(data: String?) {
        // The !! throws if the upload reports a null path.
        Log.e("数据",data!!)
        showToast("图片上传成功")
        imaegPath = data
    }

}
