package com.user.icecharge.mvp.model;

import java.util.List;

/**
 * One page of energy-use calculations; total counts all of them.
 */
public class ChargeCalcHisModel {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One calculation: its period, distance, kWh per 100 km and total kWh.
     */
    public static class RowsBean {
        private String consumeId;
        private String timeSlot;
        private String lengSlot;
        private String cyclePower;
        private String totalConsume;

        public String getConsumeId() {
            return consumeId;
        }

        public String getTimeSlot() {
            return timeSlot;
        }

        public String getLengSlot() {
            return lengSlot;
        }

        public String getCyclePower() {
            return cyclePower;
        }

        public String getTotalConsume() {
            return totalConsume;
        }
    }
}
