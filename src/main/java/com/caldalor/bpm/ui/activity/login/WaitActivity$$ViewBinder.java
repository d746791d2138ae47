/*
 * Wires two buttons of WaitActivity through DebouncingOnClickListener: btn_qiye calls exit and
 * btn_ziyou calls gotoZiyou. A required view missing from the layout fails the bind with the named
 * method in its message, and unbind is empty since no fields are bound.
 */
package com.caldalor.bpm.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class WaitActivity$$ViewBinder<T extends WaitActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.btn_qiye, "method 'exit'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exit();
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_ziyou, "method 'gotoZiyou'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoZiyou();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
