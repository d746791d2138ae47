// Stand-in for the codbking PickTime date picker, in the modified form this app uses (not served here):
// only the members this app calls. DateRangePickDialog and OnChangeLisener1 beside it are the app's own.
package com.codbking.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.codbking.widget.bean.DateType;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A row of wheels (NumberPickers) for the fields of a date that its {@link DateType} shows. Set the
 * initial date, year limit and listeners, then call {@link #init()} to build the wheels. Fields
 * the type does not show take their lowest value (a TYPE_YM date is the first of its month, 00:00).
 * The listeners hear the date once from init() and then each time a wheel moves.
 */
public class DatePicker extends LinearLayout {

    private final DateType type;
    private Date initialDate = new Date();
    private int yearLimit = 5;
    private OnChangeLisener onChangeListener;
    private OnChangeLisener1 onDateChangeListener;

    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    public DatePicker(Context context, DateType type) {
        super(context);
        this.type = type;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setInitialDate(Date date) {
        this.initialDate = date;
    }

    /** The year wheel runs from this many years before the initial year to as many after it. */
    public void setYearLimit(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setOnChangeListener(OnChangeLisener listener) {
        this.onChangeListener = listener;
    }

    public void setOnDateChangeListener(OnChangeLisener1 listener) {
        this.onDateChangeListener = listener;
    }

    public void init() {
        removeAllViews();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(initialDate == null ? new Date() : initialDate);
        int year = calendar.get(Calendar.YEAR);
        yearWheel = addWheel(year - yearLimit, year + yearLimit, year);
        if (type != DateType.TYPE_Y) {
            monthWheel = addWheel(1, 12, calendar.get(Calendar.MONTH) + 1);
        }
        if (type == DateType.TYPE_ALL || type == DateType.TYPE_YMD) {
            dayWheel = addWheel(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (type == DateType.TYPE_ALL) {
            hourWheel = addWheel(0, 23, calendar.get(Calendar.HOUR_OF_DAY));
            minuteWheel = addWheel(0, 59, calendar.get(Calendar.MINUTE));
        }
        notifyListeners();
    }

    public Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearWheel.getValue(),
                monthWheel == null ? 0 : monthWheel.getValue() - 1,
                dayWheel == null ? 1 : dayWheel.getValue(),
                hourWheel == null ? 0 : hourWheel.getValue(),
                minuteWheel == null ? 0 : minuteWheel.getValue());
        return calendar.getTime();
    }

    private NumberPicker addWheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                onWheelMoved();
            }
        });
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Keeps the day wheel within the chosen month, then tells the listeners the new date. */
    private void onWheelMoved() {
        if (dayWheel != null) {
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
            dayWheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        notifyListeners();
    }

    private void notifyListeners() {
        Date date = getSelectedDate();
        if (onChangeListener != null) {
            onChangeListener.onChanged(date);
        }
        if (onDateChangeListener != null) {
            onDateChangeListener.onDateChanged(date);
        }
    }
}
