/*
 * Sends car add, update and delete requests and the car-type lookup through the inherited
 * apiServer, each registered with addDisposable together with an anonymous BaseObserver tied to
 * the view's activity. Success hands part of the response back to the CarEditView, while failure
 * shows the server's message in a short toast on the application context. The three editing calls
 * all report through view.editCar, and only getCarType returns data.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.bean.CarAddDtoIn;
import com.user.icecharge.mvp.base.BaseData;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.CarTypeModel;
import com.user.icecharge.mvp.view.CarEditView;

import java.util.List;

public class CarEditPresenter extends BasePresenter {
    /**
     * Set once in the constructor; every callback reads it, and each request also asks it for the
     * activity passed to BaseObserver.
     */
    private CarEditView view;

    public CarEditPresenter(CarEditView view) {
        this.view = view;
    }

    public void addCar(CarAddDtoIn dtoin){
        addDisposable(apiServer.addCar(dtoin), new BaseObserver<BaseResponse<BaseData>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<BaseData> response) {
                // Only the message is forwarded, the same as for updateCar and delCar, so this
                // callback alone does not say which of the three edits finished.
                view.editCar(response.message);
            }

            @Override
            public void onError(BaseResponse<BaseData> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void updateCar(CarAddDtoIn dtoin){
        addDisposable(apiServer.updateCar(dtoin), new BaseObserver<BaseResponse<BaseData>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<BaseData> response) {
                view.editCar(response.message);
            }

            @Override
            public void onError(BaseResponse<BaseData> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void delCar(String carId){
        addDisposable(apiServer.delCar(carId), new BaseObserver<BaseResponse<BaseData>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<BaseData> response) {
                view.editCar(response.message);
            }

            @Override
            public void onError(BaseResponse<BaseData> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getCarType(){
        addDisposable(apiServer.getCarType(), new BaseObserver<BaseResponse<List<CarTypeModel>>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<List<CarTypeModel>> response) {
                // Unlike the edit calls, this passes the result list rather than the message.
                view.carType(response.result);
            }

            @Override
            public void onError(BaseResponse<List<CarTypeModel>> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
