/*
 * Callback fired once the server accepts the new password.
 */
package com.caldalor.bpm.mvp.reg;

import com.caldalor.bpm.mvp.BaseView;

public interface SetPwdView extends BaseView{
    void onPasswordSet();

}
