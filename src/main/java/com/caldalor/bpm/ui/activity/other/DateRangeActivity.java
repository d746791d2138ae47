/*
 * Screen that lets the user pick one day or a range of days on a calendar and hands the result to
 * other screens over EventBus. The intent's "type" sets both the calendar's selection mode and how
 * the OK handler reads the picked days. Every posted SelectDateRangeEvent carries the intent's
 * "flag" back unchanged, so the receiver can tell which caller asked. The close icon finishes
 * without posting anything.
 */
package com.caldalor.bpm.ui.activity.other;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.library.utils.SystemUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 日期范围选择
 */
public class DateRangeActivity extends BaseActivity {

    private CalendarView calendarView;
    private int selectionType;
    /**
     * These are fields rather than locals because the confirmation dialog's callback reads them
     * after the click handler has returned.
     */
    private String startDate = "", endDate = "";
    /**
     * Tag from the intent, default 0, passed back unchanged in every event.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_date_range);
        super.onCreate(savedInstanceState);
        selectionType = getIntent().getIntExtra("type", 0);
        flag = getIntent().getIntExtra("flag", 0);
        initViews();
    }

    private void initViews() {
        calendarView = (CalendarView) findViewById(R.id.calendar_view);
        findViewById(R.id.iv_date_range_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_date_range_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Day> selectedDays = calendarView.getSelectedDays();
                // With nothing picked, a hint is shown and the screen stays open.
                if (selectedDays.size() == 0) {
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.select_time_hint));
                    return;
                }
                // 2: range selection
                if (selectionType == 2) {
                    // In range mode a single day needs confirmation first, and that day becomes
                    // both start and end; the event is posted only if the user confirms.
                    if (selectedDays.size() == 1){
                        startDate = selectedDays.get(0).getDay();
                        endDate = selectedDays.get(0).getDay();
                        new MaterialDialog.Builder(activity)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        EventBus.getDefault().post(new EventMap.SelectDateRangeEvent(startDate, endDate , 2, flag));
                                        finish();
                                    }
                                })
                                .content(getResources().getString(R.string.select_time_one_hint) + "  " + startDate + "-" + endDate)
                                .positiveText(R.string.queding)
                                .negativeText(R.string.cancel)
                                .show();
                    }
                    if (selectedDays.size() == 2){
                        startDate = selectedDays.get(0).getDay();
                        // With two selected days, the first becomes the start and the second the
                        // end.
                        endDate = selectedDays.get(1).getDay();
                        EventBus.getDefault().post(new EventMap.SelectDateRangeEvent(startDate, endDate , 2, flag));
                        finish();
                    }
                } else {
                    // Any other type uses only the first selected day as both start and end; the
                    // event still carries 2 as its third argument.
                    startDate = selectedDays.get(0).getDay();
                    endDate = selectedDays.get(0).getDay();
                    EventBus.getDefault().post(new EventMap.SelectDateRangeEvent(startDate, endDate , 2, flag));
                    finish();
                }
            }
        });
        // The calendar gets the same type value, so its selection mode matches how the OK handler
        // reads the days.
        calendarView.setSelectionType(selectionType);
    }

}
