package com.user.icecharge.bean;

/**
 * Body of car/insertCarMsg and car/updateCarMsg. status is "1" for the default car, "2"
 * otherwise; carId is sent only on update.
 */
public class CarAddDtoIn {
    public String carNo;
    public String frameNo;
    public String bmsversion;
    public String brand;
    public String status;
    public String carId;
}
