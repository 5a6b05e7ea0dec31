/*
 * Holds one deserialised page of the order list, with each order's values kept as the strings the
 * server sent.
 */
package com.user.icecharge.mvp.model;

import java.util.List;

/**
 * One page of charging orders; total counts all of them.
 */
public class OrderListModel {
    /**
     * Counts every order, not only this page, so it can be larger than rows.size().
     */
    private int total;
    /**
     * Orders of the current page only.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One order as listed; the detail comes from order/getOrderDetail by orderId.
     */
    public static class RowsBean {
        private String orderId;
        private String stationName;
        /**
         * Date, duration and fees are strings; any arithmetic needs parsing first.
         */
        private String chargeDate;
        private String chargeLength;
        private String chargeFee;
        private String serviceFee;

        public String getOrderId() {
            return orderId;
        }

        public String getStationName() {
            return stationName;
        }

        public String getChargeDate() {
            return chargeDate;
        }

        public String getChargeLength() {
            return chargeLength;
        }

        public String getChargeFee() {
            return chargeFee;
        }

        public String getServiceFee() {
            return serviceFee;
        }
    }
}
