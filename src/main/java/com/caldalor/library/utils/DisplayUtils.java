package com.caldalor.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DisplayUtils {

    public static int dpToPx(int dp, Context context) {
        return OtherUtils.dpToPx(context, dp);
    }

    public static int dpToPx(int dp, Resources resources) {
        // Rounded to nearest, as OtherUtils.dpToPx does.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Opens the soft keyboard for the view that has the focus in the activity.
     */
    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
