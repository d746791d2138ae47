/*
 * Renders the steps of an approval flow as a vertical timeline, one row per FlowInfoBean.
 * getItemViewType asks TimelineView for each row's line type from its position and the total
 * count, and that type is passed into each new holder. bindTimeLine fills in date, name, comment
 * and avatar, then restyles the row from the step's status code. The context is captured from the
 * parent in createTimeLineViewHolder and read during binding, which works because RecyclerView
 * creates a holder before it binds one.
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
import com.caldalor.bpm.bean.pro.ProApprovalDetailBean;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.utils.DateUtils;

import java.util.List;

public class ProTimeLineAdapter extends RecyclerView.Adapter {

    /**
     * These are resource ids, not colour values; they are resolved through getColor wherever they
     * are applied.
     */
    public static int colorApproved = R.color.colorPrimary;
    public static int colorRejected = R.color.flow_red;
    public static int colorPending = R.color.tab_top_text_1;
    public static int colorNormalText = R.color.normal_text_color;

    private List<ProApprovalDetailBean.FlowInfosBean.FlowInfoBean> flowInfos;

    private boolean flagEnabled;
    private Context context;
    private LayoutInflater inflater;

    public ProTimeLineAdapter(List<ProApprovalDetailBean.FlowInfosBean.FlowInfoBean> list, boolean flagEnaled) {
        this.flowInfos = list;
        this.flagEnabled = flagEnaled;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on both position and count, so the first and last rows can be drawn
        // differently from the middle ones.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTimeLineViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTimeLine((TimeLineViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty timeline rather than an exception.
        return (flowInfos != null ? flowInfos.size() : 0);
    }

    public TimeLineViewHolder createTimeLineViewHolder(ViewGroup parent, int viewType) {
        // Stored on each holder creation and read later by bindTimeLine and restoreDefaultStyle.
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        View view;
        view = inflater.inflate(R.layout.adapter_sp_timeline, parent, false);
        return new TimeLineViewHolder(view, viewType);
    }

    /** Puts back the layout's name colour and bare avatar, which statuses -1, 0 and 1 change. */
    private void restoreDefaultStyle(TimeLineViewHolder holder) {
        holder.tvName.setTextColor(context.getResources().getColor(R.color.black_text));
        holder.ivUserIcon.setBackgroundResource(0);
    }

    public void bindTimeLine(TimeLineViewHolder holder, int position) {
        ProApprovalDetailBean.FlowInfosBean.FlowInfoBean timeLineModel = flowInfos.get(position);
        // A date of 0 skips setting the text; statuses 0 and 1 hide the date view anyway.
        if (timeLineModel.getDate()!=0) {
            holder.tvDate.setText(DateUtils.formatTimestampDate(timeLineModel.getDate() + ""));
        }
        // An empty name also skips setting the text.
        if (!TextUtils.isEmpty(timeLineModel.getUser_name())) {
            holder.tvName.setText(timeLineModel.getUser_name());
        }
        // The comment goes into tvReason here, but for statuses -1 to 5 the switch below
        // overwrites tvReason, so the comment then only remains in tvBohui.
        if (!TextUtils.isEmpty(timeLineModel.getComment())) {
            holder.tvBohui.setVisibility(View.VISIBLE);
            holder.tvReason.setText(timeLineModel.getComment());
        } else {
            holder.tvBohui.setVisibility(View.GONE);
        }
        // A non-empty icon name is resolved through AppManage.imageUrl against a fixed base; an
        // empty one falls back to the bundled user drawable.
        if (!TextUtils.isEmpty(timeLineModel.getUser_icon())) {
            MyImageLoader.getInstance().load(context, AppManage.getInstance().imageUrl("https://img.bpm.example/", timeLineModel.getUser_icon()), holder.ivUserIcon);
        } else {
            MyImageLoader.getInstance().loadResource(context, R.drawable.user, holder.ivUserIcon);
        }
        holder.tvBohui.setText(timeLineModel.getComment());

        // Statuses -1 and 3 to 5 use the approved marker, 0 and 1 the waiting marker with the date
        // hidden, and 2 the reject marker; any other value keeps whatever styling the holder
        // already had.
        switch (timeLineModel.getStatus()) {
            case -1:
                Log.e(">>>>>>>>>", "申请");
                holder.tvReason.setText(context.getResources().getString(R.string.faqishenqing));
                holder.tvName.setTextColor(context.getResources().getColor(colorNormalText));
                // Status -1 sets a name colour and avatar background that statuses 2 to 5 undo
                // through restoreDefaultStyle.
                holder.ivUserIcon.setBackgroundResource(Constant.userIcons[0]);
                holder.tvReason.setTextColor(context.getResources().getColor(colorApproved));
                holder.timelineView.setMarker(context.getResources().getDrawable(R.drawable.approved));
                holder.tvDate.setVisibility(View.VISIBLE);
                break;
            case 0:
                Log.e(">>>>>>>>>", "等待审批");
                holder.ivUserIcon.setBackgroundResource(R.drawable.liucheng_avatar_grey);
                holder.tvReason.setText(context.getResources().getString(R.string.daishenpi));
                holder.timelineView.setMarker(context.getResources().getDrawable(R.drawable.waiting));
                // Statuses 0 and 1 differ only in this name colour: the pending colour for 0, the
                // normal text colour for 1.
                holder.tvName.setTextColor(context.getResources().getColor(colorPending));
                holder.tvReason.setTextColor(context.getResources().getColor(colorPending));
                holder.tvDate.setVisibility(View.INVISIBLE);
                break;
            case 1:
                Log.e(">>>>>>>>>", "等待审批");
                holder.ivUserIcon.setBackgroundResource(R.drawable.liucheng_avatar_grey);
                holder.tvReason.setText(context.getResources().getString(R.string.daishenpi));
                holder.timelineView.setMarker(context.getResources().getDrawable(R.drawable.waiting));
                holder.tvName.setTextColor(context.getResources().getColor(colorNormalText));
                holder.tvReason.setTextColor(context.getResources().getColor(colorPending));
                holder.tvDate.setVisibility(View.INVISIBLE);
                break;
            case 2:
                Log.e(">>>>>>>>>", "已驳回");
                // The reset is needed because a recycled holder may last have shown a -1, 0 or 1
                // row, with a changed name colour and avatar background.
                restoreDefaultStyle(holder);
                holder.tvReason.setText(context.getResources().getString(R.string.yibohui));
                holder.tvReason.setTextColor(context.getResources().getColor(colorRejected));
                // This visibility is overridden by the comment check after the switch.
                holder.tvBohui.setVisibility(View.VISIBLE);
                holder.timelineView.setMarker(context.getResources().getDrawable(R.drawable.reject));
                holder.tvDate.setVisibility(View.VISIBLE);
                break;
            case 3:
                Log.e(">>>>>>>>>", "已通过");
                restoreDefaultStyle(holder);
                holder.tvReason.setText(context.getResources().getString(R.string.yitongguo));
                holder.tvReason.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.timelineView.setMarker(context.getResources().getDrawable(R.drawable.approved));
                holder.tvDate.setVisibility(View.VISIBLE);
                break;
            case 4:
                Log.e(">>>>>>>>>", "已入账");
                restoreDefaultStyle(holder);
                holder.tvReason.setText(context.getResources().getString(R.string.yiruzhang));
                holder.tvReason.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.tvBohui.setVisibility(View.VISIBLE);
                holder.timelineView.setMarker(context.getResources().getDrawable(R.drawable.approved));
                holder.tvDate.setVisibility(View.VISIBLE);
                break;
            case 5:
                Log.e(">>>>>>>>>", "已付款");
                restoreDefaultStyle(holder);
                holder.tvReason.setText(context.getResources().getString(R.string.yifukuan));
                holder.tvReason.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.tvBohui.setVisibility(View.VISIBLE);
                holder.timelineView.setMarker(context.getResources().getDrawable(R.drawable.approved));
                holder.tvDate.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

        // This check decides tvBohui in the end: it is visible only when the step has a comment,
        // whatever the status case set.
        if (!TextUtils.isEmpty(timeLineModel.getComment())) {
            holder.tvBohui.setVisibility(View.VISIBLE);
        } else {
            holder.tvBohui.setVisibility(View.GONE);
        }
    }

}
