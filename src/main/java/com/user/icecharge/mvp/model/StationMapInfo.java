/*
 * Holds one station's details as plain mutable properties: identity, location, contact numbers,
 * power and charger counts, opening hours, tariff figures, ratings and three lists of related
 * records. Each accessor pair reads or writes only its own field, so no value is derived,
 * validated or kept in step with another, and whoever fills the object decides what each field
 * holds. Nearly every value is a String, including counts, powers, prices and coordinates, so
 * readers must parse them and handle null for any field never set. The nested BadChargesBean
 * describes the entries of the badCharges list.
 */
package com.user.icecharge.mvp.model;

import java.util.List;

/**
 * Declares no constructor, so the default no-argument one leaves every String and List field null
 * and parkFreeBoolean false until a setter runs.
 */
public class StationMapInfo {

    /**
     * BadChargesBean has a stationNo of its own, and nothing here checks that the two match or
     * copies one into the other.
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
     * Coordinates are kept as text, so a caller needing numbers must parse pointX and pointY
     * itself, and a null or non-numeric value reaches that caller unchanged.
     */
    private String pointX;
    private String pointY;
    private String addTime;
    /**
     * Flags such as isautomatic, whitelist, stastatus and openstatus are held as text, so callers
     * must compare against the exact strings supplied; an unset one is null, and calling equals on
     * it throws NullPointerException.
     */
    private String isautomatic;
    private String whitelist;
    private String stastatus;
    private String statype;
    private String openstatus;
    /**
     * Power totals and the count fields that follow are Strings too: totalPower set to "120" comes
     * back as "120", never as a number, so any sum or comparison needs parsing first.
     */
    private String totalPower;
    private String totalDcPower;
    private String totalExPower;
    private String totalBoxPower;
    private String boxNums;
    private String chargerDcNums;
    private String chargerExNums;
    private String branchDcNums;
    private String branchExNums;
    private String parkNums;
    /**
     * Opening bounds are stored apart from openAllDay and businehoursDesc; no setter updates one
     * of these from another, so they can disagree if set inconsistently.
     */
    private String startOpentime;
    private String endOpentime;
    private String matchCars;
    private String parkInfo;
    private String payment;
    private String supportOrder;
    private String parkOwner;
    private String parkManager;
    private String openAllDay;
    /**
     * parkFree, parkFreeStr and parkFreeBoolean are three independent fields: setting parkFree to
     * any text leaves parkFreeStr null and parkFreeBoolean false unless those are set as well.
     */
    private String parkFree;
    private String parkFreeStr;
    private String maxpower;
    private String stationOutId;
    private String equipmentOwnerId;
    private String siteArea;
    private String stationIdToGove;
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
     * Stored as supplied; nothing in this class computes it from pointX and pointY or refreshes it
     * when they change.
     */
    private String distince;
    private String chargerCount;
    private String corpName;
    private String typeName;
    /**
     * pingfen, pingLunCount and haoPingDu are held separately from listComments, so adding to or
     * replacing that list changes none of them.
     */
    private String pingfen;
    private String stationPic;
    /**
     * Tariff values come as price and fee pairs for peak, flat and valley, six Strings with no
     * rule tying a price to its fee.
     */
    private String peakPrice;
    private String peakFee;
    private String flatPrice;
    private String flatFee;
    private String valleyPrice;
    private String valleyFee;
    private String businehoursDesc;
    /**
     * Nothing compares usableBranchsCount with baranchCount, so a reader gets whatever pair was
     * set, even if the usable figure is larger.
     */
    private String baranchCount;
    private String usableBranchsCount;
    /**
     * The only primitive field, so it reads false rather than null when never set.
     */
    private boolean parkFreeBoolean;
    private String pingLunCount;
    private String haoPingDu;
    private String chargerFree;
    /**
     * The two wildcard lists accept a List of any element type; code reading them gets only Object
     * elements and can add nothing but null.
     */
    private List<?> listComments;
    private List<?> goodCharges;
    /**
     * Unlike the two lists above, badCharges is typed, so its elements can be read as
     * BadChargesBean without a cast.
     */
    private List<BadChargesBean> badCharges;

    public String getParkFreeStr() {
        return parkFreeStr;
    }

    public void setParkFreeStr(String parkFreeStr) {
        this.parkFreeStr = parkFreeStr;
    }

    /**
     * This setter and setPoStringX further down both assign pointX, so whichever is called last
     * decides what getPointX returns.
     */
    public void setPointX(String pointX) {
        this.pointX = pointX;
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

    public String getPointX() {
        return pointX;
    }

    /**
     * Same assignment as setPointX: calling setPointX("1") and then setPoStringX("2") leaves
     * getPointX returning "2".
     */
    public void setPoStringX(String pointX) {
        this.pointX = pointX;
    }

    public String getPointY() {
        return pointY;
    }

    public void setPointY(String pointY) {
        this.pointY = pointY;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getIsautomatic() {
        return isautomatic;
    }

    public void setIsautomatic(String isautomatic) {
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

    public String getTotalPower() {
        return totalPower;
    }

    public void setTotalPower(String totalPower) {
        this.totalPower = totalPower;
    }

    public String getTotalDcPower() {
        return totalDcPower;
    }

    public void setTotalDcPower(String totalDcPower) {
        this.totalDcPower = totalDcPower;
    }

    public String getTotalExPower() {
        return totalExPower;
    }

    public void setTotalExPower(String totalExPower) {
        this.totalExPower = totalExPower;
    }

    public String getTotalBoxPower() {
        return totalBoxPower;
    }

    public void setTotalBoxPower(String totalBoxPower) {
        this.totalBoxPower = totalBoxPower;
    }

    public String getBoxNums() {
        return boxNums;
    }

    public void setBoxNums(String boxNums) {
        this.boxNums = boxNums;
    }

    public String getChargerDcNums() {
        return chargerDcNums;
    }

    public void setChargerDcNums(String chargerDcNums) {
        this.chargerDcNums = chargerDcNums;
    }

    public String getChargerExNums() {
        return chargerExNums;
    }

    public void setChargerExNums(String chargerExNums) {
        this.chargerExNums = chargerExNums;
    }

    public String getBranchDcNums() {
        return branchDcNums;
    }

    public void setBranchDcNums(String branchDcNums) {
        this.branchDcNums = branchDcNums;
    }

    public String getBranchExNums() {
        return branchExNums;
    }

    public void setBranchExNums(String branchExNums) {
        this.branchExNums = branchExNums;
    }

    public String getParkNums() {
        return parkNums;
    }

    public void setParkNums(String parkNums) {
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

    public String getSupportOrder() {
        return supportOrder;
    }

    public void setSupportOrder(String supportOrder) {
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

    public String getOpenAllDay() {
        return openAllDay;
    }

    public void setOpenAllDay(String openAllDay) {
        this.openAllDay = openAllDay;
    }

    /**
     * Returns the text form only; getParkFreeStr and isParkFreeBoolean hold the other two forms,
     * and this getter never consults them.
     */
    public String getParkFree() {
        return parkFree;
    }

    public void setParkFree(String parkFree) {
        this.parkFree = parkFree;
    }

    public String getMaxpower() {
        return maxpower;
    }

    public void setMaxpower(String maxpower) {
        this.maxpower = maxpower;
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

    public String getSiteArea() {
        return siteArea;
    }

    public void setSiteArea(String siteArea) {
        this.siteArea = siteArea;
    }

    public String getStationIdToGove() {
        return stationIdToGove;
    }

    public void setStationIdToGove(String stationIdToGove) {
        this.stationIdToGove = stationIdToGove;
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

    public String getDistince() {
        return distince;
    }

    public void setDistince(String distince) {
        this.distince = distince;
    }

    public String getChargerCount() {
        return chargerCount;
    }

    public void setChargerCount(String chargerCount) {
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

    public String getBaranchCount() {
        return baranchCount;
    }

    public void setBaranchCount(String baranchCount) {
        this.baranchCount = baranchCount;
    }

    public String getUsableBranchsCount() {
        return usableBranchsCount;
    }

    public void setUsableBranchsCount(String usableBranchsCount) {
        this.usableBranchsCount = usableBranchsCount;
    }

    /**
     * Reads the primitive flag directly; it stays false until setParkFreeBoolean(true) runs, even
     * if parkFree or parkFreeStr has been set.
     */
    public boolean isParkFreeBoolean() {
        return parkFreeBoolean;
    }

    public void setParkFreeBoolean(boolean parkFreeBoolean) {
        this.parkFreeBoolean = parkFreeBoolean;
    }

    /**
     * Returns the stored reference itself rather than a copy, so changes a caller makes through it
     * are seen by every later reader; it is null until setListComments runs.
     */
    public List<?> getListComments() {
        return listComments;
    }

    /**
     * Keeps the given list reference, so later changes made to that list by its owner show through
     * this object; passing null clears the field.
     */
    public void setListComments(List<?> listComments) {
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

    public String getChargerFree() {
        return chargerFree;
    }

    public void setChargerFree(String chargerFree) {
        this.chargerFree = chargerFree;
    }

    /**
     * Same sharing as getListComments: the returned list is the stored one, and it is null if
     * never set.
     */
    public List<?> getGoodCharges() {
        return goodCharges;
    }

    public void setGoodCharges(List<?> goodCharges) {
        this.goodCharges = goodCharges;
    }

    /**
     * Returns the stored list directly; callers should check for null before iterating, since the
     * field starts unset.
     */
    public List<BadChargesBean> getBadCharges() {
        return badCharges;
    }

    /**
     * Stores the reference as given, so the caller and this object share one list afterwards.
     */
    public void setBadCharges(List<BadChargesBean> badCharges) {
        this.badCharges = badCharges;
    }

    /**
     * Static nested class, so its instances carry no link to an enclosing StationMapInfo; being
     * placed in badCharges is the only tie, and none of its fields are filled from the outer
     * object.
     */
    public static class BadChargesBean {

        /**
         * All fourteen fields are Strings defaulting to null, including totalpower and branchnums,
         * which need parsing before any arithmetic.
         */
        private String id;
        private String chargerNo;
        private String chargerName;
        private String stationNo;
        private String addtime;
        private String note;
        private String chargerType;
        private String totalpower;
        /**
         * Kept as text rather than boolean, so callers must agree on which strings mean enabled;
         * null means it was never set.
         */
        private String whitelistEnabled;
        /**
         * statue and operationStatue are separate values; setting one leaves the other unchanged.
         */
        private String statue;
        private String operationStatue;
        private String productSno;
        private String ftyNo;
        private String branchnums;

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

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getChargerType() {
            return chargerType;
        }

        public void setChargerType(String chargerType) {
            this.chargerType = chargerType;
        }

        public String getTotalpower() {
            return totalpower;
        }

        public void setTotalpower(String totalpower) {
            this.totalpower = totalpower;
        }

        public String getWhitelistEnabled() {
            return whitelistEnabled;
        }

        public void setWhitelistEnabled(String whitelistEnabled) {
            this.whitelistEnabled = whitelistEnabled;
        }

        public String getStatue() {
            return statue;
        }

        public void setStatue(String statue) {
            this.statue = statue;
        }

        public String getOperationStatue() {
            return operationStatue;
        }

        public void setOperationStatue(String operationStatue) {
            this.operationStatue = operationStatue;
        }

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

        public String getBranchnums() {
            return branchnums;
        }

        /**
         * Stores the text as given: "2" stays "2", and no count in the outer StationMapInfo, such
         * as baranchCount, is updated from it.
         */
        public void setBranchnums(String branchnums) {
            this.branchnums = branchnums;
        }
    }
}
