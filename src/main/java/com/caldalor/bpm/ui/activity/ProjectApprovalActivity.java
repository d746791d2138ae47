/*
 * Shows one project's approval details and lets the user approve or reject it. On creation it
 * reads the project id, the flow id and a flag for the bottom bar from the intent, and asks
 * ProApprovalDetailPresenter for the details. When the presenter calls back, showDetail renders
 * the project fields, the member and manager chips, the flow timeline and the billing rules from
 * the returned bean. Approve and reject open an input dialog and send an OperateApiBean through
 * OperatePresenter; on success a RefreshListEvent is posted and the screen closes.
 * RefreshTagEvent, handled on the main thread, reveals the expand arrows of the two chip rows.
 */
package com.caldalor.bpm.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.ProTimeLineAdapter;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.other.apibean.OperateApiBean;
import com.caldalor.bpm.bean.pro.ProApprovalDetailBean;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.OperatePresenter;
import com.caldalor.bpm.core.presenter.ProApprovalDetailPresenter;
import com.caldalor.bpm.core.view.IOperateView;
import com.caldalor.bpm.core.view.IProApprovalView;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.RefreshTagEvent;
import com.caldalor.bpm.utils.CurrencyUtils;
import com.caldalor.bpm.utils.OperateDialogUtil;
import com.caldalor.bpm.widget.CommentBean;
import com.caldalor.bpm.widget.CommentFlowLayout;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.DisplayUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both presenter callbacks: IProApprovalView receives the loaded detail or a load
 * error, and IOperateView receives the outcome of an approve or reject request.
 */
public class ProjectApprovalActivity extends BaseActivity implements IOperateView, IProApprovalView{

    /**
     * The bound views are package-private so the generated binder can assign them; they stay null
     * until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_pro_detail_num)
    TextView tvNums;
    @Bind(R.id.tv_pro_name)
    TextView tvProName;
    @Bind(R.id.tv_pro_client)
    TextView tvProClient;
    @Bind(R.id.tv_pro_xingzhi)
    TextView tvProXingzhi;
    @Bind(R.id.tv_pro_cate)
    TextView tvProCate;
    @Bind(R.id.tv_pro_beizhu)
    TextView tvProBeizhu;
    @Bind(R.id.tv_pro_start)
    TextView tvProStart;
    @Bind(R.id.tv_pro_end)
    TextView tvProEnd;
    @Bind(R.id.afl_pro_user)
    CommentFlowLayout flUser;
    @Bind(R.id.afl_pro_manage)
    CommentFlowLayout flManage;

    @Bind(R.id.tv_pro_first_date)
    TextView tvFirstDate;
    @Bind(R.id.tv_pro_xinyongqi)
    TextView tvXinyongqi;
    @Bind(R.id.tv_pro_pinlv)
    TextView tvPinlv;
    @Bind(R.id.tr_zd_nums)
    TableRow trZDnums;
    @Bind(R.id.tv_pro_zd_nums)
    TextView tvZDnums;
    @Bind(R.id.tv_pro_current)
    TextView tvCurrent;
    @Bind(R.id.lv_bill_content)
    NoScrollListView nlvBillContent;
    @Bind(R.id.view_flowtest_nlvflowinfo)
    RecyclerView nlvFlowinfo;
    @Bind(R.id.ll_rule)
    LinearLayout llRule;
    //帐单规则
    @Bind(R.id.ll_pro_zd_conteng)
    LinearLayout llZDContent;
    @Bind(R.id.iv_pro_arrow_manage)
    ImageView ivArrowManage;
    @Bind(R.id.iv_pro_arrow_user)
    ImageView ivArrowUser;
    private ProApprovalDetailPresenter approvalPresenter;
    private String projectId;
    /**
     * Set only by showDetail(detail); showDetail() reads it without a null check, so it must be
     * called only after the presenter has delivered.
     */
    private ProApprovalDetailBean approvalDetail;
    private ProTimeLineAdapter timeLineAdapter;
    /**
     * At most one of these two adapters is built per render, chosen by bill frequency:
     * customChargeAdapter for frequency 0, chargeAdapter for any other value.
     */
    private QuickAdapter<ProApprovalDetailBean.CustomChargeInfoBean> customChargeAdapter;
    private QuickAdapter<ProApprovalDetailBean.CustomChargeInfoBean> chargeAdapter;
    private OperatePresenter operatePresenter;

    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.sc_pro)
    ScrollView scrollView;
    /**
     * Taken from the "bottom" extra, defaulting to false, and read only once in initView.
     */
    private boolean bottomVisible;
    /**
     * Identifies the flow sent with approve and reject; it comes straight from the intent and may
     * be null if the extra is absent.
     */
    private String flowId;

    /**
     * The layout is set before ButterKnife.bind so the required lookups succeed. Registration is
     * guarded because EventBus throws when the same subscriber is registered twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_approval);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initView();
    }

    /**
     * Reads the intent extras, sets up the bottom bar, then starts the load. The progress dialog
     * shown here is dismissed by showDetail(detail) or showDetailError.
     */
    private void initView() {
        projectId = getIntent().getStringExtra("id");
        bottomVisible = getIntent().getBooleanExtra("bottom", false);
        flowId = getIntent().getStringExtra("flowId");
        tvTitle.setText(getResources().getString(R.string.pro_apporval));
        // When the bar is shown, the scroll view gets 50 dp of bottom padding, converted to pixels
        // for this screen, to leave room for the bar. When the bar is hidden, no padding is set.
        if (bottomVisible) {
            llBottom.setVisibility(View.VISIBLE);
            scrollView.setPadding(0, 0, 0, DisplayUtils.dpToPx(50, activity));
        } else {
            llBottom.setVisibility(View.GONE);
        }
        showProgressDialog();
        //让编号获取焦点
        tvNums.setFocusable(true);
        tvNums.setFocusableInTouchMode(true);
        tvNums.requestFocus();
        operatePresenter = new OperatePresenter(this);
        approvalPresenter = new ProApprovalDetailPresenter(this);
        // The result arrives through showDetail(detail) on success or showDetailError on failure.
        approvalPresenter.loadApprovalDetail(projectId);
    }

    /**
     * Fills each section from approvalDetail. Project, users, managers and flow infos are each
     * skipped when null, but the bill is read whenever the project reports a non-zero isbill.
     */
    private void showDetail() {
        if (approvalDetail.getProject() != null) {
            tvNums.setText(approvalDetail.getProject().getNumber());
            tvProName.setText(approvalDetail.getProject().getProject_name());
            tvProClient.setText(approvalDetail.getProject().getClient_name());
            // A project_type of 0 shows the neibuxiangmu string, and any other value shows
            // xiaoshouxiangmu.
            if (approvalDetail.getProject().getProject_type() == 0)
                tvProCate.setText(getResources().getString(R.string.neibuxiangmu));
            else
                tvProCate.setText(getResources().getString(R.string.xiaoshouxiangmu));
            String result = "";
            // Natures 0 to 3 map to fixed string resources; any other value falls back to the
            // nature name sent with the project, so unlisted natures still show text.
            switch (approvalDetail.getProject().getNature()) {
                case 0:
                    result = getResources().getString(R.string.shoucihecuo);
                    break;
                case 1:
                    result = getResources().getString(R.string.xuyue);
                    break;
                case 2:
                    result = getResources().getString(R.string.zengxiang);
                    break;
                case 3:
                    result = getResources().getString(R.string.fuwuzhihuan);
                    break;
                default:
                    result = approvalDetail.getProject().getNature_name();
                    break;
            }

            tvProXingzhi.setText(result);
            tvProBeizhu.setText(approvalDetail.getProject().getDescription());
            // The timestamp is turned into a String by concatenation because
            // formatTimestampDateShort takes text; for example, a start_at of 1500000000 is passed
            // as "1500000000".
            tvProStart.setText(DateUtils.formatTimestampDateShort("" + approvalDetail.getProject().getStart_at()));
            tvProEnd.setText(DateUtils.formatTimestampDateShort("" + approvalDetail.getProject().getEnd_at()));

        }
        if (approvalDetail.getUser() != null) {
            // Each user becomes a CommentBean holding only the name. A row limit of 1 with
            // populateComments(true, …) starts the row collapsed, and changeUser later switches
            // between 1 and 100 rows.
            List<CommentBean> backlist = new ArrayList<>();
            for (final UserBean member : approvalDetail.getUser()) {
                CommentBean bean = new CommentBean();
                bean.setText(member.getUser_name());
                backlist.add(bean);
            }
            flUser.setTotalRowNum(1);
            flUser.setCommentBeanList(backlist);
            flUser.setFlag(2);
            flUser.populateComments(true,new Handler());
        }
        if (approvalDetail.getManager() != null) {
            List<CommentBean> backlist = new ArrayList<>();
            for (final UserBean member : approvalDetail.getManager()) {
                CommentBean bean = new CommentBean();
                bean.setText(member.getUser_name());
                backlist.add(bean);
            }
            // Managers are laid out like users but with flag 1 instead of 2, and changeManage
            // toggles their row.
            flManage.setTotalRowNum(1);
            flManage.setCommentBeanList(backlist);
            flManage.setFlag(1);
            flManage.populateComments(true,new Handler());
        }

        if (approvalDetail.getFlow_infos() != null) {
            // The timeline adapter and a vertical, non-reversed layout manager are created anew on
            // each render.
            timeLineAdapter = new ProTimeLineAdapter(approvalDetail.getFlow_infos().getFlow_info(), true);
            nlvFlowinfo.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            nlvFlowinfo.setAdapter(timeLineAdapter);
        }

        // The billing block is hidden when there is no project or isbill is 0. Otherwise getBill()
        // is used directly, so the bean must carry a bill whenever isbill is non-zero.
        if (approvalDetail.getProject() == null || approvalDetail.getProject().getIsbill() == 0) {
            llRule.setVisibility(View.GONE);
            llZDContent.setVisibility(View.GONE);
        } else {
            llRule.setVisibility(View.VISIBLE);
            llZDContent.setVisibility(View.VISIBLE);
            ProApprovalDetailBean.BillBean bill = approvalDetail.getBill();

            tvFirstDate.setText(DateUtils.formatTimestampDateShort("" + bill.getBill_start_at()));
            // Credit days get a 天 suffix, so a credit_date of 30 shows as "30天".
            tvXinyongqi.setText(bill.getCredit_date() + "天");
            // Frequency 0 is custom and also reveals the bill count row; 1 to 4 only set the
            // label, and any other value leaves the label unchanged. Nothing here hides trZDnums,
            // so for other frequencies its visibility is whatever the layout gives it.
            switch (bill.getBill_frequency()) {
                case 0:
                    tvPinlv.setText(getResources().getString(R.string.zidingyi));
                    trZDnums.setVisibility(View.VISIBLE);
                    tvZDnums.setText(bill.getBill_amount() + "");
                    break;
                case 1:
                    tvPinlv.setText(getResources().getString(R.string.zhou));
                    break;
                case 2:
                    tvPinlv.setText(getResources().getString(R.string.yue));
                    break;
                case 3:
                    tvPinlv.setText(getResources().getString(R.string.jidu));
                    break;
                case 4:
                    tvPinlv.setText(getResources().getString(R.string.nian));
                    break;
            }
            tvCurrent.setText(CurrencyUtils.getCurrencyText(bill.getBill_currency()));
            // Custom bills arrive as CustomChargeInfoBean rows with a date each. Other frequencies
            // only supply groups of charges, which the else branch wraps into the same row type.
            if (bill.getBill_frequency() == 0) {

                customChargeAdapter = new QuickAdapter<ProApprovalDetailBean.CustomChargeInfoBean>(activity, R.layout.adapter_zd_content) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, final ProApprovalDetailBean.CustomChargeInfoBean item) {
                        // Bill titles count from 1: position 0 shows "No.1" followed by the
                        // zhangdan string.
                        helper.setText(R.id.tv_adapter_zd_name, "No." + (helper.getPosition() + 1) + getResources().getString(R.string.zhangdan));
                        helper.setText(R.id.tv_adapter_zd_time, DateUtils.formatTimestampDateShort("" + item.getDate()));
                        NoScrollListView nlv = (NoScrollListView) helper.getView(R.id.lv_adapter_zd_item);
                        // A new child adapter is built on every convert call, so the nested list
                        // never keeps rows from a recycled parent row.
                        final QuickAdapter childAdapter = new QuickAdapter<ProApprovalDetailBean.ChargeInfoBean>(activity, R.layout.adapter_pro_zd_item) {
                            @Override
                            protected void convert(BaseAdapterHelper helper, ProApprovalDetailBean.ChargeInfoBean item2) {
                                helper.setText(R.id.tv_adapter_zd_shoufeixiang, item2.getName());
                                helper.setText(R.id.tv_adapter_zd_desc, item2.getDetail());
                                helper.setText(R.id.tv_adapter_zd_money, CurrencyUtils.getCurrencyText(item2.getCurrency()) + " " + item2.getSum());
                                helper.setText(R.id.tv_adapter_zd_rate, item2.getTax_rate() + "%");
                                // Tax expense and after-tax amount arrive as strings and are
                                // parsed to double before formatMoney; a null or non-numeric value
                                // makes parseDouble throw.
                                helper.setText(R.id.tv_adapter_zd_rate_money, formatMoney(Double.parseDouble(item2.getTax_expenses())));
                                helper.setText(R.id.tv_adapter_zd_rate_aftermoney, formatMoney(Double.parseDouble(item2.getTax_amount())));
                            }
                        };
                        final ImageView arrowView = (ImageView) helper.getView(R.id.iv_adapter_zd_item_arrow);
                        // The open flag lives on the item, so it survives the parent list
                        // re-binding its rows. A click flips the flag and swaps the arrow image.
                        // Notifying the parent adapter makes it run convert again, which rebuilds
                        // the child list from the new flag.
                        arrowView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.isOpen()) {
                                    arrowView.setImageResource(R.drawable.arrow_bottom);
                                    item.setOpen(false);
                                    childAdapter.clear();
                                    childAdapter.addAll(item.getChargeContent());
                                    childAdapter.notifyDataSetChanged();
                                    customChargeAdapter.notifyDataSetChanged();
                                } else {
                                    arrowView.setImageResource(R.drawable.arrow_top);
                                    item.setOpen(true);
                                    childAdapter.clear();
                                    childAdapter.add(item.getChargeContent().get(0));
                                    childAdapter.notifyDataSetChanged();
                                    customChargeAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // get(0) needs at least one charge per bill, because an empty
                        // chargeContent throws IndexOutOfBoundsException. When isOpen is false
                        // only that first charge is listed; when true all charges are.
                        if (!item.isOpen())
                            childAdapter.add(item.getChargeContent().get(0));
                        else
                            childAdapter.addAll(item.getChargeContent());
                        // The arrow is shown only when there is more than one charge to reveal,
                        // e.g. shown for 3 charges and hidden for 1.
                        if (item.getChargeContent().size() > 1)
                            arrowView.setVisibility(View.VISIBLE);
                        else
                            arrowView.setVisibility(View.GONE);
                        nlv.setAdapter(childAdapter);
                    }
                };
                customChargeAdapter.addAll(approvalDetail.getCustom_charge_info());
                nlvBillContent.setAdapter(customChargeAdapter);
            } else {
                // Each inner list of charge_info becomes one CustomChargeInfoBean carrying only
                // its charges, so both branches share one row layout. Two groups give rows "No.1"
                // and "No.2". With null or empty charge_info the list stays empty and no bills are
                // shown.
                List<ProApprovalDetailBean.CustomChargeInfoBean> chargeInfoBeanList = new ArrayList<ProApprovalDetailBean.CustomChargeInfoBean>();
                if (approvalDetail.getCharge_info() != null && approvalDetail.getCharge_info().size() > 0) {
                    for (List<ProApprovalDetailBean.ChargeInfoBean> content : approvalDetail.getCharge_info()) {
                        ProApprovalDetailBean.CustomChargeInfoBean bean = new ProApprovalDetailBean.CustomChargeInfoBean();
                        bean.setChargeContent(content);
                        chargeInfoBeanList.add(bean);
                    }

                }
                // Same row logic as the custom branch, but without the date, since these wrapper
                // beans only carry charges.
                chargeAdapter = new QuickAdapter<ProApprovalDetailBean.CustomChargeInfoBean>(activity, R.layout.adapter_zd_content) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, final ProApprovalDetailBean.CustomChargeInfoBean item) {
                        helper.setText(R.id.tv_adapter_zd_name, "No." + (helper.getPosition() + 1) + getResources().getString(R.string.zhangdan));
                        NoScrollListView nlv = (NoScrollListView) helper.getView(R.id.lv_adapter_zd_item);
                        final QuickAdapter childAdapter = new QuickAdapter<ProApprovalDetailBean.ChargeInfoBean>(activity, R.layout.adapter_pro_zd_item) {
                            @Override
                            protected void convert(BaseAdapterHelper helper, ProApprovalDetailBean.ChargeInfoBean item2) {
                                helper.setText(R.id.tv_adapter_zd_shoufeixiang, item2.getName());
                                helper.setText(R.id.tv_adapter_zd_desc, item2.getDetail());
                                helper.setText(R.id.tv_adapter_zd_money, CurrencyUtils.getCurrencyText(item2.getCurrency()) + " " + item2.getSum());
                                helper.setText(R.id.tv_adapter_zd_rate, item2.getTax_rate() + "%");
                                helper.setText(R.id.tv_adapter_zd_rate_money, formatMoney(Double.parseDouble(item2.getTax_expenses())));
                                helper.setText(R.id.tv_adapter_zd_rate_aftermoney, formatMoney(Double.parseDouble(item2.getTax_amount())));
                            }
                        };
                        final ImageView arrowView = (ImageView) helper.getView(R.id.iv_adapter_zd_item_arrow);
                        arrowView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.isOpen()) {
                                    arrowView.setImageResource(R.drawable.arrow_bottom);
                                    item.setOpen(false);
                                    childAdapter.clear();
                                    childAdapter.addAll(item.getChargeContent());
                                    childAdapter.notifyDataSetChanged();
                                    chargeAdapter.notifyDataSetChanged();
                                } else {
                                    arrowView.setImageResource(R.drawable.arrow_top);
                                    item.setOpen(true);
                                    childAdapter.clear();
                                    childAdapter.add(item.getChargeContent().get(0));
                                    childAdapter.notifyDataSetChanged();
                                    chargeAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        if (!item.isOpen())
                            childAdapter.add(item.getChargeContent().get(0));
                        else
                            childAdapter.addAll(item.getChargeContent());
                        if (item.getChargeContent().size() > 1)
                            arrowView.setVisibility(View.VISIBLE);
                        else
                            arrowView.setVisibility(View.GONE);
                        nlv.setAdapter(childAdapter);
                    }
                };
                chargeAdapter.addAll(chargeInfoBeanList);
                nlvBillContent.setAdapter(chargeAdapter);
            }

        }
    }


    /**
     * Uses the current row limit as the toggle state. A limit of 1 or less expands the row to 100
     * rows with the arrow_top image; any higher limit collapses it back to 1 row. populateComments
     * gets true only for the collapsed layout.
     */
    @OnClick(R.id.iv_pro_arrow_manage)
    void changeManage() {
        if (flManage.getTotalRowNum() <= 1) {
            ivArrowManage.setImageResource(R.drawable.arrow_top);
            flManage.setTotalRowNum(100);
            flManage.populateComments(false,new Handler());
        } else {
            ivArrowManage.setImageResource(R.drawable.arrow_bottom);
            flManage.setTotalRowNum(1);
            flManage.populateComments(true,new Handler());
        }
    }

    /**
     * Same toggle as changeManage, applied to the user chips and their arrow.
     */
    @OnClick(R.id.iv_pro_arrow_user)
    void changeUser() {
        if (flUser.getTotalRowNum() <= 1) {
            ivArrowUser.setImageResource(R.drawable.arrow_top);
            flUser.setTotalRowNum(100);
            flUser.populateComments(false,new Handler());
        } else {
            ivArrowUser.setImageResource(R.drawable.arrow_bottom);
            flUser.setTotalRowNum(1);
            flUser.populateComments(true,new Handler());
        }
    }
    /**
     * Runs on the main thread because it changes view visibility. A tagIndex of 1 reveals the
     * manager arrow and any other value reveals the user arrow; arrows are only ever shown here,
     * never hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTag(RefreshTagEvent event) {
        if (event.tagIndex==1){
            ivArrowManage.setVisibility(View.VISIBLE);
        }else{
            ivArrowUser.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the bean before rendering because showDetail() reads the field, then closes the
     * progress dialog opened in initView.
     */
    @Override
    public void showDetail(ProApprovalDetailBean detail) {
        approvalDetail = detail;
        showDetail();
        dismissProgressDialog();
    }





    /**
     * Opens the input dialog in mode "0" and submits whatever text is confirmed, empty included,
     * as operation type 3 for flowId. The progress dialog appears only after confirmation.
     */
    @OnClick(R.id.ll_agree)
    void agree() {
        final OperateDialogUtil util2 = new OperateDialogUtil();

        util2.showInputDialog(activity, "0", new OperateDialogUtil.OnDialogOKCallBack() {
            @Override
            public void onConfirm(String desc) {
                showProgressDialog();
                OperateApiBean bean = new OperateApiBean(flowId, desc, 3);
                operatePresenter.submitOperate(bean);
            }
        });
    }


    /**
     * Opens the dialog in mode "1" and requires a reason. Empty input only shows the bohui_hint
     * toast and sends nothing; otherwise it submits operation type 2 for flowId.
     */
    @OnClick(R.id.ll_bohui)
    void bohui() {
        final OperateDialogUtil util = new OperateDialogUtil();

        util.showInputDialog(activity, "1", new OperateDialogUtil.OnDialogOKCallBack() {
            @Override
            public void onConfirm(String desc) {
                if (!TextUtils.isEmpty(desc)) {
                    showProgressDialog();
                    OperateApiBean bean = new OperateApiBean(flowId, desc, 2);
                    operatePresenter.submitOperate(bean);
                } else {
                    SystemUtils.showShortToast(activity, getResources().getString(R.string.bohui_hint));
                }
            }
        });
    }


    /**
     * Load failure: the dialog closes, the message is toasted, and the screen stays with whatever
     * views were already filled.
     */
    @Override
    public void showDetailError(String msg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }


    /**
     * Posts RefreshListEvent(1) before finishing so subscribers can reload. Type 2, the code bohui
     * sends, shows rejected_toasted; any other type shows agree_toasted.
     */
    @Override
    public void onOperateSuccess(int type) {
        EventBus.getDefault().post(new RefreshListEvent(1));
        if (type == 2) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.rejected_toasted));
        } else {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.agree_toasted));
        }
        finish();
    }

    /**
     * Failure of an approve or reject request: the dialog closes and the screen stays open, so the
     * action can be tried again.
     */
    @Override
    public void showRequestError(String msg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }

    /**
     * Bound to the title bar back icon; it finishes the activity without posting any event.
     */
    @OnClick(R.id.iv_white_titlebar_back)
    void finishAc() {
        finish();
    }
}
