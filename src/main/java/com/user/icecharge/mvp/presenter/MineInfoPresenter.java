/*
 * Updates the user's profile and uploads a picture file as a multipart request, reporting the
 * server message or the upload's string result to MineInfoView. Failures in either call only toast
 * the server message.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.bean.PersonUpdateDtoin;
import com.user.icecharge.mvp.base.BaseData;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.view.MineInfoView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineInfoPresenter extends BasePresenter {
    private MineInfoView view;

    public MineInfoPresenter(MineInfoView view) {
        this.view = view;
    }

    public void updateInfo(PersonUpdateDtoin dtoin){
        addDisposable(apiServer.updatePerson(dtoin), new BaseObserver<BaseResponse<BaseData>>(view.getActivity(),true) {
            @Override
            public void onSuccess(BaseResponse<BaseData> response) {
                // Only the message is forwarded on a successful update.
                view.getData(response.message);
            }

            @Override
            public void onError(BaseResponse<BaseData> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void upload(int type, File picFile){
        // The file is wrapped as a request body typed multipart/form-data; a null picFile throws
        // here or on the next line, before any request is sent.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), picFile);
        // The form field is named file and carries the file's own name, so the server receives the
        // local file name with the upload.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", picFile.getName(), body);
        addDisposable(apiServer.uploadPic(type, part), new BaseObserver<BaseResponse<String>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.onPicUpload(response.result);
            }

            @Override
            public void onError(BaseResponse<String> response) {
                Toast.makeText(App.getContext(), response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
