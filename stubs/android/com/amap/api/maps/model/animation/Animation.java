// Stand-in for the AMap SDK (com.amap.api.maps.model.animation.Animation): a marker animation's
// duration and fill mode (the stand-in always keeps the end state).
package com.amap.api.maps.model.animation;

public abstract class Animation {

    private long duration;
    private int fillMode;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getFillMode() {
        return fillMode;
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }
}
