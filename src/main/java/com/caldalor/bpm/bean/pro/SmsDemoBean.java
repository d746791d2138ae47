/*
 * Holds one int flag behind a getter and setter; the flag reads 0 until it is set.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

public class SmsDemoBean extends BaseBean {

    private int hasDemo;

    public int getHasDemo() {
        return hasDemo;
    }

    public void setHasDemo(int hasDemo) {
        this.hasDemo = hasDemo;
    }
}
