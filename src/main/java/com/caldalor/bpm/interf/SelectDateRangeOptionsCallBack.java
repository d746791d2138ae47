/*
 * Callback that delivers a chosen date range as begin and end strings.
 */
package com.caldalor.bpm.interf;

public interface SelectDateRangeOptionsCallBack {
    void onDateRangeSelected(String beginDate, String endDate);
}
