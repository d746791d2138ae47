/*
 * Wires the nine view fields of ContentItemAdapter.ViewHolder to the views inside one
 * adapter_content_item row. ButterKnife.bind in the holder's constructor finds this class by its
 * name and calls bind with the row view as source. For each id, bind asks the finder for the
 * required view and casts it into the matching field. unbind clears the same fields.
 */
package com.caldalor.bpm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class ContentItemAdapter$ViewHolder$$ViewBinder<T extends com.caldalor.bpm.adapter.ContentItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails when the id is not in the row, and the quoted field description
        // names the field in that error. castView casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStauts'");
        target.tvStauts = finder.castView(view, R.id.tv_status, "field 'tvStauts'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_content_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_content_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.rl_title1, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title1, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
        target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
        view = finder.findRequiredView(source, R.id.tv_content_dai, "field 'tvDai'");
        target.tvDai = finder.castView(view, R.id.tv_content_dai, "field 'tvDai'");
    }

    @Override public void unbind(T target) {
        // Nulls every field set in bind so the holder stops holding the row's views.
        target.tvName = null;
        target.tvType = null;
        target.tvTime = null;
        target.tvStauts = null;
        target.tvMoney = null;
        target.tvDesc = null;
        target.rl_title = null;
        target.ll1 = null;
        target.tvDai = null;
    }
}
