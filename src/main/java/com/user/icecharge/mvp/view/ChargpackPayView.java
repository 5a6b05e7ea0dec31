package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.ChargpackPayModel;
import com.user.icecharge.mvp.model.OrderPayModel;
import java.util.List;

/**
 * Charging-pack recharge: the packages, then the payment order.
 */
public interface ChargpackPayView extends BaseView {
    void getData(List<ChargpackPayModel> data);
    void getPayData(OrderPayModel data);
}
