// Stand-in for the codbking PickTime date picker, in the modified form this app uses (not served here):
// only the members this app calls. DateRangePickDialog and OnChangeLisener1 beside it are the app's own.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A dialog at the bottom of the screen for picking one date: cancel, title and sure along the top,
 * a message line with the date in the message format, and the wheels of a {@link DatePicker}.
 * Sure closes it and calls onSure with the picked date as both start and end. Settings take effect
 * when the dialog is first shown.
 */
public class DatePickDialog extends Dialog implements OnChangeLisener {

    private String title;
    private String cancelText;
    private String sureText;
    private String messageFormat;
    private Date startDate = new Date();
    private DateType type = DateType.TYPE_ALL;
    private int yearLimt = 5;
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;

    private DatePicker picker;
    private TextView messageView;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimt(int yearLimt) {
        this.yearLimt = yearLimt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelView = text(cancelText);
        TextView titleView = text(title);
        TextView sureView = text(sureText);
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sureView);
        root.addView(bar);

        messageView = text(null);
        messageView.setTextColor(Color.GRAY);
        root.addView(messageView);

        picker = new DatePicker(getContext(), type);
        picker.setInitialDate(startDate);
        picker.setYearLimit(yearLimt);
        picker.setOnChangeListener(this);
        picker.init();
        root.addView(picker);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSureLisener != null) {
                    Date date = picker.getSelectedDate();
                    onSureLisener.onSure(date, date);
                }
            }
        });

        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = DateUtils.getScreenWidth(getContext());
        window.setAttributes(params);
    }

    private TextView text(String value) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** The message line shows the date in the message format; without a format it stays empty. */
    private void showMessage(Date date) {
        if (TextUtils.isEmpty(messageFormat)) {
            messageView.setVisibility(View.GONE);
            return;
        }
        messageView.setText(new SimpleDateFormat(messageFormat).format(date));
    }

    @Override
    public void onChanged(Date date) {
        showMessage(date);
        if (onChangeLisener != null) {
            onChangeLisener.onChanged(date);
        }
    }
}
