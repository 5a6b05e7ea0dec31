// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClientOption): how an
// AMapLocationClient locates: the interval between fixes, and the mode (Battery_Saving: network
// positioning only, when the network provider is on).
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Battery_Saving }

    /** What the fixes are for; it tunes AMap's own engine and changes nothing here. */
    public enum AMapLocationPurpose { Sport }

    long interval = 2000;
    AMapLocationMode mode;

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }
}
