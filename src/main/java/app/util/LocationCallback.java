/*
 * Receives location updates for LocationHelper. Each non-null fix is stored in SPUtils as float
 * "Longitude" and "Latitude", then posted on the default EventBus, so subscribers run after the
 * values are saved. Status and provider changes are ignored.
 */
package app.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import org.greenrobot.eventbus.EventBus;

class LocationCallback implements LocationListener {

    final LocationHelper owner;

    LocationCallback(LocationHelper locationHelper) {
        this.owner = locationHelper;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            SPUtils.getInstance().put("Longitude", (float) location.getLongitude());
            SPUtils.getInstance().put("Latitude", (float) location.getLatitude());

            EventBus.getDefault().post(location);
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
