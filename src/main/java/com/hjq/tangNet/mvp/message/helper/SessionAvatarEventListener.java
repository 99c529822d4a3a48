/*
 * Session event listener: clicking a message avatar opens UserProfileActivity for the sender's
 * account. Ack clicks and long clicks are ignored. The context is cast to Activity, so callers
 * must pass an Activity context.
 */
package com.hjq.tangNet.mvp.message.helper;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.activity.UserProfileActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

final class SessionAvatarEventListener implements SessionEventListener {

    @Override
    public void onAvatarClicked(Context context, IMMessage message) {
        UserProfileActivity.start((Activity) context, message.getFromAccount());
    }

    @Override
    public void onAckMsgClicked(Context context, IMMessage message) {

    }

    @Override
    public void onAvatarLongClicked(Context context, IMMessage message) {
    }
}
