package com.hjq.tangNet.mvp.home;

import com.yanzhenjie.permission.Action;

import java.util.List;

class LocationPermissionCallback implements Action<List<String>> {
    final CurrentLocationFragment fragment;

    LocationPermissionCallback(CurrentLocationFragment hostFragment) {
        fragment = hostFragment;
    }

    /**
     * Runs when location permission is denied, and still makes the same
     * refreshLayout.autoRefresh(200) call as the granted path.
     */
    @Override
    public void onAction(List<String> data) {
        fragment.refreshLayout.autoRefresh(200);
    }
}
