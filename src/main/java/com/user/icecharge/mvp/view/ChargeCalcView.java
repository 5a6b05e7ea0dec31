/*
 * Receives each request's result on the calculator screen: the car data, one calculation, a first
 * save, a result text, a history page and a deletion message.
 */
package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.ChargeCalcHisModel;
import com.user.icecharge.mvp.model.ChargeCalcInfoModel;
import com.user.icecharge.mvp.model.ChargeCalcOneModel;

/**
 * Energy-use calculator.
 */
public interface ChargeCalcView extends BaseView {
    void getData(ChargeCalcInfoModel data);
    void getOne(ChargeCalcOneModel data);
    /**
     * Takes no data; the call alone signals success.
     */
    void saveFirst();
    void calc(String data);
    void hisData(ChargeCalcHisModel data);
    void delData(String data);
}
