/*
 * Loads order data for an OrderInfoView in two ways: getOrder calls apiServer.getChargeingOrder
 * with no argument, and getOrderInfo looks up one order by its number. Both send results to
 * view.orderData, so the view gets the same callback whichever call it made. getOrder's error path
 * also branches on the response code and can call view.getMore instead.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.OrderInfoModel;
import com.user.icecharge.mvp.view.OrderInfoView;

public class OrderInfoPresenter extends BasePresenter {

    private OrderInfoView view;
    public OrderInfoPresenter(OrderInfoView view){
        this.view=view;
    }

    public void getOrder(){
        // Unlike getOrderInfo, this observer is built with an explicit false second argument.
        addDisposable(apiServer.getChargeingOrder(), new BaseObserver<BaseResponse<OrderInfoModel>>(view.getActivity(),false) {
            @Override
            public void onSuccess(BaseResponse<OrderInfoModel> orderInfoModelBaseResponse) {
                    view.orderData(orderInfoModelBaseResponse.result);
            }

            @Override
            public void onError(BaseResponse<OrderInfoModel> orderInfoModelBaseResponse) {
                Toast.makeText(App.getContext(),orderInfoModelBaseResponse.message,Toast.LENGTH_SHORT).show();
                // Calling equals on the literal "1016" means a null code cannot throw. The toast
                // above is shown before either branch runs.
                if("1016".equals(orderInfoModelBaseResponse.code)){
                    view.getMore();
                }else {
                    // Any other error code still reaches orderData with whatever result the error
                    // response carries, the same method used on success.
                    view.orderData(orderInfoModelBaseResponse.result);
                }
            }
        });
    }
    /**
     * orderNo is passed unchanged to getOrderInfo; unlike getOrder, errors here only show a toast
     * and never call the view.
     */
    public void getOrderInfo(String orderNo){
        addDisposable(apiServer.getOrderInfo(orderNo), new BaseObserver<BaseResponse<OrderInfoModel>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<OrderInfoModel> orderInfoModelBaseResponse) {
                view.orderData(orderInfoModelBaseResponse.result);
            }

            @Override
            public void onError(BaseResponse<OrderInfoModel> orderInfoModelBaseResponse) {
                Toast.makeText(App.getContext(),orderInfoModelBaseResponse.message,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
