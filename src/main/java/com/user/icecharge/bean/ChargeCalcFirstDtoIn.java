package com.user.icecharge.bean;

/**
 * Body of consume/fristSavaConsume: the first mileage saved for a car.
 */
public class ChargeCalcFirstDtoIn {
    public String carId;
    public String carNo;
    public String mileage;
}
