/*
 * Callback that receives the position of the selected option.
 */
package com.caldalor.bpm.interf;

public interface OnSelectOptionsListener {
    void onOptionSelected(int position);
}
