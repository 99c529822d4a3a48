/*
 * Connects the letter index bar to the circle screen. Hitting a letter scrolls the list to that
 * letter and shows it, upper-cased, in a title overlay; cancelling the touch hides the overlay.
 */
package com.hjq.tangNet.mvp.business;

import android.view.View;

import com.netease.nim.uikit.common.ui.liv.LetterIndexView;

class LetterTouchListener implements LetterIndexView.OnTouchingLetterChangedListener {
    final BusinessCircleActivity name;

    LetterTouchListener(BusinessCircleActivity businessCircleActivity) {
        name = businessCircleActivity;
    }

    @Override
    public void onCancel() {
        name.titleView.setVisibility(View.GONE);
    }

    @Override
    public void onHit(String letter) {
        name.scrollToLetter(letter);
        // Any exception while setting the text is swallowed, and the overlay is still made
        // visible.
        try {
            name.titleView.setText(letter.toUpperCase());
        } catch (Exception ignored) {
        }
        name.titleView.setVisibility(View.VISIBLE);
    }
}
