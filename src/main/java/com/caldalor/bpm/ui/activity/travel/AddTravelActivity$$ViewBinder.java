/*
 * Wires the views of AddTravelActivity's layout to its fields and click handlers through
 * ButterKnife. bind looks up each view by id in source, casts it to the field's widget type and
 * stores it on the target activity. For views that have a handler, it attaches a debouncing click
 * listener that calls the matching activity method. unbind clears the stored widget fields again.
 * Every lookup is required, so bind only works once the layout holding all these ids is in place.
 */
package com.caldalor.bpm.ui.activity.travel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class AddTravelActivity$$ViewBinder<T extends AddTravelActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Both Finder calls take a description string that only feeds their error message.
     * findRequiredView fails when the id is not found in source, and castView fails when the view
     * is not the declared widget type. A layout change that drops or retypes one of these ids
     * therefore stops the whole bind at that view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that both fills a field and gets a listener, so the listener is set
        // on the same instance that was stored on the target.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'showStart'");
        target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released on the main thread, so a quick double tap on a time field reaches showStart
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showStart(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'showEnd'");
        target.tvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showEnd(v);
            }
        });
        // From here to tvAccount, fields only get a lookup and a cast with no listener; the
        // activity reads these views or watches their text itself.
        target.gvSelectPerson = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.gv_select_person, "field 'gvSelectPerson'"), R.id.gv_select_person, "field 'gvSelectPerson'");
        target.rbPlane = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_plane, "field 'rbPlane'"), R.id.rb_plane, "field 'rbPlane'");
        target.rbHigh = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_high, "field 'rbHigh'"), R.id.rb_high, "field 'rbHigh'");
        target.rbCar = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_car, "field 'rbCar'"), R.id.rb_car, "field 'rbCar'");
        target.rbTrain = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_train, "field 'rbTrain'"), R.id.rb_train, "field 'rbTrain'");
        target.etReason = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_add_business_reason, "field 'etReason'"), R.id.et_add_business_reason, "field 'etReason'");
        target.etDestination = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_add_business_destination, "field 'etDestination'"), R.id.et_add_business_destination, "field 'etDestination'");
        target.etMembers = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_add_business_members, "field 'etMembers'"), R.id.et_add_business_members, "field 'etMembers'");
        target.etBZ = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_add_business_bz, "field 'etBZ'"), R.id.et_add_business_bz, "field 'etBZ'");
        target.etEat = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_add_business_eat, "field 'etEat'"), R.id.et_add_business_eat, "field 'etEat'");
        target.etOthers = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_add_business_others, "field 'etOthers'"), R.id.et_add_business_others, "field 'etOthers'");
        target.etTraddic = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_add_business_traffic, "field 'etTraddic'"), R.id.et_add_business_traffic, "field 'etTraddic'");
        target.etSleep = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_add_business_sleep, "field 'etSleep'"), R.id.et_add_business_sleep, "field 'etSleep'");
        target.tvAccount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'"), R.id.tv_account, "field 'tvAccount'");
        view = (View) finder.findRequiredView(source, R.id.tv_add_travel_project, "field 'tvProject' and method 'showProject'");
        target.tvProject = (TextView) finder.castView(view, R.id.tv_add_travel_project, "field 'tvProject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // showProject takes no View argument, unlike showStart and showEnd, so the clicked
                // view is not passed on.
                target.showProject();
            }
        });
        target.etFrom = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_add_business_from, "field 'etFrom'"), R.id.et_add_business_from, "field 'etFrom'");
        // The listener is attached whatever the view's visibility. onCreate hides this view when
        // no travel id was passed, and that is what keeps deleteLoan out of reach while creating a
        // travel.
        view = (View) finder.findRequiredView(source, R.id.tv_tool_bar_right, "field 'tvTitleRight' and method 'deleteLoan'");
        target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_tool_bar_right, "field 'tvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteLoan();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_add_travel_shenqingren, "field 'tvApplyer' and method 'selectApplyer'");
        target.tvApplyer = (TextView) finder.castView(view, R.id.tv_add_travel_shenqingren, "field 'tvApplyer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectApplyer();
            }
        });
        target.tvApplyerTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_applyer_title, "field 'tvApplyerTitle'"), R.id.tv_applyer_title, "field 'tvApplyerTitle'");
        // Views bound only for a click, from here to the end, are not stored on the target, so
        // unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.rl_add_shenpi, "method 'addSP'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addSP();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_add_travel_question, "method 'goQuestion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goQuestion();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_add_business_upload, "method 'uploadTravel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadTravel();
            }
        });
        // With debouncing, a fast double tap on save or upload calls saveTravel or uploadTravel
        // once, not twice.
        view = (View) finder.findRequiredView(source, R.id.tv_add_business_save, "method 'saveTravel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveTravel();
            }
        });
    }

    /**
     * Clears each stored field so the target no longer holds its views. The click listeners set in
     * bind are not removed and still refer to target.
     */
    @Override
    public void unbind(T target) {
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.gvSelectPerson = null;
        target.rbPlane = null;
        target.rbHigh = null;
        target.rbCar = null;
        target.rbTrain = null;
        target.etReason = null;
        target.etDestination = null;
        target.etMembers = null;
        target.etBZ = null;
        target.etEat = null;
        target.etOthers = null;
        target.etTraddic = null;
        target.etSleep = null;
        target.tvAccount = null;
        target.tvProject = null;
        target.etFrom = null;
        target.tvTitleRight = null;
        target.tvApplyer = null;
        target.tvApplyerTitle = null;
    }
}
