package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.CarListModel;

/**
 * Car list: one page at a time.
 */
public interface CarListView extends BaseView {
    void onData(CarListModel data);
}
