/*
 * BaseAdapter for list-style widgets that shows client name strings, one per row, in the
 * R.layout.adapter_select_depart row layout. getView reuses convertView when one is given and
 * keeps the ButterKnife-bound ViewHolder in the view's tag, so the view lookup runs once per
 * inflated row.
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

public class SelectClientAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, since the constructor assigns it directly. It must not be null, because
     * getCount calls size() on it with no check.
     */
    private List<String> clientNames;

    public SelectClientAdapter(Context context, List<String> clientNames) {
        this.context = context;
        this.clientNames = clientNames;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return clientNames.size();
    }

    @Override
    public Object getItem(int position) {
        return clientNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is just its position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use the row is inflated and its holder is stored in the tag. A recycled view
        // gets its holder back from the tag and only has its text reset.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_select_depart,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvDepartName.setText(clientNames.get(position));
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
