/*
 * Fragment that shows one photo in a crop view, lets the user rotate it in 90-degree steps, and
 * turns a finished crop into a saved file and an EventBus event. newInstance packs the preset, the
 * photo and its index into the arguments. onAttach reads the preset and registers the fragment
 * with the host EditImgActivity, onCreateView picks a layout from the preset, and onViewCreated
 * binds the views and loads the photo's bitmap. Crop results from the view or from an activity
 * result both go through handleCropResult, which rewrites the photo's path and URI, posts a
 * CropEvent and finishes the host activity.
 */
package com.caldalor.bpm.ui.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.event.CropEvent;
import com.caldalor.bpm.utils.PhotoUtils;
import com.caldalor.library.crop.CropImage;
import com.caldalor.library.crop.CropImageView;
import com.caldalor.library.crop.CropImageViewOptions;
import com.caldalor.library.utils.BitmapUtils;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public final class EditImgFragment extends Fragment
        implements CropImageView.OnCropImageCompleteListener, CropImageView.OnSetImageUriCompleteListener {

    /**
     * Permission request codes shared with EditImgActivity, which matches them in
     * onRequestPermissionsResult.
     */
    public static final int PICK_IMAGE_PERMISSIONS_REQUEST_CODE = 201;
    public static final int CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE = 2011;
    /** The crop image view widget. */
    public  CropImageView cropImageView;

    /**
     * Read from the arguments and changed in place by handleCropResult, so the object sent in the
     * CropEvent carries the new path and URI.
     */
    private Photo photo;
    private TextView rotateButton;


    private CropDemoPreset preset;

    /** Index of the photo being edited. */
    private int index;

    /** Crop presets that determine the layout of the fragment. */
    enum CropDemoPreset {
        /**
         * Each preset is stored in the arguments by name and read back with valueOf, so renaming a
         * constant breaks fragments restored from saved arguments; CUSTOM shares the rect layout.
         */
        RECT,
        CIRCULAR,
        CUSTOMIZED_OVERLAY,
        MIN_MAX_OVERRIDE,
        SCALE_CENTER_INSIDE,
        CUSTOM
    }

    /**
     * Returns a new instance of the fragment for the given preset, photo and index.
     */
    public static EditImgFragment newInstance(CropDemoPreset demoPreset, Photo photo,int index) {
        // Everything the fragment needs goes into the arguments, which onAttach and onViewCreated
        // read back later.
        EditImgFragment fragment = new EditImgFragment();
        Bundle args = new Bundle();
        args.putString("DEMO_PRESET", demoPreset.name());
        args.putParcelable("path",photo);
        args.putInt("index",index);
        fragment.setArguments(args);
        return fragment;
    }

    public void setImageUri(Uri imageUri) {
        cropImageView.setImageUriAsync(imageUri);
    }

    /**
     * Reads the current settings of the crop image view and passes them to the activity.
     */
    public void applyOptions() {

        // Copies eleven current settings from the crop view into a fresh options object; the cast
        // means this only works inside an EditImgActivity.
        CropImageViewOptions options = new CropImageViewOptions();
        options.scaleType = cropImageView.getScaleType();
        options.cropShape = cropImageView.getCropShape();
        options.guidelines = cropImageView.getGuidelines();
        options.aspectRatio = cropImageView.getAspectRatio();
        options.fixAspectRatio = cropImageView.isFixAspectRatio();
        options.showCropOverlay = cropImageView.isShowCropOverlay();
        options.showProgressBar = cropImageView.isShowProgressBar();
        options.autoZoomEnabled = cropImageView.isAutoZoomEnabled();
        options.maxZoomLevel = cropImageView.getMaxZoom();
        options.flipHorizontally = cropImageView.isFlippedHorizontally();
        options.flipVertically = cropImageView.isFlippedVertically();
        ((EditImgActivity) getActivity()).setCropOptions(options);

    }

    /** Called when the fragment view is to be created; inflates the layout for the preset. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //根据预设选择布局
        View view;
        // preset is set in onAttach, which runs before this; a preset with no case here throws.
        switch (preset) {
            case RECT:
                view = inflater.inflate(R.layout.fragment_main_rect, container, false);
                break;

            case CIRCULAR:
                view = inflater.inflate(R.layout.fragment_main_oval, container, false);
                break;

            case CUSTOMIZED_OVERLAY:
                view = inflater.inflate(R.layout.fragment_main_customized, container, false);
                break;

            case MIN_MAX_OVERRIDE:
                view = inflater.inflate(R.layout.fragment_main_min_max, container, false);
                break;

            case SCALE_CENTER_INSIDE:
                view = inflater.inflate(R.layout.fragment_main_scale_center, container, false);
                break;

            case CUSTOM:
                view = inflater.inflate(R.layout.fragment_main_rect, container, false);
                break;

            default:
                throw new IllegalStateException("Unknown preset: " + preset);
        }

        return view;
    }

    /** Binds the views and loads the photo into the crop view. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cropImageView = (CropImageView) view.findViewById(R.id.cropImageView);
        rotateButton = (TextView) view.findViewById(R.id.tv_rotate);
        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
        // photo and index must be present in the arguments set by newInstance.
        photo = getArguments().getParcelable("path");
        index = getArguments().getInt("index");
        // Passes the crop view's settings to the activity as soon as the view exists.
        applyOptions();

        // The bitmap is loaded only on first creation, not when the view is recreated from saved
        // state.
        if (savedInstanceState == null) {
            if (preset == CropDemoPreset.SCALE_CENTER_INSIDE) {
                cropImageView.setImageBitmap(
                        BitmapUtils.loadScaledBitmapFromPath(getActivity(),
                                photo.getPath()));

            } else {

                cropImageView.setImageBitmap(
                        BitmapUtils.loadScaledBitmapFromPath(getActivity(),
                                photo.getPath()));

            }

        }
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap rotates by a further 90 degrees, so four taps bring the image back to
                // where it started.
                cropImageView.rotateImage(90);
            }
        });

    }

    /** Clicking a navigation item in the action bar. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        return super.onOptionsItemSelected(item);
    }

    /** Set the crop demo preset of the fragment for determining the UI layout. */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        preset = CropDemoPreset.valueOf(getArguments().getString("DEMO_PRESET"));
        ((EditImgActivity)activity).setFragment(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The view may never have been created; when it was, its listeners are cleared so
        // callbacks stop reaching a detached fragment.
        if (cropImageView != null) {
            cropImageView.setOnSetImageUriCompleteListener(null);
            cropImageView.setOnCropImageCompleteListener(null);
        }
    }


    /**
     * Logs and shows an error if the image failed to load.
     */
    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // Only failures are reported; a successful load needs no action.
        if (error != null) {
            Log.e("AIC", "Failed to load image by URI", error);
            Toast.makeText(getActivity(), "Image load failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
     }


    /** Image crop completed, handle the result. */
    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        handleCropResult(result);
    }

    /**
     * Handles the result of the crop image activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with request code 203 is unpacked by CropImage and handled the same way as a
        // crop done in the view.
        if (requestCode == 203) {
            handleCropResult(CropImage.getActivityResult(data));
        }
    }


    /** Saves the cropped image and posts it, or shows the error. */
    private void handleCropResult(CropImageView.CropResult result) {
        // A result without an error is saved and posted; otherwise it is logged and shown in a
        // toast, and the activity stays open.
        if (result.getError() == null) {
            Intent intent = new Intent();
            intent.putExtra("SAMPLE_SIZE", result.getSampleSize());
            Uri uri = null;
            CropEvent event = null;
            if (result.getUri() != null) {
                uri = result.getUri();
                intent.putExtra("URI",uri);

            } else {
                Bitmap bitmap;
                // For an oval crop shape the bitmap is made oval before saving; every other shape
                // keeps the bitmap as returned.
                if(cropImageView.getCropShape() == CropImageView.CropShape.OVAL){
                    bitmap = CropImage.toOvalBitmap(result.getBitmap());
                }else{
                    bitmap = result.getBitmap();
                }

                // A random UUID names the temp file, so repeated crops do not overwrite each
                // other; PhotoUtils then turns the path into a URI.
                String path = BitmapUtils.saveBitmapToTempFile(bitmap,UUID.randomUUID()+"");
                uri = PhotoUtils.getImageUriFromPath(path, getActivity().getApplicationContext());
                // The media scanner broadcast lets other apps see the new file.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(uri);
                Log.e("path",BitmapUtils.saveBitmapToTempFile(bitmap, UUID.randomUUID() + ".jpg"));
                getActivity().sendBroadcast(mediaScanIntent);

                photo.setPath(path);
                photo.setUri(uri);

                event = new CropEvent(bitmap, index, uri,photo);

            }
            // The event is posted on the default EventBus before the host activity is closed.
            EventBus.getDefault().post(event);
            getActivity().finish();
        } else {
            Log.e("AIC", "Failed to crop image", result.getError());
            Toast.makeText(getActivity(), "Image crop failed: " + result.getError().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
