/*
 * Wires the btn_exit button to VerifyActivity.exitApp through a DebouncingOnClickListener, which
 * drops clicks that arrive in quick succession; unbind has nothing to clear because no view fields
 * are held.
 */
package com.caldalor.bpm.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class VerifyActivity$$ViewBinder<T extends VerifyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.btn_exit, "method 'exitApp'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exitApp();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
