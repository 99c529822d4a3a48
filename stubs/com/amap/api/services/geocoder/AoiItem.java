// Stand-in for AMap's area of interest (com.amap.api.services.geocoder, not served).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class AoiItem {

    private final String name;
    private final LatLonPoint center;

    AoiItem(String name, LatLonPoint center) {
        this.name = name;
        this.center = center;
    }

    public LatLonPoint getAoiCenterPoint() {
        return center;
    }

    public String getAoiName() {
        return name;
    }
}
