/*
 * Click handler that passes every click straight to the activity's submitPublish, with no checks
 * of its own.
 */
package com.hjq.tangNet.mvp.publish;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final PublishActivity activity;

    SubmitClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPublish();
    }
}
