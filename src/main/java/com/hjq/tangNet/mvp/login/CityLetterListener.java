/*
 * Sends letter-index touches in ChooseCountryAndCitysActivity to the scroll method of the current
 * mode. It shows the touched letter in the activity's hint view until the touch is cancelled.
 */
package com.hjq.tangNet.mvp.login;

import android.view.View;

import com.netease.nim.uikit.common.ui.liv.LetterIndexView;

class CityLetterListener implements LetterIndexView.OnTouchingLetterChangedListener {

    final ChooseCountryAndCitysActivity activity;

    CityLetterListener(ChooseCountryAndCitysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.letterHint.setVisibility(View.GONE);
    }

    @Override
    public void onHit(String letter) {
        if (activity.isCity) {
            activity.scrollToCity(letter);
        } else {
            activity.scrollToSection(letter);
        }

        // Any exception while updating the hint is swallowed, so it cannot undo or interrupt the
        // scroll that already ran.
        try {
            activity.letterHint.setText(letter);
            activity.letterHint.setVisibility(View.VISIBLE);

        } catch (Exception e) {
        }
    }
}
