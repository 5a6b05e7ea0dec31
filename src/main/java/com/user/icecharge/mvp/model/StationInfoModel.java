/*
 * Holds a large set of values about one station as a flat, mutable bean. Every private field has a
 * plain getter and setter that return or assign it with no check, conversion or side effect. Two
 * nested static beans describe the entries of the goodCharges and badCharges lists, and the outer
 * object keeps those lists by reference. No field is derived from another, so related values such
 * as the three park-free fields or the branch counts agree only if whoever fills the object sets
 * them together. No constructor is declared, so instances start from Java defaults, and setters
 * can be called in any order with the same result.
 */
package com.user.icecharge.mvp.model;

import java.util.List;

/**
 * With no declared constructor the compiler supplies a public no-argument one. A new instance has
 * null for every String, Object and List field, 0 for int fields, 0.0 for doubles and false for
 * parkFreeBoolean; for example, new StationInfoModel().getTotalPower() returns 0 and
 * getStationName() returns null. No equals or hashCode is overridden, so two instances with
 * identical field values still compare unequal and act as distinct keys in a hash-based
 * collection.
 */
public class StationInfoModel {

    /**
     * parkFreeStr, parkFree and parkFreeBoolean are three unrelated storage slots: setParkFree(1)
     * leaves getParkFreeStr() null and isParkFreeBoolean() false unless their own setters are also
     * called.
     */
    private String parkFreeStr;
    /**
     * isCollection is held as a String rather than a boolean, so any test of it compares text, and
     * a value that was never set stays null.
     */
    private String isCollection;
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
     * pointX and pointY are plain doubles with no range check; coordinates that were never set
     * read back as 0.0, which these getters cannot tell apart from a real value of zero.
     */
    private double pointX;
    private double pointY;
    private String addTime;
    private int isautomatic;
    /**
     * Fields typed Object accept any value, including a String, a Number, a collection or null;
     * callers reading them must check the runtime type before casting.
     */
    private Object whitelist;
    private String stastatus;
    private String statype;
    private String openstatus;
    /**
     * The power totals and the box, charger, branch and park counts below are independent ints;
     * nothing ties totalPower to totalDcPower, totalExPower or totalBoxPower, and no count is
     * checked for being non-negative.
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
     * Opening times are Strings with no format check, so comparing or computing with them requires
     * the caller to parse them first and to handle null.
     */
    private String startOpentime;
    private String endOpentime;
    private String matchCars;
    private String parkInfo;
    private String payment;
    private int supportOrder;
    private Object parkOwner;
    private Object parkManager;
    /**
     * openAllDay, supportOrder and isautomatic are ints rather than booleans, so any value, not
     * only 0 or 1, is stored exactly as given.
     */
    private int openAllDay;
    private int parkFree;
    private int maxpower;
    private Object stationOutId;
    private Object equipmentOwnerId;
    private double siteArea;
    private Object stationIdToGove;
    private String countrycode;
    private Object network;
    private String teleoperator;
    private Object networkType;
    private Object bandwidth;
    private Object supporting;
    private Object siteGuide;
    private Object note;
    private String type;
    private String construction;
    private Object stationOwnerId;
    private Object distince;
    private Object chargerCount;
    private String corpName;
    private String typeName;
    private String pingfen;
    private String stationPic;
    /**
     * The peak, flat and valley prices and fees are Strings, so no rounding or arithmetic happens
     * here; a caller adding "1.20" and "0.80" must parse both first and must deal with null or
     * non-numeric text at that point.
     */
    private String peakPrice;
    private String peakFee;
    private String flatPrice;
    private String flatFee;
    private String valleyPrice;
    private String valleyFee;
    private String businehoursDesc;
    /**
     * baranchCount and usableBranchsCount are set separately, and nothing keeps usableBranchsCount
     * at or below baranchCount; setting 4 and then 6 stores both values as given.
     */
    private int baranchCount;
    private int usableBranchsCount;
    private boolean parkFreeBoolean;
    private Object listComments;
    private String pingLunCount;
    private String haoPingDu;
    private Object chargerFree;
    /**
     * Both lists are null on a fresh instance, so iterate them only after a null check; their
     * element types are the two nested beans at the end of the class.
     */
    private List<GoodChargesBean> goodCharges;
    private List<BadChargesBean> badCharges;

    public String getParkFreeStr() {
        return parkFreeStr;
    }

    public void setParkFreeStr(String parkFreeStr) {
        this.parkFreeStr = parkFreeStr;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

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
     * Returns the stored coordinate unchanged; no conversion between coordinate systems or units
     * happens here.
     */
    public double getPointX() {
        return pointX;
    }

    public void setPointX(double pointX) {
        this.pointX = pointX;
    }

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

    public Object getWhitelist() {
        return whitelist;
    }

    public void setWhitelist(Object whitelist) {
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
     * Returns only the stored total; it does not sum the DC, Ex or box totals, which must be read
     * through their own getters.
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

    public Object getParkOwner() {
        return parkOwner;
    }

    public void setParkOwner(Object parkOwner) {
        this.parkOwner = parkOwner;
    }

    public Object getParkManager() {
        return parkManager;
    }

    public void setParkManager(Object parkManager) {
        this.parkManager = parkManager;
    }

    public int getOpenAllDay() {
        return openAllDay;
    }

    public void setOpenAllDay(int openAllDay) {
        this.openAllDay = openAllDay;
    }

    /**
     * Reads only the int field; isParkFreeBoolean() and getParkFreeStr() are not consulted, so the
     * three can disagree.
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

    public Object getStationOutId() {
        return stationOutId;
    }

    public void setStationOutId(Object stationOutId) {
        this.stationOutId = stationOutId;
    }

    public Object getEquipmentOwnerId() {
        return equipmentOwnerId;
    }

    public void setEquipmentOwnerId(Object equipmentOwnerId) {
        this.equipmentOwnerId = equipmentOwnerId;
    }

    public double getSiteArea() {
        return siteArea;
    }

    public void setSiteArea(double siteArea) {
        this.siteArea = siteArea;
    }

    public Object getStationIdToGove() {
        return stationIdToGove;
    }

    public void setStationIdToGove(Object stationIdToGove) {
        this.stationIdToGove = stationIdToGove;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public Object getNetwork() {
        return network;
    }

    public void setNetwork(Object network) {
        this.network = network;
    }

    public String getTeleoperator() {
        return teleoperator;
    }

    public void setTeleoperator(String teleoperator) {
        this.teleoperator = teleoperator;
    }

    public Object getNetworkType() {
        return networkType;
    }

    public void setNetworkType(Object networkType) {
        this.networkType = networkType;
    }

    public Object getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(Object bandwidth) {
        this.bandwidth = bandwidth;
    }

    public Object getSupporting() {
        return supporting;
    }

    public void setSupporting(Object supporting) {
        this.supporting = supporting;
    }

    public Object getSiteGuide() {
        return siteGuide;
    }

    public void setSiteGuide(Object siteGuide) {
        this.siteGuide = siteGuide;
    }

    public Object getNote() {
        return note;
    }

    public void setNote(Object note) {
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

    public Object getStationOwnerId() {
        return stationOwnerId;
    }

    public void setStationOwnerId(Object stationOwnerId) {
        this.stationOwnerId = stationOwnerId;
    }

    /**
     * distince is returned as stored, whatever its runtime type; nothing here computes it from
     * pointX or pointY.
     */
    public Object getDistince() {
        return distince;
    }

    public void setDistince(Object distince) {
        this.distince = distince;
    }

    /**
     * chargerCount is an Object unrelated to baranchCount or the charger number fields, so setting
     * one leaves the others unchanged.
     */
    public Object getChargerCount() {
        return chargerCount;
    }

    public void setChargerCount(Object chargerCount) {
        this.chargerCount = chargerCount;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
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

    public int getBaranchCount() {
        return baranchCount;
    }

    public void setBaranchCount(int baranchCount) {
        this.baranchCount = baranchCount;
    }

    public int getUsableBranchsCount() {
        return usableBranchsCount;
    }

    public void setUsableBranchsCount(int usableBranchsCount) {
        this.usableBranchsCount = usableBranchsCount;
    }

    /**
     * This boolean accessor uses the is prefix while every other accessor here uses get, which
     * matters to any code that finds properties by accessor name.
     */
    public boolean isParkFreeBoolean() {
        return parkFreeBoolean;
    }

    public void setParkFreeBoolean(boolean parkFreeBoolean) {
        this.parkFreeBoolean = parkFreeBoolean;
    }

    /**
     * listComments is typed Object and returned exactly as stored, so a caller cannot assume a
     * List without checking the runtime type.
     */
    public Object getListComments() {
        return listComments;
    }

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

    public Object getChargerFree() {
        return chargerFree;
    }

    public void setChargerFree(Object chargerFree) {
        this.chargerFree = chargerFree;
    }

    /**
     * Returns the same List reference that was passed to setGoodCharges, so an entry a caller adds
     * to that list afterwards is visible through this object, and the reverse also holds.
     */
    public List<GoodChargesBean> getGoodCharges() {
        return goodCharges;
    }

    /**
     * Stores the caller's list reference without copying; passing null clears it, after which
     * getGoodCharges() returns null.
     */
    public void setGoodCharges(List<GoodChargesBean> goodCharges) {
        this.goodCharges = goodCharges;
    }

    public List<BadChargesBean> getBadCharges() {
        return badCharges;
    }

    /**
     * Like setGoodCharges, keeps the given reference as is, so the caller and this object share
     * one list.
     */
    public void setBadCharges(List<BadChargesBean> badCharges) {
        this.badCharges = badCharges;
    }

    /**
     * GoodChargesBean is a static nested class, so instances need no enclosing StationInfoModel.
     * Its sixteen fields mirror BadChargesBean's by name, but here productSno and ftyNo are
     * Strings while BadChargesBean types them as Object. Neither class extends the other or shares
     * an interface, so code reading both kinds of entry cannot treat them interchangeably.
     */
    public static class GoodChargesBean {

        private String id;
        private String chargerNo;
        private String chargerName;
        /**
         * This stationNo is separate from the outer object's stationNo; nothing checks that an
         * entry's value matches the station whose list holds it.
         */
        private String stationNo;
        private String addtime;
        private Object note;
        /**
         * chargerType, statue and operationStatue are raw ints stored unchecked, and this class
         * maps none of them to any meaning.
         */
        private int chargerType;
        /**
         * totalpower is a double here while the outer power totals are ints, so copying one into
         * the other needs an explicit cast that drops the fraction; for example, 7.5 becomes 7.
         */
        private double totalpower;
        private int whitelistEnabled;
        private int statue;
        private int operationStatue;
        private String productSno;
        private String ftyNo;
        /**
         * branchnums, freeBranch and usingBranch are Object, so their values may arrive as any
         * numeric or text type; no rule that freeBranch and usingBranch add up to branchnums is
         * enforced.
         */
        private Object branchnums;
        private Object freeBranch;
        private Object usingBranch;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChargerNo() {
            return chargerNo;
        }

        public void setChargerNo(String chargerNo) {
            this.chargerNo = chargerNo;
        }

        public String getChargerName() {
            return chargerName;
        }

        public void setChargerName(String chargerName) {
            this.chargerName = chargerName;
        }

        public String getStationNo() {
            return stationNo;
        }

        public void setStationNo(String stationNo) {
            this.stationNo = stationNo;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public Object getNote() {
            return note;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        public int getChargerType() {
            return chargerType;
        }

        public void setChargerType(int chargerType) {
            this.chargerType = chargerType;
        }

        /**
         * Returns the double as stored, including any fractional part that the outer int totals
         * cannot hold.
         */
        public double getTotalpower() {
            return totalpower;
        }

        public void setTotalpower(double totalpower) {
            this.totalpower = totalpower;
        }

        public int getWhitelistEnabled() {
            return whitelistEnabled;
        }

        public void setWhitelistEnabled(int whitelistEnabled) {
            this.whitelistEnabled = whitelistEnabled;
        }

        public int getStatue() {
            return statue;
        }

        public void setStatue(int statue) {
            this.statue = statue;
        }

        public int getOperationStatue() {
            return operationStatue;
        }

        public void setOperationStatue(int operationStatue) {
            this.operationStatue = operationStatue;
        }

        /**
         * Returns a String here, while the same-named getter on BadChargesBean returns Object;
         * code reading both must handle each type separately.
         */
        public String getProductSno() {
            return productSno;
        }

        public void setProductSno(String productSno) {
            this.productSno = productSno;
        }

        public String getFtyNo() {
            return ftyNo;
        }

        public void setFtyNo(String ftyNo) {
            this.ftyNo = ftyNo;
        }

        public Object getBranchnums() {
            return branchnums;
        }

        public void setBranchnums(Object branchnums) {
            this.branchnums = branchnums;
        }

        public Object getFreeBranch() {
            return freeBranch;
        }

        public void setFreeBranch(Object freeBranch) {
            this.freeBranch = freeBranch;
        }

        public Object getUsingBranch() {
            return usingBranch;
        }

        public void setUsingBranch(Object usingBranch) {
            this.usingBranch = usingBranch;
        }
    }

    /**
     * BadChargesBean is a static nested class with the same sixteen field names as GoodChargesBean
     * and the same plain accessors; only productSno and ftyNo differ in type, being Object here.
     */
    public static class BadChargesBean {

        private String id;
        private String chargerNo;
        private String chargerName;
        private String stationNo;
        private String addtime;
        private Object note;
        private int chargerType;
        private double totalpower;
        private int whitelistEnabled;
        private int statue;
        private int operationStatue;
        /**
         * Because productSno and ftyNo are Object here, their setters accept any value, while the
         * matching GoodChargesBean setters accept only String.
         */
        private Object productSno;
        private Object ftyNo;
        private Object branchnums;
        private Object freeBranch;
        private Object usingBranch;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChargerNo() {
            return chargerNo;
        }

        public void setChargerNo(String chargerNo) {
            this.chargerNo = chargerNo;
        }

        public String getChargerName() {
            return chargerName;
        }

        public void setChargerName(String chargerName) {
            this.chargerName = chargerName;
        }

        public String getStationNo() {
            return stationNo;
        }

        public void setStationNo(String stationNo) {
            this.stationNo = stationNo;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public Object getNote() {
            return note;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        public int getChargerType() {
            return chargerType;
        }

        public void setChargerType(int chargerType) {
            this.chargerType = chargerType;
        }

        /**
         * As in GoodChargesBean, returns the double unchanged; converting it to one of the outer
         * int totals truncates the fraction.
         */
        public double getTotalpower() {
            return totalpower;
        }

        public void setTotalpower(double totalpower) {
            this.totalpower = totalpower;
        }

        public int getWhitelistEnabled() {
            return whitelistEnabled;
        }

        public void setWhitelistEnabled(int whitelistEnabled) {
            this.whitelistEnabled = whitelistEnabled;
        }

        public int getStatue() {
            return statue;
        }

        public void setStatue(int statue) {
            this.statue = statue;
        }

        public int getOperationStatue() {
            return operationStatue;
        }

        public void setOperationStatue(int operationStatue) {
            this.operationStatue = operationStatue;
        }

        /**
         * Returns Object, so a caller expecting text must check the runtime type before casting,
         * or the cast throws ClassCastException.
         */
        public Object getProductSno() {
            return productSno;
        }

        public void setProductSno(Object productSno) {
            this.productSno = productSno;
        }

        public Object getFtyNo() {
            return ftyNo;
        }

        public void setFtyNo(Object ftyNo) {
            this.ftyNo = ftyNo;
        }

        /**
         * branchnums is returned as stored; nothing here compares it with the outer baranchCount
         * or usableBranchsCount.
         */
        public Object getBranchnums() {
            return branchnums;
        }

        public void setBranchnums(Object branchnums) {
            this.branchnums = branchnums;
        }

        public Object getFreeBranch() {
            return freeBranch;
        }

        public void setFreeBranch(Object freeBranch) {
            this.freeBranch = freeBranch;
        }

        public Object getUsingBranch() {
            return usingBranch;
        }

        /**
         * Stores the value without checking it against branchnums or freeBranch, so all three can
         * disagree.
         */
        public void setUsingBranch(Object usingBranch) {
            this.usingBranch = usingBranch;
        }
    }
}
