/*
 * Holds the details of one charging order, such as identifiers, station, electrical readings,
 * money amounts and progress, as 17 String fields with a getter and setter for each. Every value,
 * including the numeric-looking ones, stays a String exactly as set, and no method parses,
 * validates or derives anything. A new instance has every field null until its setter is called,
 * and setters can be called in any order.
 */
package com.user.icecharge.mvp.model;

public class OrderInfoModel {

    /**
     * Every field is a String and defaults to null. Readers therefore must null-check before using
     * a value and parse before doing any arithmetic.
     */
    private String orderId;
    private String chargeDate;
    private String billId;
    private String stationName;
    private String branchNo;
    private String refundStatue;
    private String startPro;
    private String capacity;
    /**
     * Voltage and current readings are Strings. Computing a product such as power from them needs
     * parsing first, and the stored `power` field is never recalculated from them.
     */
    private String voltage;
    private String current;
    /**
     * Money values are Strings. With `+`, for example, "5" + "3" gives "53" rather than 8, so
     * totals must be parsed first.
     */
    private String surplusMoney;
    private String prepayMoney;
    private String power;
    private String serviceFee;
    private String chargeFee;
    private String chargeLength;
    private String process;

    /**
     * Getters and setters pass values straight through in the field's own type. Each returns
     * exactly what was last set, or null.
     */
    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getChargeLength() {
        return chargeLength;
    }

    public void setChargeLength(String chargeLength) {
        this.chargeLength = chargeLength;
    }

    public String getChargeFee() {
        return chargeFee;
    }

    public void setChargeFee(String chargeFee) {
        this.chargeFee = chargeFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPrepayMoney() {
        return prepayMoney;
    }

    public void setPrepayMoney(String prepayMoney) {
        this.prepayMoney = prepayMoney;
    }

    public String getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(String surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getStartPro() {
        return startPro;
    }

    public void setStartPro(String startPro) {
        this.startPro = startPro;
    }

    public String getRefundStatue() {
        return refundStatue;
    }

    public void setRefundStatue(String refundStatue) {
        this.refundStatue = refundStatue;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getChargeDate() {
        return chargeDate;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }
}
