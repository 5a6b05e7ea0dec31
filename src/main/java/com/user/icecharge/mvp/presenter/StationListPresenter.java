/*
 * Fetches stations for a longitude and latitude pair given as strings and hands the resulting list
 * to view.getData. On failure it only shows a toast of the response message.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.StationListModel;
import com.user.icecharge.mvp.view.StationListView;

import java.util.List;

public class StationListPresenter extends BasePresenter {

    private StationListView view;
    public StationListPresenter(StationListView view){
        this.view=view;
    }

    public void getData(String lon,String lat){
        // lon and lat are forwarded unchanged to getStationList.
        addDisposable(apiServer.getStationList(lon,lat), new BaseObserver<BaseResponse<List<StationListModel>>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<List<StationListModel>> listBaseResponse) {
                view.getData(listBaseResponse.result);
            }

            @Override
            public void onError(BaseResponse<List<StationListModel>> listBaseResponse) {
                // The view is not called on error, so it receives no empty list that would clear
                // what it shows.
                Toast.makeText(App.getContext(),listBaseResponse.message,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
