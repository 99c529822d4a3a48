/*
 * Writes the length of the watched text into AddTabActivity's tvCount as "n/8"; only onTextChanged
 * does any work, and the other two callbacks are empty.
 */
package com.hjq.tangNet.mvp.card;

import android.text.Editable;
import android.text.TextWatcher;

// Shows the typed length out of 8 in AddTabActivity
class AddTabCountWatcher implements TextWatcher {
    final AddTabActivity activity;

    AddTabCountWatcher(AddTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the whole new text, so 3 typed characters show "3/8". The 8 is only a label, and
        // nothing here stops longer input.
        this.activity.tvCount.setText(s.length() + "/8");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
