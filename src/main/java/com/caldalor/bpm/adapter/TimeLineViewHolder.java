/*
 * Holds the views of one timeline row. The constructor binds them by id and then lets the marker
 * view draw its connecting line for the row's view type.
 */
package com.caldalor.bpm.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.caldalor.bpm.R;
import com.caldalor.library.view.CircleImageView;

public class TimeLineViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.time_marker)
    TimelineView timelineView;
    @Bind(R.id.iv_sp_time_user_icon)
    CircleImageView ivUserIcon;
    @Bind(R.id.tv_timeline_date)
    TextView tvDate;
    @Bind(R.id.tv_timeline_name)
    TextView tvName;
    @Bind(R.id.tv_timeline_reason)
    TextView tvReason;
    @Bind(R.id.tv_timeline_bohui)
    TextView tvBohui;

    public TimeLineViewHolder(View itemView, int viewType) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // This must come after ButterKnife.bind, which fills timelineView. viewType comes from
        // TimeLineAdapter.getItemViewType, so the line shape is fixed when the holder is created.
        timelineView.initLine(viewType);
    }
}
