/*
 * Handles password login and also links to registration, password reset and SMS-code login. Submit
 * checks the phone format and a password of at least six characters, then postLogin sends a
 * LoginDtoIn through the presenter. The presenter replies through onLogin, which branches on the
 * response code to store the token and broadcast the login, to open the password-setup screen, or
 * to show the server message.
 */
package com.user.icecharge.ui.activity.login

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.user.icecharge.R
import com.user.icecharge.bean.LoginDtoIn
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.model.LoginModel
import com.user.icecharge.mvp.presenter.LoginPresenter
import com.user.icecharge.mvp.view.LoginView
import com.user.icecharge.utils.RegularUtils
import com.user.icecharge.utils.SpfUtils

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.EventBus

class LoginActivity : BaseActivity<LoginPresenter>(), LoginView {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun createPresenter(): LoginPresenter? {
        return LoginPresenter(this)
    }

    override fun initData() {
        toobar_title.text = "登录"
        reg.setOnClickListener {
            RegisterActivity.actionStart(mContext)
        }
        forget.setOnClickListener {
            SetPassActivity.actionStart(mContext)
        }
        // This screen finishes after opening code login, so pressing back there does not return
        // here. The register and forgot-password screens keep this screen underneath them.
        code_login.setOnClickListener {
            CodeLoginActivity.actionStart(mContext)
            finish()
        }
        login_submit.setOnClickListener {
            if (!RegularUtils.verPhone(phone.text.toString())) {
                showToast("请输入正确的手机号码")
            } else if (pass.text.toString().length < 6) {
                showToast("密码不正确")
            } else {
                postLogin()
                // hideInput runs right after the request is sent, so the keyboard closes while the
                // login is pending.
                hideInput()
            }

        }
    }

    override fun getActivity(): Activity {
        return this
    }

    fun postLogin() {
        val data = LoginDtoIn()
        data.phone = phone.text.toString()
        data.passwords = pass.text.toString()
        mPresenter.login(data)
    }

    /**
     * msg does two jobs depending on code: with "5" it is the token, and with any code other than
     * "5" or "1" it is shown as the error text. With "1" this screen stays open beneath the
     * set-password screen.
     */
    override fun onLogin(data: LoginModel?) {
        // code "5": msg carries the token; code "1": password has to be set
        if (data!!.code == "5") {
            SpfUtils.setToken(mContext,data.msg);
            // 65536: login event
            EventBus.getDefault().post(MessageEvent(65536,""))
            finish()
        } else if (data.code == "1") {
            SetPassActivity.actionStart(mContext)
        } else {
            showToast(data.msg)
        }
    }
}
