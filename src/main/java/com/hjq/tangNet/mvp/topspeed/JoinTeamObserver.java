/*
 * Handles the reply to a team-join request made from a scanned code. On success it shows the
 * reply's "message" field, or a fixed fallback toast if the body is not JSON with that key. On
 * failure it shows the error text, and in every case it closes the scanning activity.
 */
package com.hjq.tangNet.mvp.topspeed;

import android.content.Context;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.json.JSONObject;

class JoinTeamObserver extends DialogObserver<String> {

    final QrCameraActivity activity;

    JoinTeamObserver(QrCameraActivity qrCameraActivity, Context context) {
        super(context);
        this.activity = qrCameraActivity;
    }

    @Override
    public void onFailure(Throwable e, String errorMessage) {
        activity.finish();
        activity.toast(errorMessage);
    }

    @Override
    public void onSuccess(String bean) {
        String msg;
        try {
            JSONObject jsonObject = new JSONObject(bean);
            msg = jsonObject.getString("message");
            activity.toast(msg);
        } catch (Exception e) {
            e.printStackTrace();
            activity.toast("已提交申请");
        }
        // Runs after both the parsed and the fallback branch, so the screen closes whatever the
        // body held.
        activity.finish();


    }
}
