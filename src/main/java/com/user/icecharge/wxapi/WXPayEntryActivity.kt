/*
 * Handles WeChat Pay results. onCreate passes the intent to App.api.handleIntent, which calls back
 * onResp. For pay responses, the error code selects a toast. On success, the pay type stored in
 * SpfUtils decides the next step: "0" opens ChargeingActivity and "1" posts MessageEvent 65540 on
 * EventBus. Incoming requests are ignored.
 */
package com.user.icecharge.wxapi

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.user.icecharge.App
import com.user.icecharge.bean.MessageEvent
import com.user.icecharge.ui.activity.charge.ChargeingActivity
import com.user.icecharge.utils.SpfUtils
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(),IWXAPIEventHandler{
    var payType="0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            App.api.handleIntent(intent,this)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    override fun onResp(resp: BaseResp?) {
        Log.e("微信结果",resp.toString())
        Log.e("微信支付回调","返回的结果"+resp!!.type)
        // Only responses of type COMMAND_PAY_BY_WX are acted on. Any other type is logged, and the
        // activity is not finished by this method.
        if (resp.type==ConstantsAPI.COMMAND_PAY_BY_WX){
            when(resp.errCode){
                 BaseResp.ErrCode.ERR_OK -> {
                    Toast.makeText(getApplicationContext(),"支付成功",Toast.LENGTH_SHORT).show()
                    // The stored pay type is read fresh here. A value other than "0" or "1" shows
                    // the success toast and nothing more.
                    if (SpfUtils.getPayType(this)=="0"){
                        ChargeingActivity.actionStart(this)
                    }else{
                        if (SpfUtils.getPayType(this)=="1"){
                            EventBus.getDefault().post(MessageEvent(65540,""))
                        }
                    }
                    finish()
                }
                 BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    Toast.makeText(getApplicationContext(),"支付取消",Toast.LENGTH_SHORT).show()
                    finish()
                }
                 BaseResp.ErrCode.ERR_COMM -> {
                    Toast.makeText(getApplicationContext(),"请求失败",Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        // Runs for every pay response, including error codes not matched above, so the activity
        // closes after any pay result.
        finish()
        }
    }
    override fun onReq(req: BaseReq?) {
    }

}
