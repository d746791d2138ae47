/*
 * Shows first-use guide overlays with the NewbieGuide library. Each method labels its guide,
 * highlights the given view, passes its own guide layout with the ll_view id, and turns off
 * dismissing by tapping anywhere.
 */
package com.caldalor.bpm.utils;

import android.app.Activity;
import android.view.View;

import com.app.hubert.library.NewbieGuide;
import com.caldalor.bpm.R;
import com.caldalor.library.view.NoScrollListView;

public class UserGuideUtils {

    public static void showBxGuide(Activity activity, View view) {
        NewbieGuide.with(activity) //传入activity
                .setLabel("bx")
                .setEveryWhereCancelable(false)
                .addHighLight(view)
                .setLayoutRes(
                        R.layout.layout_bx_guide,
                        R.id.ll_view
                )
                .show();
    }

    public static void showPurchaseGuide(Activity activity, NoScrollListView mListView) {
        // Only the purchase guide sets alwaysShow(true); the other guides leave that setting at
        // the library's default.
        NewbieGuide.with(activity) //传入activity
                .setLabel("purchase")
                .setEveryWhereCancelable(false)
                .addHighLight(mListView)
                .alwaysShow(true)
                .setLayoutRes(
                        R.layout.layout_purchase_guide,
                        R.id.ll_view
                )
                .show();
    }

    public static void showExpenseGuide(Activity activity, View view) {
        // The background colour 0 is fully transparent in ARGB, so only this guide gets a
        // transparent backdrop while the others keep the default.
        NewbieGuide.with(activity) //传入activity
                .setLabel("expense")
                .addHighLight(view)
                .setEveryWhereCancelable(false)
                .setBackgroundColor(0)
                .setLayoutRes(
                        R.layout.layout_expense_guide,
                        R.id.ll_view
                )
                .show();
    }

    public static void showItemGuide(Activity activity, View view) {
        NewbieGuide.with(activity) //传入activity
                .setLabel("item")
                .addHighLight(view)
                .setEveryWhereCancelable(false)
                .setLayoutRes(
                        R.layout.layout_user_guide_click,
                        R.id.ll_view
                )
                .show();
    }
}
