// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient): startLocation
// gives the listener, on the main thread, the freshest last known fix and then the fixes of
// Android's LocationManager at the option's interval, until stopLocation: from the network
// provider in Battery_Saving mode when it is on, otherwise from the GPS and network providers
// that are on. Without the location permission or an enabled provider it gives an AMapLocation
// with an error code and text instead; without the permission it tries again at the interval
// (as AMap's continuous location does), so fixes start once the user grants it.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    /** Error codes given to the listener. */
    private static final int ERROR_NO_PROVIDER = 4;
    private static final int ERROR_NO_PERMISSION = 12;

    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LocationListener fixes = fix -> deliver(new AMapLocation(fix));
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            post(new AMapLocation(ERROR_NO_PERMISSION, "缺少定位权限"));
            main.postDelayed(this::startLocation, option.interval);
            return;
        }
        List<String> providers = new ArrayList<>();
        if (option.mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        } else {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) providers.add(provider);
            }
        }
        Location last = null;
        try {
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, option.interval, 0f, fixes, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) last = known;
            }
        } catch (SecurityException e) {
            stopLocation();
            post(new AMapLocation(ERROR_NO_PERMISSION, "缺少定位权限：" + e.getMessage()));
            return;
        }
        if (providers.isEmpty()) {
            post(new AMapLocation(ERROR_NO_PROVIDER, "定位服务未开启"));
        } else if (last != null) {
            post(new AMapLocation(last));
        }
    }

    public void stopLocation() {
        main.removeCallbacksAndMessages(null);
        manager.removeUpdates(fixes);
    }

    private void post(AMapLocation location) {
        main.post(() -> deliver(location));
    }

    private void deliver(AMapLocation location) {
        if (listener != null) listener.onLocationChanged(location);
    }
}
