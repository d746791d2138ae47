/*
 * Carries a chosen entry as both its index and its name; it extends BaseEvent.
 */
package com.caldalor.bpm.event;

//选择条目的事件
public class SelectIndexEvent extends EventMap.BaseEvent{
    public int index;
    public String name;

    public SelectIndexEvent(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
