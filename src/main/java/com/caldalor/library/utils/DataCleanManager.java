/*
 * Measures and empties the app's cache folders. getTotalCacheSize adds up the internal cache and,
 * when OtherUtils reports external storage mounted, the external one, using the recursive
 * getFolderSize. It then turns the byte total into a unit string through getFormatSize and scale.
 * clearAllCache goes through the same two folders with deleteContents.
 */
package com.caldalor.library.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache: the internal cache folder and, when storage is mounted, the external one.
 */
public class DataCleanManager {

    /**
     * The size of both cache folders, e.g. "0KB", "12.50KB", "3.20MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (OtherUtils.isExternalStorageMounted()) {
            // getExternalCacheDir can return null; getFolderSize counts a null folder as 0 bytes.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (OtherUtils.isExternalStorageMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Recursive: a plain file gives its length, a folder gives the sum of everything below it, and
     * a null or missing path gives 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the folder can't be read, so such a folder counts as 0
        // bytes.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside the folder and keeps the folder itself.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete removes a folder only when it is
            // empty; a failed delete is ignored and the file stays.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Divides by 1024 at each step and uses the first unit whose value is below 1024. For example,
     * 5,000,000 bytes gives 4882.81 KB, which is 4.77 MB, so the result is "4.77MB"; anything
     * under 1024 bytes gives "0KB".
     */
    private static String getFormatSize(long size) {
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        return scale(gigaByte) + "GB";
    }

    private static String scale(double value) {
        // BigDecimal rounds half up to two places, and toPlainString avoids exponent notation:
        // 12.5 gives "12.50".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
