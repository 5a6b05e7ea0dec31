/*
 * Loads charge pack info and a paged list of charge pack orders for ChargpackInfoView, toasting
 * the server message when either request fails.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.ChargPackInfoModel;
import com.user.icecharge.mvp.model.ChargpackOrderModel;
import com.user.icecharge.mvp.view.ChargpackInfoView;

public class ChargpackInfoPresenter extends BasePresenter {
    /**
     * Read by both callbacks and for the activity given to BaseObserver; assigned only in the
     * constructor.
     */
    private ChargpackInfoView view;

    public ChargpackInfoPresenter(ChargpackInfoView view) {
        this.view = view;
    }

    public void getInfo(){
        // Same request as ChargePayPresenter.getInfo; here too the result goes to view.onData.
        addDisposable(apiServer.getChargPackInfo(), new BaseObserver<BaseResponse<ChargPackInfoModel>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<ChargPackInfoModel> response) {
                view.onData(response.result);
            }

            @Override
            public void onError(BaseResponse<ChargPackInfoModel> response) {
                // Failure never reaches the view except as a toast, so no onData call follows an
                // error.
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The list is fetched with an empty date, where ChargpackOrderPresenter passes a chosen month.
     */
    public void getOrder(String page){
        // getChargpackOrder takes date first and page second.
        addDisposable(apiServer.getChargpackOrder("", page), new BaseObserver<BaseResponse<ChargpackOrderModel>>(view.getActivity(),false) {
            @Override
            public void onSuccess(BaseResponse<ChargpackOrderModel> response) {
                // Each page's ChargpackOrderModel is passed to view.onList as a whole; no pages
                // are merged here.
                view.onList(response.result);
            }

            @Override
            public void onError(BaseResponse<ChargpackOrderModel> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
