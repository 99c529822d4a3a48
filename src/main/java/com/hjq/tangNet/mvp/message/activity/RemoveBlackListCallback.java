/*
 * Handles the result of removing one account from the blacklist on behalf of BlackListActivity. On
 * success it removes the entry at the captured position from the activity's user list and redraws
 * the whole list. On failure it shows a toast chosen by the error code, and on an exception it
 * shows nothing. Every path dismisses the progress dialog opened by removeFromBlackList.
 */
package com.hjq.tangNet.mvp.message.activity;

import com.welbeno.tangNet.R;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.RequestCallback;

class RemoveBlackListCallback implements RequestCallback<Void> {
    final BlackListActivity activity;
    final int position;

    RemoveBlackListCallback(BlackListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(Void param) {
        activity.toast("移除黑名单成功");
        activity.userList.remove(position);
        activity.adapter.notifyDataSetChanged();
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onException(Throwable exception) {

        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onFailed(int code) {
        // 408: request timed out
        if (code == 408) {
            activity.toast(R.string.network_is_not_available);
        } else {
            activity.toast("移除黑名单失败");
        }
        DialogMaker.dismissProgressDialog();
    }
}
