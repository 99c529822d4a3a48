/*
 * Runs when the recording permissions are granted, and opens RecordActivity from the host
 * HomeFragment.
 */
package com.hjq.tangNet.mvp.home;

import com.hjq.tangNet.mvp.camera.recorder.RecordActivity;
import com.yanzhenjie.permission.Action;

import java.util.List;

class RecordPermissionCallback implements Action<List<String>> {
    final HomeFragment fragment;

    RecordPermissionCallback(HomeFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onAction(List<String> data) {
        fragment.startActivity(RecordActivity.class);
    }
}
