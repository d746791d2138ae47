/*
 * Shows trips from the travel-and-approval list as rows you can pick, each with the amount, the
 * client and destination, and the reason. The row whose trip id equals the id given to the
 * constructor is marked as selected. Each row's detail button puts that row's record into a
 * FlagBean flagged for selection. It then opens TravelDetailActivity with the FlagBean and the
 * trip id. No method here changes the selected id after construction.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.other.FlagBean;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.ui.activity.travel.TravelDetailActivity;

public class SelectTravelAdapter extends BaseQuickAdapter<TravelAndApprovalBean.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * Trip id of the row to mark as chosen. Null or empty leaves every row unmarked.
     */
    private String selectedTid;
    private int currency;

    public SelectTravelAdapter(Context context, String selectedTid) {
        super(R.layout.adapter_select_travel);
        this.context = context;
        this.selectedTid = selectedTid;

        currency = AppManage.getInstance().getCurrentUser().getCompany_settlement_currency();
    }

    @Override
    protected void convert(BaseViewHolder helper, final TravelAndApprovalBean.ListBean listBean) {
        TextView tvSec = helper.getView(R.id.tv_content_sec);
        TextView tv = helper.getView(R.id.tv);
        TextView tvReason = helper.getView(R.id.tv_content);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ImageView ivUnSelect = helper.getView(R.id.iv_unselect);
        TextView tvDetail = helper.getView(R.id.btn_select_travel_detail);

        // The amount arrives as text. Double.parseDouble throws on a null or non-numeric value, so
        // a bad amount fails the bind of this row.
        tvSec.setText(BaseActivity.formatMoneyWithSymbol(Double.parseDouble(listBean.getMoney())));
        tv.setText(listBean.getClient_name() + "  (" + listBean.getDestination() + ")");
        tvReason.setText(context.getResources().getString(R.string.shiyou) + "：" + listBean.getReason());
        // Both icons are set on every path because a recycled row keeps the visibility left by the
        // item it showed before.
        if (!TextUtils.isEmpty(selectedTid)) {
            // getTid() is dereferenced only when a selection exists. A null trip id then throws
            // here.
            if (listBean.getTid().equals(selectedTid)) {
                ivSelect.setVisibility(View.VISIBLE);
                ivUnSelect.setVisibility(View.GONE);
            } else {
                ivSelect.setVisibility(View.GONE);
                ivUnSelect.setVisibility(View.VISIBLE);
            }
        } else {
            ivSelect.setVisibility(View.GONE);
            ivUnSelect.setVisibility(View.VISIBLE);
        }

        // The listener captures this bind's final listBean. A recycled row therefore opens the
        // record it shows now, not an earlier one.
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                FlagBean flagBean = new FlagBean();
                flagBean.setStatus(listBean.getStatus());
                flagBean.setTabIndex(3);
                // Flow ids are copied only when non-empty. Otherwise the FlagBean keeps whatever
                // defaults it starts with.
                if (!TextUtils.isEmpty(listBean.getFlow_id())) {
                    flagBean.setFlowID(listBean.getFlow_id());
                }
                if (!TextUtils.isEmpty(listBean.getFlow_info_id())) {
                    flagBean.setFlowInfoID(listBean.getFlow_info_id());
                }
                flagBean.setSelect(true);
                flagBean.setListBean(listBean);
                Bundle b = new Bundle();
                // The FlagBean is stored as Serializable under "flag". Its contents, including the
                // ListBean set above, must serialize when the Intent is delivered.
                b.putSerializable("flag", flagBean);
                i.putExtras(b);
                // TravelDetailActivity loads the trip named by "id".
                i.putExtra("id", listBean.getTid());
                i.setClass(context, TravelDetailActivity.class);
                context.startActivity(i);
            }
        });
    }
}
