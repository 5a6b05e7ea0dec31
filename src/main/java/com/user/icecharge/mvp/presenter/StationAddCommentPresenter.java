/*
 * Supports adding a station comment for a StationAddCommentView. upload sends one file as a
 * multipart part and passes the returned string to onPicUpload, and addCom posts an
 * AddCommentDtoIn. Both responses are typed as BaseResponse<String>, and both failures only show
 * the response message as a toast. The presenter keeps no state between the two calls.
 */
package com.user.icecharge.mvp.presenter;

import android.widget.Toast;

import com.user.icecharge.App;
import com.user.icecharge.bean.AddCommentDtoIn;
import com.user.icecharge.mvp.base.BaseObserver;
import com.user.icecharge.mvp.base.BasePresenter;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.view.StationAddCommentView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StationAddCommentPresenter extends BasePresenter {

    private StationAddCommentView view;
    public StationAddCommentPresenter(StationAddCommentView view){
        this.view=view;
    }

    public void upload(int type, File file){
        // The whole file becomes the request body, labeled with the multipart/form-data media
        // type. OkHttp reads the file when the body is written, so it must still exist at send
        // time.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),
                file);
        // The part's form field name is "file" and its filename is the file's own name, so
        // photo.jpg arrives with the filename photo.jpg.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // type is forwarded unchanged to uploadPic alongside the part.
        addDisposable(apiServer.uploadPic(type,body), new BaseObserver<BaseResponse<String>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                view.onPicUpload(stringBaseResponse.result);
            }

            @Override
            public void onError(BaseResponse<String> stringBaseResponse) {
                Toast.makeText(App.getContext(),stringBaseResponse.message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void addCom(AddCommentDtoIn request){
        addDisposable(apiServer.addComment(request), new BaseObserver<BaseResponse<String>>(view.getActivity()) {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                // Concatenating with "" turns result into a String even when it is null; in that
                // case the view receives the text "null".
                view.addCom(stringBaseResponse.result+"");
            }

            @Override
            public void onError(BaseResponse<String> stringBaseResponse) {
                Toast.makeText(App.getContext(),stringBaseResponse.message,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
