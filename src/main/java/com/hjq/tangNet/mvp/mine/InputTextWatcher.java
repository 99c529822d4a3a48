package com.hjq.tangNet.mvp.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the counter of UserEditeInputActrivity at length/limit while its single-line or signature field is typed in.
 */
class InputTextWatcher implements TextWatcher {
    final UserEditeInputActrivity activity;

    InputTextWatcher(UserEditeInputActrivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.countTv.setText(s.length() + "/" + activity.maxLength);
    }
}
