package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

/**
 * Paging of a list answer.
 */
public class PageInfoBean extends BaseBean {

    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }
}
