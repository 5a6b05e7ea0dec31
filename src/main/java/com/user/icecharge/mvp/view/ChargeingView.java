package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.ChargeingModel;

/**
 * Charging screen: onPro gets every progress answer, success or not; OnStop follows a stop.
 */
public interface ChargeingView extends BaseView {
    void onPro(BaseResponse<ChargeingModel> data);
    void OnStop();
}
