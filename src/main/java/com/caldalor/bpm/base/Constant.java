package com.caldalor.bpm.base;

import com.caldalor.bpm.R;

/**
 * App-wide constants.
 */
public class Constant {

    /**
     * Avatar backgrounds; a user's uimg ("0" to "5") is an index into this array.
     */
    public static int[] userIcons = {
            R.drawable.user_icon_bg_0,
            R.drawable.user_icon_bg_1,
            R.drawable.user_icon_bg_2,
            R.drawable.user_icon_bg_3,
            R.drawable.user_icon_bg_4,
            R.drawable.user_icon_bg_5
    };
}
