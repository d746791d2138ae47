/*
 * Carries a list of message strings for the danmu display; the constructor keeps the caller's list
 * reference and does not copy it.
 */
package com.caldalor.bpm.event;

import java.util.List;

//弹幕所使用的事件
public class DanmuEvent {
    public List<String> messages;

    public DanmuEvent(List<String> messages) {
        this.messages = messages;
    }
}
