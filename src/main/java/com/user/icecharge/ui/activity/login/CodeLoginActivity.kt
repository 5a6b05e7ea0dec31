/*
 * Signs a user in with a phone number and an SMS code. initData wires the code button and the
 * submit button, and both check the input before calling the presenter. The presenter answers
 * through onCode, which starts the button's countdown, and through onLoging, which stores the
 * token, posts a login event on EventBus and closes the screen. Submit only checks the phone
 * format and that the code has at least six characters; it does not check that a code was ever
 * requested.
 */
package com.user.icecharge.ui.activity.login

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.user.icecharge.R
import com.user.icecharge.bean.CodeLoginDtoin
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.presenter.CodeLoginPresenter
import com.user.icecharge.mvp.view.CodeLoginView
import com.user.icecharge.utils.RegularUtils
import com.user.icecharge.utils.SpfUtils
import com.user.icecharge.weight.TimeButton

import kotlinx.android.synthetic.main.activity_code_login.*

import org.greenrobot.eventbus.EventBus

class CodeLoginActivity : BaseActivity<CodeLoginPresenter>(), CodeLoginView {


    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, CodeLoginActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_code_login
    }

    override fun createPresenter(): CodeLoginPresenter? {
        return CodeLoginPresenter(this)
    }

    override fun initData() {
        toobar_title.text = "短信登录"
        // The length is 60 * 1000 = 60000, a one-minute countdown.
        code_button.setTextBefore("获取验证码").setLenght((60 * 1000).toLong())
        code_button.setOnTimerEndListener(object : TimeButton.OnTimerEndListener {
            override fun onEnd() {

            }
        }, "重新发送验证码")
        // The countdown is not started on click. It starts only in onCode, once the presenter
        // answers the code request.
        code_button.setOnClickListener {
            if (!RegularUtils.verPhone(phone.text.toString())) {
                showToast("请输入正确的手机号码")
            } else {
                mPresenter.getCode(phone.text.toString())
            }
        }
        // The checks stop at the first failure: a bad phone number shows only the phone toast,
        // even when the code is also too short.
        submit.setOnClickListener {
            if (!RegularUtils.verPhone(phone.text.toString())) {
                showToast("请输入正确的手机号码")
            } else if (code.text.toString().length < 6) {
                showToast("请输入正确的验证码")
            } else {
                postLogin()
            }
        }
    }

    fun postLogin() {
        var dtoin = CodeLoginDtoin()
        dtoin.phone = phone.text.toString()
        dtoin.identifyCode = code.text.toString()

        mPresenter.login(dtoin)

    }

    override fun getActivity(): Activity {
        return this

    }

    override fun onCode(data: String?) {
        showToast(data!!)
        code_button.start()
    }

    /**
     * The token is saved before the event is posted, so any subscriber reacting to the login event
     * can already read it through SpfUtils.
     */
    override fun onLoging(data: String?) {
        SpfUtils.setToken(mContext,data!!)
        // 65536: login event
        EventBus.getDefault().post(MessageEvent(65536,""))
        finish()
    }
}
