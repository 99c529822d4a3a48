/*
 * Forwards each letter hit on the country picker's index to ChooseCountryActivity.scrollToSection;
 * ending the touch does nothing.
 */
package com.hjq.tangNet.mvp.login;

import com.netease.nim.uikit.common.ui.liv.LetterIndexView;

class ChooseCountryLetterListener implements LetterIndexView.OnTouchingLetterChangedListener {

    final ChooseCountryActivity activity;

    ChooseCountryLetterListener(ChooseCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHit(String letter) {
        activity.scrollToSection(letter);
    }

    @Override
    public void onCancel() {
    }
}
