/*
 * Lazily created singleton that returns the last known location from the network provider, or from
 * GPS when network is disabled, and stores its coordinates the same way LocationCallback does.
 * When no last fix exists, it requests one update delivered to LocationCallback and returns null,
 * so callers must also listen on the EventBus for the result.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.yanzhenjie.permission.AndPermission;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import java.util.List;

public class LocationHelper {
    private String provider;
    private LocationManager locationManager;

    public static LocationHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    LocationListener locationListener = new LocationCallback(this);

    public static String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @SuppressLint("MissingPermission")
    public Location requestLocation(Context context) {
        // Returns null before touching the LocationManager unless the listed location permissions
        // are held.
        if (!AndPermission.hasPermissions(context, LOCATION_PERMISSIONS)) {
            return null;
        }
        //获取定位管理器
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
//1.获取位置提供器，GPS或是NetWork
        List<String> providers = locationManager.getProviders(true);
        // getProviders(true) lists only enabled providers; network is preferred over GPS, and null
        // is returned if neither is on.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
//如果是网络定位
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
//如果是GPS定位
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return null;
        }
//2.获取Location
        Location location = locationManager.getLastKnownLocation(provider);
        //3.监视地理位置变化
        //位置未知时请求一次位置更新
        if (location == null) {
            // A null Looper delivers the update on the calling thread's looper, so this must run
            // on a thread that has one, such as the main thread.
            locationManager.requestSingleUpdate(provider, locationListener, null);
        } else {
            SPUtils.getInstance().put("Longitude", (float) location.getLongitude());
            SPUtils.getInstance().put("Latitude", (float) location.getLatitude());
        }

        return location;
    }

    private static final class InstanceHolder {
        private static final LocationHelper INSTANCE = new LocationHelper();
    }

    private LocationHelper() {
    }

}
