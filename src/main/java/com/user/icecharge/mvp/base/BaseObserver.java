/*
 * RxJava observer that wraps a request with a spinner dialog and sorts its outcomes. onStart shows
 * the dialog when isShow is true. onNext dismisses it, treats the value as a BaseResponse and
 * routes by its code string to onSuccess, to onError(T), or to a MessageEvent on EventBus. Stream
 * errors go to onError(Throwable), which maps exception types to codes; onException then checks
 * connectivity, and onExceptions turns the final code into a toast.
 */
package com.user.icecharge.mvp.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.user.icecharge.App;
import com.user.icecharge.bean.MessageEvent;
import com.user.icecharge.utils.NetWorkUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    public static final int NETWORK_ERROR = 100000; //网络异常
    public static final int OTHER_MESSAGE = 20000; //其他异常
    public static final int CONNECT_NOT_LOGIN = 1001; //未登陆
    public static final int CONNECT_ERROR = 1006; //链接错误
    public static final int CONNECT_TIMEOUT = 1005; //连接超时
    public static final int BAD_NETWORK = 1007; //网络超时

    public static final int PARSE_ERROR = 1008; //解析错误

    /**
     * Read only in onStart, so the two-argument constructor can set it after the dialog is built.
     */
    public boolean isShow = true;
    public ProgressDialog waitdialog = null;

    public BaseObserver(Context context, boolean isShow) {
        this(context);
        this.isShow = isShow;

    }

    public BaseObserver(Context context) {
        waitdialog = new ProgressDialog(context);
        waitdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 转圈
        waitdialog.setMessage("请稍后......");
        // Spinner style plus indeterminate mode shows an endless spinner instead of a progress
        // value.
        waitdialog.setIndeterminate(true);
    }

    @Override
    protected void onStart() {
        if (waitdialog != null && isShow) waitdialog.show();
    }

    @Override
    public void onNext(T value) {

        if (waitdialog != null && waitdialog.isShowing()) {
            waitdialog.dismiss();
        }

        try {
            // A value that is not a BaseResponse throws ClassCastException, which the catch below
            // turns into a toast.
            BaseResponse baseResp = (BaseResponse) value;
            // 只输出返回码和提示,结果里可能有访问令牌
            Log.e("ApiRetrofit %s", "出参：" + baseResp.code + " " + baseResp.message);
            // Code "1002" posts MessageEvent 65538 to EventBus subscribers such as getMessage in
            // the base screens, and neither onSuccess nor onError(T) runs.
            if ("1002".equals(baseResp.code)) {   //未登录信息过期
                EventBus.getDefault().post(new MessageEvent(65538,""));
            } else if ("1000".equals(baseResp.code)) {
                // Only "1000" counts as success. Any other code, including null, goes to
                // onError(T).
                onSuccess(value);
            } else {
                onError(value);

            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.toString());
        }

    }

    @Override
    public void onError(Throwable e) {
        Log.e("出错", e.toString());
        if (waitdialog != null && waitdialog.isShowing()) waitdialog.dismiss();
        // InterruptedIOException also covers socket timeouts, so they map to CONNECT_TIMEOUT.
        if (e instanceof HttpException) {
            onException(BAD_NETWORK, "");
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(CONNECT_ERROR, "");
        } else if (e instanceof InterruptedIOException) {
            onException(CONNECT_TIMEOUT, "");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            onException(PARSE_ERROR, "");
            e.printStackTrace();
        } else {
            // Errors that match no mapped type are shown directly as their toString text, without
            // a connectivity check.
            if (e != null) {
                showToast(e.toString());
                Log.e("报错了", e.toString());
            } else {
                showToast("未知错误");
            }
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onError(T t);

    public abstract void onSuccess(T t);

    /**
     * Checks connectivity with a ping before showing the mapped message. If the ping fails, the
     * no-network text replaces it: a ConnectException with no network shows the NETWORK_ERROR
     * toast instead of the connection-error one.
     */
    private void onException(int unknownError, String s) { //网络异常第1步
        if (!NetWorkUtils.isAvailableByPing()) {
            onExceptions(NETWORK_ERROR, "网络不可用，请检查网络连接！");
        } else {
            onExceptions(unknownError, s);
        }
    }

    private void onExceptions(int code, String msg) { //最后一步，具体对错误信息进行处理
        // OTHER_MESSAGE is the only case that shows msg. Unknown codes fall to default and show
        // nothing.
        switch (code) {
            case CONNECT_ERROR:
                showToast("连接错误");
                break;

            case CONNECT_TIMEOUT:
                showToast("连接超时");

                break;
            case BAD_NETWORK:
                showToast("网络超时");

                break;
            case NETWORK_ERROR:

                showToast("网络不可用，请检查网络连接！");

                break;
            case OTHER_MESSAGE://其他消息
                showToast(msg);
                break;
            case PARSE_ERROR:
                showToast("数据解析失败");
                break;

            default:
                break;
        }
    }


    //Toast的相关操作
    public void showToast(String s) {
        // Uses the application context, so the toast does not depend on the context passed to the
        // constructor.
        Toast.makeText(App.getContext(), s, Toast.LENGTH_SHORT).show();
    }
}
