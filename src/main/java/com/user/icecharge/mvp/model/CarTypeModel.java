package com.user.icecharge.mvp.model;

import java.util.List;

/**
 * One car category of car/getBrads with the models under it.
 */
public class CarTypeModel {
    private String pname;
    private List<ListBrandsBean> listBrands;

    public String getPname() {
        return pname;
    }

    public List<ListBrandsBean> getListBrands() {
        return listBrands;
    }

    /**
     * One model: its display name and the code sent back as the car's brand.
     */
    public static class ListBrandsBean {
        private String brandModel;
        private String subcode;

        public String getBrandModel() {
            return brandModel;
        }

        public String getSubcode() {
            return subcode;
        }
    }
}
