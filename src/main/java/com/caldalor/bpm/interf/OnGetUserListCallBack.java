/*
 * Outcome callback for loading users: either the loaded list or an error message.
 */
package com.caldalor.bpm.interf;

import com.caldalor.bpm.bean.pro.UserListBean;

public interface OnGetUserListCallBack {
    void onUserListLoaded(UserListBean userListBean);

    void onUserListFailed(String errorMsg);
}
