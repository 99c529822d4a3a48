/*
 * Handles the result of an activity started from NewPublishActivity for one view: when the result
 * code is 33 and an Intent came back, the "selected" string extra becomes that view's text.
 */
package com.hjq.tangNet.mvp.publish;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.hjq.base.BaseActivity;

class ImagePickerResultCallback implements BaseActivity.OnActivityCallback {
    final NewPublishActivity activity;
    final View view;

    ImagePickerResultCallback(NewPublishActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onActivityResult(int resultCode, @Nullable Intent data) {
        if (resultCode == 33 && data != null) {
            // The stored view must be an EditText, or the cast below throws ClassCastException.
            String selected = data.getStringExtra("selected");
            ((EditText)this.view).setText(selected);
        }

    }
}
