/*
 * Plain data holder with a getter and setter per field and no logic. amount is the only numeric
 * field, the time and flag fields are strings passed through unchanged, and the three bakup fields
 * are typed Object so they accept any value.
 */
package com.user.icecharge.mvp.model;

public class ChargPackInfoModel {
    private String id;
    private String cusId;
    /**
     * amount is a primitive double, so it reads 0.0 when never set, while the String fields read
     * null.
     */
    private double amount;
    private String insTime;
    private String lastRechargeTime;
    private String lastCostTime;
    /**
     * allowRecharge and state are strings, so any check on them is a string comparison made by the
     * caller.
     */
    private String allowRecharge;
    private String state;
    /**
     * Object-typed fields hold whatever is assigned, so callers check the runtime type before
     * casting.
     */
    private Object bakup1;
    private Object bakup2;
    private Object bakup3;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCusId() {
        return cusId;
    }

    public void setCusId(String cusId) {
        this.cusId = cusId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getInsTime() {
        return insTime;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public String getLastRechargeTime() {
        return lastRechargeTime;
    }

    public void setLastRechargeTime(String lastRechargeTime) {
        this.lastRechargeTime = lastRechargeTime;
    }

    public String getLastCostTime() {
        return lastCostTime;
    }

    public void setLastCostTime(String lastCostTime) {
        this.lastCostTime = lastCostTime;
    }

    public String getAllowRecharge() {
        return allowRecharge;
    }

    public void setAllowRecharge(String allowRecharge) {
        this.allowRecharge = allowRecharge;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Object getBakup1() {
        return bakup1;
    }

    public void setBakup1(Object bakup1) {
        this.bakup1 = bakup1;
    }

    public Object getBakup2() {
        return bakup2;
    }

    public void setBakup2(Object bakup2) {
        this.bakup2 = bakup2;
    }

    public Object getBakup3() {
        return bakup3;
    }

    public void setBakup3(Object bakup3) {
        this.bakup3 = bakup3;
    }
}
