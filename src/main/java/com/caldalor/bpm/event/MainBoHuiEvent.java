/*
 * Carries one rejectIndex for a batch rejection; it does not extend BaseEvent.
 */
package com.caldalor.bpm.event;

//批量驳回的事件
public class MainBoHuiEvent {
    public int rejectIndex;

    public MainBoHuiEvent(int rejectIndex) {
        this.rejectIndex = rejectIndex;
    }
}
