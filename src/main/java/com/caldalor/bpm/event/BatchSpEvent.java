/*
 * Carries a number and, through the second constructor only, a total; with the first constructor,
 * total stays 0.
 */
package com.caldalor.bpm.event;

//通知批量审批的主界面进行重新布局适配的事件
public class BatchSpEvent {
    public int number;
    public int total;

    public BatchSpEvent(int number) {
        this.number = number;
    }

    public BatchSpEvent(int number, int total) {
        this.number = number;
        this.total = total;
    }
}
