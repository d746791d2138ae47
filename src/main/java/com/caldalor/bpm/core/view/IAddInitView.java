/*
 * Screen callbacks for showing an AddInitBean or an init error message.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.AddInitBean;

public interface IAddInitView {
    void showInit(AddInitBean addInitBean);

    void showInitError(String message);
}
