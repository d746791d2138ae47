/*
 * Carries a crop result back to the screen: the bitmap, the request code, the image Uri and the
 * related Photo. The constructor stores all four as passed and does not check any of them for
 * null.
 */
package com.caldalor.bpm.event;

import android.graphics.Bitmap;
import android.net.Uri;

import com.caldalor.bpm.bean.other.Photo;

//裁剪完成后，通知界面进行设置图片
public class CropEvent {
    public Bitmap bitmap;
    public int requestCode;
    public Uri uri;
    public Photo photo;

    public CropEvent(Bitmap bitmap, int requestCode, Uri uri, Photo photo) {
        this.bitmap = bitmap;
        this.requestCode = requestCode;
        this.uri = uri;
        this.photo = photo;
    }
}
