// Stand-in for the codbking PickTime date picker, in the modified form this app uses (not served here):
// only the members this app calls. DateRangePickDialog and OnChangeLisener1 beside it are the app's own.
package com.codbking.widget;

import android.content.Context;

import java.util.Date;

public class DateUtils {

    /** A range is valid when its end does not lie before its start. */
    public static boolean isValidRange(Date start, Date end) {
        return !end.before(start);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
