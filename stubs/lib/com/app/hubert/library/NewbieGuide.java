// Stand-in for NewbieGuide 1.x (not served here): only the members this app calls.
package com.app.hubert.library;

import android.app.Activity;

/** Entry point: {@code NewbieGuide.with(activity)...show()} lays a guide page over the activity. */
public class NewbieGuide {

    /** Name of the SharedPreferences file that remembers which guides (labels) were shown. */
    static final String PREFERENCES = "NewbieGuide";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
