package com.user.icecharge.bean;

/**
 * Body of applogin/appLogin.
 */
public class LoginDtoIn {
    public String phone;
    public String passwords;
}
