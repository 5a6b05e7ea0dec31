/*
 * Two callbacks: the server's reply to a code request, and the registration result.
 */
package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseData;
import com.user.icecharge.mvp.base.BaseView;

/**
 * Register.
 */
public interface RegisterView extends BaseView {
    void onGetCode(String message);
    void onRegister(BaseData data);
}
