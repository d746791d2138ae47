/*
 * Pairs two TotalTJ values, one under balance and one under predict, with plain accessors and no
 * link between them.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

public class BalanceFlowBean extends BaseBean {

    private TotalTJ balance;
    private TotalTJ predict;

    public TotalTJ getBalance() {
        return balance;
    }

    public void setBalance(TotalTJ balance) {
        this.balance = balance;
    }

    public TotalTJ getPredict() {
        return predict;
    }

    public void setPredict(TotalTJ predict) {
        this.predict = predict;
    }

}
