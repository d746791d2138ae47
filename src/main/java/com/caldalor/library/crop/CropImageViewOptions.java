/*
 * Holds one public, mutable field per CropImageView setting, each starting at the same default as
 * the view's own field.
 */
package com.caldalor.library.crop;

import android.util.Pair;

/**
 * A snapshot of a CropImageView's settings, read from the view by the photo editor.
 */
public class CropImageViewOptions {

    public CropImageView.ScaleType scaleType = CropImageView.ScaleType.FIT_CENTER;

    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

    /**
     * Width first, height second, as CropImageView divides first by second.
     */
    public Pair<Integer, Integer> aspectRatio = new Pair<>(1, 1);

    public boolean fixAspectRatio;

    public boolean showCropOverlay = true;

    public boolean showProgressBar = true;

    public boolean autoZoomEnabled = true;

    public int maxZoomLevel = 4;

    public boolean flipHorizontally;

    public boolean flipVertically;
}
