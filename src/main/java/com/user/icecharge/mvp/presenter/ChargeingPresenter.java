/*
 * Polls the current charging message and stops a charge. Unlike most presenters here, getChargeMsg
 * sends both success and failure to the same view.onPro callback with the full response, while
 * stopCharge toasts on failure.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.mvp.base.BaseData;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.ChargeingModel;
import com.user.icecharge.mvp.view.ChargeingView;

public class ChargeingPresenter extends BasePresenter {
    private ChargeingView view;

    public ChargeingPresenter(ChargeingView view) {
        this.view = view;
    }

    public void getChargeMsg(){
        addDisposable(apiServer.getChargeMsg(), new BaseObserver<BaseResponse<ChargeingModel>>(view.getActivity(),false) {
            @Override
            public void onSuccess(BaseResponse<ChargeingModel> response) {
                // The whole BaseResponse is passed, not just result, because onError below calls
                // the same method and the view can only tell the two outcomes apart from the
                // response itself.
                view.onPro(response);
            }

            @Override
            public void onError(BaseResponse<ChargeingModel> response) {
                view.onPro(response);
            }
        });
    }

    public void stopCharge(){
        // Uses the one-argument BaseObserver constructor, unlike getChargeMsg.
        addDisposable(apiServer.stopCharge(), new BaseObserver<BaseResponse<BaseData>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<BaseData> response) {
                view.OnStop();
            }

            @Override
            public void onError(BaseResponse<BaseData> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
