/*
 * Applies the result of a profile fetch to UserInfoFragment and its UserInfoActivity. On success
 * the user is stored on the activity, loadDataSuccess is set, and the list is rebuilt from the
 * activity's items; on failure a toast is shown and loadDataSuccess is cleared. Both paths end the
 * refresh.
 */
package com.hjq.tangNet.mvp.user.posts;

import android.view.View;

import com.hjq.tangNet.mvp.user.UserInfoActivity;
import com.hjq.tangNet.mvp.user.adapter.UserInfoItem;
import com.hjq.tangNet.ui.bean.user.UserInfo;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class UserInfoObserver extends BaseObserver<UserInfo> {
    final UserInfoFragment fragment;

    UserInfoObserver(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserInfo user) {
        fragment.refreshLayout.finishRefresh(true);
        // 更新用户信息
        fragment.getAttachActivity().setUser(user);
        ((UserInfoActivity) (fragment.getAttachActivity())).loadDataSuccess = true;
        // Read after setUser, so the list is built once the activity already holds the new user.
        List<UserInfoItem> userInformationBeans = ((UserInfoActivity) fragment.getAttachActivity()).getUserInformationBeans();
        fragment.userInfoAdapter.setDatas(userInformationBeans);
        // Checks the adapter's own list rather than the local one, so the empty view follows what
        // the adapter now shows.
        if (fragment.userInfoAdapter.getDatas().isEmpty()) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        fragment.toast("\u8d44\u6599\u52a0\u8f7d\u5931\u8d25");
        fragment.refreshLayout.finishRefresh(false);
        ((UserInfoActivity) (fragment.getAttachActivity())).loadDataSuccess = false;
    }
}
