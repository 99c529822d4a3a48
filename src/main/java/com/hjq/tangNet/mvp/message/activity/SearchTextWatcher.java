/*
 * Connects the contact search screen's query box to its adapter: after each edit the trimmed text
 * is passed to adapter.query. Only the final text of an edit is used, so the search runs once per
 * change.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Runs the contact search with the typed text after every change.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchContractActivity activity;

    SearchTextWatcher(SearchContractActivity activity) {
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
        // Trimming means leading or trailing spaces never change the query. The two other
        // callbacks stay empty, so nothing runs before an edit is complete.
        activity.adapter.query(s.toString().trim());
    }
}
