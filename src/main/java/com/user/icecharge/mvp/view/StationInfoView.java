package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.StationCommentModel;
import com.user.icecharge.mvp.model.StationInfoModel;

/**
 * Station detail: info, a page of comments, collect and uncollect messages.
 */
public interface StationInfoView extends BaseView {
    void getData(StationInfoModel data);
    void getComment(StationCommentModel data);
    void collect(String data);
    void delCollect(String data);
}
