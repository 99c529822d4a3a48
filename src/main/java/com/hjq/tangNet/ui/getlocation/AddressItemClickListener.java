package com.hjq.tangNet.ui.getlocation;

import android.view.View;

import com.amap.api.maps2d.model.MarkerOptions;
import com.hjq.tangNet.bean.AddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Tapping a row selects it, centres the map on it at zoom 16 and marks it with the row's title.
 */
class AddressItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final GetLocationActivity activity;

    AddressItemClickListener(GetLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddressBean bean = activity.adapter.getItem(position);
        // Set before the map update so that confirming returns the tapped row.
        activity.adapter.setSelectedPosition(position);
        activity.map.a();
        com.amap.api.maps2d.d_2 cameraUpdate = com.amap.api.maps2d.e_2.a(bean.getLatLng());
        activity.map.b(cameraUpdate);
        activity.map.b(com.amap.api.maps2d.e_2.b(16.0F));
        activity.map.a(new MarkerOptions().a(bean.getLatLng()).b(bean.getTitle()));
    }
}
