/*
 * Shows one photo from a list passed in the arguments, zoomable through PhotoViewAttacher, with a
 * progress bar while it loads. The fragment registers on the default EventBus in initView and
 * unregisters in onDestroy. In between, a CropEvent whose request code equals this page's index
 * swaps in the cropped photo. Reading the arguments and loading the image happen in loadData,
 * which BaseFragment runs once, when the view exists and the fragment is marked visible.
 */
package com.caldalor.bpm.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.event.CropEvent;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.photolook.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageDetailFragment extends BaseFragment {
    @Bind(R.id.image)
    ImageView mImageView;
    @Bind(R.id.loading)
    ProgressBar progressBar;

    private PhotoViewAttacher photoAttacher;
    private ArrayList<Photo> photos;
    private RelativeLayout titleLayout;
    private int index;
    private Animation fadeInAnim = null;
    private Animation fadeOutAnim = null;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_detail;
    }

    /**
     * Packs the photo list under "urls" and the position under "index"; the cast needs photos to
     * be an ArrayList at runtime.
     */
    public static ImageDetailFragment newInstance(List<Photo> photos, int index) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putParcelableArrayList("urls", (ArrayList) photos);
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initView(View rootView) {
        // The guard keeps a re-created view from registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void loadData() {
        titleLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_title);
        // Without arguments, photos stays null and the get below throws, so instances must come
        // from newInstance with an index inside the list.
        this.photos = getArguments() != null ? getArguments().getParcelableArrayList("urls") : null;
        this.index = getArguments() != null ? getArguments().getInt("index") : 0;

        photoAttacher = new PhotoViewAttacher(mImageView);

        MyImageLoader.getInstance().loadWithProgress(getActivity().getApplicationContext(), photos.get(index).getPath(), mImageView, progressBar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cropResult(CropEvent event) {
        // Until loadData runs, index is 0, so only request code 0 can match before then.
        if (event.requestCode == index) {
            MyImageLoader.getInstance().load(getActivity(), event.photo.getPath(), mImageView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
