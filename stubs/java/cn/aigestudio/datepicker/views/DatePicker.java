// Small replacement for the aigestudio DatePicker (not the library): a month view with the previous
// and next months a tap away; a tapped day is reported as yyyy-MM-dd.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import cn.aigestudio.datepicker.cons.DPMode;

public class DatePicker extends LinearLayout {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int THEME_COLOR = 0xFF3DA7F0;

    private final TextView mTitle;
    /** 6 weeks of 7 days, Sunday first. */
    private final TextView[] mCells = new TextView[42];
    private int mYear;
    /** 1 to 12. */
    private int mMonth;
    private DPMode mMode;
    private OnDatePickedListener mListener;
    /** The picked day as yyyy-MM-dd, or null. */
    private String mPicked;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cell("<");
        mTitle = cell("");
        mTitle.setTextColor(THEME_COLOR);
        TextView next = cell(">");
        header.addView(previous, new LayoutParams(0, dp(40), 1));
        header.addView(mTitle, new LayoutParams(0, dp(40), 3));
        header.addView(next, new LayoutParams(0, dp(40), 1));
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(1);
            }
        });
        addView(header);

        LinearLayout week = new LinearLayout(context);
        for (String day : WEEK_DAYS) {
            TextView label = cell(day);
            label.setTextColor(Color.GRAY);
            week.addView(label, new LayoutParams(0, dp(32), 1));
        }
        addView(week);

        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final TextView day = cell("");
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(Integer.parseInt(day.getText().toString()));
                    }
                });
                mCells[row * 7 + col] = day;
                line.addView(day, new LayoutParams(0, dp(40), 1));
            }
            addView(line);
        }

        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    /** Shows the given month (1 to 12) of the given year. */
    public void setDate(int year, int month) {
        mYear = year;
        mMonth = month;
        fill();
    }

    public void setMode(DPMode mode) {
        mMode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        mListener = listener;
    }

    private void showMonth(int step) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1 + step, 1);
        setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    private void pick(int day) {
        if (mMode != DPMode.SINGLE) {
            return;
        }
        mPicked = format(mYear, mMonth, day);
        fill();
        if (mListener != null) {
            mListener.onDatePicked(mPicked);
        }
    }

    private void fill() {
        mTitle.setText(mYear + "年" + mMonth + "月");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        int first = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        String today = format(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            int day = i - first + 1;
            boolean inMonth = day >= 1 && day <= days;
            cell.setText(inMonth ? String.valueOf(day) : "");
            cell.setEnabled(inMonth);
            String date = inMonth ? format(mYear, mMonth, day) : null;
            boolean picked = date != null && date.equals(mPicked);
            cell.setBackgroundColor(picked ? THEME_COLOR : Color.TRANSPARENT);
            cell.setTextColor(picked ? Color.WHITE : date != null && date.equals(today) ? THEME_COLOR : 0xFF333333);
        }
    }

    private static String format(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(15);
        view.setText(text);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
