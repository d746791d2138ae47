/*
 * Stores a single first-entry boolean in a private SharedPreferences file; it reads false until
 * setFirstEnter has written a value.
 */
package com.caldalor.bpm.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    //获取偏好设置
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("SP_IS_FIRST_ENTER_APP", 0);
    }

    public static boolean isFirstEnter(Context context) {
        return getPrefs(context).getBoolean("isFirst", false);
    }

    public static void setFirstEnter(Context context, boolean isEnter) {
        // commit writes synchronously before returning.
        getPrefs(context).edit().putBoolean("isFirst", isEnter).commit();
    }
}
