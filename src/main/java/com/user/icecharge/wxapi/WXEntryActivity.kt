/*
 * Receives WeChat SDK callbacks that are not payments. onCreate passes the launching intent to
 * App.api.handleIntent, which calls back onResp or onReq on this activity. Each callback only logs
 * what arrived and then closes the activity.
 */
package com.user.icecharge.wxapi

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.user.icecharge.App

class WXEntryActivity:Activity(), IWXAPIEventHandler{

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
        Log.e("微信回调","返回的结果"+resp!!.type)
        finish()

    }

    override fun onReq(req: BaseReq?) {
        Log.e("微信请求",req.toString())
        finish()
    }

}
