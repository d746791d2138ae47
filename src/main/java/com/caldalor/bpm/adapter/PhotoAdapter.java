/*
 * Backs a three-column photo grid with a list of Photo objects, optionally preceded by a camera
 * tile at position 0. When the camera tile is shown, every position above 0 maps to photos index
 * position minus one, and getItem and getItemId both go through getPhoto for that mapping. In
 * select mode 1, tapping a photo cell toggles it in selectedPhotos, up to maxSelectCount, and then
 * notifies the registered PhotoClickCallBack. getView redraws the mask and checkmark from that
 * list, so recycled cells match their current photo. setSelectMode(1) has to run before cells are
 * tapped, because that call creates the selection list.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * phtotoAdapter
 */

public class PhotoAdapter extends BaseAdapter {
    private Context context;
    private List<Photo> photos;
    private AbsListView.LayoutParams layoutParams;
    private boolean showCamera = false;
    /**
     * Only the value 1 turns on multi-select; any other value leaves cells with no checkmark and
     * no click handling.
     */
    private int selectMode = 0; // 1：多选
    /**
     * Checked in the click handler: once selectedPhotos holds this many entries, further additions
     * are refused with a toast.
     */
    private int maxSelectCount = 9; // 可多选时 最大选择数
    /**
     * Stays null until setSelectMode(1) is called.
     */
    private List<Photo> selectedPhotos;

    /**
     * Side of each square cell in pixels, also used as the decode size for thumbnails.
     */
    private int itemSize; // 每个item 的大小

    public PhotoAdapter(Context context, List<Photo> photos) {
        this.photos = photos;
        this.context = context;

        int margin = OtherUtils.dpToPx(context, 4.0F);
        int screenWidth = OtherUtils.getScreenWidth(context);

        // Three columns share the screen width minus a 4dp margin; e.g. a 1080px screen at density
        // 3 gives (1080 - 12) / 3 = 356px per cell.
        itemSize = (screenWidth - margin) / 3;
        layoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 only exists when showCamera is set, so camera and photo layouts are never handed
        // to each other as convertView.
        if (position == 0 && showCamera) {
            return 0; // camera
        } else {
            return 1; // photo
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // The camera tile takes one position ahead of the photos.
        return showCamera ? photos.size() + 1 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return getPhoto(position);
    }

    /**
     * With the camera shown, position 0 returns null and position 3 returns photos.get(2); without
     * it, positions map one to one.
     */
    public Photo getPhoto(int position) {
        if (showCamera) {
            if (position == 0) {
                return null;
            }
            return photos.get(position - 1);
        } else {
            return photos.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        Photo photo = getPhoto(position);
        // The camera tile has no photo, so it reports INVALID_ROW_ID.
        return photo == null ? AdapterView.INVALID_ROW_ID : photo.getId();
    }

    /**
     * Turning this on shifts every photo by one position, but notifyDataSetChanged is not called
     * here, so a visible grid keeps its old layout until it is refreshed.
     */
    public void setShowCamera(boolean isShowCamera) {
        this.showCamera = isShowCamera;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setPhotoClickCallBack(PhotoClickCallBack mPhotoClickCallBack) {
        this.photoClickCallBack = mPhotoClickCallBack;
    }

    /**
     * Returns the field itself, so changes the caller makes affect the adapter's selection; null
     * unless select mode 1 was set.
     */
    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    public void setSelectMode(int mode) {
        selectMode = mode;
        // Each call with mode 1 replaces the list with a new empty one, dropping any earlier
        // selection.
        if(selectMode == 1) {
            initSelectedPhotos();
        }
    }

    private void initSelectedPhotos() {
        selectedPhotos = new ArrayList<>();
    }

    private PhotoClickCallBack photoClickCallBack;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        if(getItemViewType(position) == 0) { // camera view
            // The camera tile is inflated fresh on each call instead of reusing convertView; its
            // tag is set to null rather than a ViewHolder.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_item_camera_layout, null);
            view.setTag(null);
            view.setLayoutParams(layoutParams);
        } else {
            ViewHolder holder;

            // Because the two layouts have separate view types, a non-null convertView here is
            // always a photo cell whose tag is a ViewHolder.
            if(convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_photo_layout, null);
                holder.imageView = (ImageView) view.findViewById(R.id.imageview_photo);
                holder.checkmark = (ImageView) view.findViewById(R.id.checkmark);
                holder.mask = view.findViewById(R.id.mask);
                holder.wrapLayout = (FrameLayout) view.findViewById(R.id.wrap_layout);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // The placeholder goes in first, so a recycled cell doesn't show its previous photo
            // while the new one loads.
            holder.imageView.setImageResource(R.drawable.ic_photo_loading);

            final Photo photo = getPhoto(position);

            if(selectMode == 1) {
                // A new listener is set on each bind and captures this position's photo, so a
                // reused cell always acts on the photo it currently shows.
                holder.wrapLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String path = photo.getPath();

                        // Membership is decided by List.contains, which relies on Photo.equals.
                        if(selectedPhotos.contains(photo)) {
                            // The mask and checkmark are looked up under the clicked wrap layout
                            // v.
                            v.findViewById(R.id.mask).setVisibility(View.GONE);
                            v.findViewById(R.id.checkmark).setSelected(false);

                            selectedPhotos.remove(photo);
                        } else {

                            // With maxSelectCount 9 and nine photos already selected, a tenth tap
                            // shows the toast and returns before the callback runs.
                            if(selectedPhotos.size() >= maxSelectCount) {
                                Toast.makeText(context, R.string.msg_maxi_capacity, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            selectedPhotos.add(photo);
                            v.findViewById(R.id.mask).setVisibility(View.VISIBLE);
                            v.findViewById(R.id.checkmark).setSelected(true);

                        }

                        // Runs after both an addition and a removal.
                        if(photoClickCallBack != null) {
                            photoClickCallBack.onSelectionChanged();
                        }
                    }
                });

                holder.checkmark.setVisibility(View.VISIBLE);

                // Restores the cell's state from selectedPhotos on every bind, so a reused cell
                // does not keep another photo's checkmark or mask.
                if(selectedPhotos != null && selectedPhotos.contains(photo) ) {
                    holder.checkmark.setSelected(true);
                    holder.mask.setVisibility(View.VISIBLE);

                } else {
                    holder.checkmark.setSelected(false);
                    holder.mask.setVisibility(View.GONE);
                }
            } else {
                holder.checkmark.setVisibility(View.GONE);
            }
            MyImageLoader.getInstance().loadWithSize(context, photo.getPath(), holder.imageView, itemSize, itemSize);
        }


        return view;
    }

    /**
     * Caches the child views of one photo cell and is stored as that cell's tag.
     */
    private class ViewHolder {
        private ImageView imageView;
        private ImageView checkmark;
        private View mask;

        private FrameLayout wrapLayout;
    }

    /**
     * Called after each change to the selection made by a tap.
     */
    public interface PhotoClickCallBack {
        public void onSelectionChanged();
    }
}
