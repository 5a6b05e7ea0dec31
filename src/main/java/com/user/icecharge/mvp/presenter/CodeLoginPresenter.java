/*
 * Drives login by verification code in two steps: getCode sends a phone number to
 * apiServer.getLoginCode, then login submits a CodeLoginDtoin. The view receives the server
 * message after the first step and the string result after the second; failures only toast the
 * message.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.bean.CodeLoginDtoin;
import com.user.icecharge.mvp.base.BaseData;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.view.CodeLoginView;

public class CodeLoginPresenter extends BasePresenter {
    private CodeLoginView view;

    public CodeLoginPresenter(CodeLoginView view) {
        this.view = view;
    }

    public void getCode(String phone){
        addDisposable(apiServer.getLoginCode(phone), new BaseObserver<BaseResponse<BaseData>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<BaseData> response) {
                // The code request's body is BaseData, so only the message is forwarded to
                // view.onCode.
                view.onCode(response.message);
            }

            @Override
            public void onError(BaseResponse<BaseData> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void login(CodeLoginDtoin dtoin){
        addDisposable(apiServer.codeLogin(dtoin), new BaseObserver<BaseResponse<String>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                // The login result is a plain String handed to view.onLoging as is.
                view.onLoging(response.result);
            }

            @Override
            public void onError(BaseResponse<String> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
