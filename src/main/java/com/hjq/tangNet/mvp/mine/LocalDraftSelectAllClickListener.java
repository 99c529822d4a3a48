/*
 * Toggles select-all on the local-draft screen. The check-all view's selected flag is flipped, the
 * adapter is asked to select or clear all items to match, and the delete label shows the new
 * count.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

class LocalDraftSelectAllClickListener implements View.OnClickListener {
    final LocalDraftActivity activity;

    LocalDraftSelectAllClickListener(LocalDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkAllView.isSelected()){
            activity.checkAllView.setSelected(false);
            activity.draftAdapter.selectAll(false);
        }else {
            activity.checkAllView.setSelected(true);
            activity.draftAdapter.selectAll(true);
        }

        // The number in the label is read back from the adapter after selectAll, so it matches
        // what the adapter actually holds as selected.
        activity.deleteView.setText("删除("+activity.draftAdapter.getSelectedBeans().size()+")");
    }
}
