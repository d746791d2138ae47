/*
 * Maps the language choice stored through MySP to a Locale and applies it to a context's
 * resources. The stored value is 0 for the system default, 1 for simplified Chinese, 2 for
 * traditional Chinese and 3 for English, matching the LANGUAGE_ constants. applyLocale also
 * records a short languageCode in shared static state. isCurrentLocale compares the application's
 * resources with the stored choice.
 */
package com.caldalor.bpm.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.library.sp.MySP;
import com.caldalor.library.utils.SystemUtils;

import java.util.Locale;

public class LanguageUtil {
    public static Locale currentLocale;
    public static int LANGUAGE_DEFAULT = 0;
    public static int LANGUAGE_SIMPLIFIED_CHINESE = 1;
    public static int LANGUAGE_TRADITIONAL_CHINESE = 2;
    public static int LANGUAGE_ENGLISH = 3;
    public static String languageCode = "";

    /**
     * Any other stored value leaves currentLocale at its previous value, which is null before the
     * first recognised call.
     */
    public static Locale getCurrentLocale() {
        switch (MySP.getLanguage(AppManage.getInstance())) {
            case 0:
                currentLocale = Locale.getDefault();
                break;
            case 1:
                currentLocale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2:
                currentLocale = Locale.TRADITIONAL_CHINESE;
                break;
            case 3:
                currentLocale = Locale.ENGLISH;
                break;
        }
        return currentLocale;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void applyLocale(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Configuration config = context.getResources().getConfiguration();
        switch (MySP.getLanguage(context)) {
            // The default case sets no layout direction and takes languageCode from SystemUtils
            // instead of a fixed string.
            case 0:
                config.locale = Locale.getDefault();
                languageCode = SystemUtils.getLanguageCode(AppManage.getInstance());
                break;
            case 1:
                config.locale = Locale.SIMPLIFIED_CHINESE;
                config.setLayoutDirection(Locale.SIMPLIFIED_CHINESE);
                languageCode = "ch";
                break;
            case 2:
                config.locale = Locale.TRADITIONAL_CHINESE;
                config.setLayoutDirection(Locale.TRADITIONAL_CHINESE);
                languageCode = "tw";
                break;
            case 3:
                config.locale = Locale.ENGLISH;
                config.setLayoutDirection(Locale.ENGLISH);
                languageCode = "en";
                break;
        }
        // Runs even for an unknown stored value, in which case the locale and languageCode stay as
        // they were.
        context.getResources().updateConfiguration(config, dm);
    }

    public static boolean isCurrentLocale() {
        // Refreshes currentLocale as a side effect. For setting 0 it compares against the JVM
        // default locale.
        return AppManage.getInstance().getResources().getConfiguration().locale.equals(getCurrentLocale());
    }
}
