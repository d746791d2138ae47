package com.caldalor.bpm.event;

//选择入账公司的事件
public class SelectCompanyEvent {
    /**
     * The picked (sub)company; "0" with an empty name stands for all companies.
     */
    public String scid;
    public String companyName;
    /**
     * True when the picker was opened from the boss page, whose statistics react to the pick.
     */
    public boolean selected;

    public SelectCompanyEvent(String scid, String companyName, boolean selected) {
        this.scid = scid;
        this.companyName = companyName;
        this.selected = selected;
    }
}
