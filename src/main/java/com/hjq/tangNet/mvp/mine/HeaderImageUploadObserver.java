/*
 * Handles the upload reply for a new avatar, reaching the edit screen through the
 * AvatarCompressObserver that started it. A reply with no header image URL counts as a failure
 * even though the request itself succeeded.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.user.UpdateUserInfo;
import com.hjq.tangNet.ui.bean.user.UserInfoUpdateEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class HeaderImageUploadObserver extends DialogObserver<UpdateUserInfo> {
    final AvatarCompressObserver parent;

    HeaderImageUploadObserver(AvatarCompressObserver parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onSuccess(UpdateUserInfo data) {
        // TextUtils.isEmpty treats both null and "" as missing. Either one shows the failure toast
        // and leaves the stored user untouched.
        if (TextUtils.isEmpty(data.getHeader_image())) {
            parent.activity.toast("更新失败");
        } else {
            parent.activity.toast("更新成功");
            // Store the new header image in the saved user
            UserBean user = UserSessionManager.getInstance().getUser();
            user.setHeader_image(data.getHeader_image());
            UserSessionManager.getInstance().setUser(user);
            EventBus.getDefault().post(new UserInfoUpdateEvent());
        }
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        parent.activity.toast(s);
    }
}
