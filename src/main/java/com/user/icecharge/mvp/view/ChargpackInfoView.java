/*
 * Two callbacks for the charging-pack screen: one for the balance and one for a page of records.
 */
package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.ChargPackInfoModel;
import com.user.icecharge.mvp.model.ChargpackOrderModel;

/**
 * Charging pack: balance and records.
 */
public interface ChargpackInfoView extends BaseView {
    void onData(ChargPackInfoModel data);
    void onList(ChargpackOrderModel data);
}
