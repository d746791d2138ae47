/*
 * Carries the new user icon URL as a string.
 */
package com.caldalor.bpm.event;

//修改用户头像事件
public class UpdateUserIconEvent {
    public String iconUrl;

    public UpdateUserIconEvent(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
