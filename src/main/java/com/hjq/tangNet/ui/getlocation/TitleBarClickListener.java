/*
 * Handles the title bar. The left button closes the screen without setting a result. The right
 * button returns the selected address row under the data extra with RESULT_OK, then closes.
 */
package com.hjq.tangNet.ui.getlocation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.tangNet.bean.AddressBean;

class TitleBarClickListener implements OnTitleBarListener {
    final GetLocationActivity activity;

    TitleBarClickListener(GetLocationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

    @Override
    public void onTitleClick(View v) {

    }


    @Override
    public void onRightClick(View v) {
        // With an empty list there is no row to return, so the tap is ignored and the screen stays
        // open.
        if (activity.adapter.getData().isEmpty()) {
            return;
        }
        AddressBean bean = activity.adapter.getItem(activity.adapter.getSelectedPosition());
        Intent intent = new Intent();
        intent.putExtra("data", bean);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }

}
