/*
 * Checks whether the app may post notifications and, when it may not, prompts the user to enable
 * them. showNotificationDialog relies on isNotificationEnabled and on a tip flag kept in MySP. The
 * dialog's cancel button sets that flag to 1, after which the prompt is no longer shown.
 */
package com.caldalor.bpm.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.library.sp.MySP;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationsUtils {

    //检测通知栏权限是否开启
    public static boolean isNotificationEnabled() {
        // API 19 and below are treated as enabled without any check.
        if (android.os.Build.VERSION.SDK_INT <= 19) {
            return true;
        }
        AppOpsManager mAppOps = (AppOpsManager) AppManage.getInstance().getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = AppManage.getInstance().getApplicationInfo();
        String pkg = AppManage.getInstance().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // AppOpsManager.checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection. The
            // op code read from the field is passed in with the app's uid and package, and the
            // result counts as enabled only when it equals MODE_ALLOWED.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            int value = opValue.getInt(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e1) {
            // Each reflective failure is only logged and falls through to return false, so the app
            // is then treated as having notifications off.
            e1.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    //显示权限提示框
    public static void showNotificationDialog(final Activity activity) {
        // The dialog appears only when notifications are off and the stored tip value is not 1;
        // both conditions are checked again on each call.
        if (!NotificationsUtils.isNotificationEnabled() && MySP.getNotificationTip(activity) != 1) {
            new MaterialDialog.Builder(activity)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Opens a system settings screen by action name so the user can change
                            // the setting; nothing is stored, so the prompt can appear again.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
                                Intent localIntent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                                activity.startActivity(localIntent);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Intent intent = new Intent("android.settings.SETTINGS");
                                activity.startActivity(intent);
                            }
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Storing 1 here is what stops later calls from showing the dialog.
                            MySP.setNotificationTip(activity, 1);
                        }
                    })
                    .content(AppManage.getInstance().getResources().getString(R.string.set_noti))
                    .positiveText(R.string.queding)
                    .negativeText(R.string.cancel)
                    .show();
        }
    }
}
