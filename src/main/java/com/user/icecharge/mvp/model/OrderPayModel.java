/*
 * Holds one payment order from the server. A WeChat payment uses the six PayReq fields, and an
 * Alipay payment uses only alipayFormStr.
 */
package com.user.icecharge.mvp.model;

/**
 * A payment order: the WeChat PayReq fields, or alipayFormStr for Alipay's PayTask.payV2.
 */
public class OrderPayModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * The WeChat SDK checks this signature against the other fields, so they must be passed on
     * unchanged.
     */
    private String sign;
    /**
     * Passed whole to PayTask.payV2.
     */
    private String alipayFormStr;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getAlipayFormStr() {
        return alipayFormStr;
    }
}
