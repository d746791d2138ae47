/*
 * Carries a travel request item and whether it is selected. The constructor takes the flag first
 * and the item second, so the false initializer is always overwritten.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;

//选择出差申请单事件
public class SelectTravelEvent {
    public TravelAndApprovalBean.ListBean travel;
    public boolean selected = false;

    public SelectTravelEvent(boolean selected, TravelAndApprovalBean.ListBean travel) {
        this.selected = selected;
        this.travel = travel;
    }
}
