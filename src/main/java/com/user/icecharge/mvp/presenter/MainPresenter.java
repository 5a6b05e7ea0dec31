/*
 * Fetches a state value for MainView and routes both the success and failure outcomes to the same
 * view.getState callback.
 */
package com.user.icecharge.mvp.presenter;

import com.user.icecharge.mvp.base.BaseData;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.view.MainView;

public class MainPresenter extends BasePresenter {
    private MainView view;

    public MainPresenter(MainView view) {
        this.view = view;
    }

    public void getState(){
        // There is no toast here; the view receives the entire response either way and must
        // inspect it to decide what happened.
        addDisposable(apiServer.getState(), new BaseObserver<BaseResponse<BaseData>>(view.getActivity(),false) {
            @Override
            public void onSuccess(BaseResponse<BaseData> response) {
                view.getState(response);
            }

            @Override
            public void onError(BaseResponse<BaseData> response) {
                view.getState(response);
            }
        });
    }
}
