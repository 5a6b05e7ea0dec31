/*
 * Wires the TakePhoto library into the activity lifecycle. Creation, state saving and activity
 * results are each forwarded to one lazily made TakePhotoImpl before the base activity handles
 * them. A failure shows a toast. Success and cancel do nothing here, so subclasses override
 * takeSuccess to use the photo.
 */
package com.user.icecharge.mvp.base;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

/**
 * A BaseActivity that owns the photo picker: screens start it through getTakePhoto() and get the
 * picked photo in takeSuccess (overrides call super).
 */
public abstract class BasePhotoActivity<P extends BasePresenter> extends BaseActivity<P>
        implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Forwarded before super.onCreate, so the picker has its saved state back before the base
        // class's setup runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the picker handle results from the camera or gallery that it started.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // This activity is both the host and the result listener.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public void takeCancel() {
    }
}
