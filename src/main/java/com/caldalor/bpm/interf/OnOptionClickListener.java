/*
 * Callback that receives the position of a tapped option.
 */
package com.caldalor.bpm.interf;

/**
 * 接收某一选项的点击事件
 */
public interface OnOptionClickListener {
    void onOptionClick(int position);
}
