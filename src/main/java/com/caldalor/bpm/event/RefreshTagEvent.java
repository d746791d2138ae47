/*
 * Carries the index of the tag to refresh, stored exactly as given.
 */
package com.caldalor.bpm.event;

//通知标签刷新的事件
public class RefreshTagEvent {
    public int tagIndex;

    public RefreshTagEvent(int tagIndex) {
        this.tagIndex = tagIndex;
    }
}
