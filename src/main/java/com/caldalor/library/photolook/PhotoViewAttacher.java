/*
 * Draws the picture through drawMatrix, which applies baseMatrix, fitting the drawable into the
 * view, and then suppMatrix, holding the user's zoom and pan. onPreDraw refits whenever the
 * drawable or the view size changes, dropping any zoom. Pinch, drag and double tap each change
 * suppMatrix and then call applyMatrix, which corrects the translation before setting the matrix
 * on the view. onTouch feeds every event to both detectors and decides whether the parent may
 * intercept.
 */
package com.caldalor.library.photolook;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the picture is fitted and centred, a pinch zooms it (1x to 3x), a
 * drag moves it while zoomed, and a double tap toggles between 1x and 2x. While the picture is
 * at 1x, swipes go on to the parent (the image pager).
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnPreDrawListener {

    /**
     * Limits on the zoom over the fitted size, as getScale measures it on suppMatrix.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    /**
     * What baseMatrix was last fitted for, compared by onPreDraw.
     */
    private Drawable fittedDrawable;
    private int fittedWidth;
    private int fittedHeight;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnPreDrawListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Clamps the factor so the zoom lands exactly on a limit: at 2.5 a factor
                        // of 1.5 would give 3.75, so it becomes 3 / 2.5 = 1.2.
                        float scale = getScale();
                        float factor = detector.getScaleFactor();
                        if (scale * factor > MAX_SCALE) {
                            factor = MAX_SCALE / scale;
                        } else if (scale * factor < MIN_SCALE) {
                            factor = MIN_SCALE / scale;
                        }
                        // Scaling about the fingers' focus keeps the point between them in place.
                        suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        applyMatrix();
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        // Drags are ignored while a pinch is running.
                        if (scaleDetector.isInProgress()) {
                            return false;
                        }
                        // The distances are the previous position minus the current one, so they
                        // are negated to follow the finger.
                        suppMatrix.postTranslate(-distanceX, -distanceY);
                        applyMatrix();
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Below 2x a double tap goes to 2x, otherwise back to 1x; from 2.5 the
                        // factor is 1 / 2.5 = 0.4.
                        float target = getScale() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : MIN_SCALE;
                        float factor = target / getScale();
                        suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                        applyMatrix();
                        return true;
                    }
                });
    }

    /**
     * Only uniform scales and translations are posted to suppMatrix, so its X scale is the zoom
     * over the fitted size, 1 meaning fitted.
     */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits the picture again whenever the view gets another drawable or another size (pictures
     * are loaded after the attacher is made).
     */
    @Override
    public boolean onPreDraw() {
        Drawable drawable = imageView.getDrawable();
        // The drawable is compared by reference, so another drawable refits even at the same size.
        if (drawable != fittedDrawable || imageView.getWidth() != fittedWidth
                || imageView.getHeight() != fittedHeight) {
            fittedDrawable = drawable;
            fittedWidth = imageView.getWidth();
            fittedHeight = imageView.getHeight();
            fitBase();
        }
        // Returning true lets the frame be drawn.
        return true;
    }

    private void fitBase() {
        // Both are reset, so a refit drops any zoom and pan.
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Without a drawable of known size or a laid-out view, the base stays the identity.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the picture on screen: a side smaller than the view is centred, a larger one may not
     * leave a gap at its edges.
     */
    private void applyMatrix() {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // A side that fits is centred: 600 wide at left 100 in a 1000 wide view moves by (1000
            // - 600) / 2 - 100 = 100, to left 200. A wider side moves only when an edge leaves a
            // gap, e.g. left 50 gives dx -50.
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            // The correction goes into suppMatrix so later gestures start from the corrected
            // position.
            suppMatrix.postTranslate(dx, dy);
        }
        // Rebuilt after the correction, and also set when there is no drawable.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        if (v.getParent() != null) {
            // The parent may intercept, as for swipes, only at 1x with one finger; any zoom or a
            // second finger keeps the gesture here.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE
                    || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returns true for every event while a drawable is set, so both detectors see whole
        // gestures.
        return true;
    }
}
