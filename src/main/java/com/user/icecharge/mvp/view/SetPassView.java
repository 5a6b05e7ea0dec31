/*
 * Callbacks for the password-setting result and the code request's reply.
 */
package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;

/**
 * Set password.
 */
public interface SetPassView extends BaseView {
    void setPass(String data);
    void onGetCode(String message);
}
