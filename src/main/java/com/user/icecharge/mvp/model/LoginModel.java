package com.user.icecharge.mvp.model;

/**
 * Result of applogin/appLogin: code "5" means logged in and msg holds the token, code "1" means
 * the password still has to be set; otherwise msg is the reason.
 */
public class LoginModel {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
