/*
 * Puts an EmptyLayout into its empty state with a message for the screen. Six helpers each load a
 * fixed string resource through the given Context, and showEmptyMessage takes the text directly.
 */
package com.caldalor.bpm.utils;

import android.content.Context;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;

public class EmptyUtils {
    /**
     * Each helper sets the message first, then switches to the empty state. A new screen only
     * needs another string resource and the same two calls.
     */
    public static void showApplyEmpty(EmptyLayout emptyLayout,Context context){
        emptyLayout.setEmptyMessage(context.getResources().getString(R.string.empty_data_hint_apply));
        emptyLayout.showEmpty();
    }

    public static void showApprovalEmpty(EmptyLayout emptyLayout, Context context) {
        emptyLayout.setEmptyMessage(context.getResources().getString(R.string.empty_data_hint_approval));
        emptyLayout.showEmpty();
    }

    public static void showExpenseEmpty(EmptyLayout emptyLayout, Context context) {
        emptyLayout.setEmptyMessage(context.getResources().getString(R.string.empty_data_hint_expense));
        emptyLayout.showEmpty();
    }

    public static void showSmsEmpty(EmptyLayout emptyLayout, Context context) {
        emptyLayout.setEmptyMessage(context.getResources().getString(R.string.empty_data_hint_sms));
        emptyLayout.showEmpty();
    }

    public static void showProEmpty(EmptyLayout emptyLayout, Context context) {
        emptyLayout.setEmptyMessage(context.getResources().getString(R.string.empty_data_hint_pro));
        emptyLayout.showEmpty();
    }

    public static void showSupplyEmpty(EmptyLayout emptyLayout, Context context) {
        emptyLayout.setEmptyMessage(context.getResources().getString(R.string.empty_data_hint_supply));
        emptyLayout.showEmpty();
    }

    /**
     * For text built at runtime instead of coming from a resource. The message is passed to
     * EmptyLayout as given.
     */
    public static void showEmptyMessage(EmptyLayout emptyLayout, String message) {
        emptyLayout.setEmptyMessage(message);
        emptyLayout.showEmpty();
    }
}
