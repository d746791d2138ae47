/*
 * Carries whether the update is forced; the primitive argument is boxed, so forceUpdate is never
 * null after construction.
 */
package com.caldalor.bpm.event;

//版本更新事件
public class UpdateVersionEvent {
    public Boolean forceUpdate;

    public UpdateVersionEvent(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
