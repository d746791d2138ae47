/*
 * Small Android helpers that check whether external storage is mounted, read the screen size,
 * convert dp to pixels, format a string resource and pick a path for a temporary JPEG.
 */
package com.caldalor.library.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Date;

public class OtherUtils {

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static final int getScreenHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    public static final int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10.3 dp at
        // density 2.0 gives 20.6 + 0.5 = 21.1, so 21.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取替换了内容后的字符串
     * @param context
     * @param resId
     * @param formatArgs String.format(string,formatArgs)
     * @return 格式化后的字符串，资源为空时返回null
     */
    public static String getFormattedString(Context context, int resId, Object... formatArgs){
        String resStr = context.getResources().getString(resId);
        // An empty resource gives null; String.format throws IllegalFormatException if the
        // arguments don't fit the resource's placeholders.
        if(TextUtils.isEmpty(resStr)){
            return null;
        }
        return String.format(resStr, formatArgs);
    }

    /**
     * Only builds a File object and creates nothing on disk. The name is the current time in
     * milliseconds, so two calls in the same millisecond return the same path. The file goes in
     * the external storage root when it is mounted, otherwise in the app's cache directory.
     */
    public static File createTempImageFile(Context context) {
        String state = Environment.getExternalStorageState();
        File tmpFile;
        if (state.equals(Environment.MEDIA_MOUNTED)) {// 如果有SD卡
            String filename = String.valueOf(new Date().getTime());
            tmpFile = new File(Environment.getExternalStorageDirectory() + File.separator + filename + ".jpg");
        } else {
            File cacheDir = context.getCacheDir();
            String filename = String.valueOf(new Date().getTime());
            tmpFile = new File(cacheDir, filename + ".jpg");
        }
        return tmpFile;
    }
}
