package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.OrderInfoModel;

/**
 * Order detail: getMore asks again while the bill is not ready.
 */
public interface OrderInfoView extends BaseView {
    void orderData(OrderInfoModel data);
    void getMore();
}
