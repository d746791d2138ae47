/*
 * A dialog anchored to the bottom of the screen, with two DatePicker wheels for a start and an end
 * date. The setters only store fields, which onCreate reads once when it builds the pickers and
 * texts, so they take effect only if called before the dialog is first shown. Start changes arrive
 * in onChanged and end changes arrive in an OnChangeLisener1. Each updates its selected date,
 * calls the optional external listener and, when a format is set, rewrites the message as
 * start--end. The sure button checks the range, dismisses the dialog and hands both dates to
 * OnSureLisener.
 */
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateRangePickDialog extends Dialog implements OnChangeLisener {

    private TextView sureView;
    private TextView cancelView;
    private String title;
    private String cancelText;
    private String sureText;

    private OnSureLisener sureListener;

    /**
     * Passed to both pickers when they are built.
     */
    private DateType dateType = DateType.TYPE_ALL;

    private Date initialStartDate;
    private Date initialEndDate;

    private DatePicker startPicker;
    private DatePicker endPicker;

    /**
     * Handed to each picker's setYearLimit; the default is 5.
     */
    private int yearLimt = 5;

    private OnChangeLisener1 endChangeListener;
    private OnChangeLisener changeListener;


    /**
     * These track the current choice and feed the message text and the range check on sure.
     */
    private Date selectedStartDate;
    private Date selectedEndDate;

    private TextView titleView;

    private TextView messageView;

    private String dateFormat;

    private FrameLayout startLayout;
    private FrameLayout endLayout;



    /**
     * All four dates start at the current time, so a dialog shown without initial dates opens on
     * now and validates now against now.
     */
    public DateRangePickDialog(Context context) {
        super(context, R.style.dialog_style);
        initialStartDate = new Date();
        initialEndDate  = new Date();
        selectedStartDate = new Date();
        selectedEndDate = new Date();
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setCancelText(String text) {
        this.cancelText = text;
    }

    public void setSureText(String text) {
        this.sureText = text;
    }

    public void setDateType(DateType dateType) {
        this.dateType = dateType;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setInitialStartDate(Date date){
        this.initialStartDate = date;
        // The selected date is set too, so the message and range check use it before the wheel
        // moves; setInitialEndDate does the same for the end.
        this.selectedStartDate = date;
    }
    public void setInitialEndDate(Date date) {
        this.initialEndDate = date;
        this.selectedEndDate = date;
    }


    public void setYearRange(int yearLimt) {
        this.yearLimt = yearLimt;
    }

    public void setOnChangeListener(OnChangeLisener changeListener){
        this.changeListener = changeListener;
    }

    public void setOnEndChangeListener(OnChangeLisener1 endChangeListener){
        this.endChangeListener = endChangeListener;
    }

    public void setOnSureListener(OnSureLisener listener) {
        sureListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews looks up the ids in it.
        setContentView(R.layout.cbk_dialog_pick_time_range);
        initViews();

        initWindow();

    }

    private DatePicker createStartPicker(){
        DatePicker startPicker =  new DatePicker(getContext(), dateType);
        startPicker.setInitialDate(initialStartDate);
        startPicker.setYearLimit(yearLimt);
        // The dialog itself is the start listener, so start changes arrive in onChanged.
        startPicker.setOnChangeListener(this);
        startPicker.init();
        return startPicker;
    }

    private DatePicker createEndPicker(){
        DatePicker endPicker =  new DatePicker(getContext(), dateType);
        endPicker.setInitialDate(initialEndDate);
        endPicker.setYearLimit(yearLimt);
        // The end picker reports through a separate OnChangeLisener1, which updates
        // selectedEndDate here instead of going through onChanged.
        endPicker.setOnDateChangeListener(new OnChangeLisener1() {
            @Override
            public void onDateChanged(Date date) {
                selectedEndDate = date;
                if(endChangeListener != null){
                    endChangeListener.onDateChanged(date);
                }
                // The message is rewritten only when a format has been set; otherwise it keeps its
                // layout text.
                if (!TextUtils.isEmpty(dateFormat)) {
                    String temp = "";
                    // An invalid pattern makes the SimpleDateFormat constructor throw, and the
                    // message becomes empty. With a pattern such as yyyy-MM-dd, the message is the
                    // two formatted dates joined by "--".
                    try {
                        SimpleDateFormat format1 = new SimpleDateFormat(dateFormat);
                        temp = format1.format( selectedStartDate);
                        temp+="--";
                        SimpleDateFormat format2= new SimpleDateFormat(dateFormat);
                        temp+= format2.format(selectedEndDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    messageView.setText(temp);
                }
            }
        });
        endPicker.init();
        return endPicker;
    }

    private void initViews() {

        sureView = (TextView) findViewById(R.id.sure);
        cancelView = (TextView) findViewById(R.id.cancel);

        startLayout = (FrameLayout) findViewById(R.id.wheelLayout);
        endLayout =  (FrameLayout) findViewById(R.id.wheelLayout1);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);



        // The pickers are built only now, from dateType, the initial dates and yearLimt, and are
        // placed into the two frames.
        startPicker = createStartPicker();
        endPicker = createEndPicker();
        startLayout.addView(startPicker);
        endLayout.addView(endPicker);


        // Texts that were never set are null and show as empty.
        titleView.setText(title);
        cancelView.setText(cancelText);
        sureView.setText(sureText);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reject a range whose end lies before its start
                if(!DateUtils.isValidRange(selectedStartDate ,selectedEndDate)){
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.endtime_start_toast), Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                if (sureListener != null) {
                    // The start date is read from the picker itself, the end from selectedEndDate;
                    // the dialog is dismissed before the callback runs.
                    sureListener.onSure(startPicker.getSelectedDate(), selectedEndDate);
                }
            }
        });

    }

    private void initWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog is anchored to the bottom and widened to the screen width that DateUtils
        // reports.
        params.gravity = Gravity.BOTTOM;
        params.width = DateUtils.getScreenWidth(getContext());
        getWindow().setAttributes(params);
    }

    @Override
    public void onChanged(Date date) {
        // selectedStartDate is stored first, so the message pairs the new start with the current
        // end.
        selectedStartDate = date;
        if(changeListener != null){
            changeListener.onChanged(date);
        }
        if (!TextUtils.isEmpty(dateFormat)) {
            String temp = "";
            try {
                SimpleDateFormat format1 = new SimpleDateFormat(dateFormat);
                temp = format1.format(date);
                temp+="--";
                SimpleDateFormat format2= new SimpleDateFormat(dateFormat);
                temp+= format2.format(selectedEndDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            messageView.setText(temp);
        }
    }
}
