/*
 * Holds the profile returned for the Mine tab, with every value kept as a string. It carries the
 * user's own fields, the default car's plate and brand, and the favourite station's name, rating
 * and position.
 */
package com.user.icecharge.mvp.model;

/**
 * The user's profile with the default car and the favourite station (stationNo empty when
 * there is none; pointX is its longitude and pointY its latitude).
 */
public class PersonInfoModel {
    /**
     * Kept as a string, unlike SetPassDtoIn, which sends the phone number as a number.
     */
    private String phone;
    private String name;
    private String gender;
    private String birthdayStr;
    private String picPath;
    /**
     * Plate and brand of the default car only.
     */
    private String carNo;
    private String brandName;
    /**
     * Check this before using the station fields, because it is empty when no station is saved.
     */
    private String stationNo;
    private String stationName;
    private String corpName;
    private String parkFreeStr;
    private String pingfen;
    /**
     * Longitude comes first (X), then latitude (Y), which reverses the usual lat/lng order. Both
     * must be parsed to numbers before building a map coordinate.
     */
    private String pointX;
    private String pointY;

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getStationNo() {
        return stationNo;
    }

    public String getStationName() {
        return stationName;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getParkFreeStr() {
        return parkFreeStr;
    }

    public String getPingfen() {
        return pingfen;
    }

    public String getPointX() {
        return pointX;
    }

    public String getPointY() {
        return pointY;
    }
}
