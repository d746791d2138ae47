/*
 * RecyclerView adapter that shows the people in a flow list, each with an avatar, a name, a delete
 * icon and a separator line. onCreateViewHolder and onBindViewHolder hand off to createHolder and
 * bindHolder. The FlowInfoBean list is shared with the caller by reference: a delete tap removes
 * the entry from that same list when editable is true. bindHolder also handles a position equal to
 * the list size by showing an add icon that opens SelectDepartActivity with the whole list.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.ui.activity.select.SelectDepartActivity;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.view.CircleImageView;

import java.io.Serializable;
import java.util.List;

public class SelectFriendRecyclerViewAdapter extends RecyclerView.Adapter  {
    private Context context;
    /**
     * A public flag read both at bind time and at click time. When it is false, delete icons are
     * hidden on the next bind and any delete tap does nothing.
     */
    public boolean editable = true;
    private List<FlowInfoBean> flowInfos;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns this adapter's ViewHolder.
        bindHolder((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_add_select_person_name)
        TextView tvPersonName;
        @Bind(R.id.iv_add_select_person_icon)
        CircleImageView ivPersonIcon;
        @Bind(R.id.iv_liucheng_delete)
        ImageView ivDelete;
        @Bind(R.id.line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public SelectFriendRecyclerViewAdapter(Context context, List<FlowInfoBean> flowInfos){
        this.context = context;
        this.flowInfos = flowInfos;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot set to false gives the row the parent's
        // layout params without attaching it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_select_person, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(final ViewHolder holder, final int position) {
        if (position!= flowInfos.size()) {
            if (!TextUtils.isEmpty(flowInfos.get(position).getUser_icon())) {
                // An icon is loaded through MyImageLoader from a URL built by AppManage.imageUrl.
                // A blank icon sets R.drawable.user, so a recycled row drops the earlier picture.
                MyImageLoader.getInstance().load(context, AppManage.getInstance().imageUrl("https://images.example/", flowInfos.get(position).getUser_icon()), holder.ivPersonIcon);
            }else {
                holder.ivPersonIcon.setImageResource(R.drawable.user);
            }
            // The listener captures the position at bind time. After a removal,
            // notifyDataSetChanged rebinds every row, so each listener gets a fresh position.
            // Example: with three people, deleting index 1 leaves two, and the former index 2 is
            // rebound as index 1.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editable) {
                        flowInfos.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
            holder.tvPersonName.setText(flowInfos.get(position).getUser_name());
            holder.tvPersonName.setVisibility(View.VISIBLE);
            holder.ivPersonIcon.setVisibility(View.VISIBLE);
            if (position != 3) {
                holder.line.setVisibility(View.VISIBLE);
            }
            holder.ivDelete.setVisibility(View.VISIBLE);
            if (editable) {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }else {
                holder.ivDelete.setVisibility(View.GONE);
            }
        }else {
            holder.line.setVisibility(View.GONE);
            MyImageLoader.getInstance().loadResource(context, R.drawable.liucheng_xinjian,holder.ivPersonIcon);
            holder.ivDelete.setVisibility(View.INVISIBLE);
            holder.ivPersonIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole list goes into the Bundle under "person" after a cast to
                    // Serializable, so the list given to the constructor must be a serializable
                    // implementation.
                    Intent intent = new Intent(context,SelectDepartActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("person", (Serializable) flowInfos);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        // The last row hides its separator and every other row shows it, which overrides the
        // visibility set earlier in either branch. Example: with 4 entries, only index 3 gets
        // GONE.
        if(position == flowInfos.size()-1) {
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bindHolder is never called in that case.
        return flowInfos!=null ? flowInfos.size() : 0;
    }
}
