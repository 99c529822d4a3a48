/*
 * Handles a tap on an address row by marking that row selected in the activity's adapter. It then
 * clears the map, centres it on the row's coordinates at zoom 16 and drops one marker titled with
 * the row's title.
 */
package com.hjq.tangNet.ui.getlocation;

import android.view.View;

import com.amap.api.maps2d.model.MarkerOptions;
import com.hjq.tangNet.bean.AddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

class AddressItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final GetLocationActivity activity;

    AddressItemClickListener(GetLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddressBean bean = activity.adapter.getItem(position);
        activity.adapter.setSelectedPosition(position);
        // Clearing first removes markers left by earlier searches or taps, so only this row's
        // marker remains.
        activity.map.clear();
        com.amap.api.maps2d.CameraUpdate cameraUpdate = com.amap.api.maps2d.CameraUpdateFactory.changeLatLng(bean.getLatLng());
        activity.map.moveCamera(cameraUpdate);
        activity.map.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.zoomTo(16.0F));
        activity.map.addMarker(new MarkerOptions().position(bean.getLatLng()).title(bean.getTitle()));
    }
}
