/*
 * Handles the edit request's result. On success it posts a PublishStub event on the default
 * EventBus, shows a success toast and closes the activity. On failure it toasts the message string
 * passed with the error.
 */
package com.hjq.tangNet.mvp.res;

import android.content.Context;

import com.hjq.tangNet.mvp.publish.PublishStub;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class TeamEditObserver extends DialogObserver<String> {

    final CreateTeamActivity activity;

    TeamEditObserver(CreateTeamActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        EventBus.getDefault().post(new PublishStub());
        activity.toast("编辑圈子成功");
        activity.finish();
    }

    @Override
    public void onFailure(Throwable t, String s) {
        activity.toast(s);
    }

}
