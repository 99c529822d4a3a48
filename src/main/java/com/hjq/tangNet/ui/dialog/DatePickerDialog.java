/*
 * Builds a dialog with year, month and day wheels and reports the chosen date through
 * DateSelectListener. The constructor fills the year wheel from 1920 to 2019 and the month wheel
 * from 1 to 12, then selects today's date clamped into those ranges. Picking a year or month
 * rebuilds the day wheel for that month's length. Setters accept numbers, two string forms or
 * epoch millis and clamp into range; cancel and confirm dismiss the dialog by default before
 * calling the listener.
 */
package com.hjq.tangNet.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.base.BasicDialog;
import com.hjq.tangNet.common.BaseDialog;
import com.hjq.tangNet.widget.LoopView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DatePickerDialog {

    /**
     * Callback for the two buttons; the month and day passed to onSelected are 1-based.
     */
    public interface DateSelectListener {
        void onSelected(BasicDialog dialog, int year, int month, int day);
        void onCancel(BasicDialog dialog);
    }


    public static final class DatePickerBuilder extends BaseDialog.BaseDialogBuilder<DatePickerBuilder>
            implements LoopView.OnItemSelectedListener, View.OnClickListener {

        /**
         * Wheel index 0 stands for minYear, so a selected index becomes a year by adding 1920;
         * maxYear only bounds the list, which gets 100 entries.
         */
        private final int minYear = 1920;
        private final int maxYear = 2019;

        private DateSelectListener listener;

        private final TextView titleView;
        private final TextView cancelView;
        private final TextView confirmView;

        private final LoopView yearLoop;
        private final LoopView monthLoop;
        private final LoopView dayLoop;

        /**
         * When true, either button dismisses the dialog before the listener runs.
         */
        private boolean cancelOnClick = true;

        public DatePickerBuilder(RxAppCompatActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_date);

            titleView = findViewById(R.id.tv_date_title);
            cancelView = findViewById(R.id.tv_date_cancel);
            confirmView = findViewById(R.id.tv_date_confirm);

            yearLoop = findViewById(R.id.lv_date_year);
            monthLoop = findViewById(R.id.lv_date_month);
            dayLoop = findViewById(R.id.lv_date_day);

            List<String> yearData = new ArrayList<>(10);

            for (int i = minYear; i <= maxYear; i++) {
                yearData.add(i + " " + getString(R.string.common_year));
            }

            List<String> monthData = new ArrayList<>(12);

            for (int i = 1; i <= 12; i++) {
                monthData.add(i + " " + getString(R.string.common_month));
            }

            yearLoop.setData(yearData);
            monthLoop.setData(monthData);

            yearLoop.setLoopListener(this);
            monthLoop.setLoopListener(this);

            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);

            Calendar calendar = Calendar.getInstance();

            // Calendar.MONTH is 0-based, hence the +1 for setMonth. A current year past 2019 is
            // clamped: 2024 gives index 104, above the last index 99, so 2019 is shown.
            setYear(calendar.get(Calendar.YEAR));
            setMonth(calendar.get(Calendar.MONTH) + 1);
            setDay(calendar.get(Calendar.DAY_OF_MONTH));
        }

        public DatePickerBuilder setListener(DateSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerBuilder setCancelText(CharSequence text) {
            cancelView.setText(text);
            return this;
        }

        public DatePickerBuilder setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        public DatePickerBuilder setTitle(CharSequence text) {
            titleView.setText(text);
            return this;
        }

        public DatePickerBuilder hideDay() {
            dayLoop.setVisibility(View.GONE);
            return this;
        }

        public DatePickerBuilder setCancelTextRes(@androidx.annotation.StringRes int id) {
            return setCancelText(getString(id));
        }

        public DatePickerBuilder setConfirmTextRes(@androidx.annotation.StringRes int id) {
            return setConfirmText(getString(id));
        }

        /**
         * Rebuilds the day list from the month's length: year index 80 (2000) with month index 1
         * (February) gives 29 entries. The month index is passed straight to Calendar because
         * Calendar months are also 0-based.
         */
        @Override
        public void onItemSelected(LoopView loopView, int position) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);

            if (loopView == yearLoop) {
                calendar.set(yearLoop.getSelectedItem() + minYear, monthLoop.getSelectedItem(), 1);
            } else if (loopView == monthLoop) {
                calendar.set(yearLoop.getSelectedItem() + minYear, monthLoop.getSelectedItem(), 1);
            }

            int dayMax = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            List<String> dayData = new ArrayList<>(dayMax);
            for (int i = 1; i <= dayMax; i++) {
                dayData.add(i + " " + getString(R.string.common_day));
            }
            dayLoop.setData(dayData);
        }

        /**
         * Dismissal happens before the null-listener check, so the dialog closes even when no
         * listener is set.
         */
        @Override
        public void onClick(View v) {
            if (cancelOnClick) {
                dismiss();
            }
            if (listener == null) {
                return;
            }
            if (v == confirmView) {
                // Turns wheel indices back into calendar values: index + 1920 for the year, index
                // + 1 for month and day.
                listener.onSelected(getDialog(), yearLoop.getSelectedItem() + minYear, monthLoop.getSelectedItem() + 1, dayLoop.getSelectedItem() + 1);
            } else if (v == cancelView) {
                listener.onCancel(getDialog());
            }
        }

        /**
         * Converts a 1-based day to an index and clamps it to the wheel's range: day 0 gives index
         * 0, and day 40 on a 31-day list gives 30.
         */
        public DatePickerBuilder setDay(int day) {
            int index = day - 1;
            if (index < 0) {
                index = 0;
            } else if (index > dayLoop.getSize() - 1) {
                index = dayLoop.getSize() - 1;
            }
            dayLoop.setInitPosition(index);
            return this;
        }

        public DatePickerBuilder setMonth(int month) {
            int index = month - 1;
            if (index < 0) {
                index = 0;
            } else if (index > monthLoop.getSize() - 1) {
                index = monthLoop.getSize() - 1;
            }
            monthLoop.setInitPosition(index);
            return this;
        }

        public DatePickerBuilder setTitleRes(@androidx.annotation.StringRes int id) {
            return setTitle(getString(id));
        }

        public DatePickerBuilder setYear(int year) {
            int index = year - minYear;
            if (index < 0) {
                index = 0;
            } else if (index > yearLoop.getSize() - 1) {
                index = yearLoop.getSize() - 1;
            }
            yearLoop.setInitPosition(index);
            return this;
        }

        /**
         * Millis of zero or less are ignored; otherwise the date is formatted as yyyyMMdd in the
         * default time zone and passed to setDateString.
         */
        public DatePickerBuilder setDateMillis(long millis) {
            if (millis > 0) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                setDateString(simpleDateFormat.format(new Date(millis)));
            }
            return this;
        }

        /**
         * Integer.valueOf accepts leading zeros, so "09" becomes 9; a non-numeric string throws
         * NumberFormatException.
         */
        public DatePickerBuilder setDayString(String day) {
            return setDay(Integer.valueOf(day));
        }

        public DatePickerBuilder setMonthString(String month) {
            return setMonth(Integer.valueOf(month));
        }

        public DatePickerBuilder setCancelOnClick(boolean cancelOnClick) {
            this.cancelOnClick = cancelOnClick;
            return this;
        }

        /**
         * Accepts only yyyyMMdd or yyyy-MM-dd and reads fixed offsets, so "2001-03-09" yields
         * 2001, 03 and 09; any other form leaves the selection unchanged.
         */
        public DatePickerBuilder setDateString(String dateString) {
            if (dateString.matches("\\d{8}")) {
                setYearString(dateString.substring(0, 4));
                setMonthString(dateString.substring(4, 6));
                setDayString(dateString.substring(6, 8));
            } else if (dateString.matches("\\d{4}-\\d{2}-\\d{2}")) {
                setYearString(dateString.substring(0, 4));
                setMonthString(dateString.substring(5, 7));
                setDayString(dateString.substring(8, 10));
            }
            return this;
        }

        public DatePickerBuilder setYearString(String year) {
            return setYear(Integer.valueOf(year));
        }
    }
}
