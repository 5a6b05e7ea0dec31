/*
 * Requests one page of orders for an OrderListView. It passes the page's model to view.getData, or
 * shows the response message in a toast on failure.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.OrderListModel;
import com.user.icecharge.mvp.view.OrderListView;

public class OrderListPresenter extends BasePresenter {

    private OrderListView view;
    public OrderListPresenter(OrderListView view){
        this.view=view;
    }
    /**
     * page is a String and goes to getOrders unchanged. The presenter keeps no page counter, so
     * the caller chooses which page to ask for.
     */
    public void getOrder(String page){
        addDisposable(apiServer.getOrders(page), new BaseObserver<BaseResponse<OrderListModel>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<OrderListModel> orderListModelBaseResponse) {
                view.getData(orderListModelBaseResponse.result);
            }

            @Override
            public void onError(BaseResponse<OrderListModel> orderListModelBaseResponse) {
                // The view gets no callback on error, so any loading or paging state it holds is
                // not reset from here.
                Toast.makeText(App.getContext(),orderListModelBaseResponse.message,Toast.LENGTH_SHORT).show();
            }
        });
    }

}
