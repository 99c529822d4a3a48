/*
 * Dismisses the owner's dialog once its bottom sheet reaches the hidden state, then sets the
 * behavior back to collapsed so it does not stay hidden. Slide offsets are ignored.
 */
package com.hjq.tangNet.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class DismissOnHideCallback extends BottomSheetBehavior.BottomSheetCallback {

    final CommentDialog owner;
    final BottomSheetBehavior behavior;

    DismissOnHideCallback(CommentDialog owner, BottomSheetBehavior behavior) {
        this.owner = owner;
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // 5: hidden, 4: collapsed
        if (newState == 5){
            owner.dialog.dismiss();
            behavior.setState(4);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
