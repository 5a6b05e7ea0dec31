/*
 * Delivers the favourite-station list to the screen in a single callback.
 */
package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.CollectStationModel;

/**
 * Favourite stations.
 */
public interface MineCollectView extends BaseView {
    void getData(CollectStationModel data);
}
