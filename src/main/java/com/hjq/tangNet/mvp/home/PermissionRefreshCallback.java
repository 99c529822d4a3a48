package com.hjq.tangNet.mvp.home;

import com.yanzhenjie.permission.Action;

import java.util.List;

class PermissionRefreshCallback implements Action<List<String>> {
    final CurrentLocationFragment fragment;

    PermissionRefreshCallback(CurrentLocationFragment hostFragment) {
        fragment = hostFragment;
    }

    /**
     * Runs once location permission is granted, then calls refreshLayout.autoRefresh(200).
     */
    @Override
    public void onAction(List<String> data) {
        fragment.refreshLayout.autoRefresh(200);
    }
}
