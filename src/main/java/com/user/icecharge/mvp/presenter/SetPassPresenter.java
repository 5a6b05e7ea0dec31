/*
 * Handles password setting for a SetPassView. setPass submits a SetPassDtoIn, and getResgisterCode
 * requests a code for a phone number through the same getRegistCode endpoint that
 * RegisterPresenter uses. Both success paths hand the view the response message, not result, and
 * both failures only show a toast.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.bean.SetPassDtoIn;
import com.user.icecharge.mvp.base.BaseData;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.view.SetPassView;

public class SetPassPresenter extends BasePresenter {

    private SetPassView view;
    public SetPassPresenter(SetPassView view){
        this.view=view;
    }

    public void setPass(SetPassDtoIn request){
        addDisposable(apiServer.setPass(request), new BaseObserver<BaseResponse<BaseData>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<BaseData> baseDataBaseResponse) {
                // The view's setPass receives the text message; result is ignored.
                view.setPass(baseDataBaseResponse.message);
            }

            @Override
            public void onError(BaseResponse<BaseData> baseDataBaseResponse) {
                Toast.makeText(App.getContext(),baseDataBaseResponse.message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same request and error handling as RegisterPresenter.getResgisterCode; the message goes to
     * this view's onGetCode.
     */
    public void getResgisterCode(String phone){
        addDisposable(apiServer.getRegistCode(phone), new BaseObserver<BaseResponse<BaseData>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<BaseData> baseDataBaseResponse) {
                view.onGetCode(baseDataBaseResponse.message);
            }

            @Override
            public void onError(BaseResponse<BaseData> baseDataBaseResponse) {
                Toast.makeText(App.getContext(),baseDataBaseResponse.message,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
