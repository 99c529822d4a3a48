/*
 * Keeps the introduction activity's character counter in step with the text. It shows the current
 * length over 200, for example "57/200" after 57 characters.
 */
package com.hjq.tangNet.mvp.card;

import android.text.Editable;
import android.text.TextWatcher;

class IntroductionCountWatcher implements TextWatcher {

    final CompanyIntroductionActivity activity;

    IntroductionCountWatcher(  final CompanyIntroductionActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length counts UTF-16 units and is not capped here; 200 appears only in the label.
        activity.tvCount.setText(s.length() + "/200");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
