// Stand-in for the AMap SDK (com.amap.api.maps.AMap): the map of a MapView. It keeps the camera
// (target and zoom; it starts at 0,0), the markers and circles, and the click listeners, and
// projects positions to the view's pixels linearly around the camera target (256 * 2^zoom px
// per 360 degrees, times the screen density).
package com.amap.api.maps;

import android.graphics.PointF;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private static final double METRES_PER_DEGREE = 6371000 * Math.PI / 180;

    private final MapView mapView;
    final List<Marker> markers = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    float zoom = 10;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = update.zoom;
        mapView.requestLayout();
        mapView.invalidate();
    }

    /** Moves at once: the stand-in does not animate the camera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView view = new ImageView(mapView.getContext());
        final Marker[] added = new Marker[1];
        added[0] = new Marker(options, view, () -> {
            markers.remove(added[0]);
            mapView.removeView(view);
        });
        view.setOnClickListener(v -> {
            if (added[0].isClickable() && markerClickListener != null) markerClickListener.onMarkerClick(added[0]);
        });
        markers.add(added[0]);
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return added[0];
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, mapView::invalidate);
        circles.add(circle);
        mapView.invalidate();
        return circle;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The stand-in draws no info windows, so this listener is never called. */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    /** A tap on the map (not on a marker) at view pixel x, y. */
    void tap(float x, float y) {
        if (mapClickListener != null) mapClickListener.onMapClick(fromScreen(x, y));
    }

    float pixelsPerDegree() {
        return (float) (256 * Math.pow(2, zoom) / 360 * mapView.getResources().getDisplayMetrics().density);
    }

    float metresToPixels(double metres) {
        return (float) (metres / METRES_PER_DEGREE * pixelsPerDegree());
    }

    PointF toScreen(LatLng position) {
        float ppd = pixelsPerDegree();
        return new PointF(mapView.getWidth() / 2f + (float) (position.longitude - target.longitude) * ppd,
                mapView.getHeight() / 2f - (float) (position.latitude - target.latitude) * ppd);
    }

    LatLng fromScreen(float x, float y) {
        float ppd = pixelsPerDegree();
        return new LatLng(target.latitude - (y - mapView.getHeight() / 2f) / ppd,
                target.longitude + (x - mapView.getWidth() / 2f) / ppd);
    }
}
