/*
 * Hosts a two-tab home screen, with a map fragment and a "mine" fragment sharing one container and
 * a scan button between them. selectTab switches tabs by hiding every fragment already created and
 * then adding or showing the chosen one. The isCharing flag comes from the presenter's getState,
 * which runs on each resume when a token is stored and whenever EventBus message 0x00010007
 * arrives. getState starts or clears the scan button's animation and rebroadcasts the state as
 * message 0x00010006. The scan button opens the charging screen while charging, and otherwise
 * leads to login or the scanner.
 */
package com.user.icecharge.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.gyf.barlibrary.ImmersionBar
import com.google.zxing.integration.android.IntentIntegrator
import com.user.icecharge.R
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.base.BaseData
import com.user.icecharge.mvp.base.BaseResponse
import com.user.icecharge.mvp.presenter.MainPresenter
import com.user.icecharge.mvp.view.MainView
import com.user.icecharge.ui.activity.charge.ChargePayActivity
import com.user.icecharge.ui.activity.charge.ChargeScanActivity
import com.user.icecharge.ui.activity.charge.ChargeingActivity
import com.user.icecharge.ui.activity.login.LoginActivity
import com.user.icecharge.ui.fragment.MapFragment
import com.user.icecharge.ui.fragment.MineFragment
import com.user.icecharge.utils.PermissionsUtils
import com.user.icecharge.utils.SpfUtils
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<MainPresenter>(), MainView {

    /**
     * Each fragment is created on its first selection and kept after that, so it is added to the
     * container at most once and from then on is only shown or hidden.
     */
    var mapFra: MapFragment? = null
    var mineFra: MineFragment? = null

    /**
     * Only getState sets this flag. The scan button uses it to choose a target, and getState uses
     * it so the animation is started or cleared only when the state actually changes.
     */
    var isCharing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): MainPresenter = MainPresenter(this)

    override fun initToolbar(savedInstanceState: Bundle?) {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarDarkFont(true).init()

    }

    override fun onResume() {
        super.onResume()

        // The state is queried every time the screen becomes visible, but only when a token is
        // stored.
        val token = SpfUtils.getToken(mContext)!!
        if (token.isNotEmpty()) {
            mPresenter.getState()
        }
    }

    override fun initData() {
        // A refused location permission only shows a toast; the tabs are still set up.
        PermissionsUtils.checkPermissionLocation(this) {
            if (!it) {
                showToast("需要使用定位权限")
            }
        }

        selectTab(0)
        // Each tab click resets the icon and text colour of both tabs before switching. For
        // example, choosing "mine" gives its text the theme colour and returns the map text to the
        // plain tab colour.
        item_map.setOnClickListener {
            image_map.setImageResource(R.mipmap.icon_tab_map_after)
            text_map.setTextColor(ContextCompat.getColor(mContext, R.color.theme))
            image_mine.setImageResource(R.mipmap.icon_tab_mine)
            text_mine.setTextColor(ContextCompat.getColor(mContext, R.color.tab))
            selectTab(0)
        }

        item_min.setOnClickListener {
            image_map.setImageResource(R.mipmap.icon_tab_map_before)
            text_map.setTextColor(ContextCompat.getColor(mContext, R.color.tab))
            image_mine.setImageResource(R.mipmap.icon_tab_mine_after)
            text_mine.setTextColor(ContextCompat.getColor(mContext, R.color.theme))
            selectTab(1)
        }


        item_scan.setOnClickListener {
            if (isCharing) {
                ChargeingActivity.actionStart(mContext)
            } else {
                // Camera permission is asked for before the token is checked, so a user without a
                // token must still grant camera access before being sent to login.
                PermissionsUtils.checkPermissionCamera(this) {
                    if (it) {
                        val token = SpfUtils.getToken(mContext)!!
                        if (token.isEmpty()) {
                            LoginActivity.actionStart(mContext)
                        } else {
                            ChargeScanActivity.actionStart(mContext)
                        }

                    } else {
                        showToast("相机权限未允许")
                    }
                }


            }

        }

    }


    /**
     * Because every created fragment is hidden first, only the chosen one stays visible. An index
     * other than 0 or 1 hides both fragments and commits.
     */
    private fun selectTab(index: Int) {
        val fm = supportFragmentManager
        val ft = fm!!.beginTransaction()
        hideFragments(ft)
        when (index) {
            0 -> if (mapFra == null) {
                mapFra = MapFragment()
                ft.add(R.id.fl_change, mapFra!!)
            } else {
                ft.show(mapFra!!)
            }
            1 -> if (mineFra == null) {
                mineFra = MineFragment()
                ft.add(R.id.fl_change, mineFra!!)
            } else {
                ft.show(mineFra!!)
            }
        }
        ft.commit()
    }


    private fun hideFragments(ft: FragmentTransaction) {
        if (mapFra != null) {
            ft.hide(mapFra!!)
        }
        if (mineFra != null) {
            ft.hide(mineFra!!)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a finished IntentIntegrator scan opens the payment, for the charger code it read.
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.contents?.let { ChargePayActivity.actionStart(mContext, it) }
    }


    override fun getLayoutId(): Int = R.layout.activity_main


    override fun hasToolBar(): Boolean = false

    override fun getActivity(): Activity = this

    /**
     * As a sticky subscriber, it also receives the last MessageEvent posted before it registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun reviceMessage(messageEvent: MessageEvent) {
        // The two checks are independent. 0x00010002 clears the stored token and opens login,
        // while 0x00010007 asks the presenter for a fresh state.
        if (messageEvent.message == 0x00010002) {
            SpfUtils.clearToken(mContext)
            LoginActivity.actionStart(mContext)
        }
        if (messageEvent.message == 0x00010007) {
            mPresenter.getState()
        }
    }

    override fun getState(data: BaseResponse<BaseData>?) {
        // Only code "1000" counts as charging; any other code, including an empty one, counts as
        // not charging.
        if (data!!.code.isNotEmpty() && data.code == "1000") {
            if (!isCharing) {
                isCharing = true
                scan_layout.startAnimation(
                    AnimationUtils.loadAnimation(this, R.anim.alpha)
                );
            }
            // The state is posted on every response, even when it has not changed, so listeners
            // always receive "1" or "0".
            EventBus.getDefault().post(MessageEvent(0x00010006, "1"))
        } else {
            if (isCharing) {
                isCharing = false
                scan_layout.clearAnimation()
            }
            EventBus.getDefault().post(MessageEvent(0x00010006, "0"))
        }
    }

}
