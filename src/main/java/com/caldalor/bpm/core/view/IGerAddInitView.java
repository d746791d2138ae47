/*
 * Screen callbacks for showing GerAddInitBean data or its init error message.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.GerAddInitBean;

public interface IGerAddInitView {
    void showInit(GerAddInitBean gerAddInitBean);
    void showGerInitError(String message);
}
