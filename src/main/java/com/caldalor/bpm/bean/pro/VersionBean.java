/*
 * Holds update information: two int flags, a download address and a text for the update, each with
 * a plain getter and setter.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

public class VersionBean extends BaseBean {


    /**
     * Both flags are ints rather than booleans. This class gives no meaning to particular values,
     * so compare against the codes the setter receives.
     */
    private int forceUpdate;
    private int hasUpdateVer;
    /**
     * Stays null until set; nothing here checks its format.
     */
    private String downUrl;
    private String updateText;

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getHasUpdateVer() {
        return hasUpdateVer;
    }

    public void setHasUpdateVer(int hasUpdateVer) {
        this.hasUpdateVer = hasUpdateVer;
    }




    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }


    public String getUpdateText() {
        return updateText;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }
}
