/*
 * On a click, appends an empty PublishMainBean to NewPublishActivity's publishAdapter and queues a
 * ScrollToBottomRunnable on its scroll view, to run after this handler returns.
 */
package com.hjq.tangNet.mvp.publish;

import android.view.View;

import com.hjq.tangNet.ui.bean.PublishMainBean;

class NewAddItemClickListener implements View.OnClickListener {
    final NewPublishActivity activity;

    NewAddItemClickListener(NewPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.publishAdapter.addBean(new PublishMainBean());
        this.activity.scrollView.post(new ScrollToBottomRunnable(this));
    }
}
