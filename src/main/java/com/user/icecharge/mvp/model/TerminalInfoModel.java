/*
 * Carries one page of a paged result: the counts total, page and totalPages plus the rows on that
 * page, each row a RowsBean with its own identifiers, output limits, state and flags. Fields are
 * only stored and returned, so nothing computes totalPages from total, checks that page lies
 * within range, or compares the size of rows against either count.
 */
package com.user.icecharge.mvp.model;

import java.util.List;

/**
 * No constructor is declared, so the three ints start at 0 and rows at null; a caller must check
 * rows for null before iterating.
 */
public class TerminalInfoModel {

    /**
     * Values are kept exactly as set: with total 45 and totalPages 5, a later setTotal(60) leaves
     * totalPages at 5 until it is set again.
     */
    private int total;
    private int page;
    private int totalPages;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are visible to
     * every holder of this object.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class whose instances are independent of any TerminalInfoModel; the numeric
     * limits are ints, so unset ones read 0 rather than null.
     */
    public static class RowsBean {

        private String id;
        private String branchNo;
        private String chargerNo;
        /**
         * Each min and max pair is stored without comparison, so nothing guarantees voutMin ≤
         * voutMax, ioutMin ≤ ioutMax or powerMin ≤ powerMax.
         */
        private int voutMax;
        private int voutMin;
        private int ioutMax;
        private int ioutMin;
        private int powerMax;
        private int powerMin;
        /**
         * Fields typed Object accept any value; readers must test with instanceof before casting,
         * since a wrong cast throws ClassCastException and null passes through any cast.
         */
        private Object productSno;
        private Object userCode;
        private String factory;
        private String produceTime;
        private String addTime;
        private Object note;
        /**
         * status is an int and statueStr a separate String; setStatus never changes statueStr, so
         * the two can disagree.
         */
        private int status;
        private String orders;
        private String name;
        private Object carLength;
        private Object type;
        private Object marking;
        private Object pileNo;
        private Object gunNo;
        private Object branchId;
        private String interfaceElect;
        /**
         * Here parkFree is a primitive boolean defaulting to false, unlike the String parkFree in
         * StationMapInfo; ifFree is a separate flag with the same default.
         */
        private boolean parkFree;
        private boolean ifFree;
        private String statueStr;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBranchNo() {
            return branchNo;
        }

        public void setBranchNo(String branchNo) {
            this.branchNo = branchNo;
        }

        public String getChargerNo() {
            return chargerNo;
        }

        public void setChargerNo(String chargerNo) {
            this.chargerNo = chargerNo;
        }

        public int getVoutMax() {
            return voutMax;
        }

        public void setVoutMax(int voutMax) {
            this.voutMax = voutMax;
        }

        public int getVoutMin() {
            return voutMin;
        }

        public void setVoutMin(int voutMin) {
            this.voutMin = voutMin;
        }

        public int getIoutMax() {
            return ioutMax;
        }

        public void setIoutMax(int ioutMax) {
            this.ioutMax = ioutMax;
        }

        public int getIoutMin() {
            return ioutMin;
        }

        public void setIoutMin(int ioutMin) {
            this.ioutMin = ioutMin;
        }

        public int getPowerMax() {
            return powerMax;
        }

        public void setPowerMax(int powerMax) {
            this.powerMax = powerMax;
        }

        public int getPowerMin() {
            return powerMin;
        }

        public void setPowerMin(int powerMin) {
            this.powerMin = powerMin;
        }

        public Object getProductSno() {
            return productSno;
        }

        public void setProductSno(Object productSno) {
            this.productSno = productSno;
        }

        public Object getUserCode() {
            return userCode;
        }

        public void setUserCode(Object userCode) {
            this.userCode = userCode;
        }

        public String getFactory() {
            return factory;
        }

        public void setFactory(String factory) {
            this.factory = factory;
        }

        public String getProduceTime() {
            return produceTime;
        }

        public void setProduceTime(String produceTime) {
            this.produceTime = produceTime;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public Object getNote() {
            return note;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getCarLength() {
            return carLength;
        }

        public void setCarLength(Object carLength) {
            this.carLength = carLength;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getMarking() {
            return marking;
        }

        public void setMarking(Object marking) {
            this.marking = marking;
        }

        public Object getPileNo() {
            return pileNo;
        }

        public void setPileNo(Object pileNo) {
            this.pileNo = pileNo;
        }

        public Object getGunNo() {
            return gunNo;
        }

        public void setGunNo(Object gunNo) {
            this.gunNo = gunNo;
        }

        public Object getBranchId() {
            return branchId;
        }

        public void setBranchId(Object branchId) {
            this.branchId = branchId;
        }

        public String getInterfaceElect() {
            return interfaceElect;
        }

        public void setInterfaceElect(String interfaceElect) {
            this.interfaceElect = interfaceElect;
        }

        public boolean isParkFree() {
            return parkFree;
        }

        public void setParkFree(boolean parkFree) {
            this.parkFree = parkFree;
        }

        public boolean isIfFree() {
            return ifFree;
        }

        public void setIfFree(boolean ifFree) {
            this.ifFree = ifFree;
        }

        /**
         * Returns only what setStatueStr stored, or null if it was never set, whatever value
         * status holds.
         */
        public String getStatueStr() {
            return statueStr;
        }

        public void setStatueStr(String statueStr) {
            this.statueStr = statueStr;
        }
    }
}
