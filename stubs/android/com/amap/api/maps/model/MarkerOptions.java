// Stand-in for the AMap SDK (com.amap.api.maps.model.MarkerOptions): what a new marker shows
// and where; the anchor is the point of the icon (fractions of its size) placed on the position,
// bottom centre by default.
package com.amap.api.maps.model;

public class MarkerOptions {

    LatLng position;
    String title;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** Info-window text; the stand-in draws no info windows. */
    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    /** Flat markers lie on a tilted map; the stand-in's map is never tilted. */
    public MarkerOptions setFlat(boolean flat) {
        return this;
    }
}
