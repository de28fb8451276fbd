/*
 * Acts as a compound date picker: a vertical LinearLayout holding a horizontal row of three
 * MyNumberPicker wheels for year, month and day. Each wheel has five fixed slots, and their labels
 * are regenerated around the selected time so the middle slot always shows it. timeMillis is the
 * only state. refreshPickers rebuilds all wheels from it. onValueChange turns a wheel step into a
 * Calendar change, relabels the affected wheels, stores the new time and notifies
 * selectedChangeListener. viewType controls the day wheel: SMALL and LARGE show it, and MEDIUM
 * hides it. Constructors run initView, which seeds the current time, then refreshPickers.
 */
package com.zenlemex.dumbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PickTimeView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    /**
     * Receives the view and the new selection in epoch milliseconds after every wheel change.
     */
    public interface OnSelectedChangeListener {
        void onSelected(PickTimeView view, long time);
    }

    /**
     * MEDIUM is the default, and setViewType maps any other value to MEDIUM.
     */
    public static final int TYPE_SMALL = 1;
    public static final int TYPE_MEDIUM = 2;
    public static final int TYPE_LARGE = 3;

    private final String tag = getClass().getSimpleName();

    private Context context;

    /**
     * Left margin placed before the month and day wheels.
     */
    private int marginDp = 15;

    /**
     * Epoch milliseconds of the current selection; every wheel label is derived from it.
     */
    private long timeMillis;

    /**
     * Five slots per wheel; the selection always sits at index visibleCount / 2 = 2.
     */
    private final int visibleCount = 5;
    private int viewType = TYPE_MEDIUM;


    private MyNumberPicker yearPicker;
    private MyNumberPicker monthPicker;
    private MyNumberPicker dayPicker;

    private TextView label;

    private SimpleDateFormat dateFormat;

    private OnSelectedChangeListener selectedChangeListener;

    /**
     * Rounds to the nearest pixel: 15 dp at density 2.75 gives 41.25 + 0.5 = 41.75, which
     * truncates to 41.
     */
    private int dpToPx(int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        int px = (int) (dp * scale + 0.5f);
        return px;
    }

    public PickTimeView(Context context) {
        super(context);
        this.context = context;
        initView();
        refreshPickers();
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        refreshPickers();
    }

    public PickTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
        refreshPickers();
    }



    private void initView() {
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        pickers.setGravity(Gravity.CENTER);
        yearPicker = new MyNumberPicker(context);
        monthPicker = new MyNumberPicker(context);
        dayPicker = new MyNumberPicker(context);
        // created for visibility toggling only, never added to the layout
        label = new TextView(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values cannot be typed in.
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        LayoutParams params =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        yearPicker.setLayoutParams(params);
        // Month and day share this params object, so both get the same left margin, while the year
        // wheel has none.
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(dpToPx(marginDp), 0, 0, 0);
        monthPicker.setLayoutParams(params);
        dayPicker.setLayoutParams(params);
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        dayPicker.setOnValueChangedListener(this);
        pickers.addView(yearPicker);
        pickers.addView(monthPicker);
        pickers.addView(dayPicker);
        addView(pickers);
        resetToNow();
    }


    /**
     * Month is 1-based, following the Gregorian leap rule: 2024 and 2000 give 29 for February,
     * 1900 gives 28. Any value outside 1 to 12 falls through to the February rule.
     */
    private int daysInMonth(int year, int month) {

        boolean leap;

        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                || month == 10 || month == 12) {

            return 31;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        }

        // leap year
        leap = ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
        return leap ? 29 : 28;

    }

    private void refreshPickers() {
        // Rebuilt on every refresh; it is used only to format log output.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        if (viewType == TYPE_SMALL) {
            label.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.VISIBLE);
        }
        // Each range is fixed at 0 to 4 to match the five displayed labels set by the update
        // methods.
        yearPicker.setMinValue(0);
        yearPicker.setMaxValue(visibleCount - 1);
        updateYears(timeMillis);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(visibleCount - 1);
        updateMonths(timeMillis);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(visibleCount - 1);
        updateDays(timeMillis);
    }

    private void resetToNow() {
        Calendar calendar = Calendar.getInstance();
        timeMillis = calendar.getTimeInMillis();
    }


    /**
     * All three branches produce the same labels: the year of timeMillis shifted by -2 to +2. For
     * example, 2024 gives 2022 to 2026, with 2024 in slot 2.
     */
    private void updateYears(long timeMillis) {
        String[] values = new String[visibleCount];
        if (viewType == TYPE_SMALL) {
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            for (int i = 0; i < visibleCount; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeMillis);
                calendar.add(Calendar.YEAR, i - visibleCount / 2);
                values[i] = yearFormat.format(calendar.getTimeInMillis());
            }
        } else if (viewType == TYPE_LARGE) {
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            for (int i = 0; i < visibleCount; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeMillis);
                calendar.add(Calendar.YEAR, i - visibleCount / 2);
                values[i] = yearFormat.format(calendar.getTimeInMillis());
            }
        } else {
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            for (int i = 0; i < visibleCount; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeMillis);
                calendar.add(Calendar.YEAR, i - visibleCount / 2);
                values[i] = yearFormat.format(calendar.getTimeInMillis());
            }
        }
        yearPicker.setDisplayedValues(values);
        yearPicker.setValue(visibleCount / 2);
        yearPicker.postInvalidate();
    }

    /**
     * Labels are the month shifted by -2 to +2 and wrap across years: January gives 11, 12, 01,
     * 02, 03.
     */
    private void updateMonths(long timeMillis) {
        String[] values = new String[visibleCount];
        if (viewType == TYPE_SMALL) {
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            for (int i = 0; i < visibleCount; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeMillis);
                calendar.add(Calendar.MONTH, i - visibleCount / 2);
                values[i] = monthFormat.format(calendar.getTimeInMillis());
            }
        } else if (viewType == TYPE_LARGE) {
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            for (int i = 0; i < visibleCount; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeMillis);
                calendar.add(Calendar.MONTH, i - visibleCount / 2);
                values[i] = monthFormat.format(calendar.getTimeInMillis());
            }
        } else {
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            for (int i = 0; i < visibleCount; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeMillis);
                calendar.add(Calendar.MONTH, i - visibleCount / 2);
                values[i] = monthFormat.format(calendar.getTimeInMillis());
            }
        }
        monthPicker.setDisplayedValues(values);
        monthPicker.setValue(visibleCount / 2);
        monthPicker.postInvalidate();
    }


    /**
     * Day labels wrap within the selected month's length at both ends. Day 30 of a 31-day month
     * gives 28, 29, 30, 31, 01, and day 1 gives 30, 31, 01, 02, 03. In MEDIUM the wheel is only
     * hidden and keeps its old labels.
     */
    private void updateDays(long timeMillis) {
        String[] values = new String[visibleCount];
        if (viewType == TYPE_SMALL) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);
            int maxDayOfMonth =
                    daysInMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            int currentDay = calendar.get(Calendar.DATE);
            for (int i = 0; i < values.length; i++) {
                int day = currentDay + (i - visibleCount / 2);
                if (day > maxDayOfMonth)
                    day = day - maxDayOfMonth;
                if (day < 1)
                    day = day + maxDayOfMonth;
                // Zero-pads single digits, so 5 becomes "05".
                values[i] = day > 9 ? day + "" : "0" + day;
            }
            dayPicker.setVisibility(VISIBLE);
            dayPicker.setDisplayedValues(values);
            dayPicker.setValue(visibleCount / 2);
            dayPicker.postInvalidate();
        } else if (viewType == TYPE_LARGE) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);
            int maxDayOfMonth =
                    daysInMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            int currentDay = calendar.get(Calendar.DATE);
            for (int i = 0; i < values.length; i++) {
                int day = currentDay + (i - visibleCount / 2);
                if (day > maxDayOfMonth)
                    day = day - maxDayOfMonth;
                if (day < 1)
                    day = day + maxDayOfMonth;
                values[i] = day > 9 ? day + "" : "0" + day;
            }
            dayPicker.setVisibility(VISIBLE);
            dayPicker.setDisplayedValues(values);
            dayPicker.setValue(visibleCount / 2);
            dayPicker.postInvalidate();
        } else {

            dayPicker.setVisibility(GONE);
        }


    }


    /**
     * Each update recenters its wheel on slot 2, so the step is the slot offset from the middle; a
     * one-notch scroll from 2 to 3 gives +1.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        int mCurrentYear = calendar.get(Calendar.YEAR);
        int mCurrentMonth = calendar.get(Calendar.MONTH);
        int mCurrentDay = calendar.get(Calendar.DATE);
        int mCurrentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int step = newVal - oldVal;
        if (picker == yearPicker) {
            if (viewType == TYPE_SMALL) {
                // Calendar.add adjusts smaller fields when they overflow: Feb 29, 2024 plus one
                // year becomes Feb 28, 2025.
                calendar.add(Calendar.YEAR, step);
            } else if (viewType == TYPE_LARGE) {
                calendar.add(Calendar.YEAR, step);
            } else {
                calendar.add(Calendar.YEAR, step);
            }

            // The month wheel is not relabeled here, since its labels show only the month, which a
            // year step leaves unchanged.
            updateYears(calendar.getTimeInMillis());
            updateDays(calendar.getTimeInMillis());
            timeMillis = calendar.getTimeInMillis();
        } else if (picker == monthPicker) {
            // A month step is kept within the current year: December 2024 plus one becomes January
            // 2025, and the year is then set back, giving January 2024.
            if (viewType == TYPE_SMALL) {
                calendar.add(Calendar.MONTH, step);

                if (calendar.get(Calendar.YEAR) != mCurrentYear) {
                    calendar.set(Calendar.YEAR, mCurrentYear);
                }
            } else if (viewType == TYPE_LARGE) {
                calendar.add(Calendar.MONTH, step);
                if (calendar.get(Calendar.YEAR) != mCurrentYear) {
                    calendar.set(Calendar.YEAR, mCurrentYear);
                }
            } else {
                calendar.add(Calendar.MONTH, step);
                if (calendar.get(Calendar.YEAR) != mCurrentYear) {
                    calendar.set(Calendar.YEAR, mCurrentYear);
                }
            }

            updateMonths(calendar.getTimeInMillis());
            updateDays(calendar.getTimeInMillis());
            timeMillis = calendar.getTimeInMillis();
        } else if (picker == dayPicker) {
            // Day steps wrap inside the month. Day 1 going back jumps to the last day, and the
            // last day going forward jumps to 1; month and year are then restored. For example,
            // Jan 31, 2024 plus one gives Jan 1, 2024.
            if (viewType == TYPE_SMALL) {
                int maxDay = daysInMonth(mCurrentYear, mCurrentMonth + 1);
                if (mCurrentDay == 1 && step < 0) {
                    calendar.set(Calendar.DATE, maxDay);
                } else if (mCurrentDay == maxDay && step > 0) {
                    calendar.set(Calendar.DATE, 1);
                } else {
                    calendar.add(Calendar.DATE, step);
                }
                if (calendar.get(Calendar.MONTH) != mCurrentMonth) {
                    calendar.set(Calendar.MONTH, mCurrentMonth);
                }
                if (calendar.get(Calendar.YEAR) != mCurrentYear) {
                    calendar.set(Calendar.YEAR, mCurrentYear);
                }
                Log.e(tag, "time：：：" + dateFormat.format(calendar.getTimeInMillis()));
            } else if (viewType == TYPE_LARGE) {
                int maxDay = daysInMonth(mCurrentYear, mCurrentMonth + 1);
                if (mCurrentDay == 1 && step < 0) {
                    calendar.set(Calendar.DATE, maxDay);
                } else if (mCurrentDay == maxDay && step > 0) {
                    calendar.set(Calendar.DATE, 1);
                } else {
                    calendar.add(Calendar.DATE, step);
                }
                if (calendar.get(Calendar.MONTH) != mCurrentMonth) {
                    calendar.set(Calendar.MONTH, mCurrentMonth);
                }
                if (calendar.get(Calendar.YEAR) != mCurrentYear) {
                    calendar.set(Calendar.YEAR, mCurrentYear);
                }
                Log.e(tag, "time：：：" + dateFormat.format(calendar.getTimeInMillis()));
            } else {
                int maxDay = daysInMonth(mCurrentYear, mCurrentMonth + 1);
                if (mCurrentDay == 1 && step < 0) {
                    calendar.set(Calendar.DATE, maxDay);
                } else if (mCurrentDay == maxDay && step > 0) {
                    calendar.set(Calendar.DATE, 1);
                } else {
                    calendar.add(Calendar.DATE, step);
                }
                if (calendar.get(Calendar.MONTH) != mCurrentMonth) {
                    calendar.set(Calendar.MONTH, mCurrentMonth);
                }
                if (calendar.get(Calendar.YEAR) != mCurrentYear) {
                    calendar.set(Calendar.YEAR, mCurrentYear);
                }
                Log.e(tag, "time：：：" + dateFormat.format(calendar.getTimeInMillis()));
            }
            // Only the day wheel needs relabeling, because month and year stay fixed for a day
            // step.
            updateDays(calendar.getTimeInMillis());
            timeMillis = calendar.getTimeInMillis();

        }
        // Fires after timeMillis is stored, so the listener sees the same value the wheels now
        // display.
        if (selectedChangeListener != null) {
            selectedChangeListener.onSelected(this, timeMillis);
        }
        Log.e(tag, "selected time:" + dateFormat.format(timeMillis));
    }


    public void setOnSelectedChangeListener(OnSelectedChangeListener selectedChangeListener) {
        this.selectedChangeListener = selectedChangeListener;
    }

    /**
     * Zero is treated as "now"; either way all wheels are rebuilt from the stored time.
     */
    public void setTimeMillis(long timeMillis) {
        if (timeMillis != 0) {
            this.timeMillis = timeMillis;
            refreshPickers();
            postInvalidate();
        } else {
            resetToNow();
            refreshPickers();
            postInvalidate();
        }
    }

    public void setViewType(int viewType) {
        if (viewType == TYPE_SMALL || viewType == TYPE_MEDIUM || viewType == TYPE_LARGE) {
            this.viewType = viewType;
        } else {
            this.viewType = TYPE_MEDIUM;
        }
        // Rebuilding applies the new type, including showing or hiding the day wheel.
        refreshPickers();
    }
}
