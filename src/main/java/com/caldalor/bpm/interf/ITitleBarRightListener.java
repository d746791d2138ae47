package com.caldalor.bpm.interf;

/**
 * Notified when the title bar's right-hand action adds a reimbursement.
 */
public interface ITitleBarRightListener {
    void onReimburseAdded();
}
