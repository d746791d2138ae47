package com.caldalor.bpm.other;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.caldalor.bpm.other.cockroach.Reflection;
import com.caldalor.bpm.other.cockroach.compat.ActivityKillerV21_V23;
import com.caldalor.bpm.other.cockroach.compat.ExceptionHandler;
import com.caldalor.bpm.other.cockroach.compat.IActivityKiller;
import com.caldalor.bpm.other.cockroach.ui.DebugSafeModeUI;

import java.lang.reflect.Field;

/**
 * Crash guard. Once installed, an exception on a background thread goes to the handler instead of
 * killing the app. An exception on the main thread puts the app in safe mode: the main thread
 * keeps running its message loop here, and every later exception there goes to the handler too.
 * On API 21 to 23 an exception while an activity is launched, resumed, paused or stopped finishes
 * only that activity.
 */
public final class Cockroach {

    // ActivityThread.H message codes of API 21 to 23
    private static final int LAUNCH_ACTIVITY = 100;
    private static final int PAUSE_ACTIVITY = 101;
    private static final int PAUSE_ACTIVITY_FINISHING = 102;
    private static final int STOP_ACTIVITY_SHOW = 103;
    private static final int STOP_ACTIVITY_HIDE = 104;
    private static final int RESUME_ACTIVITY = 107;

    private static ExceptionHandler exceptionHandler;
    private static IActivityKiller activityKiller;
    private static boolean installed;
    private static boolean safeMode;

    private Cockroach() {
    }

    public static synchronized void install(Context context, ExceptionHandler handler) {
        if (installed) {
            return;
        }
        installed = true;
        exceptionHandler = handler;
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 23) {
            activityKiller = new ActivityKillerV21_V23();
            try {
                Reflection.unsealHiddenApi(context);
                hookActivityMessages();
            } catch (Throwable e) {
                // Without the hook a lifecycle exception reaches safe mode instead.
                e.printStackTrace();
            }
        }
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                exceptionHandler.handleUncaughtException(thread, throwable);
                if (thread == Looper.getMainLooper().getThread()) {
                    enterSafeMode();
                }
            }
        });
    }

    /**
     * True once the main thread has thrown.
     */
    public static boolean isSafeMode() {
        return safeMode;
    }

    /**
     * Runs on the main thread, which has left its loop with an exception, and loops its message
     * queue again for good. A frame that cannot be drawn stays broken, so an exception from the
     * Choreographer restarts the app.
     */
    private static void enterSafeMode() {
        safeMode = true;
        DebugSafeModeUI.showOnAllActivities();
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                if (isChoreographerException(e)) {
                    exceptionHandler.restartSafely();
                }
                exceptionHandler.handleException(e);
            }
        }
    }

    private static boolean isChoreographerException(Throwable e) {
        for (StackTraceElement element : e.getStackTrace()) {
            if ("android.view.Choreographer".equals(element.getClassName())
                    && "doFrame".equals(element.getMethodName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts a callback in front of ActivityThread's handler that runs the lifecycle messages itself
     * and, when one throws, finishes that activity through the killer.
     */
    private static void hookActivityMessages() throws Exception {
        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
        Object activityThread = activityThreadClass.getDeclaredMethod("currentActivityThread").invoke(null);
        Field mhField = activityThreadClass.getDeclaredField("mH");
        mhField.setAccessible(true);
        final Handler mh = (Handler) mhField.get(activityThread);
        Field callbackField = Handler.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        callbackField.set(mh, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case LAUNCH_ACTIVITY:
                    case RESUME_ACTIVITY:
                    case PAUSE_ACTIVITY:
                    case PAUSE_ACTIVITY_FINISHING:
                    case STOP_ACTIVITY_SHOW:
                    case STOP_ACTIVITY_HIDE:
                        try {
                            mh.handleMessage(msg);
                        } catch (Throwable e) {
                            finishActivity(msg);
                            exceptionHandler.handleException(e);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    private static void finishActivity(Message msg) {
        switch (msg.what) {
            case LAUNCH_ACTIVITY:
                activityKiller.finishByToken(msg);
                break;
            case RESUME_ACTIVITY:
                activityKiller.finishByMessage(msg);
                break;
            case PAUSE_ACTIVITY:
            case PAUSE_ACTIVITY_FINISHING:
                activityKiller.finishByMessageC(msg);
                break;
            default:
                activityKiller.finishByMessageD(msg);
                break;
        }
    }
}
