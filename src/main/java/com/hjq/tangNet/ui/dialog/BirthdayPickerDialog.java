/*
 * Builds a year/month/day wheel picker dialog and reports the chosen date through a listener. The
 * constructor fills the year wheel with 1920 to 2019 and the month wheel with 1 to 12. It listens
 * for scrolling on those two wheels and preselects today's date. onItemSelected rebuilds the day
 * wheel to match the length of the selected month. onClick dismisses the dialog and, for confirm,
 * turns the wheel positions back into year, month and day, plus a calendar-type flag read from the
 * switch.
 */
package com.hjq.tangNet.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.BaseDialog;
import com.hjq.tangNet.widget.LoopView;
import com.hjq.widget.view.SwitchButton;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * @describe :日期选择器
 */
public class BirthdayPickerDialog {


    /**
     * Receives the picked date with month and day counted from 1, and calendarType 0 when the
     * switch is checked or 1 otherwise.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, int calendarType);

    }


    public static final class Builder
            extends BaseDialog.BaseDialogBuilder<Builder>
            implements LoopView.OnItemSelectedListener, View.OnClickListener {

        /**
         * Year wheel position p stands for year startYear + p, so these bounds give 100 entries at
         * positions 0 to 99.
         */
        private final int startYear = 1920;
        private final int endYear = 2019;

        private final TextView mTitleView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private final SwitchButton switchButton;
        private final LoopView mYearWheel; // 年的滚轮
        private final LoopView mMonthWheel; // 月的滚轮
        private final LoopView mDayWheel; // 日的滚轮
        private OnDateSelectedListener mListener;

        private boolean defaultSelected = true;

        public Builder(RxAppCompatActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_birthday_select);

            mTitleView = findViewById(R.id.tv_date_title);
            mCancelView = findViewById(R.id.tv_date_cancel);
            mConfirmView = findViewById(R.id.tv_date_confirm);
            switchButton = findViewById(R.id.switch_button);

            mConfirmView.setOnClickListener(this);
            mCancelView.setOnClickListener(this);

            // 获取日期选项控件
            mYearWheel = findViewById(R.id.lv_date_year);
            mMonthWheel = findViewById(R.id.lv_date_month);
            mDayWheel = findViewById(R.id.lv_date_day);


            // 初始化年的数据
            List<String> yearValue = new ArrayList<>(10);
            for (int i = startYear; i <= endYear; i++) {
                yearValue.add(i + " " + getString(R.string.common_year));
            }
            // 初始化月的数据
            List<String> monthValue = new ArrayList<>(12);
            for (int i = 1; i <= 12; i++) {
                monthValue.add(i + " " + getString(R.string.common_month));
            }
            // 设置年和月的数据
            mYearWheel.setData(yearValue);
            mMonthWheel.setData(monthValue);
            // 设置滚动监听
            mYearWheel.setLoopListener(this);
            mMonthWheel.setLoopListener(this);

            // 获取当前时间
            Calendar calendar = Calendar.getInstance();
            // 获取年月日并设置到选择器上面
            // 获取今年是哪一年
            setInitYear(calendar.get(Calendar.YEAR));
            // 获取本月是哪一月（取值0~11，所以要加1）
            setInitMonth(calendar.get(Calendar.MONTH) + 1);
            // 获取本日是哪一日
            setInitDay(calendar.get(Calendar.DAY_OF_MONTH));
        }


        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            mListener = listener;
            return this;
        }


        public Builder setCancelText(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder setCancelTextRes(@StringRes int resId) {
            return setCancelText(getString(resId));
        }


        public Builder setConfirmText(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }


        public Builder setTitleText(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setTitleTextRes(@StringRes int resId) {
            return setTitleText(getString(resId));
        }

        /**
         * Turns a day counted from 1 into a wheel position and clamps it to the day wheel's
         * current size. The result therefore depends on which day list is loaded at the time of
         * the call.
         */
        public Builder setInitDay(int day) {
            int position = day - 1;
            if (position < 0) {
                position = 0;
            } else if (position > mDayWheel.getSize() - 1) {
                position = mDayWheel.getSize() - 1;
            }
            mDayWheel.setInitPosition(position);
            return this;
        }

        /**
         * Integer.valueOf throws NumberFormatException for text that is not a number, and the
         * month overload behaves the same way.
         */
        public Builder setInitDay(String day) {
            return setInitDay(Integer.valueOf(day));
        }

        /**
         * Clamps the position into 0..11: month 13 gives position 12, which is lowered to 11, and
         * month 0 gives -1, which is raised to 0.
         */
        public Builder setInitMonth(int month) {
            int position = month - 1;
            if (position < 0) {
                position = 0;
            } else if (position > mMonthWheel.getSize() - 1) {
                position = mMonthWheel.getSize() - 1;
            }
            mMonthWheel.setInitPosition(position);
            return this;
        }

        public Builder setInitMonth(String month) {
            return setInitMonth(Integer.valueOf(month));
        }

        /**
         * The position is the offset from startYear, clamped to the wheel: 2024 gives 104, lowered
         * to 99 (year 2019), and 1900 gives -20, raised to 0 (year 1920).
         */
        public Builder setInitYear(int year) {
            int position = year - startYear;
            if (position < 0) {
                position = 0;
            } else if (position > mYearWheel.getSize() - 1) {
                position = mYearWheel.getSize() - 1;
            }
            mYearWheel.setInitPosition(position);
            return this;
        }


        @Override
        public void onItemSelected(LoopView loopView, int position) {
            // Both wheels lead to the same step, which sets the calendar to day 1 of the selected
            // year and month. The month position is passed unchanged because Calendar months start
            // at 0, which matches the order of the wheel positions.
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            if (loopView == mYearWheel) {
                calendar.set(mYearWheel.getSelectedItem() + startYear, mMonthWheel.getSelectedItem(), 1);
            } else if (loopView == mMonthWheel) {
                calendar.set(mYearWheel.getSelectedItem() + startYear, mMonthWheel.getSelectedItem(), 1);
            }
            // 获取这个月有多少天
            int monthDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // 初始化日的数据
            List<String> dayValue = new ArrayList<>(monthDay);
            // Labels run from 1 to the length of the month. For example, year position 80 and
            // month position 1 mean February 2000, which produces 29 labels.
            for (int i = 1; i <= monthDay; i++) {
                dayValue.add(i + " " + getString(R.string.common_day));
            }
            // 重新设置日数据
            mDayWheel.setData(dayValue);
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Both buttons close the dialog; only the confirm button reports the date.
            autoDismiss();
            if (R.id.tv_date_confirm == viewId) {
                if (mListener != null) {
                    // If no listener is set, nothing is reported, and the cancel button never
                    // reports a date.
                    int calendarType = switchButton.isChecked() ? 0 : 1;
                    // Each position becomes a value: the year adds startYear, and the month and
                    // day add 1 because their lists start at 1.
                    mListener.onDateSelected(mYearWheel.getSelectedItem() + startYear,
                            mMonthWheel.getSelectedItem() + 1,
                            mDayWheel.getSelectedItem() + 1,
                            calendarType
                    );
                }
            }
        }
    }
}
