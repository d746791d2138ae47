/*
 * Carries a year as a string plus its position, and inherits BaseEvent's tag.
 */
package com.caldalor.bpm.event;

//选择年份的事件
public class SelectYearEvent extends EventMap.BaseEvent{
    public String year;
    public int position;

    public SelectYearEvent(String year, int position) {
        this.year = year;
        this.position = position;
    }
}
