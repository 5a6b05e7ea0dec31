/*
 * Delivers the profile, default car and favourite station to the tab in one callback.
 */
package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.PersonInfoModel;

/**
 * Mine tab.
 */
public interface MineView extends BaseView {
    void getInfo(PersonInfoModel data);
}
