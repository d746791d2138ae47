/*
 * Carries the clicked item's position; it extends BaseEvent, so senders can also set a tag.
 */
package com.caldalor.bpm.event;

//定义项目点击的事件
public class OnItemClickEvent extends EventMap.BaseEvent{
    public int position;

    public OnItemClickEvent(int position) {
        this.position = position;
    }
}
