/*
 * Keeps a view docked directly above another view in a CoordinatorLayout by resetting its top and
 * bottom edges whenever a view it depends on changes.
 */
package com.caldalor.bpm.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class FollowBehavior extends CoordinatorLayout.Behavior<View> {
    private Context context;
    public FollowBehavior(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Returning true makes every sibling a dependency of the child.
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        int height = child.getHeight();
        // The child keeps its measured height: with a dependency top of 500 and a height of 120,
        // the child spans 380 to 500.
        child.setTop(dependency.getTop() - height);
        child.setBottom(dependency.getTop());
        Log.d("FollowBehavior", "onDependentViewChanged: " + dependency.getTop() + ", " + child.getTop() + ", " + height);
        return true;
    }
}
