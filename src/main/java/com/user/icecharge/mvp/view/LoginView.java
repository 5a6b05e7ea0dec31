/*
 * Gets the login result, whose code selects the token, password setup or an error.
 */
package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.LoginModel;

/**
 * Password login.
 */
public interface LoginView extends BaseView {
    void onLogin(LoginModel data);
}
