/*
 * A single callback that delivers each page of charging-pack records to the list.
 */
package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.ChargpackOrderModel;

/**
 * All charging-pack records, by month.
 */
public interface ChargpackOrderView extends BaseView {
    void onList(ChargpackOrderModel data);
}
