package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.ChargPackInfoModel;
import com.user.icecharge.mvp.model.OrderPayModel;

/**
 * Charge payment: the payment order, and the pack balance.
 */
public interface ChargePayView extends BaseView {
    void onPay(OrderPayModel data);
    void onData(ChargPackInfoModel data);
}
