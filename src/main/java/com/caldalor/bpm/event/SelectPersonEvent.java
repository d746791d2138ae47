/*
 * Carries the FlowInfoBean picked for a person, together with the list position it applies to.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.pro.FlowInfoBean;

//选择人员事件
public class SelectPersonEvent extends EventMap.BaseEvent{
    public FlowInfoBean flowInfo;
    public int position;

    public SelectPersonEvent(FlowInfoBean flowInfo, int position) {
        this.flowInfo = flowInfo;
        this.position = position;
    }
}
