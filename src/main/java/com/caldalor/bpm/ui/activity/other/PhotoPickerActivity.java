/*
 * Fills a grid with the photos of the "所有图片" folder from PhotoUtils.getAllPhotoFolders. The
 * adapter is set to select mode 1 and capped at the caller's count. The title bar's confirm button
 * hands the adapter's selection back to the caller and closes the screen.
 */
package com.caldalor.bpm.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.PhotoAdapter;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.interf.ITitleBarRightListener;
import com.caldalor.bpm.utils.PhotoUtils;

import java.util.ArrayList;

/**
 * Lets the user tick up to EXTRA_MAX_COUNT of the device's photos, newest first. Confirming
 * returns them as an ArrayList of Photo under "picker_result" (BaseActivity.openPhotoPicker).
 */
public class PhotoPickerActivity extends BaseActivity {

    /**
     * Intent extra for the most photos that may be ticked; 9 when the caller omits it.
     */
    public static final String EXTRA_MAX_COUNT = "max_count";

    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_picker);
        super.onCreate(savedInstanceState);
        // The listener reads adapter, which is assigned further down; a click can only come after
        // onCreate returns, so adapter is set by then.
        setupToolbarWithText(getResources().getString(R.string.photo_picker_title),
                getResources().getString(R.string.queding), new ITitleBarRightListener() {
                    @Override
                    public void onRightClick() {
                        Intent data = new Intent();
                        // The selection goes into a new ArrayList for putParcelableArrayListExtra.
                        // With nothing ticked, the result is an empty list, still with RESULT_OK.
                        data.putParcelableArrayListExtra("picker_result", new ArrayList<Photo>(adapter.getSelectedPhotos()));
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
        adapter = new PhotoAdapter(this, PhotoUtils.getAllPhotoFolders(this).get("所有图片").getPhotoList());
        adapter.setSelectMode(1);
        adapter.setMaxSelectCount(getIntent().getIntExtra(EXTRA_MAX_COUNT, 9));
        ((GridView) findViewById(R.id.gv_photo_picker)).setAdapter(adapter);
    }
}
