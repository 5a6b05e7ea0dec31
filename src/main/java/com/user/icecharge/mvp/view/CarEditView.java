package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.CarTypeModel;
import java.util.List;

/**
 * Car add/edit/delete screen: editCar gets the server message of any of the three, carType
 * the categories.
 */
public interface CarEditView extends BaseView {
    void editCar(String msg);
    void carType(List<CarTypeModel> data);
}
