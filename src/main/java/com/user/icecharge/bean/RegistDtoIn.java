/*
 * Registration request body, with every field sent as a string.
 */
package com.user.icecharge.bean;

/**
 * Body of applogin/appRegist.
 */
public class RegistDtoIn {
    public String appType;
    public String name;
    public String phone;
    public String identifyCode;
    public String passwords;
}
