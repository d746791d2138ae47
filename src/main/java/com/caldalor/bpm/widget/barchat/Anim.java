/*
 * Holds a drawable segment's start and end points, its alpha and alpha step, and a pluggable
 * IAnimation. Callers repeatedly call apply, which lets the strategy mutate this object, and poll
 * isComplete to stop. Start points are fixed at construction, while end points and alpha can
 * change.
 */
package com.caldalor.bpm.widget.barchat;

public class Anim{

    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private float alphaStep = 100.0f;
    /**
     * Starts fully opaque, so AlphaAnim reports it finished until setAlpha lowers it.
     */
    private int alpha = 255;
    private IAnimation animation;

    public Anim(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public void apply() {
        if (animation != null) {
            animation.animate(this);
        }
    }

    /**
     * Requires setAnimation to have been called first, since this dereferences the strategy
     * without a null check, unlike apply.
     */
    public boolean isComplete() {
        return animation.isFinished(this);
    }

    public void setAnimation(IAnimation animation) {
        this.animation = animation;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getEndX() {
        return endX;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public float getEndY() {
        return endY;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }

    public float getAlphaStep() {
        return alphaStep;
    }

    public void setAlphaStep(float alphaStep) {
        this.alphaStep = alphaStep;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
