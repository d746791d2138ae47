// Stand-in for the codbking PickTime date picker, in the modified form this app uses (not served here):
// only the members this app calls. DateRangePickDialog and OnChangeLisener1 beside it are the app's own.
package com.codbking.widget;

import java.util.Date;

/** Told the chosen dates when the sure button is tapped. */
public interface OnSureLisener {
    void onSure(Date start, Date end);
}
