/*
 * Keeps the draft screen's check-all view and delete-count label in step each time the draft
 * adapter reports a selection change.
 */
package com.hjq.tangNet.mvp.mine;

class LocalDraftSelectionListener implements MyVideoAdapter.SelectionListener {
    final LocalDraftActivity activity;

    LocalDraftSelectionListener(LocalDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged() {
        // Check-all is lit only when the selected count equals the item count. For example, 3 of 3
        // lights it, 2 of 3 clears it, and 0 of 0 also lights it.
        if (activity.draftAdapter.getSelectedBeans().size()==activity.draftAdapter.getDatas().size()){
            activity.checkAllView.setSelected(true);
        }else {
            activity.checkAllView.setSelected(false);
        }
        activity.deleteView.setText("删除("+activity.draftAdapter.getSelectedBeans().size()+")");

    }
}
