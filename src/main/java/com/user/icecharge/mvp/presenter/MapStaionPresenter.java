/*
 * Loads the station list for a map view and stops a charge, forwarding successful results to
 * MapStationView and toasting the server message on failure. The stop request is the same
 * apiServer.stopCharge call ChargeingPresenter makes.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.mvp.base.BaseData;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.StationMapInfo;
import com.user.icecharge.mvp.view.MapStationView;

import java.util.List;

public class MapStaionPresenter extends BasePresenter {
    private MapStationView view;

    public MapStaionPresenter(MapStationView view) {
        this.view = view;
    }

    public void getStationList(){
        addDisposable(apiServer.getMapStationList(), new BaseObserver<BaseResponse<List<StationMapInfo>>>(view.getActivity(),false) {
            @Override
            public void onSuccess(BaseResponse<List<StationMapInfo>> response) {
                // The StationMapInfo list goes to view.getStationList unchanged; the false
                // BaseObserver flag above matches CarListPresenter and MineCollectPresenter.
                view.getStationList(response.result);
            }

            @Override
            public void onError(BaseResponse<List<StationMapInfo>> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void stopCharge(){
        addDisposable(apiServer.stopCharge(), new BaseObserver<BaseResponse<BaseData>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<BaseData> response) {
                // No response data is forwarded; view.stopCharge only learns that the stop
                // succeeded.
                view.stopCharge();
            }

            @Override
            public void onError(BaseResponse<BaseData> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
