/*
 * Opens the time-range dialog from the enter-business screen, setting its title, confirm and
 * cancel texts from string resources. The chosen range goes to a DateSelectCallback, which writes
 * it back to that screen.
 */
package com.hjq.tangNet.mvp.business;

import android.view.View;

import com.welbeno.tangNet.R;

class DatePickerClickListener implements View.OnClickListener {
    final EnterBusinessActivity name;

    DatePickerClickListener(EnterBusinessActivity enterBusinessActivity) {
        name = enterBusinessActivity;
    }

    @Override
    public void onClick(View view) {

        DateSelectDialog.DateSelectBuilder dateSelectBuilder = new DateSelectDialog.DateSelectBuilder(name);
        dateSelectBuilder.setTitleText(name.getString(R.string.date_title))
                .setConfirmText(name.getString(R.string.common_confirm))
                .setCancelText(name.getString(R.string.common_cancel))
                .setDateSelectListener(new DateSelectCallback(this)).show();
    }
}
