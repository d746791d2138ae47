/*
 * Called by UpdateUserinfoPresenter with the updated UserBean, or with the failure message.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.UserBean;

public interface IUpdateUserinfoView {
    void showUserInfo(UserBean userBean);
    void showError(String message);
}
