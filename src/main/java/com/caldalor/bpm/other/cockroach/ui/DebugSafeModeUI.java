/*
 * Adds a full-width bar to activity windows while Cockroach.isSafeMode() is true. install
 * registers lifecycle callbacks and computes the bar height. The callbacks keep weak references to
 * created activities and drop them on destroy. Activities created during safe mode get the bar at
 * once, and showOnAllActivities adds it to every live tracked activity. Call install before the
 * other methods, because barHeight stays zero until it runs.
 */
package com.caldalor.bpm.other.cockroach.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caldalor.bpm.R;
import com.caldalor.bpm.other.Cockroach;
import com.caldalor.bpm.other.cockroach.ActivityLifecycleCallbacksAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DebugSafeModeUI {
    /**
     * Weak references keep this list from holding activities alive; onActivityDestroyed removes
     * their entries.
     */
    private static List<WeakReference<Activity>> activityRefs = new ArrayList();
    private static int barHeight;

    static class SafeModeLifecycleCallbacks extends ActivityLifecycleCallbacksAdapter {
        SafeModeLifecycleCallbacks() {
        }

        public void onActivityCreated(Activity activity, Bundle bundle) {
            super.onActivityCreated(activity, bundle);
            // Every created activity is tracked, in safe mode or not, so showOnAllActivities can
            // reach it later.
            DebugSafeModeUI.activityRefs.add(new WeakReference(activity));
            if (Cockroach.isSafeMode()) {
                DebugSafeModeUI.addSafeModeView(activity);
            }
        }

        public void onActivityDestroyed(Activity activity) {
            super.onActivityDestroyed(activity);
            Iterator it = DebugSafeModeUI.activityRefs.iterator();
            while (it.hasNext()) {
                WeakReference<Activity> actRef = (WeakReference) it.next();
                if (((Activity) actRef.get()) == activity) {
                    // The list is changed directly rather than through the iterator, so the
                    // immediate return is what prevents a ConcurrentModificationException.
                    DebugSafeModeUI.activityRefs.remove(actRef);
                    return;
                }
            }
        }
    }

    public static void install(Application application) {
        application.registerActivityLifecycleCallbacks(new SafeModeLifecycleCallbacks());
        // Converts 50 dp to pixels; with density 3.0 the bar is 150 px tall.
        barHeight = (int) (50.0f * application.getResources().getDisplayMetrics().density);
    }

    public static void showOnAllActivities() {
        Iterator it = activityRefs.iterator();
        while (it.hasNext()) {
            Activity activity = (Activity) ((WeakReference) it.next()).get();
            // Skips references that were cleared and activities already finishing; cleared entries
            // stay in the list.
            if (!(activity == null || activity.isFinishing())) {
                addSafeModeView(activity);
            }
        }
    }

    public static void addSafeModeView(Activity activity) {
        try {
            View bar = new View(activity);
            // -1 is MATCH_PARENT, so the bar spans the full width at barHeight pixels.
            bar.setLayoutParams(new FrameLayout.LayoutParams(-1, barHeight));
            bar.setBackgroundResource(R.drawable.safe_mode_drawable);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(bar);
        } catch (Throwable e) {
            // Failures such as a decor view that is not a ViewGroup are printed and swallowed, so
            // showing the bar cannot crash the activity.
            e.printStackTrace();
        }
    }
}
