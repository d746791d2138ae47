/*
 * Shows a pager and a view group in a dialog. Its close icon, wired by the binder to close, stores
 * 1 through MySP.saveBillDialogState and then dismisses the dialog. Callers fill the pager.
 */
package com.caldalor.bpm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.library.sp.MySP;

public class BillDialog extends Dialog {

    @Bind(R.id.vp_guide)
    ViewPager vp;
    @Bind(R.id.viewGroup)
    ViewGroup group;

    public BillDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_bill);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_bill_dialog_close)
    void close(){
        MySP.saveBillDialogState(getContext(), 1);
        this.dismiss();
    }

}
