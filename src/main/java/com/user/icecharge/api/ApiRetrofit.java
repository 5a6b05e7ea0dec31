/*
 * Builds one shared Retrofit client whose ApiServer proxy the rest of the app uses to call the
 * backend. Each request first passes through the header-adding interceptor, which attaches the
 * stored token and an app type, logs the request without its token or body content, and times the
 * call. The HTTP logging interceptor then logs the headers with the token redacted. Gson converts
 * bodies and replies, and RxJava2 wraps each call as an Observable.
 */
package com.user.icecharge.api;

import android.util.Log;

import com.user.icecharge.App;
import com.user.icecharge.utils.SpfUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit {

    /**
     * Read once when the instance is built, so changing it later does not affect a singleton that
     * already exists.
     */
    public static String mBaseUrl = ApiServer.HOST;
    private final static int DEFAULT_TIMEOUT = 50;
    private ApiServer apiServer;
    private Retrofit retrofit;
    private static ApiRetrofit mApiRetrofit;

    private String TAG = "ApiRetrofit %s";

    public static ApiRetrofit getInstance() {
        if (mApiRetrofit == null) {
            mApiRetrofit = new ApiRetrofit();
        }
        return mApiRetrofit;
    }

    public ApiRetrofit() {
        //添加一个log拦截器,只打印请求和响应的头,不打印访问令牌
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        //可以设置请求过滤的水平,body,basic,headers
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        httpLoggingInterceptor.redactHeader("accesstocken");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Order matters: the custom interceptor runs first, so the logging interceptor sees the
        // added headers. The interceptor field is already set here because field initializers run
        // before the constructor body.
        builder.addInterceptor(interceptor)
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(builder.build())
                //使用Gson解析json数据
                .addConverterFactory(GsonConverterFactory.create())
                //使用rxjava异步
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiServer = retrofit.create(ApiServer.class);
    }

    public ApiServer getApiService() {
        return apiServer;
    }

    private Interceptor interceptor = chain -> {
        Request request = chain.request();
        // Read on every request, so a token saved after login applies to later calls without
        // rebuilding the client.
        String token = SpfUtils.INSTANCE.getToken(App.getContext());
        Request request1 = request.newBuilder()
                .header("accesstocken", token)
                .header("appType","0")
                .method(request.method(), request.body())
                .build();

        // The elapsed time covers chain.proceed, including the logging interceptor and the
        // network; if proceed throws, the end line is not logged.
        long requestTime = System.currentTimeMillis();

        Buffer requestBuffer = new Buffer();
        if (request1.body() != null) {
            request1.body().writeTo(requestBuffer);
        }
        Log.e(TAG, "----------Request Start----------------");
        Log.e(TAG, "| " + request1.toString());
        // 日志中不输出访问令牌
        Log.e(TAG, "| " + request1.headers().newBuilder().removeAll("accesstocken").build().toString());
        // 请求体只输出长度,不输出其中的密码
        Log.e(TAG, "| " + requestBuffer.size() + " bytes");
        Response response = chain.proceed(request1);
        long responseTime = System.currentTimeMillis();
        long usedTime = responseTime - requestTime;
        Log.wtf(TAG, "----------Request End:" + usedTime + "毫秒" + "----------");
        return response;
    };

}
