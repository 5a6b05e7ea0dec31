/*
 * Fetches one page of the user's cars and passes the result to CarListView, toasting the server
 * message on failure.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.CarListModel;
import com.user.icecharge.mvp.view.CarListView;

public class CarListPresenter extends BasePresenter {
    private CarListView view;

    public CarListPresenter(CarListView view) {
        this.view = view;
    }

    /**
     * The page is a string passed to apiServer.getCarList as is; this call gives BaseObserver
     * false as its second argument where CarEditPresenter's calls give true.
     */
    public void getCarList(String page){
        addDisposable(apiServer.getCarList(page), new BaseObserver<BaseResponse<CarListModel>>(view.getActivity(),false) {
            @Override
            public void onSuccess(BaseResponse<CarListModel> response) {
                view.onData(response.result);
            }

            @Override
            public void onError(BaseResponse<CarListModel> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
