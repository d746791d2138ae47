/*
 * Shows one bill's details for approval and lets the user approve or reject it. onCreate reads the
 * bill id, a bottom-bar flag and a flow id from the intent, shows a progress dialog and asks
 * BillApprovalDetailPresenter to load the bill. The result arrives through showBillDetail or
 * showBillDetailError; showBillDetail stores the bill and fills the views through bindBill and
 * initExpenseList. The agree and bohui buttons open an input dialog, then send flowId, the entered
 * text and a state code of 3 or 2 through OperatePresenter. That request ends in onOperateSuccess,
 * which refreshes listeners and closes the screen, or in showRequestError.
 */
package com.caldalor.bpm.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.ProTimeLineAdapter;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.other.apibean.OperateApiBean;
import com.caldalor.bpm.bean.pro.BillDetailBean;
import com.caldalor.bpm.core.presenter.BillApprovalDetailPresenter;
import com.caldalor.bpm.core.presenter.OperatePresenter;
import com.caldalor.bpm.core.view.IBillApprovalView;
import com.caldalor.bpm.core.view.IOperateView;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.utils.CurrencyUtils;
import com.caldalor.bpm.utils.OperateDialogUtil;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.DisplayUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 账单审批详情
 */

public class BillApprovalActivity extends BaseActivity implements IBillApprovalView, IOperateView {
    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_bill_num)
    TextView tvBillNums;
    @Bind(R.id.tv_bill_detail_money)
    TextView tvMoney;
    @Bind(R.id.tv_bill_detail_rec_company)
    TextView tvRecCompany;
    @Bind(R.id.tv_bill_detail_rec_address)
    TextView tvRecAddress;
    @Bind(R.id.tv_bill_detail_rec_tel)
    TextView tvRecTel;
    @Bind(R.id.tv_bill_detail_applyer)
    TextView tvApplyer;
    @Bind(R.id.tv_bill_detail_zd_date)
    TextView tvDate;
    @Bind(R.id.tv_bill_detail_xinyong_end)
    TextView tvEnd;
    @Bind(R.id.tv_bill_detail_send_company)
    TextView tvSendCompany;
    @Bind(R.id.tv_bill_detail_send_address)
    TextView tvSendAddress;
    @Bind(R.id.tv_bill_detail_send_tel)
    TextView tvSendTel;
    @Bind(R.id.nlv_bill_expense)
    NoScrollListView nlvExpense;
    @Bind(R.id.tv_bill_detail_sum)
    TextView tvSum;
    @Bind(R.id.tv_bill_detail_zhekou)
    TextView tvZhekou;
    @Bind(R.id.tv_bill_detail_shuijin)
    TextView tvShuijin;
    @Bind(R.id.tv_bill_detail_shiji)
    TextView tvShiji;
    @Bind(R.id.tv_bill_detail_shoukuan_bank_num)
    TextView tvShoukuanBankNum;
    @Bind(R.id.tv_bill_detail_shoukuan_bank_name)
    TextView tvShoukuanBankName;
    @Bind(R.id.tv_bill_detail_zhangdan)
    TextView tvTiaokuan;
    @Bind(R.id.nlv_bill_detail_flowinfo)
    RecyclerView nlvFlowinfo;
    @Bind(R.id.ll_bill_approval_bottom)
    LinearLayout llBottom;
    @Bind(R.id.sc_bill)
    ScrollView scrollView;
    /**
     * Taken from the "id" extra and passed unchanged to loadBillDetail. It is null if the extra is
     * absent.
     */
    private String billId;
    private BillApprovalDetailPresenter detailPresenter;
    /**
     * Null until showBillDetail stores the loaded bill. bindBill does nothing while it is null,
     * and initExpenseList reads its list.
     */
    private BillDetailBean bill;
    /**
     * Referenced from the row click listeners created inside its own convert, so that a toggle can
     * redraw every row.
     */
    private QuickAdapter<BillDetailBean.ListBean> expenseAdapter;
    private ProTimeLineAdapter flowAdapter;
    /**
     * Taken from the "bottom" extra and false when the extra is missing, which hides the approve
     * and reject bar.
     */
    private boolean showBottomBar;
    /**
     * Sent with each approve or reject request. The detail load uses billId instead.
     */
    private String flowId;
    private OperatePresenter operatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, because the binder's required-view lookups
        // fail on an activity with no content view.
        setContentView(R.layout.activity_bill_approval);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.zhangdan_approval));

        billId = getIntent().getStringExtra("id");
        showBottomBar = getIntent().getBooleanExtra("bottom", false);
        flowId = getIntent().getStringExtra("flowId");

        if (showBottomBar) {
            llBottom.setVisibility(View.VISIBLE);
            // Adds 50dp of bottom padding to the scroll view only when the bar is shown, leaving
            // room for the bar at the end of the scrolled content.
            scrollView.setPadding(0, 0, 0, DisplayUtils.dpToPx(50, activity));
        } else {
            llBottom.setVisibility(View.GONE);
        }

        // This dialog is dismissed either by showBillDetail or by showBillDetailError, whichever the detail
        // request ends in.
        showProgressDialog();
        // Both presenters get this activity as their view, which is how their outcomes reach the
        // callbacks below.
        detailPresenter = new BillApprovalDetailPresenter(this);
        operatePresenter = new OperatePresenter(this);
        detailPresenter.loadBillDetail(billId);
    }

    @OnClick(R.id.iv_white_titlebar_back)
    void finishAc() {
        finish();
    }

    /**
     * Does nothing while bill is null. Text fields with empty data show "-". Money fields with
     * empty data show the currency text followed by " 0.00". Otherwise the string is parsed with
     * Double.parseDouble and passed to formatMoney, so a value that is not a number throws
     * NumberFormatException.
     */
    private void bindBill() {
        if (bill != null) {
            tvBillNums.setText(bill.getNum());
            if (!TextUtils.isEmpty(bill.getPay_amount())) {
                // For example, a pay_amount of "1200.5" parses to 1200.5 and is shown as the
                // currency text, a space, and formatMoney's rendering of 1200.5.
                tvMoney.setText(CurrencyUtils.getCurrencyText(bill.getCurrency()) + " " + formatMoney(Double.parseDouble(bill.getPay_amount())));
            } else {
                tvMoney.setText(CurrencyUtils.getCurrencyText(bill.getCurrency()) + " 0.00");
            }

            // Only the first bill_account entry is shown. A null or empty list sets all three of
            // its views to "-".
            if (bill.getBill_account() != null) {
                if (bill.getBill_account().size() > 0) {
                    if (!TextUtils.isEmpty(bill.getBill_account().get(0).getCompany_name())) {
                        tvSendCompany.setText(bill.getBill_account().get(0).getCompany_name());
                    } else {
                        tvSendCompany.setText("-");
                    }
                    if (!TextUtils.isEmpty(bill.getBill_account().get(0).getBank_name()) || !TextUtils.isEmpty(bill.getBill_account().get(0).getNumber())) {
                        // Joins the bank name and number with "-", and a null part becomes "". A
                        // name of "Bank" with a null number gives "Bank-". Only when both are
                        // empty does the earlier check show a lone "-".
                        tvSendAddress.setText((bill.getBill_account().get(0).getBank_name() == null ? "" : bill.getBill_account().get(0).getBank_name()) + "-" + (bill.getBill_account().get(0).getNumber() == null ? "" : bill.getBill_account().get(0).getNumber()));
                    } else {
                        tvSendAddress.setText("-");
                    }
                    if (!TextUtils.isEmpty(bill.getBill_account().get(0).getCurrency_text())) {
                        tvSendTel.setText(bill.getBill_account().get(0).getCurrency_text());
                    } else {
                        tvSendTel.setText("-");
                    }
                } else {
                    tvSendCompany.setText("-");
                    tvSendAddress.setText("-");
                    tvSendTel.setText("-");
                }
            } else {
                tvSendCompany.setText("-");
                tvSendAddress.setText("-");
                tvSendTel.setText("-");
            }

            if (!TextUtils.isEmpty(bill.getBilling_company_name())) {
                tvRecCompany.setText(bill.getBilling_company_name());
            } else {
                tvRecCompany.setText("-");
            }

            if (!TextUtils.isEmpty(bill.getBilling_client_user_name())) {
                tvRecAddress.setText(bill.getBilling_client_user_name());
            } else {
                tvRecAddress.setText("-");
            }

            if (!TextUtils.isEmpty(bill.getBilling_clients_email())) {
                tvRecTel.setText(bill.getBilling_clients_email());
            } else {
                tvRecTel.setText("-");
            }

            tvApplyer.setText(bill.getUser_name());
            // Concatenating with "" turns each timestamp into a string before
            // formatTimestampDateShort formats it.
            tvDate.setText(DateUtils.formatTimestampDateShort(bill.getAccount_at() + ""));
            tvEnd.setText(DateUtils.formatTimestampDateShort(bill.getFinal_pay_at() + ""));

            // The expense list is built only when the bill has items. With none, nlvExpense gets
            // no adapter here.
            if (bill.getList() != null && bill.getList().size() > 0) {
                initExpenseList();
            }
            if (!TextUtils.isEmpty(bill.getTotal_amount())) {
                tvSum.setText(CurrencyUtils.getCurrencyText(bill.getCurrency()) + " " + formatMoney(Double.parseDouble(bill.getTotal_amount())));
            } else {
                tvSum.setText(CurrencyUtils.getCurrencyText(bill.getCurrency()) + " 0.00");
            }

            if (!TextUtils.isEmpty(bill.getDiscount())) {
                tvZhekou.setText(CurrencyUtils.getCurrencyText(bill.getCurrency()) + " " + formatMoney(Double.parseDouble(bill.getDiscount())));
            } else {
                tvZhekou.setText(CurrencyUtils.getCurrencyText(bill.getCurrency()) + " 0.00");
            }
            if (!TextUtils.isEmpty(bill.getTax())) {
                tvShuijin.setText(CurrencyUtils.getCurrencyText(bill.getCurrency()) + " " + formatMoney(Double.parseDouble(bill.getTax())));
            } else {
                tvShuijin.setText(CurrencyUtils.getCurrencyText(bill.getCurrency()) + " 0.00");
            }

            // tvShiji shows pay_amount, the same value tvMoney shows at the top.
            if (!TextUtils.isEmpty(bill.getPay_amount())) {
                tvShiji.setText(CurrencyUtils.getCurrencyText(bill.getCurrency()) + " " + formatMoney(Double.parseDouble(bill.getPay_amount())));
            } else {
                tvShiji.setText(CurrencyUtils.getCurrencyText(bill.getCurrency()) + " 0.00");
            }

            // This view gets no "-" fallback. An empty clause leaves whatever text the layout gave
            // it.
            if (!TextUtils.isEmpty(bill.getBill_clause())) {
                tvTiaokuan.setText(bill.getBill_clause() + "");
            }

            if (bill.getFlow_info() != null) {
                // The flow timeline is set up only when flow_info is non-null, with a vertical
                // LinearLayoutManager that the RecyclerView needs before it can lay out rows.
                flowAdapter = new ProTimeLineAdapter(bill.getFlow_info(), true);
                nlvFlowinfo.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                nlvFlowinfo.setAdapter(flowAdapter);
            }
        }
    }

    private void initExpenseList() {
        // Builds a new adapter on each call. Every expense row shows its type, amounts, tax rate
        // and detail, plus a collapsible detail section.
        expenseAdapter = new QuickAdapter<BillDetailBean.ListBean>(activity, R.layout.adapter_bill_detail_expense) {
            @Override
            protected void convert(BaseAdapterHelper helper, final BillDetailBean.ListBean item) {
                helper.setText(R.id.tv_adapter_bill_expense_name, item.getIncome_type_text());
                if (!TextUtils.isEmpty(item.getSum())) {
                    helper.setText(R.id.tv_adapter_bill_expense_money, CurrencyUtils.getCurrencyText(item.getCurrency()) + " " + BaseActivity.formatMoney(Double.parseDouble(item.getDiscounted_price())));
                    helper.setText(R.id.tv_adapter_bill_expense_money1, CurrencyUtils.getCurrencyText(item.getCurrency()) + " " + BaseActivity.formatMoney(Double.parseDouble(item.getSum())));
                } else {
                    helper.setText(R.id.tv_adapter_bill_expense_money, CurrencyUtils.getCurrencyText(item.getCurrency()) + " 0.00");
                    helper.setText(R.id.tv_adapter_bill_expense_money1, CurrencyUtils.getCurrencyText(item.getCurrency()) + " 0.00");
                }
                // The tax rate is shown as given with "%" appended, so 6 becomes "6%".
                helper.setText(R.id.tv_adapter_bill_expense_rate, item.getTax_rate() + "%");
                // An empty tax amount or discounted price counts as 0 here, so such a row shows
                // the currency text and formatMoney(0).
                helper.setText(R.id.tv_adapter_bill_expense_rate_money, CurrencyUtils.getCurrencyText(item.getCurrency()) + " " + BaseActivity.formatMoney(TextUtils.isEmpty(item.getTax_amount()) ? 0d : Double.parseDouble(item.getTax_amount())));
                helper.setText(R.id.tv_adapter_bill_expense_rate_aftermoney, CurrencyUtils.getCurrencyText(item.getCurrency()) + " " + BaseActivity.formatMoney(TextUtils.isEmpty(item.getDiscounted_price()) ? 0d : Double.parseDouble(item.getDiscounted_price())));
                helper.setText(R.id.tv_adapter_bill_expense_desc, item.getDetail());
                RelativeLayout rlTop = helper.getView(R.id.rl_top);
                LinearLayout llBottom = helper.getView(R.id.ll_bottom);
                ImageView ivArrow = helper.getView(R.id.iv_adapter_bill_expense_arrow);
                // 展开时隐藏标题行金额，显示明细
                if (item.isOpen()) {
                    llBottom.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.tv_adapter_bill_expense_money, false);
                    ivArrow.setImageResource(R.drawable.arrow_top);
                } else {
                    llBottom.setVisibility(View.GONE);
                    helper.setVisible(R.id.tv_adapter_bill_expense_money, true);
                    ivArrow.setImageResource(R.drawable.arrow_bottom);
                }

                // The open state lives on the item itself, so it survives row reuse.
                // notifyDataSetChanged reruns convert on the visible rows, and convert applies the
                // visibility from that state.
                rlTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.isOpen()) {
                            item.setOpen(false);
                        } else {
                            item.setOpen(true);
                        }
                        expenseAdapter.notifyDataSetChanged();
                    }
                });

                // Tapping the arrow toggles the same state as tapping the row header, so either
                // one expands or collapses the row.
                ivArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.isOpen()) {
                            item.setOpen(false);
                        } else {
                            item.setOpen(true);
                        }
                        expenseAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        // The items are added before the adapter is attached, so the list draws with all rows on
        // its first layout.
        expenseAdapter.addAll(bill.getList());
        nlvExpense.setAdapter(expenseAdapter);
    }

    @Override
    public void showBillDetail(BillDetailBean bill) {
        this.bill = bill;
        bindBill();
        dismissProgressDialog();
    }

    @Override
    public void showBillDetailError(String msg) {
        // Ends the load started in onCreate. The screen stays open with its views unfilled.
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }

    @OnClick(R.id.tv_bill_approval_agree)
    void agree() {
        // An empty message is accepted for approval. The request goes out with state 3, after a
        // progress dialog that showRequestError dismisses on failure.
        new OperateDialogUtil().showInputDialog(activity, "0", new OperateDialogUtil.OnDialogOKCallBack() {
            @Override
            public void onConfirm(String message) {
                showProgressDialog();
                OperateApiBean apiBean = new OperateApiBean(flowId, message, 3);
                operatePresenter.submitOperate(apiBean);
            }
        });
    }

    @OnClick(R.id.tv_bill_approval_bohui)
    void bohui() {
        // Rejection needs a non-empty message. Without one, only a hint toast is shown, with no
        // request and no progress dialog.
        new OperateDialogUtil().showInputDialog(activity, "1", new OperateDialogUtil.OnDialogOKCallBack() {
            @Override
            public void onConfirm(String message) {
                if (!TextUtils.isEmpty(message)) {
                    showProgressDialog();
                    OperateApiBean apiBean = new OperateApiBean(flowId, message, 2);
                    operatePresenter.submitOperate(apiBean);
                } else {
                    SystemUtils.showShortToast(activity, getResources().getString(R.string.bohui_hint));
                }
            }
        });
    }

    @Override
    public void onOperateSuccess(int state) {
        // Posts RefreshListEvent(1) for any subscribers. State 2 shows the rejected toast and any
        // other state shows the approved toast, and then the activity closes.
        EventBus.getDefault().post(new RefreshListEvent(1));
        if (state == 2) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.rejected_toasted));
        } else {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.agree_toasted));
        }
        finish();
    }

    @Override
    public void showRequestError(String msg) {
        // Dismisses the dialog shown in onConfirm. The activity stays open so the user can try
        // again.
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }
}
