/*
 * Lists ProjectIndex names in a RecyclerView and reports taps, by position, to a single
 * OnContactsBeanClickListener. setProjects swaps the list and refreshes the view, and each bind
 * attaches a click listener that captures the position it was bound at.
 */
package com.caldalor.bpm.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.other.ProjectIndex;

import java.util.ArrayList;

public class ProjectIndexAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by getItemCount and getProject, so it has to be non-null whenever the view
     * asks for items.
     */
    private ArrayList<ProjectIndex> projects;
    private OnContactsBeanClickListener listener;
    private LayoutInflater inflater;

    public ProjectIndexAdapter(LayoutInflater inflater, ArrayList<ProjectIndex> projects) {
        this.projects = projects;
        this.inflater = inflater;
    }

    /**
     * 设置数据项
     */
    public void setProjects(ArrayList<ProjectIndex> projects) {
        this.projects = projects;
        notifyDataSetChanged();
    }

    /**
     * 设置数据项点击监听器
     */
    public void setOnContactsBeanClickListener(OnContactsBeanClickListener listener) {
        this.listener = listener;
    }

    /**
     * 获取指定位置的数据项
     */
    private ProjectIndex getProject(int position) {
        return projects.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactsViewHolder(inflater.inflate(R.layout.adapter_select_pro_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProjectIndex projectBean = getProject(position);
        // onCreateViewHolder only ever builds ContactsViewHolder, so the else branch is reached
        // only if another holder type is added there.
        if (holder instanceof ContactsViewHolder) {
            ((ContactsViewHolder) holder).bind(projectBean, position);
        } else {
            throw new IllegalStateException("Illegal state Exception onBindviewHolder");
        }
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    private class ContactsViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        ContactsViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.list_item_contact_name);
        }

        /**
         * The click handler reads the adapter's listener at tap time, so
         * setOnContactsBeanClickListener has to be called before the first tap; it reports the
         * position as it was when this row was bound.
         */
        void bind(ProjectIndex contactsBean, final int position) {
            nameView.setText(contactsBean.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContactClick(position);
                }
            });
        }
    }

    public interface OnContactsBeanClickListener {
        void onContactClick(int position);
    }
}
