/*
 * Screen callbacks for showing the current user's UserBean or an error message.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.UserBean;

public interface IGetCurrentUserView {
    void showCurrentUser(UserBean currentUserBean);
    void showCurrentUserError(String message);
}
