/*
 * Click handler for the draft screen's delete button. With nothing selected it shows a toast
 * asking the user to choose videos first; otherwise it calls the activity's postUpdate.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

class DeleteClickListener2 implements View.OnClickListener {

    final LocalDraftActivity activity;

    DeleteClickListener2(LocalDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.draftAdapter.getSelectedBeans().isEmpty()) {
            activity.toast("请先选择要删除的视频");
        } else {
            activity.postUpdate();
        }
    }
}
