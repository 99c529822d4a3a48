/*
 * Receives the outcome of the permission request. When all requested permissions are granted, it
 * starts a single location fix; otherwise it shows a toast saying location permission is missing.
 */
package com.hjq.tangNet.ui.getlocation;

import android.annotation.SuppressLint;

import com.hjq.toast.ToastUtils;

import io.reactivex.functions.Consumer;

class LocationPermissionConsumer implements Consumer<Boolean> {
    final GetLocationActivity activity;

    LocationPermissionConsumer(GetLocationActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void accept(Boolean aBoolean) throws Exception {
        if (!aBoolean) {
            ToastUtils.show("缺少定位权限");
        } else {
            activity.startLocation();

        }

    }

}
