package com.caldalor.bpm.interf;

/**
 * Notified when the title bar's right-hand action is tapped.
 */
public interface ITitleBarRightListener {
    void onRightClick();
}
