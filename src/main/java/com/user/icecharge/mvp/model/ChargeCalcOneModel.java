/*
 * Holder for four string values. The same four names appear in ChargeCalcInfoModel, but the two
 * classes share no type, so values are copied field by field between them.
 */
package com.user.icecharge.mvp.model;

public class ChargeCalcOneModel {
    /**
     * Every value is a string and stays null until set.
     */
    private String oldMileage;
    private String power;
    private String isFrist;
    private String isConsume;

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
}
