package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

/**
 * One node of an approval flow: the person, his contact details and what he did.
 * status -1 submitted, 0 not reached, 1 pending, 2 rejected, 3 approved, 4 booked, 5 paid.
 */
public class FlowInfoBean extends BaseBean {

    private String uid;
    private String user_name;
    /**
     * OSS key of the avatar; empty for the built-in avatar uimg.
     */
    private String user_icon;
    /**
     * Index of the built-in avatar, as text.
     */
    private String uimg;
    private String phone;
    private String email;
    private int job_type;
    private int status;
    private String comment;
    /**
     * Unix seconds, as text.
     */
    private String date;
    /**
     * 1 on the finance node that books and pays.
     */
    private int last;

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public String getUimg() {
        return uimg;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public int getJob_type() {
        return job_type;
    }

    public int getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public int getLast() {
        return last;
    }
}
