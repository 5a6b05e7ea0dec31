/*
 * Handles registration for a RegisterView with two calls. getResgisterCode requests a code for a
 * phone number, and resgister submits a RegistDtoIn. Both use the same error handling, a short
 * toast of the response message, and neither calls the view when it fails.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.bean.RegistDtoIn;
import com.user.icecharge.mvp.base.BaseData;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.view.RegisterView;

public class RegisterPresenter extends BasePresenter {

    private RegisterView view;
    public RegisterPresenter(RegisterView view){
        this.view=view;
    }
    //获取注册验证码
    public void getResgisterCode(String phone){
        addDisposable(apiServer.getRegistCode(phone), new BaseObserver<BaseResponse<BaseData>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<BaseData> baseDataBaseResponse) {
                // The view receives the response message rather than result.
                view.onGetCode(baseDataBaseResponse.message);
            }

            @Override
            public void onError(BaseResponse<BaseData> baseDataBaseResponse) {
                Toast.makeText(App.getContext(),baseDataBaseResponse.message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    //确认注册
    public void resgister(RegistDtoIn request){
        addDisposable(apiServer.regist(request), new BaseObserver<BaseResponse<BaseData>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<BaseData> baseDataBaseResponse) {
                 // Here, unlike the code request, result (a BaseData) is passed and the message is
                 // dropped.
                 view.onRegister(baseDataBaseResponse.result);
            }

            @Override
            public void onError(BaseResponse<BaseData> baseDataBaseResponse) {
                // Failure shows only the toast, so the view never learns that registration did not
                // complete.
                Toast.makeText(App.getContext(),baseDataBaseResponse.message,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
