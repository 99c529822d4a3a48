/*
 * Validity rule for NewPublishActivity's input validator when category fields exist. Input is
 * complete only when the trimmed subtitle is non-empty and areAllFilled accepts the stored list.
 * While the subtitle is blank, areAllFilled is never called.
 */
package com.hjq.tangNet.mvp.publish;

import android.text.TextUtils;

import app.core.common.helper.InputValidator;

import java.util.List;

class InputChangeListener implements InputValidator.OnInputChangeListener {
    final NewPublishActivity activity;
    final List categories;

    InputChangeListener(NewPublishActivity activity, List categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public boolean onInputChange(InputValidator validator) {
        return !TextUtils.isEmpty(this.activity.subTitle.getText().toString().trim()) && this.activity.areAllFilled(this.categories);
    }
}
