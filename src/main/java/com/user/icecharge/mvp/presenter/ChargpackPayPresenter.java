/*
 * Lists the purchasable charge packs and places an order for one of them with a chosen payment
 * type, handing results to ChargpackPayView. Failures from either request only show a short toast
 * of the server message.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.ChargpackPayModel;
import com.user.icecharge.mvp.model.OrderPayModel;
import com.user.icecharge.mvp.view.ChargpackPayView;

import java.util.List;

public class ChargpackPayPresenter extends BasePresenter {
    private ChargpackPayView view;

    public ChargpackPayPresenter(ChargpackPayView view) {
        this.view = view;
    }

    public void getPackInfo(){
        addDisposable(apiServer.getPackPay(), new BaseObserver<BaseResponse<List<ChargpackPayModel>>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<List<ChargpackPayModel>> response) {
                // The ChargpackPayModel list is passed on as received, whatever its size.
                view.getData(response.result);
            }

            @Override
            public void onError(BaseResponse<List<ChargpackPayModel>> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void payPack(String packId,String payType){
        // packId and payType go to payPackPay unchanged; the returned OrderPayModel is the same
        // type ChargePayPresenter.pay delivers to its view.
        addDisposable(apiServer.payPackPay(packId,payType), new BaseObserver<BaseResponse<OrderPayModel>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<OrderPayModel> response) {
                view.getPayData(response.result);
            }

            @Override
            public void onError(BaseResponse<OrderPayModel> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
