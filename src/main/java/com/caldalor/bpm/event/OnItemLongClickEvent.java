/*
 * Carries the long-clicked item's position; it is a separate class from OnItemClickEvent.
 */
package com.caldalor.bpm.event;

//定义项目长点击的事件
public class OnItemLongClickEvent extends EventMap.BaseEvent{
    public int position;

    public OnItemLongClickEvent(int position) {
        this.position = position;
    }
}
