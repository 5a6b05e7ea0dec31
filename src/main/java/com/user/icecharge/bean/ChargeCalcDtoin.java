package com.user.icecharge.bean;

/**
 * Body of consume/consumeAverage. fixedPower stays null unless the user typed one.
 */
public class ChargeCalcDtoin {
    public String carId;
    public String carNo;
    public String oldMileage;
    public String mileage;
    public String power;
    public String fixedPower;
}
