// Stand-in for the AMap SDK (com.amap.api.maps.model.Marker): a marker on the map, shown as an
// ImageView child of the MapView; tapping it (when clickable) calls the map's marker-click
// listener. Its animation scales the icon around its anchor and keeps the end scale.
package com.amap.api.maps.model;

import android.widget.ImageView;

import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;

public class Marker {

    private final ImageView view;
    private final Runnable onRemove;
    private LatLng position;
    private final String title;
    private final float anchorU;
    private final float anchorV;
    private Animation animation;
    private boolean clickable = true;

    /** Made by AMap.addMarker, which shows the view, places it and removes it again in onRemove. */
    public Marker(MarkerOptions options, ImageView view, Runnable onRemove) {
        this.view = view;
        this.onRemove = onRemove;
        this.position = options.position;
        this.title = options.title;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        if (options.icon != null) view.setImageBitmap(options.icon.getBitmap());
    }

    public ImageView getView() {
        return view;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.requestLayout();
    }

    public String getTitle() {
        return title;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Turns the icon by the angle in degrees, counter-clockwise from north. */
    public void setRotateAngle(float angle) {
        view.setRotation(-angle);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (!(animation instanceof ScaleAnimation)) return;
        ScaleAnimation scale = (ScaleAnimation) animation;
        view.setPivotX(view.getWidth() * anchorU);
        view.setPivotY(view.getHeight() * anchorV);
        view.animate().cancel();
        view.setScaleX(scale.fromX);
        view.setScaleY(scale.fromY);
        if (scale.getDuration() <= 0) {
            view.setScaleX(scale.toX);
            view.setScaleY(scale.toY);
        } else {
            view.animate().scaleX(scale.toX).scaleY(scale.toY).setDuration(scale.getDuration()).start();
        }
    }

    public void remove() {
        onRemove.run();
    }
}
