/*
 * Resizes an activity's content view to the part of the window that can be seen. A global layout
 * listener on the first child of the content frame measures the visible display frame on every
 * layout pass. When that height changes, the child gets the visible height if more than a quarter
 * of the root view is hidden, or the full root height otherwise, and a new layout is requested.
 */
package com.caldalor.bpm.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Android软键盘挡住输入框的解决办法
 */
public class AndroidBug5497Workaround {
     private View contentView;
     private FrameLayout.LayoutParams contentLayoutParams;
     private int lastVisibleHeight;

     /**
      * Call this after setContentView, because it needs a child in the content frame. With none,
      * getChildAt(0) returns null and registering the listener throws.
      */
     private AndroidBug5497Workaround(Activity activity){
         FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
         contentView = content.getChildAt(0);

         contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                 new ViewTreeObserver.OnGlobalLayoutListener() {
                     @Override
                     public void onGlobalLayout() {
                         possiblyResizeContent();
                     }
                 }
         );

         contentLayoutParams = (FrameLayout.LayoutParams) contentView
                 .getLayoutParams();
     }

     /**
      * The new instance is kept alive through the listener it registers, so the caller does not
      * need to store it.
      */
     public static void assistActivity(Activity activity){
         new AndroidBug5497Workaround(activity);
     }

     private void possiblyResizeContent(){
         int curVisibleHeight = computeVisibleHeight();

         // lastVisibleHeight starts at 0, so the first pass always resizes. Recording the height
         // after requestLayout stops the next layout pass from resizing again.
         if(curVisibleHeight != lastVisibleHeight){
            int totalHeight =   contentView.getRootView().getHeight();
            int hiddenHeight = totalHeight-curVisibleHeight;
             // Example: root 1920 and visible 1000 give hidden 920, which is more than 480, so the
             // height becomes 1000. Visible 1800 gives hidden 120, so the height stays 1920.
             if (hiddenHeight > totalHeight / 4) {
                 contentLayoutParams.height = totalHeight -hiddenHeight;
             } else {
                 contentLayoutParams.height = totalHeight;
             }
             contentView.requestLayout();
             lastVisibleHeight = curVisibleHeight;
         }
     }

    private int computeVisibleHeight() {
        Rect r = new Rect();

        contentView.getWindowVisibleDisplayFrame(r);

        return  (r.bottom-r.top);
    }

 }
