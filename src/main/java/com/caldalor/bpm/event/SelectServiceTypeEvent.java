/*
 * Carries a chosen service type as text, together with an int position supplied by the sender.
 */
package com.caldalor.bpm.event;

//选择服务类型事件
public class SelectServiceTypeEvent {
    public String serviceType;
    public int position;

    public SelectServiceTypeEvent(String serviceType, int position) {
        this.serviceType = serviceType;
        this.position = position;
    }
}
