package com.caldalor.library.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * Text checks and helpers of the sign-in and report screens. Money formatting lives in
 * com.caldalor.bpm.utils.StringUtils.
 */
public class StringUtils {

    /**
     * Joins the items with the separator in list order: ["12", "34"] and "," give "12,34".
     */
    public static String join(List<String> items, String separator) {
        return TextUtils.join(separator, items);
    }

    /**
     * The largest value of the list, or 0 for an empty list.
     */
    public static float getMax(List<Float> values) {
        float max = 0;
        for (int i = 0; i < values.size(); i++) {
            if (i == 0 || values.get(i) > max) {
                max = values.get(i);
            }
        }
        return max;
    }

    /**
     * The text shown in a round avatar: the last two characters of a Chinese name ("张小明" gives
     * "小明"), else the upper-case initials of the first two words ("Anna Berg" gives "AB").
     */
    public static String getShortName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        name = name.trim();
        if (name.length() <= 2) {
            return name;
        }
        if (Character.UnicodeScript.of(name.codePointAt(0)) == Character.UnicodeScript.HAN) {
            return name.substring(name.length() - 2);
        }
        StringBuilder initials = new StringBuilder();
        for (String word : name.split("\\s+")) {
            if (word.length() > 0 && initials.length() < 2) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return initials.toString();
    }

    /**
     * True when the account text is a phone number (digits only) rather than an e-mail; the
     * screens then show the area code.
     */
    public static boolean isPhoneNumber(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    /**
     * A password needs at least 8 characters.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 8;
    }
}
