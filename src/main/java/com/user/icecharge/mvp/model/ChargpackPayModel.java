/*
 * Holder for an id and three fee strings with plain accessors. Nothing here computes or checks
 * totalFee from the other two fees.
 */
package com.user.icecharge.mvp.model;

public class ChargpackPayModel {
    private String id;
    /**
     * Fees are stored as strings, so callers parse them before any arithmetic and handle null.
     */
    private String rechargeFee;
    private String giveFee;
    private String totalFee;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRechargeFee() {
        return rechargeFee;
    }

    public void setRechargeFee(String rechargeFee) {
        this.rechargeFee = rechargeFee;
    }

    public String getGiveFee() {
        return giveFee;
    }

    public void setGiveFee(String giveFee) {
        this.giveFee = giveFee;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }
}
