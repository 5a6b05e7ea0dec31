/*
 * Sends the charge calculation requests: fetching general info, one car's figures and a paged
 * history, saving a first entry, running a calculation and deleting a history entry. Each method
 * sends one apiServer request through addDisposable with a BaseObserver bound to the view's
 * activity, and the view callback chosen in onSuccess receives either the typed result, the server
 * message or nothing. Every failure is handled the same way, by a short toast of response.message,
 * so the view gets no error callback. No state is kept between calls besides the view reference.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.bean.ChargeCalcDtoin;
import com.user.icecharge.bean.ChargeCalcFirstDtoIn;
import com.user.icecharge.mvp.base.BaseData;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.ChargeCalcHisModel;
import com.user.icecharge.mvp.model.ChargeCalcInfoModel;
import com.user.icecharge.mvp.model.ChargeCalcOneModel;
import com.user.icecharge.mvp.view.ChargeCalcView;

public class ChargeCalcPresenter extends BasePresenter {
    /**
     * Assigned only in the constructor; it supplies the activity for each BaseObserver and
     * receives every successful result.
     */
    private ChargeCalcView view;

    public ChargeCalcPresenter(ChargeCalcView view) {
        this.view = view;
    }

    public void getInfo(){
        addDisposable(apiServer.getCalcInfo(), new BaseObserver<BaseResponse<ChargeCalcInfoModel>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<ChargeCalcInfoModel> response) {
                // The whole ChargeCalcInfoModel goes to view.getData unchanged.
                view.getData(response.result);
            }

            @Override
            public void onError(BaseResponse<ChargeCalcInfoModel> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The car id goes to the server unchanged; whatever comes back is passed to view.getOne.
     */
    public void getOne(String carId){
        addDisposable(apiServer.getCalcOne(carId), new BaseObserver<BaseResponse<ChargeCalcOneModel>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<ChargeCalcOneModel> response) {
                view.getOne(response.result);
            }

            @Override
            public void onError(BaseResponse<ChargeCalcOneModel> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void saveFirst(ChargeCalcFirstDtoIn dtoIn){
        addDisposable(apiServer.saveCalcFirst(dtoIn), new BaseObserver<BaseResponse<BaseData>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<BaseData> response) {
                // No data from the response is passed on; the callback only signals that the save
                // succeeded.
                view.saveFirst();
            }

            @Override
            public void onError(BaseResponse<BaseData> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void calc(ChargeCalcDtoin dtoin){
        addDisposable(apiServer.calcData(dtoin), new BaseObserver<BaseResponse<String>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                // The calculation result arrives as a plain String and is forwarded without
                // parsing.
                view.calc(response.result);
            }

            @Override
            public void onError(BaseResponse<String> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The car id and page are forwarded as given, with no format check here.
     */
    public void getHis(String carId,String page){
        addDisposable(apiServer.getCalcHis(carId,page), new BaseObserver<BaseResponse<ChargeCalcHisModel>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<ChargeCalcHisModel> response) {
                // Each call delivers one page's model to view.hisData; this presenter keeps no
                // earlier pages.
                view.hisData(response.result);
            }

            @Override
            public void onError(BaseResponse<ChargeCalcHisModel> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The consumeId is passed to delCalcHis unchanged, with no local check for null or empty.
     */
    public void deltHis(String consumeId){
        addDisposable(apiServer.delCalcHis(consumeId), new BaseObserver<BaseResponse<BaseData>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<BaseData> response) {
                // A successful delete reports only the server message, via view.delData.
                view.delData(response.message);
            }

            @Override
            public void onError(BaseResponse<BaseData> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
