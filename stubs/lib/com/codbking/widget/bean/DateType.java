// Stand-in for the codbking PickTime date picker, in the modified form this app uses (not served here):
// only the members this app calls. DateRangePickDialog and OnChangeLisener1 beside it are the app's own.
package com.codbking.widget.bean;

/** Which wheels a date picker shows. */
public enum DateType {
    /** year, month, day, hour, minute */
    TYPE_ALL,
    /** year, month, day */
    TYPE_YMD,
    /** year, month */
    TYPE_YM,
    /** year */
    TYPE_Y
}
