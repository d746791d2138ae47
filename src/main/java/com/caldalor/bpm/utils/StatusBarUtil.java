package com.caldalor.bpm.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类: colours the status bar, or makes it transparent with the content laid out behind it.
 * From Lollipop the window draws the bar itself. On KitKat the bar can only be translucent, so a
 * StatusBarView of the bar's height is laid over the top of the decor view to carry the colour.
 */
public class StatusBarUtil {

    /**
     * The height of the system status bar in pixels, or 0 when the platform does not declare it.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Colours the status bar. statusBarAlpha (0-255) darkens the colour: 0 keeps it as given and
     * 255 gives black.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        int barColor = darken(color, statusBarAlpha);
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(barColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            StatusBarView statusBarView = null;
            for (int i = 0; i < decorView.getChildCount(); i++) {
                if (decorView.getChildAt(i) instanceof StatusBarView) {
                    statusBarView = (StatusBarView) decorView.getChildAt(i);
                }
            }
            if (statusBarView == null) {
                statusBarView = new StatusBarView(activity);
                decorView.addView(statusBarView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
            }
            statusBarView.setVisibility(View.VISIBLE);
            statusBarView.setBackgroundColor(barColor);
        }
    }

    /**
     * Makes the status bar transparent and lays the content out behind it. offsetView, when not
     * null, is pushed down by the bar's height so that it starts below the bar.
     */
    public static void setTranslucentForView(Activity activity, View offsetView) {
        makeTransparent(activity, Color.TRANSPARENT);
        if (offsetView != null) {
            offsetView.setPadding(offsetView.getPaddingLeft(), getStatusBarHeight(activity),
                    offsetView.getPaddingRight(), offsetView.getPaddingBottom());
        }
    }

    /**
     * Lays the drawer and its content out behind the status bar, which gets a black tint of
     * statusBarAlpha (0 leaves it fully transparent).
     */
    public static void setTranslucentForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int statusBarAlpha) {
        makeTransparent(activity, Color.argb(statusBarAlpha, 0, 0, 0));
        drawerLayout.setFitsSystemWindows(false);
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            drawerLayout.getChildAt(i).setFitsSystemWindows(false);
        }
    }

    private static void makeTransparent(Activity activity, int barColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(barColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            StatusBarView statusBarView = null;
            for (int i = 0; i < decorView.getChildCount(); i++) {
                if (decorView.getChildAt(i) instanceof StatusBarView) {
                    statusBarView = (StatusBarView) decorView.getChildAt(i);
                    statusBarView.setVisibility(View.GONE);
                }
            }
            if (Color.alpha(barColor) != 0) {
                if (statusBarView == null) {
                    statusBarView = new StatusBarView(activity);
                    decorView.addView(statusBarView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
                }
                statusBarView.setVisibility(View.VISIBLE);
                statusBarView.setBackgroundColor(barColor);
            }
        }
    }

    /**
     * Mixes color with black: alpha 0 returns color unchanged, 255 returns black.
     */
    private static int darken(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float keep = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * keep + 0.5);
        int green = (int) (Color.green(color) * keep + 0.5);
        int blue = (int) (Color.blue(color) * keep + 0.5);
        return Color.rgb(red, green, blue);
    }
}
