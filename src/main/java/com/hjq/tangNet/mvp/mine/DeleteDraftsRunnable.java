/*
 * Deletes each selected draft's database row through LitePal by its id. It then posts
 * DeleteResultRunnable to the UI thread so the list and views are updated there.
 */
package com.hjq.tangNet.mvp.mine;

import com.hjq.tangNet.ui.bean.dao.LocalVideoBean;

import org.litepal.LitePal;

class DeleteDraftsRunnable implements Runnable {

    final LocalDraftActivity activity;

    DeleteDraftsRunnable(LocalDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (LocalVideoBean bean : activity.draftAdapter.getSelectedBeans()) {
            LitePal.delete(LocalVideoBean.class, bean.getId());
        }
        // The rows are already gone at this point, and the result step removes the same selected
        // beans from the adapter's data.
        activity.runOnUiThread(new DeleteResultRunnable(this));

    }
}
