/*
 * Finishes the occupation picker once the server accepts a choice. The chosen occupation's label,
 * name and id are copied into the stored user, an update event is posted, and the activity closes
 * with result code 30 for its caller.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;
import android.content.Intent;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.OccupationBean;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.user.UserInfoUpdateEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class OccupationSaveObserver extends DialogObserver<String> {
    final OccupationListActivity activity;
    /**
     * The occupation that was submitted is kept so onSuccess can copy its fields without reading
     * the reply.
     */
    final OccupationBean occupation;

    OccupationSaveObserver(OccupationListActivity activity, Context context, OccupationBean bean) {
        super(context);
        this.activity = activity;
        this.occupation = bean;
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        activity.toast(s);
    }

    @Override
    public void onSuccess(String s) {
        activity.toast(s);
        UserBean user = UserSessionManager.getInstance().getUser();
        user.setOccupation_label(occupation.getOccupation_label());
        user.setOccupation_name(occupation.getOccupation_name());
        user.setOccupation_id(occupation.getOccupation_id());
        UserSessionManager.getInstance().setUser(user);
        EventBus.getDefault().post(new UserInfoUpdateEvent());
        // The caller gets an empty Intent, so it must reread the stored user rather than look for
        // the choice in extras.
        activity.setResult(30, new Intent());
        activity.finish();
    }
}
