/*
 * Feeds a list widget one text row per year string, reusing the project-selection row layout. Each
 * row's text view is cached in a ViewHolder kept as the view's tag. The list is held by reference,
 * so edits made by the caller show only after notifyDataSetChanged.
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

public class SelectYearAdapter extends BaseAdapter {

    private Context context;
    private List<String> years;
    private LayoutInflater inflater;

    public SelectYearAdapter(Context context, List<String> years) {
        this.context = context;
        this.years = years;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return years.size();
    }

    @Override
    public Object getItem(int i) {
        return years.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so an id follows a slot rather than a particular year if
        // the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflating with a null parent drops the layout_* attributes on the root of the row
            // XML.
            view = inflater.inflate(R.layout.adapter_select_project, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            // Only this method creates rows, and it always tags them with a ViewHolder, so this
            // cast holds for recycled views.
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvDepartName.setText(years.get(i));
        return view;
    }

    /**
     * Its tvDepartName field is filled by SelectYearAdapter$ViewHolder$$ViewBinder when
     * ButterKnife.bind runs.
     */
    public class ViewHolder {
        @Bind(R.id.tv_depart_name)
        TextView tvDepartName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
