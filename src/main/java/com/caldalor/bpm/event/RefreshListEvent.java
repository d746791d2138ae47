/*
 * Requests a list refresh. type and position both default to 0 when the no-argument or
 * one-argument constructor is used.
 */
package com.caldalor.bpm.event;

//刷新列表的事件
public class RefreshListEvent {
    public int type;
    public int position;

    public RefreshListEvent(){}

    public RefreshListEvent(int type){
        this.type = type;
    }

    public RefreshListEvent(int type,int position){
        this.type = type;
        this.position = position;
    }
}
