/*
 * Lists photo folders as rows, each with a thumbnail of its first photo, its name, its photo count
 * and a selection mark. getView builds or reuses a ViewHolder kept in the row's tag. It resets the
 * views that recycling could leave stale, then fills them from the PhotoFloder at that position.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.other.PhotoFloder;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.utils.OtherUtils;

import java.util.List;

public class FloderAdapter extends BaseAdapter {

    List<PhotoFloder> floders;
    Context context;
    /**
     * Thumbnail edge length in pixels: 90dp converted once for this context and passed as both
     * width and height to the loader.
     */
    int imageSize;

    public FloderAdapter(Context context, List<PhotoFloder> floders) {
        this.floders = floders;
        this.context = context;
        imageSize = OtherUtils.dpToPx(context, 90f);
    }

    @Override
    public int getCount() {
        return floders.size();
    }

    @Override
    public Object getItem(int position) {
        return floders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_floder_layout, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.imageview_floder_img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.textview_floder_name);
            viewHolder.photoNum = (TextView) convertView.findViewById(R.id.textview_photo_num);
            viewHolder.select = (ImageView) convertView.findViewById(R.id.imageview_floder_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A reused row may still show the previous folder's mark and image, so both are reset
        // before the new folder's data is applied.
        viewHolder.select.setVisibility(View.GONE);
        viewHolder.image.setImageResource(R.drawable.ic_photo_loading);
        PhotoFloder floder = floders.get(position);
        if (floder.isSelected())
            viewHolder.select.setVisibility(View.VISIBLE);
        viewHolder.name.setText(floder.getName());
        // The count text is the size of the folder's photo list followed by a fixed suffix, so a
        // folder of 12 photos shows "12" plus that suffix.
        viewHolder.photoNum.setText(floder.getPhotoList().size() + "张");
        // The thumbnail comes from the path of the first photo in the folder and is loaded at
        // imageSize by imageSize.
        MyImageLoader.getInstance().loadWithSize(context, floder.getPhotoList().get(0).getPath(), viewHolder.image, imageSize, imageSize);
        return convertView;
    }

    private class ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView photoNum;
        private ImageView select;
    }
}
