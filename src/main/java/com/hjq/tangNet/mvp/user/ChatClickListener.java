/*
 * Opens a one-to-one chat session with the user whose profile UserInfoActivity shows, using that
 * activity's uid field.
 */
package com.hjq.tangNet.mvp.user;

import android.view.View;

import com.hjq.tangNet.mvp.message.helper.ChatHelper;

class ChatClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    ChatClickListener(UserInfoActivity userInfoActivity) {
        this.activity=userInfoActivity;
    }

    @Override
    public void onClick(View v) {
        ChatHelper.startP2PSession(activity,activity.uid);
    }
}
