/*
 * Holds one page of station rows plus the paging counters that came with it: `total`, `page` and
 * `totalPages` sit beside a list of `RowsBean` objects, and each `RowsBean` keeps one station's
 * fields. Every member is a plain getter or setter over a private field. None of them checks,
 * converts or derives anything. No constructor is declared, so a new instance starts with all int
 * fields at 0, double fields at 0.0 and every String, List or Object field at null until its
 * setter is called. Setters can be called in any order, and one never changes another field.
 */
package com.user.icecharge.mvp.model;

import java.util.List;

public class CollectStationModel {

    /**
     * Stored as given. It is never compared with the size of `rows`, so a holder with total 40 and
     * three rows is accepted as is.
     */
    private int total;
    private int page;
    /**
     * Not computed from `total`. For example, after setTotal(25) this stays at 0 until
     * setTotalPages is called, and nothing keeps `page` at or below it.
     */
    private int totalPages;
    /**
     * Null until setRows is called, so callers that iterate it must handle null as well as an
     * empty list.
     */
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
     * Returns the stored reference itself. Adding or removing elements through it changes this
     * object's rows, and the result is null if setRows was never called or was passed null.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list reference without copying it. Later changes the caller makes to that
     * list show up through getRows, and null is accepted.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Declared static, so a row can be created and filled on its own without an outer
     * `CollectStationModel` instance. Like the outer class, it has only the implicit no-argument
     * constructor and no logic beyond field access.
     */
    public static class RowsBean {

        /**
         * Identifiers, names and contact details are all kept as Strings and stay null when unset.
         * Nothing here trims, validates or formats them.
         */
        private String stationNo;
        private String manageId;
        private String operatorId;
        private String stationName;
        private String locaNo;
        private String province;
        private String city;
        private String region;
        private String corpNo;
        private String addrs;
        private String stationTel;
        private String serviceTel;
        private String contacts;
        /**
         * A primitive double, so an unset coordinate reads as 0.0 and cannot be told apart from a
         * real 0.0 value.
         */
        private double pointX;
        private double pointY;
        private String addTime;
        /**
         * A primitive int, so an unset flag reads as 0, the same as an explicit 0.
         */
        private int isautomatic;
        private String whitelist;
        /**
         * These three are Strings rather than ints, so any code that compares them with a status
         * value must compare strings.
         */
        private String stastatus;
        private String statype;
        private String openstatus;
        /**
         * Power totals and equipment counts are ints that default to 0. Setters take any int,
         * including negative values. No total is recalculated from its parts, so setting
         * `totalDcPower` leaves `totalPower` unchanged.
         */
        private int totalPower;
        private int totalDcPower;
        private int totalExPower;
        private int totalBoxPower;
        private int boxNums;
        private int chargerDcNums;
        private int chargerExNums;
        private int branchDcNums;
        private int branchExNums;
        private int parkNums;
        /**
         * Opening times are raw Strings. Any parsing or comparison of start against end has to be
         * done by the caller.
         */
        private String startOpentime;
        private String endOpentime;
        private String matchCars;
        private String parkInfo;
        private String payment;
        /**
         * An int, unlike the String status fields above, so callers test it numerically, with 0
         * both as the default and as an explicit value.
         */
        private int supportOrder;
        private String parkOwner;
        private String parkManager;
        /**
         * Both are ints defaulting to 0. `parkFree` is independent of the String field
         * `parkFreeStr` declared at the end.
         */
        private int openAllDay;
        private int parkFree;
        private int maxpower;
        private int usableBranchsCount;
        private String stationIdToGove;
        private String stationOutId;
        private String equipmentOwnerId;
        private int siteArea;
        private String countrycode;
        private String network;
        private String teleoperator;
        private String networkType;
        private String bandwidth;
        private String supporting;
        private String siteGuide;
        private String note;
        private String type;
        private String construction;
        private String stationOwnerId;
        /**
         * Kept as a String. Sorting rows by it in numeric order needs parsing first, because
         * string order puts "10" before "9".
         */
        private String distince;
        private String typeName;
        private String corpName;
        private String pingfen;
        private String stationPic;
        /**
         * All six price and fee values are Strings, so arithmetic needs parsing first. With `+`
         * they concatenate: "1.2" + "0.8" gives "1.20.8", not 2.0.
         */
        private String peakPrice;
        private String peakFee;
        private String flatPrice;
        private String flatFee;
        private String valleyPrice;
        private String valleyFee;
        /**
         * A free-text String that no method here parses.
         */
        private String businehoursDesc;
        private String chargerFree;
        /**
         * An int, while `chargerCount` below is a String. The two are stored separately, and
         * setting one leaves the other untouched.
         */
        private int baranchCount;
        /**
         * Typed as Object, so it can hold anything assigned to it, and readers must check its
         * runtime type before using it.
         */
        private Object listComments;
        private String pingLunCount;
        private String haoPingDu;
        /**
         * A String rather than a boolean, so checks on it are string comparisons and null means it
         * was never set.
         */
        private String isCollection;
        /**
         * Both lists use the wildcard type, so elements come out only as Object. Through this
         * type, nothing but null can be added to them.
         */
        private List<?> goodCharges;
        private List<?> badCharges;
        private String chargerCount;
        /**
         * Stored independently of the int `parkFree`; neither setter updates the other.
         */
        private String parkFreeStr;

        public String getStationNo() {
            return stationNo;
        }

        public void setStationNo(String stationNo) {
            this.stationNo = stationNo;
        }

        public String getManageId() {
            return manageId;
        }

        public void setManageId(String manageId) {
            this.manageId = manageId;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getLocaNo() {
            return locaNo;
        }

        public void setLocaNo(String locaNo) {
            this.locaNo = locaNo;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getCorpNo() {
            return corpNo;
        }

        public void setCorpNo(String corpNo) {
            this.corpNo = corpNo;
        }

        public String getAddrs() {
            return addrs;
        }

        public void setAddrs(String addrs) {
            this.addrs = addrs;
        }

        public String getStationTel() {
            return stationTel;
        }

        public void setStationTel(String stationTel) {
            this.stationTel = stationTel;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        /**
         * Returns the primitive value directly, 0.0 when never set.
         */
        public double getPointX() {
            return pointX;
        }

        public void setPointX(double pointX) {
            this.pointX = pointX;
        }

        /**
         * Same as `getPointX`: the primitive is returned, with 0.0 when never set.
         */
        public double getPointY() {
            return pointY;
        }

        public void setPointY(double pointY) {
            this.pointY = pointY;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getIsautomatic() {
            return isautomatic;
        }

        public void setIsautomatic(int isautomatic) {
            this.isautomatic = isautomatic;
        }

        public String getWhitelist() {
            return whitelist;
        }

        public void setWhitelist(String whitelist) {
            this.whitelist = whitelist;
        }

        public String getStastatus() {
            return stastatus;
        }

        public void setStastatus(String stastatus) {
            this.stastatus = stastatus;
        }

        public String getStatype() {
            return statype;
        }

        public void setStatype(String statype) {
            this.statype = statype;
        }

        public String getOpenstatus() {
            return openstatus;
        }

        public void setOpenstatus(String openstatus) {
            this.openstatus = openstatus;
        }

        /**
         * Returns the stored int as is; it is not a sum of the DC, Ex and box fields.
         */
        public int getTotalPower() {
            return totalPower;
        }

        public void setTotalPower(int totalPower) {
            this.totalPower = totalPower;
        }

        public int getTotalDcPower() {
            return totalDcPower;
        }

        public void setTotalDcPower(int totalDcPower) {
            this.totalDcPower = totalDcPower;
        }

        public int getTotalExPower() {
            return totalExPower;
        }

        public void setTotalExPower(int totalExPower) {
            this.totalExPower = totalExPower;
        }

        public int getTotalBoxPower() {
            return totalBoxPower;
        }

        public void setTotalBoxPower(int totalBoxPower) {
            this.totalBoxPower = totalBoxPower;
        }

        public int getBoxNums() {
            return boxNums;
        }

        public void setBoxNums(int boxNums) {
            this.boxNums = boxNums;
        }

        public int getChargerDcNums() {
            return chargerDcNums;
        }

        public void setChargerDcNums(int chargerDcNums) {
            this.chargerDcNums = chargerDcNums;
        }

        public int getChargerExNums() {
            return chargerExNums;
        }

        public void setChargerExNums(int chargerExNums) {
            this.chargerExNums = chargerExNums;
        }

        public int getBranchDcNums() {
            return branchDcNums;
        }

        public void setBranchDcNums(int branchDcNums) {
            this.branchDcNums = branchDcNums;
        }

        public int getBranchExNums() {
            return branchExNums;
        }

        public void setBranchExNums(int branchExNums) {
            this.branchExNums = branchExNums;
        }

        public int getParkNums() {
            return parkNums;
        }

        public void setParkNums(int parkNums) {
            this.parkNums = parkNums;
        }

        /**
         * Returns the raw String, possibly null, with no time parsing.
         */
        public String getStartOpentime() {
            return startOpentime;
        }

        public void setStartOpentime(String startOpentime) {
            this.startOpentime = startOpentime;
        }

        public String getEndOpentime() {
            return endOpentime;
        }

        public void setEndOpentime(String endOpentime) {
            this.endOpentime = endOpentime;
        }

        public String getMatchCars() {
            return matchCars;
        }

        public void setMatchCars(String matchCars) {
            this.matchCars = matchCars;
        }

        public String getParkInfo() {
            return parkInfo;
        }

        public void setParkInfo(String parkInfo) {
            this.parkInfo = parkInfo;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public int getSupportOrder() {
            return supportOrder;
        }

        public void setSupportOrder(int supportOrder) {
            this.supportOrder = supportOrder;
        }

        public String getParkOwner() {
            return parkOwner;
        }

        public void setParkOwner(String parkOwner) {
            this.parkOwner = parkOwner;
        }

        public String getParkManager() {
            return parkManager;
        }

        public void setParkManager(String parkManager) {
            this.parkManager = parkManager;
        }

        public int getOpenAllDay() {
            return openAllDay;
        }

        public void setOpenAllDay(int openAllDay) {
            this.openAllDay = openAllDay;
        }

        /**
         * Returns 0 both when unset and when explicitly set to 0.
         */
        public int getParkFree() {
            return parkFree;
        }

        public void setParkFree(int parkFree) {
            this.parkFree = parkFree;
        }

        public int getMaxpower() {
            return maxpower;
        }

        public void setMaxpower(int maxpower) {
            this.maxpower = maxpower;
        }

        public int getUsableBranchsCount() {
            return usableBranchsCount;
        }

        public void setUsableBranchsCount(int usableBranchsCount) {
            this.usableBranchsCount = usableBranchsCount;
        }

        public String getStationIdToGove() {
            return stationIdToGove;
        }

        public void setStationIdToGove(String stationIdToGove) {
            this.stationIdToGove = stationIdToGove;
        }

        public String getStationOutId() {
            return stationOutId;
        }

        public void setStationOutId(String stationOutId) {
            this.stationOutId = stationOutId;
        }

        public String getEquipmentOwnerId() {
            return equipmentOwnerId;
        }

        public void setEquipmentOwnerId(String equipmentOwnerId) {
            this.equipmentOwnerId = equipmentOwnerId;
        }

        public int getSiteArea() {
            return siteArea;
        }

        public void setSiteArea(int siteArea) {
            this.siteArea = siteArea;
        }

        public String getCountrycode() {
            return countrycode;
        }

        public void setCountrycode(String countrycode) {
            this.countrycode = countrycode;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getTeleoperator() {
            return teleoperator;
        }

        public void setTeleoperator(String teleoperator) {
            this.teleoperator = teleoperator;
        }

        public String getNetworkType() {
            return networkType;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public String getBandwidth() {
            return bandwidth;
        }

        public void setBandwidth(String bandwidth) {
            this.bandwidth = bandwidth;
        }

        public String getSupporting() {
            return supporting;
        }

        public void setSupporting(String supporting) {
            this.supporting = supporting;
        }

        public String getSiteGuide() {
            return siteGuide;
        }

        public void setSiteGuide(String siteGuide) {
            this.siteGuide = siteGuide;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getConstruction() {
            return construction;
        }

        public void setConstruction(String construction) {
            this.construction = construction;
        }

        public String getStationOwnerId() {
            return stationOwnerId;
        }

        public void setStationOwnerId(String stationOwnerId) {
            this.stationOwnerId = stationOwnerId;
        }

        /**
         * Returns the String unchanged; numeric use needs parsing by the caller.
         */
        public String getDistince() {
            return distince;
        }

        public void setDistince(String distince) {
            this.distince = distince;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getPingfen() {
            return pingfen;
        }

        public void setPingfen(String pingfen) {
            this.pingfen = pingfen;
        }

        public String getStationPic() {
            return stationPic;
        }

        public void setStationPic(String stationPic) {
            this.stationPic = stationPic;
        }

        /**
         * Returns the raw String. Callers that total prices must parse each value first.
         */
        public String getPeakPrice() {
            return peakPrice;
        }

        public void setPeakPrice(String peakPrice) {
            this.peakPrice = peakPrice;
        }

        public String getPeakFee() {
            return peakFee;
        }

        public void setPeakFee(String peakFee) {
            this.peakFee = peakFee;
        }

        public String getFlatPrice() {
            return flatPrice;
        }

        public void setFlatPrice(String flatPrice) {
            this.flatPrice = flatPrice;
        }

        public String getFlatFee() {
            return flatFee;
        }

        public void setFlatFee(String flatFee) {
            this.flatFee = flatFee;
        }

        public String getValleyPrice() {
            return valleyPrice;
        }

        public void setValleyPrice(String valleyPrice) {
            this.valleyPrice = valleyPrice;
        }

        public String getValleyFee() {
            return valleyFee;
        }

        public void setValleyFee(String valleyFee) {
            this.valleyFee = valleyFee;
        }

        public String getBusinehoursDesc() {
            return businehoursDesc;
        }

        public void setBusinehoursDesc(String businehoursDesc) {
            this.businehoursDesc = businehoursDesc;
        }

        /**
         * Returns the int field only, never a value derived from `chargerCount` or the branch
         * counts.
         */
        public int getBaranchCount() {
            return baranchCount;
        }

        public void setBaranchCount(int baranchCount) {
            this.baranchCount = baranchCount;
        }

        /**
         * The result has static type Object. Casting it to a type it does not hold throws
         * ClassCastException at the cast.
         */
        public Object getListComments() {
            return listComments;
        }

        /**
         * Accepts any object or null with no type check, so the type a later reader expects is not
         * enforced here.
         */
        public void setListComments(Object listComments) {
            this.listComments = listComments;
        }

        public String getPingLunCount() {
            return pingLunCount;
        }

        public void setPingLunCount(String pingLunCount) {
            this.pingLunCount = pingLunCount;
        }

        public String getHaoPingDu() {
            return haoPingDu;
        }

        public void setHaoPingDu(String haoPingDu) {
            this.haoPingDu = haoPingDu;
        }

        /**
         * Returns the String value, or null when never set, not a boolean.
         */
        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        /**
         * Returns the stored reference, so changes made through it, such as removals, affect this
         * row. It may be null.
         */
        public List<?> getGoodCharges() {
            return goodCharges;
        }

        /**
         * Stores the caller's list reference without copying; null is accepted.
         */
        public void setGoodCharges(List<?> goodCharges) {
            this.goodCharges = goodCharges;
        }

        /**
         * Same contract as `getGoodCharges`: the stored reference or null, with elements readable
         * only as Object.
         */
        public List<?> getBadCharges() {
            return badCharges;
        }

        public void setBadCharges(List<?> badCharges) {
            this.badCharges = badCharges;
        }

        /**
         * Returns the raw String, possibly null.
         */
        public String getChargerFree() {
            return chargerFree;
        }

        public void setChargerFree(String chargerFree) {
            this.chargerFree = chargerFree;
        }
        /**
         * Returns the String value independently of the int `baranchCount`.
         */
        public String getChargerCount() {
            return chargerCount;
        }

        public void setChargerCount(String chargerCount) {
            this.chargerCount = chargerCount;
        }
        /**
         * Returns the String form only; the int `parkFree` is read through its own getter.
         */
        public String getParkFreeStr() {
            return parkFreeStr;
        }

        /**
         * Changes only the String field and leaves the int `parkFree` as it was.
         */
        public void setParkFreeStr(String parkFreeStr) {
            this.parkFreeStr = parkFreeStr;
        }
    }
}
