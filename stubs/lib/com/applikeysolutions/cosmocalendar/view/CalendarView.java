// Stand-in for CosmoCalendar 1.0.4, in the modified form this app uses (not served here):
// only the members this app calls.
package com.applikeysolutions.cosmocalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applikeysolutions.cosmocalendar.model.Day;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A month calendar whose days are tapped to select them: a header with the month and arrows to the
 * previous and next month, a row of weekday names, and six weeks of days. How taps select depends
 * on the selection type: single (0, the default) keeps the last tapped day, multiple (1) toggles
 * days, range (2) takes a first and a last day, none (3) selects nothing.
 */
public class CalendarView extends LinearLayout {

    private static final int SINGLE = 0;
    private static final int MULTIPLE = 1;
    private static final int RANGE = 2;
    private static final int NONE = 3;

    private static final int WEEKS = 6;
    private static final int SELECTED_COLOR = 0xff2196f3;
    private static final int IN_RANGE_COLOR = 0xffbbdefb;

    private int selectionType = SINGLE;
    /** The first day of the shown month. */
    private final Calendar month;
    /** Selected days in ascending order; in range mode the first and the last day only. */
    private final List<Calendar> selected = new ArrayList<>();

    private TextView monthTitle;
    private final TextView[] dayCells = new TextView[WEEKS * 7];
    private final Calendar[] cellDates = new Calendar[WEEKS * 7];

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month = startOfDay(Calendar.getInstance());
        month.set(Calendar.DAY_OF_MONTH, 1);
        buildViews();
        showMonth();
    }

    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;
        selected.clear();
        showMonth();
    }

    public List<Day> getSelectedDays() {
        List<Day> days = new ArrayList<>();
        for (Calendar calendar : selected) {
            days.add(new Day(calendar));
        }
        return days;
    }

    private void buildViews() {
        LinearLayout header = row();
        TextView previous = cell("<");
        monthTitle = cell("");
        monthTitle.setTypeface(Typeface.DEFAULT_BOLD);
        TextView next = cell(">");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                showMonth();
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                showMonth();
            }
        });
        header.addView(previous, weight(1));
        header.addView(monthTitle, weight(5));
        header.addView(next, weight(1));
        addView(header);

        LinearLayout weekdays = row();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        int firstDayOfWeek = month.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            weekdays.addView(cell(names[(firstDayOfWeek - 1 + i) % 7 + 1]), weight(1));
        }
        addView(weekdays);

        for (int week = 0; week < WEEKS; week++) {
            LinearLayout days = row();
            for (int i = 0; i < 7; i++) {
                final int index = week * 7 + i;
                dayCells[index] = cell("");
                dayCells[index].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayTapped(cellDates[index]);
                    }
                });
                days.addView(dayCells[index], weight(1));
            }
            addView(days);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    private LayoutParams weight(float weight) {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight);
    }

    /** Fills the cells with the shown month's days; cells of other months stay empty. */
    private void showMonth() {
        monthTitle.setText(new SimpleDateFormat("yyyy.MM", Locale.US).format(month.getTime()));
        Calendar day = (Calendar) month.clone();
        int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -offset);
        for (int i = 0; i < dayCells.length; i++) {
            boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            cellDates[i] = inMonth ? (Calendar) day.clone() : null;
            TextView cell = dayCells[i];
            cell.setText(inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
            cell.setClickable(inMonth);
            int state = inMonth ? selectionState(day) : 0;
            cell.setBackgroundColor(state == 2 ? SELECTED_COLOR : state == 1 ? IN_RANGE_COLOR : Color.TRANSPARENT);
            cell.setTextColor(state == 2 ? Color.WHITE : Color.BLACK);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** 2 for a selected day, 1 for a day inside a selected range, 0 otherwise. */
    private int selectionState(Calendar day) {
        for (Calendar calendar : selected) {
            if (calendar.equals(day)) {
                return 2;
            }
        }
        if (selectionType == RANGE && selected.size() == 2
                && day.after(selected.get(0)) && day.before(selected.get(1))) {
            return 1;
        }
        return 0;
    }

    private void onDayTapped(Calendar day) {
        if (day == null || selectionType == NONE) {
            return;
        }
        if (selectionType == MULTIPLE) {
            if (!selected.remove(day)) {
                selected.add(day);
            }
            Collections.sort(selected, new Comparator<Calendar>() {
                @Override
                public int compare(Calendar a, Calendar b) {
                    return a.compareTo(b);
                }
            });
        } else if (selectionType == RANGE && selected.size() == 1 && !selected.get(0).equals(day)) {
            // the second tap closes the range, whichever side of the first day it falls on
            if (day.before(selected.get(0))) {
                selected.add(0, day);
            } else {
                selected.add(day);
            }
        } else {
            // single mode, or the first tap of a new range
            selected.clear();
            selected.add(day);
        }
        showMonth();
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
