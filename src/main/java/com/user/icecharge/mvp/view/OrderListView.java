package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.OrderListModel;

/**
 * Order list: one page at a time.
 */
public interface OrderListView extends BaseView {
    void getData(OrderListModel data);
}
