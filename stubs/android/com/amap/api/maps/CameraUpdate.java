// Stand-in for the AMap SDK (com.amap.api.maps.CameraUpdate): a camera move, a new target and/or
// zoom level (null / NaN leave that part as it is).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
