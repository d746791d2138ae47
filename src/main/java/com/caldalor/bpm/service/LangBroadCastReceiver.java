package com.caldalor.bpm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.utils.LanguageUtil;

/**
 * Registered by AppManage for system language changes: applies the language chosen in the app
 * again (the system change resets it) and rebuilds the HTTP client, whose requests carry the
 * language.
 */
public class LangBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            LanguageUtil.applyLocale(AppManage.getInstance());
            AppManage.getInstance().applyServer();
        }
    }
}
