/*
 * Error logger that prefixes each message with the calling class, method and line number, read
 * from the current stack trace at a fixed depth. logError builds that tag and passes the text to a
 * CustomLogger if one is set, and to printLog otherwise. printLog splits long text into
 * 4000-character Log calls. The enable flags and tag are shared, mutable static settings.
 */
package com.caldalor.bpm.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * @file name:LogUtils.java
 * @description shows how to use LogUtils :
 * <ul>
 * run code directly in the activity or fragment like: {@code
 * LogUtils.logError("error info");
 * }
 * </ul>
 */
public class LogUtils {
    public static String tag = "";
    public static boolean enableVerbose = true;
    public static boolean enableError = true;
    public static boolean enableDebug = true;
    public static boolean enableWarn = true;
    public static boolean enableInfo = true;
    public static boolean enableWtf = true;
    /**
     * When set, it replaces printLog for logError output and receives the whole text without
     * splitting.
     */
    public static CustomLogger customLogger;

    private static String buildLogTag(StackTraceElement caller) {
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)", callerClazzName, caller.getMethodName(), caller.getLineNumber());
        if (!TextUtils.isEmpty(LogUtils.tag)) {
            tag = LogUtils.tag + ":" + tag;
        }
        return tag;
    }

    public static void logError(String vararg) {
        if (!enableError) {
            return;
        }
        String tag = buildLogTag(getCallerElement());
        if (customLogger != null) {
            customLogger.log(tag, vararg);
        } else {
            printLog("e", tag, vararg);
        }
    }

    public static void printLog(String type, String tag, String str) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // A null str throws NullPointerException here. Text that is empty after trimming logs
        // nothing.
        str = str.trim();
        int index = 0;
        // Example: 9000 characters are logged as three calls of 4000, 4000 and 1000.
        int maxLength = 4000;
        String sub;
        while (index < str.length()) {
            if (str.length() <= index + maxLength) {
                sub = str.substring(index, str.length());
            } else {
                sub = str.substring(index, index + maxLength);
            }
            index += maxLength;
            // Only "i", "d" and "e" produce output. Any other type is dropped without a message.
            switch (type) {
                case "i":
                    Log.i(tag, sub);
                    break;
                case "d":
                    Log.d(tag, sub);
                    break;
                case "e":
                    Log.e(tag, sub);
                    break;
            }
        }
    }

    /**
     * @return StackTraceElement
     */
    public static StackTraceElement getCallerElement() {
        // Depth 4 is counted for a call made from logError. Called from anywhere else, it names a
        // different frame.
        return Thread.currentThread().getStackTrace()[4];
    }

    public static interface CustomLogger {
        public void log(String tag, String str);
    }
}
