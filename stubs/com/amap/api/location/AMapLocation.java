// Stand-in for AMap's location fix (com.amap.api.location, not served): an android.location.Location.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }

    // This stand-in reports only fixes the device gave, so no fix carries an error.
    public int getErrorCode() {
        return 0;
    }
}
