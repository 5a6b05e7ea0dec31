package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;

/**
 * Add a comment: the uploaded picture path, then the comment result.
 */
public interface StationAddCommentView extends BaseView {
    void onPicUpload(String data);
    void addCom(String data);
}
