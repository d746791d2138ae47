/*
 * Checks DateUtils in both directions: server unix times become yyyy.MM.dd days, and a picked day
 * becomes the unix seconds of its start. Each test runs with the default zone set to
 * Asia/Shanghai, so the expected days don't depend on the machine. The @Before method saves the
 * old default and the @After method restores it, so later tests in the same JVM keep their zone.
 */
package com.caldalor.library.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/**
 * The dates the screens show from the server's unix times, and the unix time a picked day is sent
 * back as.
 */
public class DateFormatsTest {

    /**
     * 2015-01-01 00:00 in Shanghai.
     */
    private static final String NEW_YEAR_SECONDS = "1420041600";

    private TimeZone timeZone;

    @Before
    public void inShanghai() {
        timeZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(timeZone);
    }

    @Test
    public void serverTimesShowAsTheDayInTheDevicesZone() {
        assertEquals("2015.01.01", DateUtils.formatTimestampDate(NEW_YEAR_SECONDS));
        // The same instant in milliseconds (the seconds with "000" appended) must give the same
        // day.
        assertEquals("2015.01.01", DateUtils.formatTimestampDate(NEW_YEAR_SECONDS + "000"));
        assertEquals("2015.01.01", DateUtils.formatTimestampDay(NEW_YEAR_SECONDS));
        assertEquals("2015.01.01", DateUtils.formatTimestampDateShort(NEW_YEAR_SECONDS));
        // A value that is not a number must come back unchanged.
        assertEquals("2014-12-31", DateUtils.formatTimestampDate("2014-12-31"));
    }

    @Test
    public void aPickedDayIsSentAsTheSecondsOfItsStart() {
        assertEquals(NEW_YEAR_SECONDS, DateUtils.dateStringToUnixSeconds("2015.01.01"));
        assertEquals(NEW_YEAR_SECONDS, DateUtils.parseDateToUnixSeconds("2015.01.01"));
    }
}
