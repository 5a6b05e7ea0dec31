// Stand-in for the AMap SDK (com.amap.api.maps.model.CircleOptions): centre, radius (metres) and
// colours of a new circle.
package com.amap.api.maps.model;

/**
 * This stub keeps only centre, radius, stroke and fill; the SDK's CircleOptions also sets things
 * such as visibility and z-index.
 */
public class CircleOptions {

    LatLng center;
    double radius;
    float strokeWidth = 10;
    int strokeColor = 0xFF000000;
    int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public CircleOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }
}
