package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;

/**
 * SMS-code login: onCode gets the server message, onLoging the token.
 */
public interface CodeLoginView extends BaseView {
    void onCode(String data);
    void onLoging(String data);
}
