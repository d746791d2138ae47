/*
 * Shows the chosen plan's title and unit price, and the current plan when one is passed, then
 * opens a SelectPayWayDialog on submit. Every option in that dialog ends the same way: a
 * pay_unavailable toast and a PayFailEvent on the default EventBus. No payment call is made and
 * the activity stays open, so the user can try again or leave.
 */
package com.caldalor.bpm.ui.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.PackageBean;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.interf.OnOptionClickListener;
import com.caldalor.bpm.widget.dialog.SelectPayWayDialog;
import com.caldalor.library.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Checkout for the plan chosen in VersionActivity ("select", and "currentPackage" when the
 * current plan is a paid one). No plan can be bought in this app: every way of paying answers
 * unpaid, with a message and a PayFailEvent, and the plan stays as it is.
 */
public class PayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        super.onCreate(savedInstanceState);
        setupToolbar(getResources().getString(R.string.pay_title));
        // The "select" extra must be present, because plan is dereferenced with no null check. The
        // price line below reads label, currency, price, "/" and unit; with currency "¥", price 30
        // and unit "month" it shows "¥ 30/month" after the label.
        PackageBean.ListBean plan = (PackageBean.ListBean) getIntent().getSerializableExtra("select");
        PackageBean.ListBean current = (PackageBean.ListBean) getIntent().getSerializableExtra("currentPackage");

        ((TextView) findViewById(R.id.tv_pay_plan)).setText(plan.getTitle());
        ((TextView) findViewById(R.id.tv_pay_price)).setText(getResources().getString(R.string.version_danjia)
                + " " + plan.getCurrency_str() + " " + plan.getPrice() + "/" + plan.getUnit());
        TextView tvCurrent = (TextView) findViewById(R.id.tv_pay_current);
        // With no current plan, the line is GONE so it leaves no blank space in the layout.
        if (current != null) {
            tvCurrent.setText(getResources().getString(R.string.version_now) + " " + current.getTitle());
        } else {
            tvCurrent.setVisibility(View.GONE);
        }
        findViewById(R.id.tv_pay_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayWay();
            }
        });
    }

    private void selectPayWay() {
        SelectPayWayDialog dialog = new SelectPayWayDialog(activity);
        dialog.setOnOptionClickListener(new OnOptionClickListener() {
            @Override
            public void onOptionClick(int position) {
                SystemUtils.showShortToast(activity, getResources().getString(R.string.pay_unavailable));
                EventBus.getDefault().post(new EventMap.PayFailEvent());
            }
        });
        dialog.show();
    }
}
