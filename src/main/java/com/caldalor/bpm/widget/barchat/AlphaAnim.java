/*
 * Fades an Anim's alpha up by its step each call, capped at 255, and finishes at 255.
 */
package com.caldalor.bpm.widget.barchat;

public class AlphaAnim implements IAnimation {
    @Override
    public void animate(Anim anim) {
        // The step is truncated to int. For example, alpha 100 with step 100 goes to 200, then to
        // 255 instead of 300.
        anim.setAlpha(addClamped(anim.getAlpha(), (int) anim.getAlphaStep()));
    }
    @Override
    public boolean isFinished(Anim anim) {
        return anim.getAlpha() == 255;
    }
    private int addClamped(int a, int b) {
        int c= a + b;
        return c >= 255 ? 255 : c;
    }
}
