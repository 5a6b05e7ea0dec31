// Stand-in for the AMap SDK (com.amap.api.maps.model.Circle): a circle on the map (drawn by the
// MapView), which redraws when its centre or radius changes.
package com.amap.api.maps.model;

public class Circle {

    private final CircleOptions options;
    private final Runnable onChange;

    /** Made by AMap.addCircle; onChange redraws the map. */
    public Circle(CircleOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public void setCenter(LatLng center) {
        options.center = center;
        onChange.run();
    }

    public double getRadius() {
        return options.radius;
    }

    public void setRadius(double radius) {
        options.radius = radius;
        onChange.run();
    }

    public float getStrokeWidth() {
        return options.strokeWidth;
    }

    public int getStrokeColor() {
        return options.strokeColor;
    }

    public int getFillColor() {
        return options.fillColor;
    }
}
