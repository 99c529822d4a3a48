/*
 * Bottom-sheet callback that dismisses the owning dialog when the sheet is swiped hidden and puts
 * the behavior back to collapsed.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 底部弹出状态回调
 */
class HiddenStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    final BaseBottomDialog dialog;
    final BottomSheetBehavior behavior;

    HiddenStateCallback(BaseBottomDialog baseBottomDialog, BottomSheetBehavior mBottomSheetBehavior) {
        dialog = baseBottomDialog;
        behavior = mBottomSheetBehavior;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // Resetting to collapsed after dismissing keeps the behavior from staying hidden, so
            // the next show opens the sheet at its peek height.
            dialog.dialog.dismiss();
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }


}
