package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * The users the current user may let apply on his behalf (user/agentList).
 */
public class Agent extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseBean {

        private long uid;
        private String user_name;
        /**
         * Whether the row is ticked in the agent picker; not sent by the server.
         */
        private boolean selected;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
