/*
 * Submits a LoginDtoIn through apiServer.login and passes the returned LoginModel to LoginView, or
 * toasts the server message if the request fails.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.bean.LoginDtoIn;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.LoginModel;
import com.user.icecharge.mvp.view.LoginView;

public class LoginPresenter extends BasePresenter {
    private LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    public void login(LoginDtoIn dtoIn){
        // Uses the one-argument BaseObserver constructor, as CodeLoginPresenter does for its
        // login.
        addDisposable(apiServer.login(dtoIn), new BaseObserver<BaseResponse<LoginModel>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<LoginModel> response) {
                // Only response.result reaches the view; the message is dropped on success.
                view.onLogin(response.result);
            }

            @Override
            public void onError(BaseResponse<LoginModel> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
