/*
 * Carries a single count of batch-approval items, for use as a notification.
 */
package com.caldalor.bpm.event;

//通知批量审批有几个，做通知用
public class BatchNumsEvent {
    public int count;

    public BatchNumsEvent(int count) {
        this.count = count;
    }
}
