/*
 * Receives the tag tree for MoreTagActivity. It marks each child tag that is already in the
 * activity's tagList as selected, then replaces the tag adapter's data with the response. On
 * failure it only shows the error message as a toast and leaves the list as it was.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;

import com.hjq.tangNet.ui.bean.HotTagBean;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class TagSelectObserver extends DialogObserver<List<HotTagBean>> {

    final MoreTagActivity activity;

    TagSelectObserver(MoreTagActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public void onSuccess(List<HotTagBean> response) {
        // When tagList is null, nothing is marked and every tag starts unselected.
        if (activity.tagList != null) {
            // The loop expects a non-null response whose items each have a non-null children list.
            for (HotTagBean item : response) {
                List<HotTagBean> children = item.getChildren();
                for (HotTagBean hotTagBean : children) {
                    // The match uses List.contains, so it depends on how HotTagBean defines
                    // equals.
                    if (activity.tagList.contains(hotTagBean)) {
                        hotTagBean.setSelect(true);
                    }
                }
            }
        }
        activity.tagAdapter.getData().clear();
        activity.tagAdapter.setNewData(response);
    }
}
