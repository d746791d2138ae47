/*
 * Carries the receiving account the user picked, as the same Account reference.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.pro.Account;

//选择收款账户事件
public class SelectAccountEvent {
    public Account account;

    public SelectAccountEvent(Account account) {
        this.account = account;
    }
}
