/*
 * Base view contract: every view can show an error message sent by a presenter.
 */
package com.caldalor.bpm.mvp;

public interface BaseView {
    void showError(String msg);
}
