/*
 * Keeps two rectangles in view coordinates: bounds, the picture's area set by resetWindow, and
 * window, the crop area, which getCropWindow hands out as a copy. On touch down, onTouchEvent sets
 * flags for which edges follow the finger, or all four for a move; each move event passes the
 * finger's delta to drag, which keeps the window inside bounds, at least minSize wide and high
 * while resizing and, when set, at the fixed aspect ratio. onDraw paints from the current
 * rectangles, and resetWindow and the touch handling call invalidate to redraw. Until resetWindow
 * gives non-empty bounds, nothing is drawn and touches are declined.
 */
package com.caldalor.library.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window drawn over the picture of a CropImageView: the outside is dimmed, the window
 * has a border, corner marks and (while touched, or always) the rule-of-thirds guidelines.
 * Dragging inside moves the window; dragging an edge or a corner resizes it. The window stays
 * inside the picture's bounds.
 */
class CropOverlayView extends View {

    /**
     * Only resetWindow and drag change it.
     */
    private final RectF window = new RectF();
    /**
     * Empty until resetWindow; drag keeps the window inside it.
     */
    private final RectF bounds = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * How close, 24 dp, a touch must be to an edge to grab it.
     */
    private final float touchRadius;
    /**
     * The smallest side a resize allows, 42 dp; a third of it is also the corner mark length.
     */
    private final float minSize;

    private CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    private boolean fixAspectRatio;
    /**
     * Width divided by height; used only while fixAspectRatio is set.
     */
    private float aspectRatio = 1f;

    // Which parts follow the finger: left, top, right, bottom; all four means a move.
    private boolean moveLeft, moveTop, moveRight, moveBottom;
    /**
     * The previous touch position, so each move applies only the distance since the last event.
     */
    private float lastX, lastY;
    /**
     * True from a grabbing touch down until up or cancel; ON_TOUCH guidelines are drawn only then.
     */
    private boolean touching;

    CropOverlayView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 42 * density;
        dimPaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.argb(170, 255, 255, 255));
        borderPaint.setStrokeWidth(3 * density / 2);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3 * density);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(Color.argb(170, 255, 255, 255));
        guidelinePaint.setStrokeWidth(density / 2);
    }

    void setCropShape(CropImageView.CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    void setGuidelines(CropImageView.Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /**
     * Neither redraws nor changes the current window; the ratio takes effect at the next
     * resetWindow or resize.
     */
    void setFixedAspectRatio(boolean fixAspectRatio, float aspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        this.aspectRatio = aspectRatio;
    }

    /**
     * Sets the picture's bounds in view coordinates and resets the window to 90% of them (the
     * largest centred rectangle of the aspect ratio when it is fixed).
     */
    void resetWindow(RectF imageBounds) {
        bounds.set(imageBounds);
        // Bounds of 1000 by 500 give 900 by 450; with a fixed ratio of 1, 900 / 450 = 2 is wider
        // than 1, so the width shrinks to 450 and the window is 450 by 450, centred.
        float width = bounds.width() * 0.9f;
        float height = bounds.height() * 0.9f;
        if (fixAspectRatio) {
            if (width / height > aspectRatio) {
                width = height * aspectRatio;
            } else {
                height = width / aspectRatio;
            }
        }
        window.set(bounds.centerX() - width / 2, bounds.centerY() - height / 2,
                bounds.centerX() + width / 2, bounds.centerY() + height / 2);
        invalidate();
    }

    RectF getCropWindow() {
        return new RectF(window);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bounds.isEmpty()) {
            return;
        }
        int save = canvas.save();
        path.reset();
        if (cropShape == CropImageView.CropShape.OVAL) {
            path.addOval(window, Path.Direction.CW);
        } else {
            path.addRect(window, Path.Direction.CW);
        }
        // Clipping away the window's shape lets one drawRect dim everything in bounds except the
        // window, oval or rectangle; restoring the count removes the clip before the lines are
        // drawn.
        canvas.clipPath(path, android.graphics.Region.Op.DIFFERENCE);
        canvas.drawRect(bounds, dimPaint);
        canvas.restoreToCount(save);

        if (guidelines == CropImageView.Guidelines.ON
                || (guidelines == CropImageView.Guidelines.ON_TOUCH && touching)) {
            // Two vertical and two horizontal lines at one and two thirds of the window.
            float thirdWidth = window.width() / 3;
            float thirdHeight = window.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(window.left + thirdWidth * i, window.top, window.left + thirdWidth * i, window.bottom, guidelinePaint);
                canvas.drawLine(window.left, window.top + thirdHeight * i, window.right, window.top + thirdHeight * i, guidelinePaint);
            }
        }
        if (cropShape == CropImageView.CropShape.OVAL) {
            canvas.drawOval(window, borderPaint);
        } else {
            canvas.drawRect(window, borderPaint);
            // Corner marks are drawn only for the rectangle, each arm a third of minSize long.
            float corner = minSize / 3;
            canvas.drawLine(window.left, window.top, window.left + corner, window.top, cornerPaint);
            canvas.drawLine(window.left, window.top, window.left, window.top + corner, cornerPaint);
            canvas.drawLine(window.right, window.top, window.right - corner, window.top, cornerPaint);
            canvas.drawLine(window.right, window.top, window.right, window.top + corner, cornerPaint);
            canvas.drawLine(window.left, window.bottom, window.left + corner, window.bottom, cornerPaint);
            canvas.drawLine(window.left, window.bottom, window.left, window.bottom - corner, cornerPaint);
            canvas.drawLine(window.right, window.bottom, window.right - corner, window.bottom, cornerPaint);
            canvas.drawLine(window.right, window.bottom, window.right, window.bottom - corner, cornerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bounds.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Left is tested before right and top before bottom, so on a window narrower than
                // twice touchRadius a touch near both edges grabs the left or top one.
                moveLeft = Math.abs(x - window.left) < touchRadius;
                moveRight = !moveLeft && Math.abs(x - window.right) < touchRadius;
                moveTop = Math.abs(y - window.top) < touchRadius;
                moveBottom = !moveTop && Math.abs(y - window.bottom) < touchRadius;
                // A near edge counts only when the other coordinate lies along that edge, up to
                // touchRadius past its ends; at a corner two flags stay set and both edges follow.
                boolean onEdge = (moveLeft || moveRight) && y > window.top - touchRadius && y < window.bottom + touchRadius
                        || (moveTop || moveBottom) && x > window.left - touchRadius && x < window.right + touchRadius;
                if (!onEdge) {
                    // Touches outside the window and off every edge are declined, so this view
                    // gets no more events of that gesture and they can go to the views below.
                    if (!window.contains(x, y)) {
                        return false;
                    }
                    moveLeft = moveTop = moveRight = moveBottom = true;
                }
                lastX = x;
                lastY = y;
                touching = true;
                // Keeps parents from taking the gesture over while the window is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
        }
        // Other actions, such as a second finger going down, are not handled.
        return false;
    }

    private void drag(float dx, float dy) {
        if (moveLeft && moveTop && moveRight && moveBottom) {
            // A move shifts the window without resizing it; the delta is clamped so no side passes
            // bounds, e.g. with window.left 10 past bounds.left, dx = -30 becomes -10.
            dx = Math.max(bounds.left - window.left, Math.min(bounds.right - window.right, dx));
            dy = Math.max(bounds.top - window.top, Math.min(bounds.bottom - window.bottom, dy));
            window.offset(dx, dy);
            return;
        }
        if (moveLeft) {
            // Each moving edge stays inside bounds and at least minSize from the opposite edge.
            window.left = Math.max(bounds.left, Math.min(window.right - minSize, window.left + dx));
        }
        if (moveRight) {
            window.right = Math.min(bounds.right, Math.max(window.left + minSize, window.right + dx));
        }
        if (moveTop) {
            window.top = Math.max(bounds.top, Math.min(window.bottom - minSize, window.top + dy));
        }
        if (moveBottom) {
            window.bottom = Math.min(bounds.bottom, Math.max(window.top + minSize, window.bottom + dy));
        }
        if (fixAspectRatio) {
            if (!moveLeft && !moveRight) {
                // Only the top or bottom edge moves: the width follows the height, within the bounds.
                window.right = Math.min(bounds.right, window.left + window.height() * aspectRatio);
                // Recomputing the height from the width keeps the ratio when bounds.right cut the
                // width; the dragged edge takes the change.
                float height = window.width() / aspectRatio;
                if (moveTop) {
                    window.top = window.bottom - height;
                } else {
                    window.bottom = window.top + height;
                }
                return;
            }
            // The height follows the width; when that does not fit, the width follows the height.
            float height = window.width() / aspectRatio;
            // The dragged side takes the change: the top when the top was grabbed, otherwise the
            // bottom; with ratio 2 and width 400 the height becomes 200.
            if (moveTop) {
                window.top = window.bottom - height;
            } else {
                window.bottom = window.top + height;
            }
            // If the new height leaves bounds, it is clipped and the width recomputed from it,
            // anchored at the edge that was not dragged.
            if (window.top < bounds.top || window.bottom > bounds.bottom) {
                window.top = Math.max(window.top, bounds.top);
                window.bottom = Math.min(window.bottom, bounds.bottom);
                float width = window.height() * aspectRatio;
                if (moveLeft) {
                    window.left = window.right - width;
                } else {
                    window.right = window.left + width;
                }
            }
        }
    }
}
