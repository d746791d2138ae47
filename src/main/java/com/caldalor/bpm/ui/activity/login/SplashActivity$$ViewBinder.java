/*
 * Attaches the FrameLayout ll_splash and the ImageView iv_splash to SplashActivity's ll and iv
 * fields, failing if either is missing from the layout, and clears both on unbind so the views are
 * not held afterwards.
 */
package com.caldalor.bpm.ui.activity.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ll = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_splash, "field 'll'"), R.id.ll_splash, "field 'll'");
        target.iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_splash, "field 'iv'"), R.id.iv_splash, "field 'iv'");
    }

    @Override
    public void unbind(T target) {
        target.ll = null;
        target.iv = null;
    }
}
