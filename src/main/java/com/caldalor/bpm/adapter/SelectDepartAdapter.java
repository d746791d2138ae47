/*
 * BaseAdapter that lists department name strings, one per row of R.layout.adapter_select_depart.
 * getCount and getItem read straight from the list passed in. getView recycles convertView and
 * caches a ButterKnife ViewHolder in its tag, then sets the row text to the name at that position.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;

import java.util.List;

public class SelectDepartAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored as passed, with no null check. A null list makes getCount throw.
     */
    private List<String> departNames;

    public SelectDepartAdapter(Context context, List<String> departNames) {
        this.context = context;
        this.departNames = departNames;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return departNames.size();
    }

    @Override
    public Object getItem(int position) {
        return departNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row: it is inflated, then given a holder through its
        // tag. Otherwise the tag already holds the holder made earlier.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_select_depart,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvDepartName.setText(departNames.get(position));
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.tv_depart_name)
        TextView tvDepartName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
