/*
 * Lists FlowInfoBean people in rows of R.layout.adapter_select_person, each with a name and a
 * circular avatar. getView recycles convertView, with a ButterKnife ViewHolder kept in its tag. It
 * then adds a role label to the name based on job_type, and either loads the avatar through
 * MyImageLoader or falls back to a bundled drawable. getCount treats a null list as empty.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.view.CircleImageView;

import java.util.List;

public class SelectPersonAdapter extends BaseAdapter {
    /**
     * Kept by reference, since the constructor assigns it directly. getItem and getView index into
     * it with no bounds or null checks of their own.
     */
    private List<FlowInfoBean> flowInfos;
    private Context context;
    private LayoutInflater inflater;

    public SelectPersonAdapter(List<FlowInfoBean> flowInfos, Context context) {
        this.flowInfos = flowInfos;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list widget never asks getItem or getView for a
        // position.
        return flowInfos ==null?0:flowInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return flowInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids change when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and tagged with a new holder. A recycled row reuses the holder
        // from its tag, and both its name and its avatar are overwritten below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_select_person,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        FlowInfoBean flowInfo = flowInfos.get(position);
        // job_type 1 adds R.string.finance in parentheses, 2 adds R.string.director, and any other
        // value shows the bare name. Example: a user named "A" with job_type 2 shows "A(" followed
        // by the director text and ")".
        if (flowInfo.getJob_type() == 1) {
            holder.tvPersonName.setText(flowInfo.getUser_name() + "(" + context.getResources().getString(R.string.finance)+")");
        } else if (flowInfo.getJob_type() == 2) {
            holder.tvPersonName.setText(flowInfo.getUser_name()+"("+context.getResources().getString(R.string.director)+")");
        } else {
            holder.tvPersonName.setText(flowInfo.getUser_name());
        }
        // An empty icon falls back to the layout's default user drawable, so a recycled row
        // does not keep the previous person's picture.
        if (!TextUtils.isEmpty(flowInfo.getUser_icon())) {
            MyImageLoader.getInstance().load(context, AppManage.getInstance().imageUrl("https://images.example/", flowInfo.getUser_icon()), holder.ivPersonIcon);
        } else {
            holder.ivPersonIcon.setImageResource(R.drawable.user);
        }
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.tv_person_name)
        TextView tvPersonName;
        @Bind(R.id.iv_person_icon)
        CircleImageView ivPersonIcon;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
