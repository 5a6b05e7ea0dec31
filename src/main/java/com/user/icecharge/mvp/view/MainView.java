package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseData;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.base.BaseView;

/**
 * Main screen: getState gets every charging-state answer, success or not.
 */
public interface MainView extends BaseView {
    void getState(BaseResponse<BaseData> data);
}
