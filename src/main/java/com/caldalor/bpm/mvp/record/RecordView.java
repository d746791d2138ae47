/*
 * Callback that receives the loaded approval data; errors arrive through the inherited showError.
 */
package com.caldalor.bpm.mvp.record;

import com.caldalor.bpm.bean.pro.DirectiorAppravalBean;
import com.caldalor.bpm.mvp.BaseView;

public interface RecordView extends BaseView {
    void showApprovals(DirectiorAppravalBean directiorAppravalBean);

}
