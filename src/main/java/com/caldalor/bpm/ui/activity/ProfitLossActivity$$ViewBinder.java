/*
 * Connects ProfitLossActivity to its inflated layout. bind looks up each required view by resource
 * id in the given source, casts it to the type of the matching activity field and stores it there.
 * It also attaches listeners that forward checkbox changes and debounced clicks to the activity's
 * methods. unbind later clears the stored view fields. bind has to run after the layout is in
 * place, because every lookup requires its view to be present.
 */
package com.caldalor.bpm.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.caldalor.bpm.R;

/**
 * The type parameter is bounded by ProfitLossActivity, so bind can write the activity's
 * package-private view fields and call its package-private handler methods directly.
 */
public class ProfitLossActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.ProfitLossActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each lookup is required. The quoted description only names the field or method in the
        // failure raised when the id is missing from the layout. castView then checks the found
        // view against the field's declared type before it is assigned.
        view = finder.findRequiredView(source, R.id.elv_shouru, "field 'elvShouru'");
        target.elvShouru = finder.castView(view, R.id.elv_shouru, "field 'elvShouru'");

        view = finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.tv_cash_flow_company, "field 'tvCompany'");
        target.tvCompany = finder.castView(view, R.id.tv_cash_flow_company, "field 'tvCompany'");

        view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
        target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");

        view = finder.findRequiredView(source, R.id.tv_time_range, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time_range, "field 'tvTime'");

        view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");

        view = finder.findRequiredView(source, R.id.tv_shouru_total, "field 'tvShouruTotal'");
        target.tvShouruTotal = finder.castView(view, R.id.tv_shouru_total, "field 'tvShouruTotal'");

        view = finder.findRequiredView(source, R.id.elv_feiyong, "field 'elvFeyong'");
        target.elvFeyong = finder.castView(view, R.id.elv_feiyong, "field 'elvFeyong'");

        view = finder.findRequiredView(source, R.id.tv_feiyong_total, "field 'tvExpenseTotal'");
        target.tvExpenseTotal = finder.castView(view, R.id.tv_feiyong_total, "field 'tvExpenseTotal'");

        view = finder.findRequiredView(source, R.id.lv_other, "field 'lvOther'");
        target.lvOther = finder.castView(view, R.id.lv_other, "field 'lvOther'");

        view = finder.findRequiredView(source, R.id.tv_shuiqian, "field 'tvShuiqian'");
        target.tvShuiqian = finder.castView(view, R.id.tv_shuiqian, "field 'tvShuiqian'");

        view = finder.findRequiredView(source, R.id.tv_close_banlance, "field 'tvSunyi'");
        target.tvSunyi = finder.castView(view, R.id.tv_close_banlance, "field 'tvSunyi'");

        view = finder.findRequiredView(source, R.id.lv_tax, "field 'lvTax'");
        target.lvTax = finder.castView(view, R.id.lv_tax, "field 'lvTax'");

        // This one view backs both a field and a method, so the same lookup is stored in the field
        // and is also given a checked-change listener.
        view = finder.findRequiredView(source, R.id.cb_show_all_items, "field 'cbShowAllItems' and method 'updateItemContentVisibility'");
        target.cbShowAllItems = finder.castView(view, R.id.cb_show_all_items, "field 'cbShowAllItems'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    // Both arguments are ignored, because updateItemContentVisibility reads the
                    // checkbox state itself. Every toggle, checked or unchecked, ends up there.
                    public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        target.updateItemContentVisibility();
                    }
                });

        view = finder.findRequiredView(source, R.id.sv_item_content, "field 'svItemContent'");
        target.svItemContent = finder.castView(view, R.id.sv_item_content, "field 'svItemContent'");

        // Views that serve only as click targets are not kept in fields. DebouncingOnClickListener
        // ignores further clicks until its re-enable has run on the main thread, so a rapid double
        // tap calls selectDateRange only once.
        view = finder.findRequiredView(source, R.id.ll_select_time, "method 'selectDateRange'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(View p0) {
                        target.selectDateRange();
                    }
                });

        // Opening the company popup goes through the same debounced path, so a double tap cannot
        // open two popups at once.
        view = finder.findRequiredView(source, R.id.ll_select_company, "method 'showCompany'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(View p0) {
                        target.showCompany();
                    }
                });

        // The title bar's back arrow ends the activity through finshAc.
        view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'finshAc'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(View p0) {
                        target.finshAc();
                    }
                });

    }

    /**
     * unbind nulls exactly the fifteen fields that bind assigned. The listeners attached to the
     * views are not removed, so they still refer to the target until the views themselves are
     * discarded.
     */
    @Override
    public void unbind(T target) {

        target.elvShouru = null;

        target.tvTitle = null;

        target.tvCompany = null;

        target.tvCompanyName = null;

        target.tvTime = null;

        target.llTop = null;

        target.tvShouruTotal = null;

        target.elvFeyong = null;

        target.tvExpenseTotal = null;

        target.lvOther = null;

        target.tvShuiqian = null;

        target.tvSunyi = null;

        target.lvTax = null;

        target.cbShowAllItems = null;

        target.svItemContent = null;

    }
}
