/*
 * Fetches person info for a MineView. getInfo calls apiServer.getPersonInfo with no arguments
 * through addDisposable. The observer either passes the response's result to view.getInfo or shows
 * the response message in a short toast.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.PersonInfoModel;
import com.user.icecharge.mvp.view.MineView;

public class MinePresenter extends BasePresenter {

    /**
     * Set once in the constructor, the view supplies the activity given to each observer and
     * receives every successful result.
     */
    private MineView view;
    public MinePresenter(MineView view){
        this.view=view;
    }

    public void getInfo(){
        addDisposable(apiServer.getPersonInfo(), new BaseObserver<BaseResponse<PersonInfoModel>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<PersonInfoModel> personInfoModelBaseResponse) {
                // Only result is forwarded; the response message is dropped on success.
                view.getInfo(personInfoModelBaseResponse.result);
            }

            @Override
            public void onError(BaseResponse<PersonInfoModel> personInfoModelBaseResponse) {
                // The toast uses the application context from App rather than the view's activity,
                // and the view itself gets no callback on error.
                Toast.makeText(App.getContext(),personInfoModelBaseResponse.message,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
