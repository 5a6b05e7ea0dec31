package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;

/**
 * Profile edit: getData gets the update's message, onPicUpload the uploaded avatar path.
 */
public interface MineInfoView extends BaseView {
    void getData(String data);
    void onPicUpload(String data);
}
