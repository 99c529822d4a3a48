package com.hjq.tangNet.mvp.card;

import android.text.Editable;
import android.text.TextWatcher;

// Limits the motto field of InfoActivity to a weighted length of 14
class InfoLengthLimitWatcher implements TextWatcher {
    private int selectionEnd;
    private int selectionStart;
    final InfoActivity activity;

    InfoLengthLimitWatcher(InfoActivity activity) {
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
        this.selectionStart = this.activity.etMotto.getSelectionStart();
        this.selectionEnd = this.activity.etMotto.getSelectionEnd();
        // Detached so the setText below does not fire the activity's motto watcher again while
        // trimming; it is reattached at the end.
        this.activity.etMotto.removeTextChangedListener(this.activity.mottoTextWatcher);
        while (true) {
            if (this.activity.countWeightedLength(s.toString()) <= 14) {
                break;
            } else {
                // Repeats until the weighted length fits, deleting one step back from the caret
                // each pass; with the caret at the start it deletes from the end instead.
                if (this.selectionStart < 1) {
                    this.selectionStart = s.length();
                    this.selectionEnd = s.length();
                }
                p0Delete(s);
            }
        }
        this.activity.etMotto.setText(s);
        this.activity.etMotto.setSelection(this.selectionStart);
        this.activity.etMotto.addTextChangedListener(this.activity.mottoTextWatcher);
    }

    private void p0Delete(Editable s) {
        // Requires selectionStart >= 1. With the caret at 16, this deletes 15..16 and moves the
        // caret to 15.
        s.delete(this.selectionStart - 1, this.selectionEnd);
        this.selectionStart--;
        this.selectionEnd--;
        this.activity.toast("最多输入14字");
    }
}
