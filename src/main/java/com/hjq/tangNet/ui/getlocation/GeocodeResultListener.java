/*
 * Receives the results of the activity's geocode searches. A reverse-geocode result replaces both
 * the map contents and the address list: the list gets one row per nearby POI, and the map is
 * centred on the first area of interest, or on the first POI if there is none. A forward-geocode
 * result is turned into coordinates and sent back through showLocation. That call starts a
 * reverse-geocode whose answer returns to onRegeocodeSearched.
 */
package com.hjq.tangNet.ui.getlocation;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hjq.tangNet.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

// 逆地理编码结果填充地址列表并在地图上标记
class GeocodeResultListener implements com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener {
    final GetLocationActivity activity;

    GeocodeResultListener(GetLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            activity.map.clear();
            List<AoiItem> list = result.getRegeocodeAddress().getAois();
            // aoiName and latLng stay at their starting values when the result has neither an AOI
            // nor a POI. In that case the camera and marker are skipped, but the list is still
            // reset.
            String aoiName = "";
            LatLng latLng = null;
            if (!list.isEmpty()) {
                LatLonPoint point = list.get(0).getAoiCenterPoint();
                aoiName = list.get(0).getAoiName();
                latLng = new LatLng(point.getLatitude(), point.getLongitude());
            }
            List<AddressBean> list1 = new ArrayList<>();
            String provinceName = result.getRegeocodeAddress().getProvince();
            String cityName = result.getRegeocodeAddress().getCity();
            String districtName = result.getRegeocodeAddress().getDistrict();
            List<PoiItem> list2 = result.getRegeocodeAddress().getPois();
            // The first POI is only a fallback for the map centre when no AOI supplied one. For
            // example, with AOIs [A] and POIs [P1, P2], the marker goes on A's centre titled A,
            // while the list shows P1 and P2.
            if (!list2.isEmpty() && latLng == null) {
                aoiName = list2.get(0).getTitle();
                latLng = new LatLng(list2.get(0).getLatLonPoint().getLatitude(), list2.get(0).getLatLonPoint().getLongitude());
            }
            for (PoiItem pi : list2) {
                AddressBean bean = new AddressBean();
                bean.setLatLng(new LatLng(pi.getLatLonPoint().getLatitude(), pi.getLatLonPoint().getLongitude()));
                bean.setTitle(pi.getTitle());
                bean.setDesc(pi.getSnippet());
                // Every row gets the same province, city and district, taken from the whole result
                // rather than from each POI.
                bean.setCityName(cityName);
                bean.setProvinceName(provinceName);
                bean.setDistrictName(districtName);
                list1.add(bean);
            }
            if (latLng != null) {
                com.amap.api.maps2d.CameraUpdate cameraUpdate = com.amap.api.maps2d.CameraUpdateFactory.changeLatLng(latLng);
                activity.map.moveCamera(cameraUpdate);
                activity.map.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.zoomTo(16.0F));
                activity.map.addMarker(new MarkerOptions().position(latLng).title(aoiName));
            }
            // The backing list is refilled in place and row 0 is selected, so the title bar's
            // confirm action has a default choice. With no POIs the list ends up empty.
            activity.adapter.getData().clear();
            activity.adapter.addData(list1);
            activity.adapter.setSelectedPosition(0);
        } else {
            // The backing list is edited directly, so the adapter is told to redraw. The map is
            // not cleared on this path, so earlier markers stay.
            activity.adapter.getData().clear();
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only the first match is used. The list and map are updated later by the reverse-geocode
        // callback, not here.
        if (rCode == 1000 && result.getGeocodeAddressList().size() != 0) {
            GeocodeAddress address = (GeocodeAddress) result.getGeocodeAddressList().get(0);
            LatLonPoint point = address.getLatLonPoint();
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            activity.showLocation(latLng);
        }
    }
}
