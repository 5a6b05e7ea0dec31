package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.StationMapInfo;
import java.util.List;

/**
 * Map tab: the stations, and a successful stop of the charge.
 */
public interface MapStationView extends BaseView {
    void getStationList(List<StationMapInfo> data);
    void stopCharge();
}
