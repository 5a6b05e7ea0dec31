package com.user.icecharge.mvp.model;

import java.util.List;

/**
 * One page of the user's cars; total counts all of them.
 */
public class CarListModel {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One car. brand is the model code, bmsversion "12" or "24", status 1 marks the default car.
     */
    public static class RowsBean {
        private String carId;
        private String carNo;
        private String brand;
        private String brandName;
        private String modelName;
        private String frameNo;
        private String bmsversion;
        private int status;

        public String getCarId() {
            return carId;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getBrand() {
            return brand;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getModelName() {
            return modelName;
        }

        public String getFrameNo() {
            return frameNo;
        }

        public String getBmsversion() {
            return bmsversion;
        }

        public int getStatus() {
            return status;
        }
    }
}
