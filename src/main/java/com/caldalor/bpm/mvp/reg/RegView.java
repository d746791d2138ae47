/*
 * Callbacks for the registration screen: the submitted details on success, a notice that the code
 * was sent, and errors specific to registration.
 */
package com.caldalor.bpm.mvp.reg;

import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.mvp.BaseView;

public interface RegView extends BaseView {
    void showRegInfo(RegBean regBean);
    void onVerifyCodeSent();
    void showRegError(String msg);
}
