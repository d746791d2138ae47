package com.caldalor.bpm.widget.dialog;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.library.sp.MySP;

public class BillDialog extends Dialog {

    @Bind(R.id.vp_guide)
    ViewPager vp;
    @Bind(R.id.viewGroup)
    ViewGroup group;

    protected BillDialog() {
        super(null);
    }

    /**
     * Stores state 1 through MySP first, then dismisses, so the saved state is written even though
     * the dialog closes.
     */
    @OnClick(R.id.iv_bill_dialog_close)
    void close(){
        MySP.saveBillDialogState(getContext(), 1);
        this.dismiss();
    }

}
