/*
 * Loads charge pack info and places a charge payment order, forwarding each successful result to
 * ChargePayView and toasting the server message on failure. The info request is the same
 * getChargPackInfo call that ChargpackInfoPresenter makes.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.ChargPackInfoModel;
import com.user.icecharge.mvp.model.OrderPayModel;
import com.user.icecharge.mvp.view.ChargePayView;

public class ChargePayPresenter extends BasePresenter {
    /**
     * Assigned only in the constructor and read by both callbacks.
     */
    private ChargePayView view;

    public ChargePayPresenter(ChargePayView view) {
        this.view = view;
    }

    public void pay(String totalFee,String chargerNo,String payType,String elecType){
        // All four string arguments go to payOrder in the order they arrive, followed by an empty
        // string as the fifth argument; the OrderPayModel that comes back is handed to view.onPay.
        addDisposable(apiServer.payOrder(totalFee, chargerNo, payType, elecType, ""), new BaseObserver<BaseResponse<OrderPayModel>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<OrderPayModel> response) {
                view.onPay(response.result);
            }

            @Override
            public void onError(BaseResponse<OrderPayModel> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getInfo(){
        addDisposable(apiServer.getChargPackInfo(), new BaseObserver<BaseResponse<ChargPackInfoModel>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<ChargPackInfoModel> response) {
                view.onData(response.result);
            }

            @Override
            public void onError(BaseResponse<ChargPackInfoModel> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
