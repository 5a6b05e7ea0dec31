/*
 * Request body pairing a phone number with the SMS code sent to it.
 */
package com.user.icecharge.bean;

/**
 * Body of applogin/appLoginByCode.
 */
public class CodeLoginDtoin {
    public String phone;
    public String identifyCode;
}
