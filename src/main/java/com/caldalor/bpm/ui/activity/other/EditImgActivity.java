/*
 * Screen that crops or rotates one photo from a list passed in the intent. onCreate reads the list
 * and index and installs an EditImgFragment, which registers itself back through setFragment when
 * attached. The title bar's confirm button asks that fragment's crop view for the cropped image,
 * and the fragment handles the result. A replacement image picked by the user arrives in
 * onActivityResult and, when storage access is needed, in onRequestPermissionsResult; both hand
 * the final URI to the fragment.
 */
package com.caldalor.bpm.ui.activity.other;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.interf.ITitleBarRightListener;
import com.caldalor.library.crop.CropImage;
import com.caldalor.library.crop.CropImageViewOptions;

import java.util.ArrayList;

/**
 * 修改图片
 */

public class EditImgActivity extends BaseActivity {
    private CropImageViewOptions cropOptions = new CropImageViewOptions();
    private EditImgFragment fragment;
    /**
     * Parcelable photos from the "urls" extra; index picks which one is edited and must be in
     * range, or get() throws.
     */
    private ArrayList<Photo> photos;
    /**
     * Holds a picked URI across the permission request, so the permission result can still load
     * it.
     */
    private Uri imageUri;
    private int index;
    public void setFragment(EditImgFragment fragment){
        this.fragment = fragment;
    }

    public void setCropOptions(CropImageViewOptions cropOptions) {
        this.cropOptions = cropOptions;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_img);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbarWithText(getResources().getString(R.string.edit_photo), getResources().getString(R.string.queding), new ITitleBarRightListener() {
            @Override
            public void onRightClick() {
                // Starts an asynchronous crop; the fragment receives the result in
                // onCropImageComplete and finishes this activity on success.
                fragment.cropImageView.getCroppedImageAsync();
            }
        });
        photos = getIntent().getParcelableArrayListExtra("urls");
        index = getIntent().getIntExtra("index", 0);
        loadImage(EditImgFragment.CropDemoPreset.RECT, photos.get(index));

    }
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // applyOptions reads from the fragment's crop view, so that view must already exist when
        // this runs.
        fragment.applyOptions();
    }
    /** Load a new fragment for the given preset and photo. */
    private void loadImage( EditImgFragment.CropDemoPreset demoPreset,Photo photos) {


        FragmentManager fragmentManager = getSupportFragmentManager();
        // fragment is assigned here as well as in the fragment's onAttach, so it is set before any
        // later callback uses it.
        fragment = EditImgFragment.newInstance(demoPreset, photos,index);
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            // This local shadows the field; only the permission branch copies it into the field
            // for later use.
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            // Check whether reading this image needs the external storage permission.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // request permissions and handle the result in onRequestPermissionsResult()
                this.imageUri = imageUri;
                requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, EditImgFragment.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
           } else {
                // no permission needed, load the image directly
                fragment.setImageUri(imageUri);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Once camera permission is granted, the image picker opens, and its result comes back
        // through onActivityResult.
        if (requestCode == EditImgFragment.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(this);
                } else {
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
                }
        }

        if (requestCode == EditImgFragment.PICK_IMAGE_PERMISSIONS_REQUEST_CODE) {
            // Loading needs the URI stored before the request; if that is null or the permission
            // is refused, a toast is shown instead.
            if (imageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission granted, load the image
                fragment.setImageUri(imageUri);
             } else {
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
            }
        }
    }

}
