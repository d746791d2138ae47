// Stand-in for NewbieGuide 1.x (not served here): only the members this app calls.
package com.app.hubert.library;

import android.content.Context;

/** Screen size in pixels. */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
