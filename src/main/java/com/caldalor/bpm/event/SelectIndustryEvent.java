/*
 * Carries an industry category as an index and a name; it does not extend BaseEvent.
 */
package com.caldalor.bpm.event;

//选择行业分类事件
public class SelectIndustryEvent {

    public int index;
    public String name;

    public SelectIndustryEvent(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
