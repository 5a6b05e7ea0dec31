/*
 * Loads one page of terminals for a station and passes the single TerminalInfoModel result, not a
 * list, to view.getData. Errors become a toast.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.TerminalInfoModel;
import com.user.icecharge.mvp.view.TerminalListView;

public class TerminalListPresenter extends BasePresenter {

    private TerminalListView view;
    public TerminalListPresenter(TerminalListView view){
        this.view=view;
    }

    public void getData(String stationId,String page){
        // As with StationInfoPresenter.getComment, this paged request builds its observer with
        // false as the second argument. stationId and page go to getTerminalList unchanged.
        addDisposable(apiServer.getTerminalList(stationId,page), new BaseObserver<BaseResponse<TerminalInfoModel>>(view.getActivity(),false) {
            @Override
            public void onSuccess(BaseResponse<TerminalInfoModel> terminalInfoModelBaseResponse) {
                view.getData(terminalInfoModelBaseResponse.result);
            }

            @Override
            public void onError(BaseResponse<TerminalInfoModel> terminalInfoModelBaseResponse) {
                // No view method runs on error, only the toast, so a view waiting on getData to
                // finish a load receives nothing from here.
                Toast.makeText(App.getContext(),terminalInfoModelBaseResponse.message,Toast.LENGTH_SHORT).show();
            }

        });
    }
}
