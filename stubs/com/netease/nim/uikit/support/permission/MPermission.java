// Stand-in for the NetEase NIM UIKit (never published): runtime permission requests; hands on to ActivityCompat.
package com.netease.nim.uikit.support.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class MPermission {
    private final Activity activity;
    private int requestCode;
    private String[] permissions;

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** The UIKit has no annotated result handlers, so the result needs no dispatch. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
