/*
 * Carries receiving-account details to set, as an Account reference.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.pro.Account;

//设置收款信息的事件
public class SetAccountEvent {
    public Account account;

    public SetAccountEvent(Account account) {
        this.account = account;
    }
}
