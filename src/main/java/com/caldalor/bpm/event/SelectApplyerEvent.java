/*
 * Carries the applicant picked from the Author list, and inherits BaseEvent's tag, left null here.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.pro.Author;

//选择申请人事件
public class SelectApplyerEvent extends EventMap.BaseEvent{
    public Author.ListBean applyer;

    public SelectApplyerEvent(Author.ListBean applyer) {
        this.applyer = applyer;
    }
}
