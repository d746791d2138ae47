/*
 * Callback fired once the bank account setup succeeds on the server.
 */
package com.caldalor.bpm.mvp.reg;

import com.caldalor.bpm.mvp.BaseView;

public interface InitBankView extends BaseView{
    void onBankInitSuccess();
}
