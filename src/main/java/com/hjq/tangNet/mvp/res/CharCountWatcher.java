/*
 * Updates the activity's counter label whenever the watched text changes, showing the current
 * length over a fixed 20: seven characters gives "7/20". Only onTextChanged does any work.
 */
package com.hjq.tangNet.mvp.res;

import android.text.Editable;
import android.text.TextWatcher;

class CharCountWatcher implements TextWatcher {
    final CreateTeamActivity activity;

    CharCountWatcher(CreateTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        activity.tvCount.setText(charSequence.length() + "/20");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
