/*
 * Handles the result of the follow/unfollow request for UserInfoActivity. It flips the follow
 * button, posts the new state with the profile uid over EventBus, and sets result code 20 with an
 * "attention" extra of 1 or 0 for the caller.
 */
package com.hjq.tangNet.mvp.user;

import android.content.Intent;

import com.hjq.tangNet.ui.bean.event.AttentionBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import org.greenrobot.eventbus.EventBus;

class AttentionObserver extends BaseObserver<String> {
    final UserInfoActivity activity;

    AttentionObserver(UserInfoActivity userInfoActivity) {
        this.activity=userInfoActivity;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        activity.toast(msg);
    }

    @Override
    public void onSuccess(String result){
        //关注或取消关注
        Intent intent = new Intent();
        // Only this exact text counts as followed; any other success text is treated as
        // unfollowed.
        if(result.equals("关注成功")) {
            activity.attentionView.setSelected(true);
            EventBus.getDefault().post(new AttentionBean(1, activity.uid));
            intent.putExtra("attention", 1);
        } else {
            activity.attentionView.setSelected(false);
            EventBus.getDefault().post(new AttentionBean(0, activity.uid));
            intent.putExtra("attention", 0);
        }
        activity.setResult(20, intent);
        activity.toast(result);
    }
}
