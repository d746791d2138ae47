/*
 * A popup holding a bound ListView whose item clicks are delegated to a listener the caller
 * supplies.
 */
package com.caldalor.bpm.widget.popwindow;

import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.caldalor.bpm.R;

public class SelectListPopWindow extends PopupWindow {

    @Bind(R.id.lv_list_dialog)
    ListView lv;


    /**
     * Forwards the listener to lv, which must already be bound; otherwise this call throws a
     * NullPointerException.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        lv.setOnItemClickListener(itemClickListener);
    }

}
