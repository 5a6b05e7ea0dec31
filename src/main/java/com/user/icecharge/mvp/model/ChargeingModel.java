/*
 * Plain data holder: identifiers such as billId, orderId, sessionId and chargerNo; three paired
 * charge and fee values named peak, flat and valley; readings such as current, voltage, power and
 * capacity; and money fields. Every field has a getter and setter with no logic, and nearly every
 * value is a String, so parsing, formatting and null checks happen in callers.
 */
package com.user.icecharge.mvp.model;

public class ChargeingModel {

    /**
     * Strings default to null, so a field the caller never fills reads null, not empty text.
     */
    private String stationName;
    private String billId;
    private String branchNo;
    private String orderId;
    private String chargeDate;
    private String refund;
    private String refundStatue;
    private String sessionId;
    private String chargerNo;
    /**
     * The three fields ending in Big are typed Object, while their counterparts chargeFee,
     * serviceFee and surplusMoney are Strings. The Object fields accept any value, so callers
     * check the runtime type before casting.
     */
    private Object chargeFeeBig;
    private Object serviceFeeBig;
    private Object surplusMoneyBig;
    /**
     * Peak, flat and valley each pair a charge value with a fee value, all strings. Nothing here
     * totals them or ties them to chargeFee.
     */
    private String peakCharge;
    private String peakFee;
    private String flatCharge;
    private String flatFee;
    private String valleyCharge;
    private String valleyFee;
    private String power;
    /**
     * prepayMoney and surplusMoney are independent strings, and no code here derives one from the
     * other.
     */
    private String prepayMoney;
    private String surplusMoney;
    private String current;
    private String voltage;

    /**
     * The accessors for process come before its field declaration. Java allows this because a
     * field is in scope throughout its class.
     */
    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    /**
     * These five fields are declared among the accessors. Their position in the class has no
     * effect on how they are read or set.
     */
    private String process;
    private String capacity;
    private String chargeLength;
    private String chargeFee;
    private String serviceFee;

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

    /**
     * startPro follows the same pattern: its accessors appear above its declaration.
     */
    public String getStartPro() {
        return startPro;
    }

    public void setStartPro(String startPro) {
        this.startPro = startPro;
    }

    private String startPro;

    /**
     * refundStatue is kept separate from refund, and neither value is checked against the other.
     */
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

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getChargerNo() {
        return chargerNo;
    }

    public void setChargerNo(String chargerNo) {
        this.chargerNo = chargerNo;
    }

    /**
     * Returns the stored Object as is, so the caller decides how to interpret it.
     */
    public Object getChargeFeeBig() {
        return chargeFeeBig;
    }

    public void setChargeFeeBig(Object chargeFeeBig) {
        this.chargeFeeBig = chargeFeeBig;
    }

    public Object getServiceFeeBig() {
        return serviceFeeBig;
    }

    public void setServiceFeeBig(Object serviceFeeBig) {
        this.serviceFeeBig = serviceFeeBig;
    }

    public Object getSurplusMoneyBig() {
        return surplusMoneyBig;
    }

    public void setSurplusMoneyBig(Object surplusMoneyBig) {
        this.surplusMoneyBig = surplusMoneyBig;
    }

    public String getPeakCharge() {
        return peakCharge;
    }

    public void setPeakCharge(String peakCharge) {
        this.peakCharge = peakCharge;
    }

    public String getPeakFee() {
        return peakFee;
    }

    public void setPeakFee(String peakFee) {
        this.peakFee = peakFee;
    }

    public String getFlatCharge() {
        return flatCharge;
    }

    public void setFlatCharge(String flatCharge) {
        this.flatCharge = flatCharge;
    }

    public String getFlatFee() {
        return flatFee;
    }

    public void setFlatFee(String flatFee) {
        this.flatFee = flatFee;
    }

    public String getValleyCharge() {
        return valleyCharge;
    }

    public void setValleyCharge(String valleyCharge) {
        this.valleyCharge = valleyCharge;
    }

    public String getValleyFee() {
        return valleyFee;
    }

    public void setValleyFee(String valleyFee) {
        this.valleyFee = valleyFee;
    }
}
