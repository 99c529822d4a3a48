package com.hjq.tangNet.ui.getlocation;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.d_2;
import com.amap.api.services.poisearch.e_2;
import com.hjq.tangNet.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the list from a keyword search and moves the map to the first hit.
 */
class PoiSearchResultListener implements e_2.a_2 {
    final GetLocationActivity activity;

    PoiSearchResultListener(GetLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2 poiResult, int rCode) {
        // Codes other than 1000 are ignored, leaving the previous list in place.
        if (rCode == 1000) {
            activity.map.clear();
            // An empty result returns before the list is touched, so the old rows stay visible.
            if (poiResult.c().isEmpty()) {
                return;
            }
            List<AddressBean> list = new ArrayList<>();
            List<PoiItem> poiItems = poiResult.c();
            for (PoiItem pi : poiItems) {
                AddressBean bean = new AddressBean();
                bean.setLatLng(new LatLng(pi.s().b(), pi.s().c()));
                bean.setTitle(pi.E());
                bean.setDesc(pi.B());
                // Here the administrative names come from each POI itself.
                bean.setCityName(pi.e());
                bean.setProvinceName(pi.z());
                bean.setDistrictName(pi.b());
                list.add(bean);
            }
            // Camera and marker use the first POI, which is also row 0, the row selected below.
            LatLng figureLatLng = new LatLng(poiItems.get(0).s().b(), poiItems.get(0).s().c());
            com.amap.api.maps2d.CameraUpdate cameraUpdate = com.amap.api.maps2d.CameraUpdateFactory.changeLatLng(figureLatLng);
            activity.map.moveCamera(cameraUpdate);
            activity.map.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.zoomTo(16.0F));
            activity.map.addMarker(new MarkerOptions().position(figureLatLng).title(poiItems.get(0).b()));
            activity.adapter.getData().clear();
            activity.adapter.addData(list);
            activity.adapter.setSelectedPosition(0);

        }
    }

    @Override
    public void a(PoiItem poiItem, int i) {

    }
}
