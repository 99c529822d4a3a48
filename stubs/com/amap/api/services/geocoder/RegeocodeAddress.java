// Stand-in for AMap's reverse-geocoded address (com.amap.api.services.geocoder, not served): the administrative
// names are those of the nearest place; the places held carry no areas of interest.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {

    private final List<PoiItem> pois;

    RegeocodeAddress(List<PoiItem> pois) {
        this.pois = pois;
    }

    public List<AoiItem> getAois() {
        return new ArrayList<>();
    }

    public String getProvince() {
        return pois.isEmpty() ? "" : pois.get(0).getProvinceName();
    }

    public String getCity() {
        return pois.isEmpty() ? "" : pois.get(0).getCityName();
    }

    public String getDistrict() {
        return pois.isEmpty() ? "" : pois.get(0).getAdName();
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
