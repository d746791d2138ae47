package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

/**
 * The directors of the company (info/chargeList), a list of users like UserListBean.
 */
public class CharListBean extends UserListBean {
}
