/*
 * Registers a new account. The user first asks for an SMS code for a phone number, then the whole
 * form is checked and a RegistDtoIn is sent through the presenter. The code button is a TimeButton
 * tied to the activity's lifecycle: onCreate passes it the saved state and onDestroy forwards to
 * its own onDestroy. onGetCode starts the countdown once the presenter reports the code request,
 * and onRegister shows a success toast and closes the screen. Two text links open the privacy
 * statement and the user agreement in whatever app handles ACTION_VIEW.
 */
package com.user.icecharge.ui.activity.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.user.icecharge.R
import com.user.icecharge.bean.RegistDtoIn
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.base.BaseData
import com.user.icecharge.mvp.presenter.RegisterPresenter
import com.user.icecharge.mvp.view.RegisterView
import com.user.icecharge.utils.RegularUtils
import com.user.icecharge.weight.TimeButton

import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity<RegisterPresenter>(), RegisterView {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context,RegisterActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    private var isTimer = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        code_button.onCreate(savedInstanceState)
    }

    override fun initData() {
        toobar_title.text = "注册"
        // 60 * 1000 gives 60000, a one-minute wait before a new code can be requested.
        code_button.setTextBefore("获取验证码").setLenght((60 * 1000).toLong())
        code_button.setOnTimerEndListener(object : TimeButton.OnTimerEndListener {
            override fun onEnd() {
                isTimer = false
            }

        }, "重新发送验证码")
        code_button.setOnClickListener {
            if (!RegularUtils.verPhone(phone.text.toString())) {
                showToast("请输入正确的手机号码")
            } else {
                mPresenter.getResgisterCode(phone.text.toString())
            }
        }
        // The checks run in order and stop at the first failure: phone format, a code of at least
        // six characters, a non-empty name, a password of at least six characters, and a matching
        // confirmation. For example, a valid phone with the code "12345" shows only the code
        // toast, even if the passwords also differ.
        submit.setOnClickListener {

            if (!RegularUtils.verPhone(phone.text.toString())) {
                showToast("请输入正确的手机号码")
            }else if(code.text.toString().length < 6){
                showToast("请输入正确的验证码")
            }else if(name.length() == 0){
                showToast("请输入用户名")
            }else if(pass.text.toString().length <6){
                showToast("密码最少六位")
            }else if(pass.text.toString() != com_pass.text.toString()){
                showToast("两次密码输入不一致")
            } else {
                postRegister()
            }
        }

        yinsi.setOnClickListener {
            // The page name is passed to Uri.parse as it stands, non-ASCII characters included.
            // The intent is started without an explicit target.
            val uri = Uri.parse("http://203.0.113.10:12888/冰冰充电隐私声明.html")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        xieyi.setOnClickListener {
            val uri = Uri.parse("http://203.0.113.10:12888/用户使用协议.html")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    override fun createPresenter(): RegisterPresenter? {
        return RegisterPresenter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        code_button.onDestroy()
    }


    fun postRegister() {
        val dtoIn = RegistDtoIn()
        // Every registration sent from this screen uses the fixed appType "0".
        dtoIn.appType = "0"
        dtoIn.name = name.text.toString()
        dtoIn.identifyCode = code.text.toString()
        dtoIn.passwords = pass.text.toString()
        dtoIn.phone = phone.text.toString()
        mPresenter.resgister(dtoIn)
    }

    override fun onGetCode(message: String) {
        showToast(message)
        code_button.start()
    }

    override fun getActivity(): Activity {
        return this
    }

    // The returned BaseData is not read. Reaching this callback is enough to report success and
    // close the screen.
    override fun onRegister(data: BaseData?) {
        showToast("注册成功")
        finish()
    }
}
