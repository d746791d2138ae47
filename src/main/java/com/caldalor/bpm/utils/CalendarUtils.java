/*
 * Opens DateRangeActivity, passing a fixed type of 0 and the caller's flag as Bundle extras under
 * the keys "type" and "flag".
 */
package com.caldalor.bpm.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caldalor.bpm.ui.activity.other.DateRangeActivity;

public class CalendarUtils {

    public static void openDateRange(Context context, int flag) {
        Intent intent = new Intent(context, DateRangeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putInt("flag", flag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
