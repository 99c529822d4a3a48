/*
 * Handles keyword POI search results from searchPoi. On success with at least one POI, it rebuilds
 * the address list with one row per POI, each carrying that POI's own province, city and district.
 * It then centres the map at zoom 16 on the first POI with a marker and selects row 0. The
 * per-item POI callback has no body.
 */
package com.hjq.tangNet.ui.getlocation;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hjq.tangNet.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

class PoiSearchResultListener implements PoiSearch.OnPoiSearchListener {
    final GetLocationActivity activity;

    PoiSearchResultListener(GetLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Any other result code is ignored, and the map and list stay as they were.
        if (rCode == 1000) {
            // The map is cleared before the empty check. A successful search with no POIs
            // therefore removes markers but leaves the earlier list rows in place.
            activity.map.clear();
            if (poiResult.getPois().isEmpty()) {
                return;
            }
            List<AddressBean> list = new ArrayList<>();
            List<PoiItem> poiItems = poiResult.getPois();
            for (PoiItem pi : poiItems) {
                AddressBean bean = new AddressBean();
                bean.setLatLng(new LatLng(pi.getLatLonPoint().getLatitude(), pi.getLatLonPoint().getLongitude()));
                bean.setTitle(pi.getTitle());
                bean.setDesc(pi.getSnippet());
                bean.setCityName(pi.getCityName());
                bean.setProvinceName(pi.getProvinceName());
                bean.setDistrictName(pi.getAdName());
                list.add(bean);
            }
            LatLng figureLatLng = new LatLng(poiItems.get(0).getLatLonPoint().getLatitude(), poiItems.get(0).getLatLonPoint().getLongitude());
            com.amap.api.maps2d.CameraUpdate cameraUpdate = com.amap.api.maps2d.CameraUpdateFactory.changeLatLng(figureLatLng);
            activity.map.moveCamera(cameraUpdate);
            activity.map.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.zoomTo(16.0F));
            activity.map.addMarker(new MarkerOptions().position(figureLatLng).title(poiItems.get(0).getTitle()));
            // The old rows are replaced by the new ones, and selecting row 0 matches the marker
            // placed on the first POI.
            activity.adapter.getData().clear();
            activity.adapter.addData(list);
            activity.adapter.setSelectedPosition(0);

        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
