/*
 * Callback fired after the server accepts the company details.
 */
package com.caldalor.bpm.mvp.reg;

import com.caldalor.bpm.mvp.BaseView;

public interface InitComView extends BaseView{
    void onCompanyInitSuccess();
}
