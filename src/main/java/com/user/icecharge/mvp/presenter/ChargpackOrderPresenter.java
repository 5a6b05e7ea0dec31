package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.ChargpackOrderModel;
import com.user.icecharge.mvp.view.ChargpackOrderView;

/**
 * Presenter for charge pack orders filtered by month.
 */
public class ChargpackOrderPresenter extends BasePresenter {
    private ChargpackOrderView view;

    public ChargpackOrderPresenter(ChargpackOrderView view) {
        this.view = view;
    }

    /**
     * Parameters are page then date, but the api takes them the other way round; keep that swap
     * when editing.
     */
    public void getOrder(String page,String date){
        addDisposable(apiServer.getChargpackOrder(date, page), new BaseObserver<BaseResponse<ChargpackOrderModel>>(view.getActivity(),false) {
            @Override
            public void onSuccess(BaseResponse<ChargpackOrderModel> response) {
                view.onList(response.result);
            }

            @Override
            public void onError(BaseResponse<ChargpackOrderModel> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
