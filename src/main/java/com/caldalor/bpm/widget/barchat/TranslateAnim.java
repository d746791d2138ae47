/*
 * Moves an Anim's end point toward its start point by alphaStep on each animate call. The
 * animation is finished once both coordinates match exactly.
 */
package com.caldalor.bpm.widget.barchat;

public class TranslateAnim implements IAnimation {

    @Override
    public void animate(Anim anim) {
        anim.setEndX(step(anim.getEndX(),anim.getStartX(),anim.getAlphaStep()));
        anim.setEndY(step(anim.getEndY(),anim.getStartY(),anim.getAlphaStep()));
    }

    @Override
    public boolean isFinished(Anim anim) {
        return anim.getEndX() == anim.getStartX() && anim.getEndY() == anim.getStartY();
    }

    /**
     * Steps end toward start and snaps it when the gap is smaller than the step. With end 100,
     * start 80 and step 6, the values go 94, 88, 82, then 80, because 2 < 6. With a step of 0, end
     * never moves.
     */
    private float step(float end, float start ,float step) {
        if (end < start) {
            end += step;
        } else if (end > start) {
            end -= step;
        }
        if (Math.abs(start - end) < step )
            end = start;

        return end;
    }
}
