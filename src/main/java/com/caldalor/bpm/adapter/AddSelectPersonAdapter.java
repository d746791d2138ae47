/*
 * Shows the selected persons plus one trailing cell that opens a person picker. getCount reports
 * one more than the list size, and getView treats every position below the size as a person cell
 * (avatar, name, delete button) and the last position as the add cell. The list is held by
 * reference, so a delete removes the entry from the caller's list, and that same list object is
 * handed to SelectDepartActivity when adding. Cells are recycled between both kinds, so each
 * branch sets the icon's click listener explicitly.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class AddSelectPersonAdapter extends BaseAdapter {

    private Context context;
    private List<FlowInfoBean> persons;
    private LayoutInflater inflater;

    public AddSelectPersonAdapter(Context context, List<FlowInfoBean> persons) {
        this.context = context;
        this.persons = persons;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The extra 1 is the add cell, so an empty list still yields one cell.
        return persons.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return persons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder mHolder = null;

        if (view == null) {

            // A new cell gets a holder that is stored as its tag; recycled cells take the holder
            // back from the tag.
            view = inflater.inflate(R.layout.adapter_add_select_person, null);
            mHolder = new ViewHolder(view);
            view.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) view.getTag();
            // A recycled cell may still show the previous cell's avatar, so it is cleared before
            // the new image or drawable is set.
            mHolder.resetIcon();
        }
        // Positions 0 to size-1 are persons; position == size is the add cell.
        if(position != persons.size()){
            // A null or empty icon path falls back to the default user drawable.
            if (!TextUtils.isEmpty(persons.get(position).getUser_icon())){
                MyImageLoader.getInstance().load(context, AppManage.getInstance().imageUrl("https://img.example/", persons.get(position).getUser_icon()), mHolder.ivPersonIcon);
            }else {
                mHolder.ivPersonIcon.setImageResource(R.drawable.user);
            }

            // The listener captures the position at bind time. Removing an entry shifts the later
            // entries down, and notifyDataSetChanged rebinds every cell so the captured positions
            // match the list again.
            mHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    persons.remove(position);
                    notifyDataSetChanged();
                }
            });

            // Removes any add listener that a recycled add cell left on the icon.
            mHolder.ivPersonIcon.setOnClickListener(null);
            mHolder.tvPersonName.setText(persons.get(position).getUser_name());
            mHolder.tvPersonName.setVisibility(View.VISIBLE);
            mHolder.ivPersonIcon.setVisibility(View.VISIBLE);
            // Example: the line is shown for persons at positions 0, 1 and 2 and hidden at 3,
            // where it still takes up its space.
            if (position != 3){
                mHolder.line.setVisibility(View.VISIBLE);
            }else {
                mHolder.line.setVisibility(View.INVISIBLE);
            }
            mHolder.ivDelete.setVisibility(View.VISIBLE);

        }else {
            // trailing "add person" cell
            mHolder.line.setVisibility(View.GONE);
            MyImageLoader.getInstance().loadResource(context, R.drawable.liucheng_xinjian, mHolder.ivPersonIcon);
            mHolder.tvPersonName.setVisibility(View.INVISIBLE);
            // With four persons the add cell lands at position 4 and its icon is removed from the
            // layout, so no add button shows.
            if (position == 4){
                mHolder.ivPersonIcon.setVisibility(View.GONE);
            }
            mHolder.ivDelete.setVisibility(View.INVISIBLE);
            mHolder.ivPersonIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SelectDepartActivity.class);

                    Bundle bundle = new Bundle();

                    // The cast requires the caller's list to be serializable, for example an
                    // ArrayList; the picker receives it under the "person" key.
                    bundle.putSerializable("person", (Serializable) persons);

                    intent.putExtras(bundle);

                    context.startActivity(intent);
                }
            });
        }

        return view;
    }


    public class ViewHolder {

        @Bind(R.id.tv_add_select_person_name)
        TextView tvPersonName;
        @Bind(R.id.iv_add_select_person_icon)
        CircleImageView ivPersonIcon;
        @Bind(R.id.iv_liucheng_delete)
        ImageView ivDelete;
        @Bind(R.id.line)
        View line;


        public ViewHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }

        public void resetIcon(){
            // Resource id 0 clears the image.
            ivPersonIcon.setImageResource(0);
        }
    }
}
