/*
 * Lists approved amounts per user under one currency, which the outer object holds once rather
 * than each row holding its own.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * Approved amounts per director (info/direcitorApproval).
 * Not newboss.DirectorApprovalBean, which counts pending approvals by kind.
 */
public class DirectiorAppravalBean extends BaseBean {

    private String currency;
    private List<ListBean> list;

    public String getCurrency() {
        return currency;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseBean {

        private String user_name;
        /**
         * A primitive double, so a row without a value reads 0.0.
         */
        private double approved;

        public String getUser_name() {
            return user_name;
        }

        public double getApproved() {
            return approved;
        }
    }
}
