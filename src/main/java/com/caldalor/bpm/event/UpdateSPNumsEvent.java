/*
 * Carries an updated batch-approval count and total; its only constructor requires both.
 */
package com.caldalor.bpm.event;

//更新批量审批数量事件
public class UpdateSPNumsEvent {
    public int count;
    public int total;

    public UpdateSPNumsEvent(int count, int total) {
        this.count = count;
        this.total = total;
    }
}
