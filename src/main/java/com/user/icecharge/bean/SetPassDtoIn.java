package com.user.icecharge.bean;

/**
 * Body of applogin/appModifyPassword. The phone number travels as a number.
 */
public class SetPassDtoIn {
    public String appType;
    public Long phone;
    public String identifyCode;
    public String passwords;
}
