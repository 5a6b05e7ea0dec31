package com.user.icecharge.mvp.model;

import java.util.List;

/**
 * One page of charging-pack records; total counts all of them.
 */
public class ChargpackOrderModel {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One record. entype "1" is a recharge (payType "1" Alipay, else WeChat, with the amount and
     * bonus), anything else a charge at a station (terminal, kWh and cost).
     */
    public static class RowsBean {
        private String entype;
        private String payType;
        private String rechargerFee;
        private String giveFee;
        private String stationName;
        private String branchNo;
        private String chargerValue;
        private String totalPrice;
        private String insTime;

        public String getEntype() {
            return entype;
        }

        public String getPayType() {
            return payType;
        }

        public String getRechargerFee() {
            return rechargerFee;
        }

        public String getGiveFee() {
            return giveFee;
        }

        public String getStationName() {
            return stationName;
        }

        public String getBranchNo() {
            return branchNo;
        }

        public String getChargerValue() {
            return chargerValue;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getInsTime() {
            return insTime;
        }
    }
}
