/*
 * Connects the side letter index to the city list. Touching a letter scrolls the list to the first
 * city in that section and shows the letter in upper case in the hint view. Releasing the index
 * hides the hint.
 */
package com.hjq.tangNet.mvp.location;

import android.view.View;

import com.netease.nim.uikit.common.ui.liv.LetterIndexView;

class LetterTouchListener implements LetterIndexView.OnTouchingLetterChangedListener {

    final NewLocationActivity activity;

    LetterTouchListener(NewLocationActivity newLocationActivity) {
        this.activity = newLocationActivity;
    }

    @Override
    public void onCancel() {
        activity.letterHint.setVisibility(View.GONE);
    }

    @Override
    public void onHit(String letter) {
        activity.scrollToLetter(letter);
        try {
            activity.letterHint.setText(letter.toUpperCase());
        } catch (Exception e) {
        }
        activity.letterHint.setVisibility(View.VISIBLE);
    }

}
