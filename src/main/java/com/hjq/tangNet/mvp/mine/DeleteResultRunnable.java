/*
 * UI-thread step after a draft deletion. It drops the selected beans from the adapter's data,
 * shows a success toast, refreshes the bottom bar and switches the empty view.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

class DeleteResultRunnable implements Runnable {

    final DeleteDraftsRunnable owner;

    DeleteResultRunnable(DeleteDraftsRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 刷新列表数据
        owner.activity.draftAdapter.getDatas().removeAll(owner.activity.draftAdapter.getSelectedBeans());
        owner.activity.toast("删除成功");
        owner.activity.updateBottomBar();
        // This check runs after the removal, so deleting the last remaining draft shows the empty
        // view.
        if (owner.activity.draftAdapter.getDatas().isEmpty()) {
            owner.activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            owner.activity.emptyView.setVisibility(View.GONE);
        }
    }
}
