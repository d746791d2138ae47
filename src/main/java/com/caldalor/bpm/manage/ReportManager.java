/*
 * Shows date pickers for year-month, day, month range and year, and posts the picked value on the
 * default EventBus. Each event carries a SELECT_DATE_TYPE, or a caller-given position, so
 * subscribers can tell which screen asked. The pickers share one title, cancel text and confirm
 * text, and most allow a 10-year span. Timestamps go in and out as Unix-seconds strings.
 * buildMonthlyChartData turns a year of monthly totals into chart points.
 */
package com.caldalor.bpm.manage;

import android.content.Context;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.DateRangePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.TotalTJ;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.SelectYearEvent;
import com.caldalor.bpm.widget.reportchat.IChartContract;
import com.caldalor.library.utils.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ReportManager {
    /**
     * The dialog opens on currentTimeStamp and lets the user pick only a year and month. On
     * confirm, the chosen date becomes the start of its month in seconds, plus a localized
     * month-year label.
     */
    public static void showYearMonthPicker(final Context context, String currentTimeStamp, final SELECT_DATE_TYPE type) {
        DatePickDialog dialog = new DatePickDialog(context);
        dialog.setYearLimt(10);
        dialog.setTitle(context.getResources().getString(R.string.select_time_hint));
        dialog.setCancelText(context.getResources().getString(R.string.cancel));
        dialog.setSureText(context.getResources().getString(R.string.queding1));
        // currentTimeStamp is the same seconds string that showDateRangePicker multiplies by 1000.
        dialog.setStartDate(DateUtils.parseUnixTimeString(currentTimeStamp));
        dialog.setType(DateType.TYPE_YM);
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date data, Date endDate) {
                // The single-date constructor is used here, so endDate from the dialog is dropped.
                EventMap.SelectDateEvent event = new EventMap.SelectDateEvent(DateUtils.getMonthStartSecondsOf(data),DateUtils.formatLocalizedMonthYear(data,context), type);
                EventBus.getDefault().post(event);
            }
        });
        dialog.show();
    }

    /**
     * This picker opens on today's date and allows a full year-month-day choice. Unlike the month
     * pickers, it sends the exact picked instant, not a month start.
     */
    public static void showDayPicker(final Context context, String currentTimeStamp, final SELECT_DATE_TYPE type) {
        DatePickDialog dialog = new DatePickDialog(context);
        dialog.setYearLimt(10);
        dialog.setTitle(context.getResources().getString(R.string.select_time_hint));
        dialog.setCancelText(context.getResources().getString(R.string.cancel));
        dialog.setSureText(context.getResources().getString(R.string.queding1));
        dialog.setStartDate(new Date());
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date data, Date endDate) {
                // The event carries the chosen day in seconds plus its formatFullDate label.
                EventMap.SelectDateEvent event = new EventMap.SelectDateEvent(String.valueOf(data.getTime() / 1000),DateUtils.formatFullDate(data), type);
                // Posting is synchronous on the default bus, so subscribers for this type run
                // before onSure returns unless they declare another thread mode.
                EventBus.getDefault().post(event);
            }
        });
        dialog.show();
    }

    /**
     * Range picker in month steps. Its start is January of the timestamp's year and its end is the
     * timestamp itself. For example, "1700000000" becomes 1700000000000 ms, and getYearStart moves
     * that to the first moment of its year.
     */
    public static void showDateRangePicker(final Context context, String currentTimeStamp, final SELECT_DATE_TYPE type) {
        DateRangePickDialog dialog = new DateRangePickDialog(context);
        dialog.setYearRange(10);
        dialog.setTitleText(context.getResources().getString(R.string.select_time_hint));
        dialog.setCancelText(context.getResources().getString(R.string.cancel));
        dialog.setSureText(context.getResources().getString(R.string.queding1));
        // Long.parseLong throws NumberFormatException if currentTimeStamp is null or not numeric.
        // The multiplication turns seconds into the milliseconds Date expects.
        Date start = DateUtils.getYearStart(new Date(Long.parseLong(currentTimeStamp)*1000));
        Date end = DateUtils.parseUnixTimeString(currentTimeStamp);
        dialog.setInitialStartDate(start);
        dialog.setInitialEndDate(end);
        dialog.setDateType(DateType.TYPE_YM);
        dialog.setDateFormat("yyyy-MM-dd HH:mm");
        dialog.setOnChangeListener(null);
        dialog.setOnEndChangeListener(null);
        dialog.setOnSureListener(new OnSureLisener() {
            @Override
            public void onSure(Date data, Date endDate) {
                // The five-argument event carries both ends, each cut down to its month start in
                // seconds and given its own label.
                EventMap.SelectDateEvent event = new EventMap.SelectDateEvent(DateUtils.getMonthStartSecondsOf(data),DateUtils.formatLocalizedMonthYear(data,context), DateUtils.getMonthStartSecondsOf(endDate),DateUtils.formatLocalizedMonthYear(endDate,context), type);
                EventBus.getDefault().post(event);
            }
        });
        dialog.show();
    }

    /**
     * The year picker sets no start date, so the dialog opens on its own default. position comes
     * back unchanged in SelectYearEvent so the caller can match the reply to the row that asked.
     */
    public static void showYearPicker(Context context, final int position) {
        DatePickDialog dialog = new DatePickDialog(context);

        dialog.setYearLimt(10);
        dialog.setTitle(context.getResources().getString(R.string.select_time_hint));
        dialog.setCancelText(context.getResources().getString(R.string.cancel));
        dialog.setSureText(context.getResources().getString(R.string.queding1));
        dialog.setType(DateType.TYPE_Y);
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date data, Date endDate) {
                SelectYearEvent event = new SelectYearEvent(DateUtils.formatYear(data), position);
                EventBus.getDefault().post(event);
            }
        });
        dialog.show();
    }

    /**
     * Builds exactly twelve points labelled "1" to "12", in calendar order. Each monthly value
     * goes through BigDecimal, then its string form, then Float.parseFloat, so the chart gets
     * float precision, not the exact decimal.
     */
    public static ArrayList<IChartContract.ChartSingleData> buildMonthlyChartData(TotalTJ data) {
        ArrayList<IChartContract.ChartSingleData> singleDatas = new ArrayList<>();
        singleDatas.add(new IChartContract.ChartSingleData("1", Float.parseFloat(String.valueOf(new BigDecimal(data.getJanuary())))));
        singleDatas.add(new IChartContract.ChartSingleData("2", Float.parseFloat(String.valueOf(new BigDecimal(data.getFebruary())))));
        singleDatas.add(new IChartContract.ChartSingleData("3", Float.parseFloat(String.valueOf(new BigDecimal(data.getMarch())))));
        singleDatas.add(new IChartContract.ChartSingleData("4", Float.parseFloat(String.valueOf(new BigDecimal(data.getApril())))));
        singleDatas.add(new IChartContract.ChartSingleData("5", Float.parseFloat(String.valueOf(new BigDecimal(data.getMay())))));
        singleDatas.add(new IChartContract.ChartSingleData("6", Float.parseFloat(String.valueOf(new BigDecimal(data.getJune())))));
        singleDatas.add(new IChartContract.ChartSingleData("7", Float.parseFloat(String.valueOf(new BigDecimal(data.getJuly())))));
        singleDatas.add(new IChartContract.ChartSingleData("8", Float.parseFloat(String.valueOf(new BigDecimal(data.getAugust())))));
        singleDatas.add(new IChartContract.ChartSingleData("9", Float.parseFloat(String.valueOf(new BigDecimal(data.getSeptember())))));
        singleDatas.add(new IChartContract.ChartSingleData("10", Float.parseFloat(String.valueOf(new BigDecimal(data.getOctober())))));
        singleDatas.add(new IChartContract.ChartSingleData("11", Float.parseFloat(String.valueOf(new BigDecimal(data.getNovember())))));
        singleDatas.add(new IChartContract.ChartSingleData("12", Float.parseFloat(String.valueOf(new BigDecimal(data.getDecember())))));
        return singleDatas;
    }

    /**
     * Tags which screen opened a date picker. Each constant holds a fixed code from 0 to 9, in
     * declaration order.
     */
    public enum SELECT_DATE_TYPE {
        TYPE_BAROMETER(0),
        TYPE_COMPANY_BUDGET(1),
        TYPE_COMPANY_INVOICE(2),
        TYPE_COMPANY_APPROVAL(3),
        TYPE_COMPANY_BUDGET_LIST(4),
        TYPE_COMPANY_INVOICE_LIST(5),
        TYPE_COMPANY_RECEOBAVLE(6),
        TYPE_NEW_PRO(7),
        TYPE_NEW_PRO_FILTER_START(8),
        TYPE_NEW_PRO_FILTER_END(9);


        SELECT_DATE_TYPE(int type) {
            this.type = type;
        }

        private int type;

    }
}
