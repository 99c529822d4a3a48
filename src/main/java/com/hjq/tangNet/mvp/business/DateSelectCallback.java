/*
 * Stores the picked start and end times on the enter-business screen and shows them joined by a
 * hyphen. For example, "08:00" and "20:00" are shown as "08:00-20:00".
 */
package com.hjq.tangNet.mvp.business;

class DateSelectCallback implements DateSelectDialog.DateSelectListener {
    final DatePickerClickListener name;

    DateSelectCallback(DatePickerClickListener datePickerClickListener) {
        name = datePickerClickListener;
    }

    @Override
    public void onDateSelected(String startTime, String endTime) {
        name.name.openStart = startTime;
        name.name.openEnd = endTime;
        name.name.timeView.setText(startTime + "-" + endTime);
    }
}
