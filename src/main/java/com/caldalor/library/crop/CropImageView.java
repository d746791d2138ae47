/*
 * Hosts an ImageView that draws the current bitmap through imageMatrix, a CropOverlayView on top
 * of it, and a centred ProgressBar. Every picture change goes through setBitmap, which refits the
 * bitmap into the view and resets the crop window; onLayout refits again when the size changes.
 * setImageUriAsync and getCroppedImageAsync decode or cut on a new thread and post the outcome
 * back through mainHandler, so the bitmap, the child views and both listeners are only touched on
 * the main thread. The crop window is read in view coordinates and turned into bitmap pixels with
 * the inverse of imageMatrix.
 */
package com.caldalor.library.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a picture fitted into the view with a movable, resizable crop window over it. The picture
 * can be rotated by steps; the crop is cut from the picture's own pixels on a background thread
 * and handed to the OnCropImageCompleteListener.
 */
public class CropImageView extends FrameLayout {

    public enum ScaleType {
        FIT_CENTER
    }

    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    public interface OnSetImageUriCompleteListener {
        /**
         * error is null when the picture was loaded.
         */
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * The result of a crop: the cropped picture, or the error that stopped it.
     */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;
        private final int sampleSize;

        CropResult(Bitmap bitmap, Uri uri, Exception error, int sampleSize) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
            this.sampleSize = sampleSize;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * The uri of a saved crop; null when the crop is only held as a bitmap.
         */
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        /**
         * The factor by which the source picture was subsampled when it was loaded.
         */
        public int getSampleSize() {
            return sampleSize;
        }
    }

    /** Pictures loaded from a uri are subsampled to at most this many pixels a side. */
    private static final int MAX_LOADED_SIDE = 2048;

    private final ImageView imageView;
    private final CropOverlayView overlayView;
    private final ProgressBar progressBar;
    /**
     * Maps bitmap pixels to view coordinates; fitImage sets it and getCroppedImageAsync inverts
     * it, so both rely on it matching the current bitmap.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Carries the background threads' results to the main thread, where views and listeners may be
     * touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until a picture is set; rotateImage and getCroppedImageAsync do nothing while it is
     * null.
     */
    private Bitmap bitmap;
    /**
     * The subsample factor the current bitmap was decoded with: 1 for a bitmap passed to
     * setImageBitmap, and kept through rotations.
     */
    private int sampleSize = 1;

    /**
     * cropShape, guidelines, aspectRatio and fixAspectRatio are copied into the overlay once, in
     * the constructor; showCropOverlay and showProgressBar are read each time the overlay or the
     * progress bar is shown.
     */
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private CropShape cropShape = CropShape.RECTANGLE;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private Pair<Integer, Integer> aspectRatio = new Pair<>(1, 1);
    private boolean fixAspectRatio;
    private boolean showCropOverlay = true;
    private boolean showProgressBar = true;
    private boolean autoZoomEnabled = true;
    private int maxZoom = 4;
    private boolean flipHorizontally;
    private boolean flipVertically;

    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // MATRIX makes the ImageView draw through the matrix fitImage sets instead of scaling the
        // picture by itself.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the ImageView so it draws over the picture and is offered touches first.
        overlayView = new CropOverlayView(context);
        overlayView.setCropShape(cropShape);
        overlayView.setGuidelines(guidelines);
        // The ratio is passed as width over height; the default 1:1 pair gives 1.0.
        overlayView.setFixedAspectRatio(fixAspectRatio, (float) aspectRatio.first / aspectRatio.second);
        addView(overlayView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public Guidelines getGuidelines() {
        return guidelines;
    }

    public Pair<Integer, Integer> getAspectRatio() {
        return aspectRatio;
    }

    public boolean isFixAspectRatio() {
        return fixAspectRatio;
    }

    public boolean isShowCropOverlay() {
        return showCropOverlay;
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    public boolean isAutoZoomEnabled() {
        return autoZoomEnabled;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public boolean isFlippedHorizontally() {
        return flipHorizontally;
    }

    public boolean isFlippedVertically() {
        return flipVertically;
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        setBitmap(bitmap, 1);
    }

    private void setBitmap(Bitmap bitmap, int sampleSize) {
        this.bitmap = bitmap;
        this.sampleSize = sampleSize;
        imageView.setImageBitmap(bitmap);
        // Refitting also resets the crop window, so an earlier window is dropped for the new
        // picture.
        fitImage();
    }

    /**
     * Loads the picture behind the uri on a background thread, then shows it and tells the
     * OnSetImageUriCompleteListener.
     */
    public void setImageUriAsync(final Uri uri) {
        setProgressVisible(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                int loadedSampleSize = 1;
                Exception error = null;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the size into outWidth and outHeight and returns
                    // no bitmap, which is why the null check comes only after the second pass.
                    options.inJustDecodeBounds = true;
                    decode(uri, options);
                    // Doubles the factor until both sides, divided by it, fit MAX_LOADED_SIDE: for
                    // 5000 by 3000, 5000 and then 2500 are over the limit, so the factor ends at 4
                    // and the decoded picture is about 1250 by 750.
                    while (options.outWidth / loadedSampleSize > MAX_LOADED_SIDE
                            || options.outHeight / loadedSampleSize > MAX_LOADED_SIDE) {
                        loadedSampleSize *= 2;
                    }
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = loadedSampleSize;
                    loaded = decode(uri, options);
                    // A stream that opens but holds no decodable picture yields null, turned here
                    // into an error for the listener.
                    if (loaded == null) {
                        throw new IOException("Cannot decode " + uri);
                    }
                } catch (Exception e) {
                    // Any failure only reaches the listener as the error; setBitmap is not called,
                    // so the picture shown before stays.
                    error = e;
                }
                final Bitmap result = loaded;
                final int resultSampleSize = loadedSampleSize;
                final Exception resultError = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setProgressVisible(false);
                        // The listener is told on success and failure alike; the error argument
                        // tells which.
                        if (result != null) {
                            setBitmap(result, resultSampleSize);
                        }
                        if (onSetImageUriCompleteListener != null) {
                            onSetImageUriCompleteListener.onSetImageUriComplete(CropImageView.this, uri, resultError);
                        }
                    }
                });
            }
        }).start();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        // A null stream is turned into an IOException, so callers only have to handle exceptions.
        InputStream stream = getContext().getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            // Closed even when decoding throws, for both the bounds pass and the full pass.
            stream.close();
        }
    }

    /**
     * Turns the picture clockwise by the given degrees (a multiple of 90) and resets the crop
     * window.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        // createBitmap applies the rotation and returns a new bitmap, so a 90 degree turn swaps
        // width and height; the last argument filters the pixels while turning.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        // The sample factor carries over, since turning does not change the resolution.
        setBitmap(rotated, sampleSize);
    }

    /**
     * Cuts the picture under the crop window on a background thread and hands the result to the
     * OnCropImageCompleteListener.
     */
    public void getCroppedImageAsync() {
        if (bitmap == null) {
            return;
        }
        // Bitmap and factor are read here on the main thread, so a picture set while the crop runs
        // does not change what is cut.
        final Bitmap source = bitmap;
        final int resultSampleSize = sampleSize;
        // The window, mapped back from view coordinates into the picture's pixels.
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        // getCropWindow returns a copy, so mapping it in place leaves the overlay's own window
        // unchanged.
        final RectF cropRect = overlayView.getCropWindow();
        inverse.mapRect(cropRect);
        setProgressVisible(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap cropped = null;
                Exception error = null;
                try {
                    // Rounds to whole pixels and clamps to the source: a mapped rect of (-0.4,
                    // 10.6, 2000.3, 900) on a 2000 wide bitmap gives left 0, top 11, right 2000,
                    // bottom 900.
                    int left = Math.max(0, Math.round(cropRect.left));
                    int top = Math.max(0, Math.round(cropRect.top));
                    int right = Math.min(source.getWidth(), Math.round(cropRect.right));
                    int bottom = Math.min(source.getHeight(), Math.round(cropRect.bottom));
                    // A width or height of zero or less makes createBitmap throw, and that
                    // exception becomes the result's error.
                    cropped = Bitmap.createBitmap(source, left, top, right - left, bottom - top);
                } catch (Exception e) {
                    error = e;
                }
                // The factor lets the listener relate the cut pixels to the picture's size before
                // subsampling.
                final CropResult result = new CropResult(cropped, null, error, resultSampleSize);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setProgressVisible(false);
                        if (onCropImageCompleteListener != null) {
                            onCropImageCompleteListener.onCropImageComplete(CropImageView.this, result);
                        }
                    }
                });
            }
        }).start();
    }

    private void setProgressVisible(boolean visible) {
        // With showProgressBar off the bar stays hidden even while work runs.
        progressBar.setVisibility(visible && showProgressBar ? VISIBLE : GONE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a change of size or position refits, which also resets the crop window; bitmaps set
        // before the first layout are fitted here.
        if (changed) {
            fitImage();
        }
    }

    /**
     * Fits the picture centred into the view and puts the crop window over it.
     */
    private void fitImage() {
        int width = getWidth();
        int height = getHeight();
        // Before layout the view has no size, so fitting waits for onLayout.
        if (bitmap == null || width == 0 || height == 0) {
            return;
        }
        RectF bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // CENTER scales uniformly and centres: a 2000 by 1000 bitmap in a 1000 by 1000 view gets
        // scale 0.5 and lands at (0, 250, 1000, 750).
        imageMatrix.setRectToRect(bitmapRect, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        imageView.setImageMatrix(imageMatrix);
        // Mapped into view coordinates, the bitmap rect becomes the bounds inside which the
        // overlay keeps the window.
        imageMatrix.mapRect(bitmapRect);
        overlayView.resetWindow(bitmapRect);
        overlayView.setVisibility(showCropOverlay ? VISIBLE : INVISIBLE);
    }
}
