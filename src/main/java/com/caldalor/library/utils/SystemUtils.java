/*
 * Device and app queries plus small UI actions: display size from the WindowManager, short and
 * long toasts, switching full-screen mode, the app's version name, the language code DateUtils
 * uses for its localized formats, a process name read from /proc, and the full screen height
 * through reflection. The methods share no state with each other.
 */
package com.caldalor.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;

public class SystemUtils {
    public static File secondaryFile;
    public static File primaryFile;

    /**
     * 获取设备屏幕宽度
     */
    public static int getDisplayWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics may leave out areas taken by system decorations; getRealScreenHeight reads
        // the full height instead.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取设备屏幕高度
     */
    public static int getDisplayHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static void showShortToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 设置全屏
     */
    public static void setFullScreen(boolean on, Activity activity) {
        if (on) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // Only the FLAG_FULLSCREEN bit is set or cleared, so other window flags stay as they
            // were; setAttributes applies the change to the window.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
        }
    }

    /**
     * 获取版本名称
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        // Stays empty when the package lookup fails.
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    //获取语言
    public static String getLanguageCode(Context context){

        // Any language not matched below gives "ch". Chinese with country CN gives "ch", and
        // Chinese with any other country gives "tw". A language code ending in "en" gives "en".
        // For example zh_TW gives "tw" and fr_FR gives "ch".
        String lang = "ch";
        Configuration configuration = context.getResources().getConfiguration();
        Locale l = configuration.locale;

        String currentLang = l.getLanguage().toLowerCase();

        if(currentLang.startsWith("zh")){
            lang = l.getCountry().toLowerCase().equals("cn")?"ch":"tw";
        }else if(currentLang.endsWith("en")){
            lang = "en";
        }else if(currentLang.endsWith("tw")){
            lang = "tw";
        }

        return lang;
    }

    /**
     * 通过pid获取进程名
     *
     * @param pid
     * @return 进程名 或 null(未取到)
     */
    public static String getProcessCmdline(int pid) {
        String processName = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = reader.readLine();
            processName = line;
            // trim drops leading and trailing characters at or below U+0020, which include the NUL
            // bytes that end each entry in cmdline.
            if (!TextUtils.isEmpty(line)) {
                processName = line.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // null when the file cannot be read or is empty; any Throwable is only logged.
        return processName;
    }

    /**
     * 获取设备屏幕真实高度
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        int height = 0;
        try {
            // getRealMetrics is found and called by reflection and reports the full display
            // height, including areas such as a navigation bar. Any failure, such as the method
            // not existing, is logged and leaves the result at 0.
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            height = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }
}
