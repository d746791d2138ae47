// Stand-in for NewbieGuide 1.x (not served here): only the members this app calls.
package com.app.hubert.library;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Describes one guide page; {@link #show()} puts it on screen. */
public class Builder {

    final Activity activity;
    String label;
    final List<View> highLights = new ArrayList<>();
    boolean everyWhereCancelable = true;
    boolean alwaysShow = false;
    int backgroundColor = 0;
    int layoutResId;
    int[] clickToDismissIds = new int[0];

    Builder(Activity activity) {
        this.activity = activity;
    }

    /** The guide's name: a guide is shown once per label unless {@link #alwaysShow(boolean)}. */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    /** A view left uncovered (a clear hole in the dimmed background). */
    public Builder addHighLight(View view) {
        highLights.add(view);
        return this;
    }

    /** When true (the default), a tap anywhere dismisses the guide. */
    public Builder setEveryWhereCancelable(boolean cancelable) {
        this.everyWhereCancelable = cancelable;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    /** The dimming colour; 0 keeps the default. */
    public Builder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** The guide's own layout, and the ids in it whose tap dismisses the guide. */
    public Builder setLayoutRes(int layoutResId, int... clickToDismissIds) {
        this.layoutResId = layoutResId;
        this.clickToDismissIds = clickToDismissIds;
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
