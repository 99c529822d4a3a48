package com.hjq.tangNet.ui.getlocation;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.e_2;
import com.amap.api.services.geocoder.i;
import com.hjq.tangNet.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

// 逆地理编码结果填充地址列表并在地图上标记
class GeocodeResultListener implements com.amap.api.services.geocoder.f_2.a_2 {
    final GetLocationActivity activity;

    GeocodeResultListener(GetLocationActivity activity) {
        this.activity = activity;
    }

    /**
     * Only rCode 1000 is treated as success.
     */
    @Override
    public void a(i result, int rCode) {
        if (rCode == 1000) {
            activity.map.clear();
            List<AoiItem> list = result.a().b();
            String aoiName = "";
            LatLng latLng = null;
            // The first AOI sets the marker's position and label. The first POI is used only when
            // there is no AOI. Example: no AOIs and POIs [A, B] gives a marker at A labelled with
            // A's name.
            if (!list.isEmpty()) {
                LatLonPoint point = list.get(0).c();
                aoiName = list.get(0).e();
                latLng = new LatLng(point.b(), point.c());
            }
            // Province, city and district come from the address result and are copied into every
            // row. PoiSearchResultListener takes them per POI instead.
            List<AddressBean> list1 = new ArrayList<>();
            String provinceName = result.a().t();
            String cityName = result.a().e();
            String districtName = result.a().j();
            List<PoiItem> list2 = result.a().s();
            if (!list2.isEmpty() && latLng == null) {
                aoiName = list2.get(0).E();
                latLng = new LatLng(list2.get(0).s().b(), list2.get(0).s().c());
            }
            for (PoiItem pi : list2) {
                AddressBean bean = new AddressBean();
                bean.setLatLng(new LatLng(pi.s().b(), pi.s().c()));
                bean.setTitle(pi.E());
                bean.setDesc(pi.B());
                bean.setCityName(cityName);
                bean.setProvinceName(provinceName);
                bean.setDistrictName(districtName);
                list1.add(bean);
            }
            // When both lists are empty the camera and marker stay put, but the list is still
            // replaced with an empty one.
            if (latLng != null) {
                com.amap.api.maps2d.CameraUpdate cameraUpdate = com.amap.api.maps2d.CameraUpdateFactory.changeLatLng(latLng);
                activity.map.moveCamera(cameraUpdate);
                activity.map.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.zoomTo(16.0F));
                activity.map.addMarker(new MarkerOptions().position(latLng).title(aoiName));
            }
            // Clearing first makes the new rows replace the old ones instead of being appended.
            activity.adapter.getData().clear();
            activity.adapter.addData(list1);
            // Set even when list1 is empty; onRightClick guards that case.
            activity.adapter.setSelectedPosition(0);
        } else {
            activity.adapter.getData().clear();
        }
    }

    /**
     * Only the first match is used, and only on rCode 1000. Other results are ignored.
     */
    @Override
    public void a(e_2 result, int rCode) {
        if (rCode == 1000 && result.a().size() != 0) {
            GeocodeAddress address = (GeocodeAddress) result.a().get(0);
            LatLonPoint point = address.f();
            LatLng latLng = new LatLng(point.b(), point.c());
            activity.showLocation(latLng);
        }
    }
}
