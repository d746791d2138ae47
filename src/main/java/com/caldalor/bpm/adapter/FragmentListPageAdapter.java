/*
 * Declares an abstract PagerAdapter type that adds no members of its own.
 */
package com.caldalor.bpm.adapter;

import android.support.v4.view.PagerAdapter;

public abstract class FragmentListPageAdapter  extends PagerAdapter{
}
