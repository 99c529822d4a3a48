/*
 * On a click, closes PublishActivity's drawer if it is open; a click while the drawer is closed
 * changes nothing.
 */
package com.hjq.tangNet.mvp.publish;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PublishActivity activity;

    CancelClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.drawerLayout.isDrawerOpened()) {
            this.activity.drawerLayout.closeDrawer();
        }

    }
}
