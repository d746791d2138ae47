package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * A list of users (user/list, german/project/members).
 */
public class UserListBean extends BaseBean {

    private List<UserBean> list;

    public List<UserBean> getList() {
        return list;
    }
}
