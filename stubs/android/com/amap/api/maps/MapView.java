// Stand-in for the AMap SDK (com.amap.api.maps.MapView): a FrameLayout that shows its AMap: the
// circles drawn on it and each marker's icon as a child view placed at the marker's position; a
// tap elsewhere is a map click at the tapped position (a click without a touch: the centre). The
// camera is kept across onSaveInstanceState / onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Unlike the SDK's MapView, which renders map tiles, this stub draws no base map: it shows only
 * its circles on a plain background and each marker icon as a child view, placed by the AMap's
 * linear projection.
 */
public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "amap_camera";

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private float tapX = -1;
    private float tapY = -1;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (camera != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(camera[0], camera[1]), (float) camera[2]));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDoubleArray(KEY_CAMERA, new double[]{map.target.latitude, map.target.longitude, map.zoom});
    }

    /** Nothing to resume: the map draws from memory. */
    public void onResume() {
    }

    /** Nothing to pause: the map draws from memory. */
    public void onPause() {
    }

    public void onDestroy() {
        for (Marker marker : map.markers.toArray(new Marker[0])) marker.remove();
        map.circles.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) continue;
            View icon = marker.getView();
            PointF at = map.toScreen(marker.getPosition());
            int x = Math.round(at.x - icon.getMeasuredWidth() * marker.getAnchorU());
            int y = Math.round(at.y - icon.getMeasuredHeight() * marker.getAnchorV());
            icon.layout(x, y, x + icon.getMeasuredWidth(), y + icon.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Circle circle : map.circles) {
            if (circle.getCenter() == null) continue;
            PointF at = map.toScreen(circle.getCenter());
            float radius = map.metresToPixels(circle.getRadius());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(at.x, at.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(at.x, at.y, radius, paint);
        }
    }

    /**
     * Every touch event is consumed, and only a press released within the touch slop counts as a
     * tap; there is no drag or pinch handling, so unlike the SDK's view the user cannot pan or
     * zoom the map by touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            tapX = event.getX();
            tapY = event.getY();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        map.tap(tapX < 0 ? getWidth() / 2f : tapX, tapY < 0 ? getHeight() / 2f : tapY);
        tapX = tapY = -1;
        return handled;
    }
}
