/*
 * Lets the user set a new password using their phone number, a verification code and the password
 * typed twice. The timer button checks the phone number and asks the presenter for a code; the
 * countdown starts only when the presenter calls back onGetCode. Submit checks the password
 * length, that both entries match and the phone format, in that order. It then fills a
 * SetPassDtoIn and passes it to the presenter. The setPass callback shows the returned message and
 * closes the screen.
 */
package com.user.icecharge.ui.activity.login

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.user.icecharge.R
import com.user.icecharge.bean.SetPassDtoIn
import com.user.icecharge.mvp.base.BaseActivity
import com.user.icecharge.mvp.presenter.SetPassPresenter
import com.user.icecharge.mvp.view.SetPassView
import com.user.icecharge.utils.RegularUtils
import com.user.icecharge.weight.TimeButton
import kotlinx.android.synthetic.main.activity_set.*

class SetPassActivity : BaseActivity<SetPassPresenter>(), SetPassView {

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, SetPassActivity::class.java)
            context.startActivity(intent)
        }
    }

    // Cleared when the countdown ends; nothing shown here sets it to true.
    private var isTimer: Boolean = false


    override fun initData() {
        toobar_title.text = "设置密码"

        // 60 * 1000 gives 60000, the countdown length handed to the button.
        timerbutton.setTextBefore("获取验证码").setLenght((60 * 1000).toLong())
        timerbutton.setOnTimerEndListener(object : TimeButton.OnTimerEndListener {
            override fun onEnd() {
                isTimer = false
            }
        }, "重新发送验证码")

        timerbutton.setOnClickListener {
            if (!(RegularUtils.verPhone(phone.text.toString()))) {
                showToast("请输入正确的手机号码")
                return@setOnClickListener
            }
            // The countdown is not started here, so the button stays clickable until the presenter
            // reports back through onGetCode.
            mPresenter.getResgisterCode(phone.text.toString())
        }

        submit.setOnClickListener {

            // Counts characters: five are rejected and six pass. Because this runs first, a short
            // pair that also mismatches shows only the length message.
            if (editpass1.text.length < 6) {
                showToast("密码不能少于6位")
                return@setOnClickListener
            }
            if (editpass1.text.toString() != editpass2.text.toString()) {
                showToast("两次密码不一致")
                return@setOnClickListener
            }
            // The phone number is parsed as a Long below
            if (!(RegularUtils.verPhone(phone.text.toString()))) {
                showToast("请输入正确的手机号码")
                return@setOnClickListener
            }

            val setPassDtoIn = SetPassDtoIn()
            // A fixed value sent with every request.
            setPassDtoIn.appType = "0"
            setPassDtoIn.phone = phone.text.toString().toLong()
            // The code field is not checked, so an empty code is sent as it is.
            setPassDtoIn.identifyCode = edit.text.toString()
            setPassDtoIn.passwords = editpass1.text.toString()
            mPresenter.setPass(setPassDtoIn)

        }



    }

    override fun createPresenter(): SetPassPresenter {
        return SetPassPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set
    }

    override fun onGetCode(message: String?) {
        showToast(message)
        // The countdown starts only after the presenter confirms that the code was requested.
        timerbutton.start()
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun setPass(data: String?) {
        showToast(data)
        // Closes this screen once the presenter reports the password was set.
        finish()
    }
}
