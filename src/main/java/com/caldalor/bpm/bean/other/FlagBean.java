/*
 * Serializable set of navigation flags: flow and flow-info IDs, a type, tab index and status, SMS
 * and selection markers, and an attached list item. Apart from getID, every method is a plain
 * getter or setter, so fields start at null, 0 or false and hold whatever was last set.
 */
package com.caldalor.bpm.bean.other;

import android.text.TextUtils;

import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;

import java.io.Serializable;

public class FlagBean implements Serializable{
    public static final String TAG = "flag";
    public static final String TYPE_FLAG = "type";
    public static final String INDEX_FLAG = "index_flag";
    public static final String STATUS_FLAG = "status_flag";

    private String flowID;
    private String flowInfoID;
    private int type;
    private int tabIndex;
    private int status;
    private boolean isSMS = false;//标记是否是短信跳转过来
    private boolean isSelect = false;//标记是否是公司首页的审批是否选中

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFlowID() {
        return flowID;
    }

    public void setFlowID(String flowID) {
        this.flowID = flowID;
    }

    public String getFlowInfoID() {
        return flowInfoID;
    }

    public void setFlowInfoID(String flowInfoID) {
        this.flowInfoID = flowInfoID;
    }

    /**
     * With isSMS true the argument decides: its flowInfoID when its status is 1, else its flowID
     * (status 1 with flowInfoID "A" gives "A"). Otherwise the argument is ignored, and this
     * object's flowID is returned unless null or empty, then flowInfoID, which may be null.
     */
    public String getID(FlagBean flagBean){
        if (isSMS()) {
            return flagBean.getStatus() == 1 ? flagBean.getFlowInfoID() : flagBean.getFlowID();
        }else{
            return  TextUtils.isEmpty(flowID) ? flowInfoID : flowID;
        }
    }

    public boolean isSMS() {
        return isSMS;
    }

    public void setSMS(boolean SMS) {
        isSMS = SMS;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Null until setListBean is called; no other method here reads it.
     */
    private TravelAndApprovalBean.ListBean listBean;

    public TravelAndApprovalBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(TravelAndApprovalBean.ListBean listBean) {
        this.listBean = listBean;
    }
}
