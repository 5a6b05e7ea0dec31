/*
 * Delivers the stations near the user to the list screen in a single callback.
 */
package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.StationListModel;
import java.util.List;

/**
 * Stations nearest first.
 */
public interface StationListView extends BaseView {
    void getData(List<StationListModel> data);
}
