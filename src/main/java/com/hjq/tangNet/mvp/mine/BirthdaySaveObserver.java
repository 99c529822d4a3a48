/*
 * Applies a birthday change once the server accepts it. The time string given at construction is
 * written into the stored user, an update event is posted, and the edit screen is redrawn from
 * that same user object.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.user.UserInfoUpdateEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class BirthdaySaveObserver extends DialogObserver<String> {
    final UserEditeActivity activity;
    /**
     * The birthday text from the caller is kept so onSuccess can store it locally without reading
     * anything from the reply.
     */
    final String time;

    BirthdaySaveObserver(UserEditeActivity activity, Context context, String time) {
        super(context);
        this.activity = activity;
        this.time = time;
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        activity.toast(s);
    }

    @Override
    public void onSuccess(String s) {
        activity.toast(s);
        UserBean user = UserSessionManager.getInstance().getUser();
        user.setBirthday(time);
        UserSessionManager.getInstance().setUser(user);
        EventBus.getDefault().post(new UserInfoUpdateEvent());
        activity.showUserInfo(user);
    }
}
