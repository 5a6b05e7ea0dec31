/*
 * Backs a station detail screen. getData loads the StationInfoModel for a station id, getComment
 * loads one page of its comments, and addCollect and delCollect call the matching collect
 * endpoints. Each call is independent and keyed by the stationId passed in, and the presenter
 * stores nothing but the view. getData and both collect calls build their observer with true as
 * the second argument, while getComment uses false. Every failure shows the response message as a
 * toast and leaves the view uncalled.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.mvp.base.BaseData;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.StationCommentModel;
import com.user.icecharge.mvp.model.StationInfoModel;
import com.user.icecharge.mvp.view.StationInfoView;

public class StationInfoPresenter extends BasePresenter {

    private StationInfoView view;
    public StationInfoPresenter(StationInfoView view){
        this.view=view;
    }

    public void getData(String stationId){
        addDisposable(apiServer.getStationInfo(stationId), new BaseObserver<BaseResponse<StationInfoModel>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<StationInfoModel> stationInfoModelBaseResponse) {
                view.getData(stationInfoModelBaseResponse.result);
            }

            @Override
            public void onError(BaseResponse<StationInfoModel> stationInfoModelBaseResponse) {
                Toast.makeText(App.getContext(),stationInfoModelBaseResponse.message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * page is a String passed through unchanged; the caller decides which page to request next.
     */
    public void getComment(String stationId,String page){
        addDisposable(apiServer.getComment(stationId,page), new BaseObserver<BaseResponse<StationCommentModel>>(view.getActivity(),false) {
            @Override
            public void onSuccess(BaseResponse<StationCommentModel> stationCommentModelBaseResponse) {
                view.getComment(stationCommentModelBaseResponse.result);
            }

            @Override
            public void onError(BaseResponse<StationCommentModel> stationCommentModelBaseResponse) {
                Toast.makeText(App.getContext(),stationCommentModelBaseResponse.message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void addCollect(String stationId){
        addDisposable(apiServer.addCollect(stationId), new BaseObserver<BaseResponse<BaseData>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<BaseData> baseDataBaseResponse) {
                // Both collect calls report the response message, not result, through separate
                // view callbacks: collect and delCollect.
                view.collect(baseDataBaseResponse.message);
            }

            @Override
            public void onError(BaseResponse<BaseData> baseDataBaseResponse) {
                Toast.makeText(App.getContext(),baseDataBaseResponse.message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void delCollect(String stationId){
        addDisposable(apiServer.delCollect(stationId), new BaseObserver<BaseResponse<BaseData>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<BaseData> baseDataBaseResponse) {
                view.delCollect(baseDataBaseResponse.message);
            }

            @Override
            public void onError(BaseResponse<BaseData> baseDataBaseResponse) {
                // As in the other methods, the view gets no callback on error, so any state it
                // changed before the request is not restored here.
                Toast.makeText(App.getContext(),baseDataBaseResponse.message,Toast.LENGTH_SHORT).show();
            }
        });
    }


}
