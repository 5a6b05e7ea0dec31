/*
 * Stores the application instance as a static context when the app starts and registers it with
 * the WeChat SDK, keeping the resulting API object and shared location fields in static fields.
 */
package com.user.icecharge;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class App extends Application {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static IWXAPI api;
    private static Context mContext;
    public static double latitude;
    public static double longitude;
    public static Map<String, Long> time_map;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        regToWx();
    }

    /**
     * Returns null until onCreate has run; ApiRetrofit's interceptor reads the token through this
     * context on every request.
     */
    public static Context getContext() {
        return mContext;
    }
    //向微信注册
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }
}
