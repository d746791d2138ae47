/*
 * Contract for one animation step: animate advances an Anim, and isFinished reports when it is
 * done.
 */
package com.caldalor.bpm.widget.barchat;

public interface IAnimation {
    /**
     * 动画完成
     */
    boolean isFinished(Anim anim);

    /**
     * 执行动画
     */
    void animate(Anim frame);
}
