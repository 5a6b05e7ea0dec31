package com.user.icecharge.mvp.model;

/**
 * A station near the user, as listed by gaode/getDistinceByPoint; distince is in metres.
 */
public class StationListModel {
    private String stationNo;
    private String stationName;
    private String parkFreeStr;
    private String pingfen;
    private double distince;

    public String getStationNo() {
        return stationNo;
    }

    public String getStationName() {
        return stationName;
    }

    public String getParkFreeStr() {
        return parkFreeStr;
    }

    public String getPingfen() {
        return pingfen;
    }

    public double getDistince() {
        return distince;
    }
}
