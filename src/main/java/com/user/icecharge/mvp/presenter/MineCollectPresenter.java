/*
 * Fetches one page of collected stations and passes it to MineCollectView, showing the server
 * message in a toast when the request fails.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.CollectStationModel;
import com.user.icecharge.mvp.view.MineCollectView;

public class MineCollectPresenter extends BasePresenter {
    private MineCollectView view;

    public MineCollectPresenter(MineCollectView view) {
        this.view = view;
    }

    /**
     * The page string is sent as given; the presenter keeps no list of its own and hands every
     * page straight to view.getData.
     */
    public void getCollect(String page){
        addDisposable(apiServer.getCollectList(page), new BaseObserver<BaseResponse<CollectStationModel>>(view.getActivity(),false) {
            @Override
            public void onSuccess(BaseResponse<CollectStationModel> response) {
                view.getData(response.result);
            }

            @Override
            public void onError(BaseResponse<CollectStationModel> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
