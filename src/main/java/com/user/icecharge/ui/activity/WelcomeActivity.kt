/*
 * Splash screen that always ends by opening MainActivity and finishing itself. On the first run it
 * shows a privacy dialog and continues only from that dialog's callback, which also records that
 * the first run is done. On later runs a Timer opens MainActivity after 2000 ms, and onDestroy
 * cancels that timer.
 */
package com.user.icecharge.ui.activity

import android.content.Intent
import android.os.Bundle
import com.gyf.barlibrary.ImmersionBar
import com.user.icecharge.R
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.base.BasePresenter
import com.user.icecharge.utils.SpfUtils
import com.user.icecharge.weight.dialog.PrivacyDialog
import java.util.Timer
import java.util.TimerTask

class WelcomeActivity : BaseActivity<BasePresenter>() {

    var timer: Timer? = null

    override fun getLayoutId(): Int = R.layout.activity_welcome


    override fun createPresenter(): BasePresenter = BasePresenter()

    override fun initData() {
        timer = Timer()
        // The first-run mark is set only inside the dialog callback, so the dialog keeps appearing
        // on each launch until that callback runs.
        if (SpfUtils.isFirstRun(mContext)) {
            //打开隐私政策弹框
            PrivacyDialog(this){
                startActivity(Intent(this, MainActivity::class.java))
                SpfUtils.setNotFirstRun(mContext)
                finish()
            }.show()
        } else {
            // The TimerTask runs on the Timer's own background thread, not the main thread.
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
                    finish()
                }
            }, 2000)
        }
    }

    override fun initToolbar(savedInstanceState: Bundle?) {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarDarkFont(true).init()
    }

    override fun hasToolBar(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending launch if the screen is destroyed before the 2000 ms have
        // passed.
        timer!!.cancel()
    }



}
