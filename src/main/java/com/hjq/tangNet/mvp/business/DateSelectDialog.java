/*
 * Builds a dialog with two scrolling wheels for choosing a time range. The first wheel offers the
 * half-hour slots from 00:00 to 11:30, and the second offers those from 12:00 to 23:30; both start
 * at slot 16. Confirming dismisses the dialog and passes the two displayed strings to the
 * registered listener, while cancelling only dismisses it. The setters return the builder, so they
 * can be chained before show.
 */
package com.hjq.tangNet.mvp.business;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.BaseDialog;
import com.hjq.tangNet.widget.LoopView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;

public class DateSelectDialog {

    /**
     * The builder listens both for the confirm click and for wheel changes. Wheel changes are not
     * acted on, because the values are read only at the moment of confirmation.
     */
    public static final class DateSelectBuilder extends BaseDialog.BaseDialogBuilder<DateSelectBuilder> implements LoopView.OnItemSelectedListener, View.OnClickListener {

        private boolean autoDismiss = true;

        /**
         * 取消文本
         */
        private final TextView cancelView;
        /**
         * 标题文本
         */
        private final TextView titleView;
        /**
         * 确定文本
         */
        private final TextView confirmView;

        /**
         * These wheels hold clock times: yearLoop holds the start list and monthLoop the end list.
         */
        private final LoopView yearLoop;
        private final LoopView monthLoop;
        /**
         * 日期选择监听
         */
        private DateSelectListener listener;

        public DateSelectBuilder(RxAppCompatActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_time_select);
            titleView = (TextView) findViewById(R.id.tv_date_title);
            cancelView = (TextView) findViewById(R.id.tv_date_cancel);
            confirmView = (TextView) findViewById(R.id.tv_date_confirm);
            confirmView.setOnClickListener(this);
            // Cancel only dismisses the dialog; the listener is not called.
            cancelView.setOnClickListener(v -> dismiss());
            yearLoop = (LoopView) findViewById(R.id.lv_date_year);
            monthLoop = (LoopView) findViewById(R.id.lv_date_month);
            // Builds 24 entries, where i/2 gives the hour and i%2 chooses ":00" or ":30". For
            // example, i=17 gives hour 8 and the text "08:30". Hours below 10 get a leading zero.
            ArrayList<String> firstList = new ArrayList<>(25);
            for (int i = 0; i < 24; i++) {
                int hour = i / 2;

                String hourText = String.valueOf(hour);
                if (hour < 10) {
                    hourText = "0" + hourText;
                }
                if (i % 2 == 0) {
                    firstList.add(hourText + ":00");
                } else {
                    firstList.add(hourText + ":30");
                }

            }

            ArrayList<String> secondList = new ArrayList<>(25);
            // Here i runs from 24 to 47, so the hours are 12 to 23 and never need padding; i=47
            // gives "23:30".
            for (int i = 24; i < 48; i++) {
                int hour = i / 2;
                if (i % 2 == 0) {
                    secondList.add(hour + ":00");
                } else {
                    secondList.add(hour + ":30");
                }
            }
            yearLoop.setData(firstList);
            monthLoop.setData(secondList);
            yearLoop.setLoopListener(this);
            monthLoop.setLoopListener(this);
            // Index 16 starts the first wheel at "08:00" (i=16) and the second at "20:00" (i=40).
            yearLoop.setInitPosition(16);
            monthLoop.setInitPosition(16);
        }


        /**
         * 设置时间选择监听
         */
        public DateSelectBuilder setDateSelectListener(DateSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 设置取消文本
         */
        public DateSelectBuilder setCancelText(CharSequence text) {
            cancelView.setText(text);
            return this;
        }

        /**
         * 设置确定文本
         */
        public DateSelectBuilder setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        /**
         * 设置标题文本
         */
        public DateSelectBuilder setTitleText(CharSequence text) {
            titleView.setText(text);
            return this;
        }

        /**
         * 设置取消文本
         */
        public DateSelectBuilder setCancelTextRes(@StringRes int id) {
            return setCancelText(getString(id));
        }

        /**
         * 设置标题文本
         */
        public DateSelectBuilder setTitleTextRes(@StringRes int id) {
            return setTitleText(getString(id));
        }


        @Override
        public void onClick(View v) {
            final int vid = v.getId();
            if (R.id.tv_date_confirm == vid) {
                // The dialog is dismissed before the callback runs. Each wheel's selected index is
                // looked up in its own data list, so the listener receives the displayed text,
                // such as "08:00" and "20:00".
                dismiss();
                // 回调监听
                if (listener != null) {
                    listener.onDateSelected(yearLoop.getData().get(yearLoop.getSelectedItem()), monthLoop.getData().get(monthLoop.getSelectedItem()));
                }
            }
        }


        @Override
        public void onItemSelected(LoopView loopView, int index) {

        }
    }

    /**
     * 时间选择监听
     */
    public interface DateSelectListener {
        /**
         * yearText receives the first wheel's start time and monthText the second wheel's end
         * time.
         */
        void onDateSelected(String yearText, String monthText);
    }
}
