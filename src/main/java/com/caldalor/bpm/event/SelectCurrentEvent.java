/*
 * Carries the Currency the user chose, with BaseEvent's tag left unset.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.pro.Currency;

//选择币种事件
public class SelectCurrentEvent extends EventMap.BaseEvent{
    public Currency currency;

    public SelectCurrentEvent(Currency currency) {
        this.currency = currency;
    }
}
