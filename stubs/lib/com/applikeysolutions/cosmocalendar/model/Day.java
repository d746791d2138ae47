// Stand-in for CosmoCalendar 1.0.4, in the modified form this app uses (not served here):
// only the members this app calls.
package com.applikeysolutions.cosmocalendar.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** A calendar day. */
public class Day {

    private final Calendar calendar;

    public Day(Calendar calendar) {
        this.calendar = (Calendar) calendar.clone();
    }

    /** The date as yyyy.MM.dd, the form the app's DateUtils parses. */
    public String getDay() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(calendar.getTime());
    }
}
