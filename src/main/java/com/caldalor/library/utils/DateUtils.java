/*
 * Converts between yyyy.MM.dd strings, Unix-time strings and Date values, and formats dates for
 * display. Each call builds its own SimpleDateFormat or Calendar in the device's default time
 * zone, so a parsed date is local midnight. Timestamps travel as decimal strings, mostly in
 * seconds, and the formatters also accept millisecond values. The localized formatters ask
 * SystemUtils.getLanguageCode for the language and switch to English month abbreviations only for
 * "en".
 */
package com.caldalor.library.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * 将unix time(秒)字符串转换为Date。
     *
     * @param unixTimeStr unix time字符串
     * @return
     */
    public static Date parseUnixTimeString(String unixTimeStr) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // Long.valueOf throws NumberFormatException for null or non-numeric text; "1420041600"
        // becomes a Date at 1420041600000 ms.
        Long unixTimeSec = Long.valueOf(unixTimeStr);
        return new Date(unixTimeSec * 1000);
    }

    /**
     * 将日期的月份设为一月
     *
     * @return
     */
    public static Date getYearStart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Only the month changes: year, day of month and time of day are kept, so 15 Mar 2015
        // 10:30 becomes 15 Jan 2015 10:30.
        cal.set(Calendar.MONTH, 0);
        return cal.getTime();
    }

    /**
     * 将yyyy.MM.dd格式的日期转换为unix time(秒)
     *
     * @param dateStr 日期字符串（yyyy.MM.dd）
     * @return
     */
    public static String parseDateToUnixSeconds(String dateStr) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date date = null;
        // Kept when parsing fails, so a bad date yields "0" rather than null.
        String unixTimeSecString = "0";

        try {
            date = sdf.parse(dateStr);
            unixTimeSecString = String.valueOf(date.getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return unixTimeSecString;
    }

    /**
     * yyyy.MM.dd格式的日期开始日期<=第二个结束日期
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static boolean isValidDateRange(String startDate, String endDate) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

        try {
            Date fromDate = sdf.parse(startDate);
            Date toDate = sdf.parse(endDate);

            // Equal dates pass both checks and reach the final true, so a single-day range is
            // valid; an unparseable string gives false.
            if(fromDate.getTime() > toDate.getTime()) {
                return false;
            }
            if (toDate.getTime() > fromDate.getTime()) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }

    /**
     * 将unix time转化为yyyy.MM.dd格式的日期字符串。
     *
     * @param date unix time
     * @return yyyy.MM.dd
     */
    public static String formatTimestampDate(String date) {
        // Text containing '-' counts as already formatted and is returned as is. Otherwise a
        // 10-digit value is read as seconds and multiplied by 1000, and any other length as
        // milliseconds, so "1420041600" and "1420041600000" give the same date. Non-numeric text
        // throws NumberFormatException.
        if(date.contains("-")) {
            return date;
        }
        Long longTime = new Long(date);
        long longDate = date.length()==10?longTime*1000:longTime;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

        Date specifiedTime = new Date(longDate);
        return sdf.format(specifiedTime);
    }

    /**
     * 将unix time转化为yyyy.MM.dd格式的日期字符串。
     *
     * @param date unix time
     * @return yyyy.MM.dd
     */
    public static String formatTimestampDay(String date) {
        // Same conversion and output as formatTimestampDate.
        if(date.contains("-")) {
            return date;
        }
        Long longTime = new Long(date);
        long longDate = date.length()==10?longTime*1000:longTime;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

        Date specifiedTime = new Date(longDate);
        return sdf.format(specifiedTime);
    }

    /**
     * 将unix time转化为yyyy.MM.dd格式的日期字符串。
     *
     * @param date unix time
     * @return yyyy.MM.dd
     */
    public static String formatTimestampDateShort(String date) {
        // Same conversion and output as formatTimestampDate.
        if(date.contains("-")) {
            return date;
        }
        Long longTime = new Long(date);
        long longDate = date.length()==10?longTime*1000:longTime;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

        Date specifiedTime = new Date(longDate);
        return sdf.format(specifiedTime);
    }

    /**
     * yyyy.MM.dd格式日期转换为unix timestamp
     *
     * @param date 日期字符串 yyyy.MM.dd
     * @return unix timestamp
     */
    public static String dateStringToUnixSeconds(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date unixSec = null;
        String unixSecStr = null;
        try {
            unixSec = sdf.parse(date);
            unixSecStr = String.valueOf(unixSec.getTime());
            // Millisecond values of nine digits or fewer, meaning dates less than about 11.5 days
            // after the epoch, skip the division and are returned in milliseconds.
            if (unixSecStr.length() > 9) {
                // The millisecond value is divided by 1000 to give seconds.
                // Example: "1420041600000" becomes "1420041600".
                unixSecStr = String.valueOf(unixSec.getTime() / 1000);
            }

        } catch (ParseException e) {
            // An unparseable date gives null here, where parseDateToUnixSeconds gives "0".
            unixSecStr = null;
        }

        return unixSecStr;
    }

    /**
     * 将yyyy.MM.dd格式的日期转换为unix time字符串，丢掉毫秒部分。
     *
     * @param date 日期字符串(yyyy.MM.dd)
     * @return unix timestamp(秒)
     */
    public static String dateStringToUnixSecondsText(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date unixSec = null;
        String unixSecStr = null;
        try {
            unixSec = sdf.parse(date);
            unixSecStr = String.valueOf(unixSec.getTime());
            if (unixSecStr.length() > 9) {
                // Same seconds conversion as dateStringToUnixSeconds.
                unixSecStr = String.valueOf(unixSec.getTime() / 1000);
            }

        } catch (ParseException e) {
            unixSecStr = null;
        }

        return unixSecStr;
    }

    /**
     * 获取该月开始时间(秒)
     *
     * @return
     */
    public static String getMonthStartSeconds() {

        // Resets the current time to 00:00:00.000 local time on the 1st. HOUR_OF_DAY is used
        // rather than HOUR, so an afternoon time does not keep its PM half.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date time = calendar.getTime();

        return String.valueOf(time.getTime() / 1000);
    }

    /**
     * 获取一年年初的时间(秒)
     *
     * @return
     */
    public static String getYearStartSeconds(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // MONTH 0 with DATE 1 gives 1 January of the date's year at local midnight.
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return String.valueOf(cal.getTime().getTime() / 1000);
    }

    /**
     * 获取指定日期月初的时间(秒)
     *
     * @return
     */
    public static String getMonthStartSecondsOf(Date date) {

        Calendar calendar = Calendar.getInstance();
        // Same reset as getMonthStartSeconds, but applied to the given date instead of now.
        calendar.setTime(date);

        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date time = calendar.getTime();

        return time.getTime() / 1000 + "";
    }

    /**
     * 将日期格式转换为 yyyy.MM
     * @param date 日期
     * @return yyyy.MM格式字符串
     */
    public static String formatYearMonth(Date date) {
        return new SimpleDateFormat("yyyy.MM").format(date);
    }

    /**
     * 将日期格式转换为 yyyy.MM.dd
     * @param date 日期
     * @return yyyy.MM.dd格式字符串
     */
    public static String formatFullDate(Date date) {
        return new SimpleDateFormat("yyyy.MM.dd").format(date);
    }

    /**
     * 将日期格式转换为 Jan. 2015 / 2015.01
     * @param date 日期
     * @return Jan. 2015 / 2015.01
     */
    public static String formatLocalizedMonthYear(Date date, Context context) {
        String dateStr = new SimpleDateFormat("yyyy.MM").format(date);

        String lang = SystemUtils.getLanguageCode(context);
        if("en".equals(lang)) {
            // substring(5, 7) reads the MM digits of "yyyy.MM" and substring(0, 4) the year, so
            // "2015.03" becomes "Mar. 2015"; other language codes keep "2015.03".
            int monthIndex = Integer.parseInt(dateStr.substring(5, 7));
            dateStr = getMonthAbbreviation(monthIndex) + " " + dateStr.substring(0, 4);
        }
        return dateStr;
    }

    /**
     * 将日期转换为该年一月: 2015.01 / Jan. 2015
     * @param date 日期
     * @return Jan. 2015 / 2015.01
     */
    public static String formatLocalizedDate(Date date, Context context) {
        // The month of the given date is ignored: any date in 2015 gives "Jan. 2015" in English
        // and "2015.01" otherwise.
        String dateStr = formatYear(date);

        String lang = SystemUtils.getLanguageCode(context);
        if("en".equals(lang)) {
            dateStr = getMonthAbbreviation(1) + " " + dateStr;
        } else {
            dateStr = dateStr + ".01";
        }
        return dateStr;
    }

    /**
     * 将日期格式转换为 yyyy
     * @param date 日期
     * @return yyyy格式字符串
     */
    public static String formatYear(Date date) {
        return new SimpleDateFormat("yyyy").format(date);
    }

    /**
     * 获取当前月份， 1-12
     * @return
     */
    public static int getCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0 for January, hence the +1.
        int month = cal.get(Calendar.MONTH);
        return month + 1;
    }

    /**
     * 根据月份数值获得英文缩写
     * @param monthIndex 月份 1-12
     * @return
     */
    private static String getMonthAbbreviation(int monthIndex) {
        // Numbers outside 1 to 12 match no case and return an empty string; May is written in full
        // without a period.
        String ms = "";
        switch (monthIndex) {
            case 1:
                ms = "Jan.";
                break;
            case 2:
                ms = "Feb.";
                break;
            case 3:
                ms = "Mar.";
                break;
            case 4:
                ms = "Apr.";
                break;
            case 5:
                ms = "May";
                break;
            case 6:
                ms = "Jun.";
                break;
            case 7:
                ms = "Jul.";
                break;
            case 8:
                ms = "Aug.";
                break;
            case 9:
                ms = "Sep.";
                break;
            case 10:
                ms = "Oct.";
                break;
            case 11:
                ms = "Nov.";
                break;
            case 12:
                ms = "Dec.";
                break;
        }
        return ms;
    }
}
