/*
 * Settings screen offering logout, two web pages opened in an outside app, and cache clearing. It
 * makes no network calls, so it uses a plain BasePresenter. Logout works the same way as the icon
 * in MineInfoActivity: it clears the token, posts the logout event and finishes.
 */
package com.user.icecharge.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.user.icecharge.R
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.base.BasePresenter
import com.user.icecharge.utils.SpfUtils

import kotlinx.android.synthetic.main.activity_setting.*
import org.greenrobot.eventbus.EventBus

class MineSettingActivity : BaseActivity<BasePresenter>() {

    override fun createPresenter(): BasePresenter {
        return BasePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initData() {
        this.toobar_title.text="设置"
        login_out.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                SpfUtils.clearToken(mContext)
                // 65537: logout event
                EventBus.getDefault().post(MessageEvent(65537,""))
                finish()
            }
        })

        yinsi.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // The page is handed to whatever app handles ACTION_VIEW for the URI; if no app
                // can handle it, startActivity throws ActivityNotFoundException.
                val uri = Uri.parse("http://203.0.113.10:12888/冰冰充电隐私声明.html")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        })

        xieyi.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val uri = Uri.parse("http://203.0.113.10:12888/用户使用协议.html")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        })

        clear.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Each child of the internal cacheDir is deleted, but cacheDir itself is kept, and
                // a null listing skips the loop. externalCacheDir, where MineInfoActivity writes
                // crop files, is not touched. The toast shows whether or not the deletions
                // succeeded.
                cacheDir.listFiles()?.forEach { it.deleteRecursively() }
                showToast("清理完成")
            }
        })

    }
    companion object{
        /**
         * Passes no extras, since this screen reads none.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, MineSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
