// Stand-in for NewbieGuide 1.x (not served here): only the members this app calls.
package com.app.hubert.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a guide on screen: a dimmed layer over the activity's content with holes at the
 * highlighted views and the guide's layout on top, and takes it away when it is dismissed.
 */
public class Controller {

    private static final int DEFAULT_BACKGROUND = 0xb2000000;

    private final Builder builder;
    private GuideLayout guideLayout;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        String key = builder.label == null ? "" : builder.label;
        SharedPreferences preferences = builder.activity.getSharedPreferences(NewbieGuide.PREFERENCES, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && preferences.getBoolean(key, false)) {
            return;
        }
        ViewGroup content = (ViewGroup) builder.activity.findViewById(android.R.id.content);
        if (content == null || guideLayout != null) {
            return;
        }
        guideLayout = new GuideLayout(builder.activity);
        if (builder.layoutResId != 0) {
            LayoutInflater.from(builder.activity).inflate(builder.layoutResId, guideLayout, true);
        }
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        };
        // the layer takes every touch, so the screen below stays untouched while the guide shows
        guideLayout.setClickable(true);
        if (builder.everyWhereCancelable) {
            guideLayout.setOnClickListener(dismiss);
        }
        for (int id : builder.clickToDismissIds) {
            View view = guideLayout.findViewById(id);
            if (view != null) {
                view.setOnClickListener(dismiss);
            }
        }
        content.addView(guideLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        preferences.edit().putBoolean(key, true).apply();
    }

    void remove() {
        if (guideLayout != null && guideLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
        }
        guideLayout = null;
    }

    private class GuideLayout extends FrameLayout {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] origin = new int[2];
        private final int[] location = new int[2];

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            clearPaint.setColor(Color.TRANSPARENT);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(builder.backgroundColor == 0 ? DEFAULT_BACKGROUND : builder.backgroundColor);
            getLocationInWindow(origin);
            for (View view : builder.highLights) {
                view.getLocationInWindow(location);
                float left = location[0] - origin[0];
                float top = location[1] - origin[1];
                canvas.drawRect(new RectF(left, top, left + view.getWidth(), top + view.getHeight()), clearPaint);
            }
            canvas.restoreToCount(layer);
        }
    }
}
