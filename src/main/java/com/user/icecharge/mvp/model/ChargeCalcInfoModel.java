/*
 * Plain holder of seven string fields with getters and setters. No value is validated or
 * converted. The accessors for carNo, oldMileage and power come ahead of the accessors for fields
 * declared earlier.
 */
package com.user.icecharge.mvp.model;

public class ChargeCalcInfoModel {
    private String carId;
    /**
     * isFrist, isConsume and isHavaDefault are strings, not booleans, so any flag check is a
     * string comparison in callers.
     */
    private String isFrist;
    private String isConsume;
    private String isHavaDefault;
    private String carNo;
    /**
     * oldMileage and power are strings, so a caller doing arithmetic must parse them first and
     * handle null or non-numeric text.
     */
    private String oldMileage;
    private String power;

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getOldMileage() {
        return oldMileage;
    }

    public void setOldMileage(String oldMileage) {
        this.oldMileage = oldMileage;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getIsFrist() {
        return isFrist;
    }

    public void setIsFrist(String isFrist) {
        this.isFrist = isFrist;
    }

    public String getIsConsume() {
        return isConsume;
    }

    public void setIsConsume(String isConsume) {
        this.isConsume = isConsume;
    }

    public String getIsHavaDefault() {
        return isHavaDefault;
    }

    public void setIsHavaDefault(String isHavaDefault) {
        this.isHavaDefault = isHavaDefault;
    }
}
