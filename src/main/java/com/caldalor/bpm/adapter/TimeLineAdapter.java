/*
 * Shows an approval flow as a vertical timeline. Each FlowInfoBean becomes a row with an avatar, a
 * name, a date, a status text, an optional comment and a marker drawable, all chosen from the
 * bean's status code. The timeline library gives each position a view type based on the item
 * count. TimeLineViewHolder sets up its connecting line from that type when it is created. context
 * and inflater are captured in onCreateViewHolder, which RecyclerView runs before it binds any
 * holder, and onBindViewHolder uses them.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.vipulasri.timelineview.TimelineView;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.Constant;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.utils.DateUtils;

import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {

    private LayoutInflater inflater;
    private List<FlowInfoBean> items;
    private Context context;
    /**
     * These color resource ids are static and public, so they are shared by every instance.
     * Assigning a new id changes the colors used by every timeline bound afterwards.
     */
    public static int primaryColor = R.color.colorPrimary;
    public static int rejectedColor = R.color.flow_red;
    public static int pendingColor = R.color.tab_top_text_1;
    public static int normalTextColor = R.color.normal_text_color;
    private boolean isCompact;

    public TimeLineAdapter(List<FlowInfoBean> items, boolean isCompact) {
        this.items = items;
        this.isCompact = isCompact;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on both position and total count. Adding or removing an item can change
        // the type of its neighbours, and a holder's line is fixed for its type when it is
        // created.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder, which uses it for resources and image loading.
        this.context = parent.getContext();
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.adapter_sp_timeline, parent, false);
        return new TimeLineViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        FlowInfoBean timeline = items.get(position);
        // The date is written only when present. A recycled row with no date keeps the old text;
        // statuses 0 and 1 hide the date view anyway.
        if (!TextUtils.isEmpty(timeline.getDate())) {
            holder.tvDate.setText(DateUtils.formatTimestampDate(timeline.getDate()));
        }
        // The name falls back from user name to phone to email. The email is used even when it is
        // empty.
        if (!TextUtils.isEmpty(timeline.getUser_name())) {
            holder.tvName.setText(timeline.getUser_name());
        } else if (!TextUtils.isEmpty(timeline.getPhone())) {
            holder.tvName.setText(timeline.getPhone());
        } else {
            holder.tvName.setText(timeline.getEmail());
        }

        if (!TextUtils.isEmpty(timeline.getComment())) {
            holder.tvBohui.setVisibility(View.VISIBLE);
            holder.tvReason.setText(timeline.getComment());
        } else {
            holder.tvBohui.setVisibility(View.GONE);
        }

        // With a user icon path, the avatar is loaded from a URL built by AppManage.imageUrl.
        // Otherwise the default user drawable is loaded.
        if (!TextUtils.isEmpty(timeline.getUser_icon())) {
            MyImageLoader.getInstance().load(context, AppManage.getInstance().imageUrl("https://img.bpm.example/", timeline.getUser_icon()), holder.ivUserIcon);
        } else {
            MyImageLoader.getInstance().loadResource(context, R.drawable.user, holder.ivUserIcon);
        }
        holder.tvBohui.setText(timeline.getComment());
        // The marker, texts and colors are chosen by status. -1 is the application itself: first
        // entry of Constant.userIcons, approved marker. 0 and 1 are waiting, with the date hidden;
        // 0 also colors the name with pendingColor, 1 with normalTextColor. 2 is rejected and gets
        // the reject marker. 3, 4 and 5 get the approved marker. Any other code changes nothing
        // here, and a recycled row keeps its previous styling.
        switch (timeline.getStatus()) {
            case -1://申请
                Log.e(">>>>>>>>>", "申请");
                holder.tvReason.setText(context.getResources().getString(R.string.faqishenqing));
                holder.tvName.setTextColor(context.getResources().getColor(normalTextColor));
                holder.ivUserIcon.setBackgroundResource(Constant.userIcons[0]);
                holder.tvReason.setTextColor(context.getResources().getColor(primaryColor));
                holder.timelineView.setMarker(context.getResources().getDrawable(R.drawable.approved));
                holder.tvDate.setVisibility(View.VISIBLE);
                break;
            case 0:
                Log.e(">>>>>>>>>", "等待审批");
                holder.ivUserIcon.setBackgroundResource(R.drawable.liucheng_avatar_grey);
                holder.tvReason.setText(context.getResources().getString(R.string.daishenpi));
                holder.timelineView.setMarker(context.getResources().getDrawable(R.drawable.waiting));
                holder.tvName.setTextColor(context.getResources().getColor(pendingColor));
                holder.tvReason.setTextColor(context.getResources().getColor(pendingColor));
                holder.tvDate.setVisibility(View.INVISIBLE);
                break;
            case 1:
                Log.e(">>>>>>>>>", "等待审批");
                holder.ivUserIcon.setBackgroundResource(R.drawable.liucheng_avatar_grey);
                holder.tvReason.setText(context.getResources().getString(R.string.daishenpi));
                holder.timelineView.setMarker(context.getResources().getDrawable(R.drawable.waiting));
                holder.tvName.setTextColor(context.getResources().getColor(normalTextColor));
                holder.tvReason.setTextColor(context.getResources().getColor(pendingColor));
                holder.tvDate.setVisibility(View.INVISIBLE);
                break;
            case 2:
                Log.e(">>>>>>>>>", "已驳回");
                if (!TextUtils.isEmpty(timeline.getUimg())) {
                    // uimg must be a numeric string within the bounds of Constant.userIcons.
                    // Otherwise parseInt or the array index throws.
                    holder.ivUserIcon.setBackgroundResource(Constant.userIcons[Integer.parseInt(timeline.getUimg())]);
                } else {
                    holder.ivUserIcon.setBackgroundResource(R.drawable.user);
                }
                holder.tvReason.setText(context.getResources().getString(R.string.yibohui));
                // Only statuses -1, 0 and 1 set the name color. For 2 through 5, tvName keeps
                // whatever color the recycled row last had.
                holder.tvReason.setTextColor(context.getResources().getColor(rejectedColor));
                holder.tvBohui.setVisibility(View.VISIBLE);
                holder.timelineView.setMarker(context.getResources().getDrawable(R.drawable.reject));
                holder.tvDate.setVisibility(View.VISIBLE);
                break;
            case 3:
                Log.e(">>>>>>>>>", "已通过");
                if (!TextUtils.isEmpty(timeline.getUimg())) {
                    holder.ivUserIcon.setBackgroundResource(Constant.userIcons[Integer.parseInt(timeline.getUimg())]);
                } else {
                    holder.ivUserIcon.setBackgroundResource(R.drawable.user);
                }
                holder.tvReason.setText(context.getResources().getString(R.string.yitongguo));
                holder.tvReason.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.timelineView.setMarker(context.getResources().getDrawable(R.drawable.approved));
                holder.tvDate.setVisibility(View.VISIBLE);
                break;
            case 4://入账
                Log.e(">>>>>>>>>", "已入账");
                if (!TextUtils.isEmpty(timeline.getUimg())) {
                    holder.ivUserIcon.setBackgroundResource(Constant.userIcons[Integer.parseInt(timeline.getUimg())]);
                } else {
                    holder.ivUserIcon.setBackgroundResource(R.drawable.user);
                }
                holder.tvReason.setText(context.getResources().getString(R.string.yiruzhang));
                holder.tvReason.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.tvBohui.setVisibility(View.VISIBLE);
                holder.timelineView.setMarker(context.getResources().getDrawable(R.drawable.approved));
                holder.tvDate.setVisibility(View.VISIBLE);
                break;
            case 5://付款
                Log.e(">>>>>>>>>", "已付款");
                if (!TextUtils.isEmpty(timeline.getUimg())) {
                    holder.ivUserIcon.setBackgroundResource(Constant.userIcons[Integer.parseInt(timeline.getUimg())]);
                } else {
                    holder.ivUserIcon.setBackgroundResource(R.drawable.user);
                }
                holder.tvReason.setText(context.getResources().getString(R.string.yifukuan));
                holder.tvReason.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.tvBohui.setVisibility(View.VISIBLE);
                holder.timelineView.setMarker(context.getResources().getDrawable(R.drawable.approved));
                holder.tvDate.setVisibility(View.VISIBLE);
                break;
        }
        // This runs after the switch and overrides any tvBohui visibility set there. The final
        // visibility depends only on whether the comment is non-empty. For example, a rejected
        // step with no comment ends up GONE.
        if (!TextUtils.isEmpty(timeline.getComment())) {
            holder.tvBohui.setVisibility(View.VISIBLE);
        } else {
            holder.tvBohui.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks onBindViewHolder to read it.
        return (items != null ? items.size() : 0);
    }
}
