/*
 * Screen callbacks for showing a Reimburse or an apply-flow error message.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.Reimburse;

public interface IApplyFlowView {
    void showReimburse(Reimburse reimburse);
    void showApplyFlowError(String message);
}
