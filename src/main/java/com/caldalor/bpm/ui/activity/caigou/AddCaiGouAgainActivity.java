/*
 * Makes a further payment against an existing purchase order, whose id arrives in the intent extra
 * "id". onCreate starts two loads: the initial approver list through addInitPresenter, and the
 * purchase detail through getSupplierPresenter on a separate thread. The view callbacks fill the
 * labels, the expense list and the unpaid cap. The user types the amount to pay, which is checked
 * against that cap both while typing and on save. Extra approvers come back from
 * SelectDepartActivity as SelectPersonEvent over the EventBus. save sends a RepaySupplierBean, and
 * onRepaid posts a RefreshListEvent and closes the screen.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.ExpenseDetailAdapter;
import com.caldalor.bpm.adapter.SelectFriendRecyclerViewAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseExitActivity;
import com.caldalor.bpm.bean.other.apibean.RepaySupplierBean;
import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.bean.pro.SupplierDetail;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.AddInitPresenter;
import com.caldalor.bpm.core.presenter.GetSupplierPresenter;
import com.caldalor.bpm.core.presenter.SupplierPresenter;
import com.caldalor.bpm.core.view.IAddInitView;
import com.caldalor.bpm.core.view.IGetSupplierView;
import com.caldalor.bpm.core.view.IRepaySupplierView;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.SelectPersonEvent;
import com.caldalor.bpm.ui.activity.select.SelectDepartActivity;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 采购单继续付款
 */

public class AddCaiGouAgainActivity extends BaseExitActivity implements IAddInitView, IGetSupplierView, IRepaySupplierView {

    /**
     * The views below are assigned by the generated binder during ButterKnife.bind and nulled on
     * unbind. They are package-private so the binder in this package can write them.
     */
    @Bind(R.id.et_add_caigou_current_pay)
    EditText etCurrentPay;
    @Bind(R.id.tb_current)
    TableRow tbCurrent;
    @Bind(R.id.tv_caigou_reason)
    TextView tvReason;
    @Bind(R.id.tv_caigou_supplier)
    TextView tvSupplier;
    @Bind(R.id.tv_caigou_currency)
    TextView tvCurrency;
    @Bind(R.id.tv_caigou_rate)
    TextView tvRate;
    @Bind(R.id.tr_caigou_agent)
    TableRow trAgent;
    @Bind(R.id.tv_caigou_pay_date)
    TextView tvDate;
    @Bind(R.id.tv_caigou_department)
    TextView tvDepartment;
    @Bind(R.id.nlv_caigou_detail_expense_list)
    NoScrollListView nlvExpenseList;
    @Bind(R.id.gv_select_person_caigou)
    RecyclerView ngvSelectPerson;
    @Bind(R.id.tv_add_caigou_total)
    TextView tvTotal;
    @Bind(R.id.tv_add_caigou_not_pay)
    TextView tvUnPay;
    @Bind(R.id.tv_caigou_agengt)
    TextView tvAgent;
    @Bind(R.id.tv_caigou_author)
    TextView tvAuthor;
    @Bind(R.id.tr_caigou_author)
    TableRow trAuthor;
    @Bind(R.id.tv_caigou_ruzhang)
    TextView tvRuZhang;
    private SelectFriendRecyclerViewAdapter personAdapter;
    /**
     * Approvers shown in the horizontal strip. Filled by showInit and showSelectPerson, passed to
     * SelectDepartActivity, and turned into flow_uids on save, in list order.
     */
    private List<FlowInfoBean> personList;
    /**
     * Backing list of the expense adapter; goPayExpenseLitDetail indexes it by the clicked row
     * position.
     */
    private List<ExpenseDetails> expenseDetails;
    private ExpenseDetailAdapter expenseAdapter;
    private GetSupplierPresenter getSupplierPresenter;
    private AddInitPresenter addInitPresenter;
    private String purchaseId;
    /**
     * Stays null until showSupplier runs, and save copes with that by leaving purchase_type_id
     * unset.
     */
    private SupplierDetail supplierDetail;
    /**
     * Upper limit for the current payment. It stays 0 until showSupplier sets it, so before the
     * detail loads any positive amount is rejected.
     */
    private float unpaidAmount = 0;
    private SupplierPresenter repaySupplierPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_cai_gou_again);
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, which configures ngvSelectPerson and etCurrentPay.
        ButterKnife.bind(this);
        // The guard avoids registering twice, which EventBus rejects. Registration must be in
        // place before SelectDepartActivity posts a selection.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupExitToolbar(getResources().getString(R.string.add_caigou_again));
        initViews();
        getSupplierPresenter = new GetSupplierPresenter(this);
        addInitPresenter = new AddInitPresenter(this);
        repaySupplierPresenter = new SupplierPresenter(this);
        Intent intent = getIntent();
        purchaseId = intent.getStringExtra("id");
        // One progress dialog covers both requests. Whichever of showInit, showSupplier or an
        // error callback arrives first dismisses it.
        showProgressDialog();
        addInitPresenter.requestInit(2);
        //请求供应商详情
        new Thread(new Runnable() {
            @Override
            public void run() {
                getSupplierPresenter.loadSupplier(purchaseId);
            }
        }).start();
    }

    /**
     * The lists are created before the adapters that wrap them, so later addAll calls show up
     * after notifyDataSetChanged or a fresh adapter.
     */
    private void initViews() {
        expenseDetails = new ArrayList<>();
        personList = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ngvSelectPerson.setLayoutManager(mLayoutManager);
        ngvSelectPerson.setHasFixedSize(true);
        personAdapter = new SelectFriendRecyclerViewAdapter(activity, personList);
        ngvSelectPerson.setAdapter(personAdapter);
        etCurrentPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Only warns and never changes or blocks the text. Text that is not a float, such as
            // ".", is ignored. With unpaidAmount 100, typing 1, 0, 0, 0 warns only at "1000".
            // Every further keystroke above the cap warns again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    float v;
                    try {
                        v = Float.parseFloat(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (v > unpaidAmount) {
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.toast_chaochu_money));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends the tapped expense as a serializable extra named "expense" to LookPayExpenseActivity.
     */
    @OnItemClick(R.id.nlv_caigou_detail_expense_list)
    void goPayExpenseLitDetail(int i) {
        ExpenseDetails expenseDetail = expenseDetails.get(i);
        Bundle bundle = new Bundle();
        bundle.putSerializable("expense", expenseDetail);
        navigateTo(LookPayExpenseActivity.class, false, bundle);
    }

    /**
     * Passes the current approvers under "person"; the ArrayList behind personList is what makes
     * the Serializable cast hold. A chosen person returns through showSelectPerson.
     */
    @OnClick(R.id.rl_add_shenpi)
    void addSP() {
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("person", (Serializable) personList);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * 保存
     */
    @OnClick(R.id.tv_add_expense_save)
    void save() {
        // Trimmed text is used, so blanks alone count as empty and produce the hint toast.
        String pay = etCurrentPay.getText().toString().trim();
        if (TextUtils.isEmpty(pay)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.current_pay_hint));
            return;
        }
        // The check uses greater-than. With unpaidAmount 500, "500" is accepted and "500.01" is
        // rejected.
        if (Float.parseFloat(pay) > unpaidAmount) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.toast_chaochu_money));
            return;
        }
        // The dialog is closed by onRepaid or showRepayError, whichever the presenter calls.
        showProgressDialog();
        RepaySupplierBean bean = new RepaySupplierBean();
        bean.setApply_sum_original(pay);
        // Collects approver uids in strip order. For uids 7 and 9, flow_uids becomes "7,9".
        List<String> sp = new ArrayList<>();
        for (FlowInfoBean flowInfoBean : personList) {
            sp.add(flowInfoBean.getUid());
        }
        // Only the newest flow info, the last one received, is checked. When its status is 2, its
        // purchase type is copied. Otherwise purchase_type_id is left unset.
        List<SupplierDetail.FlowInfosBean> flowInfos = supplierDetail == null ? null : supplierDetail.getFlow_infos();
        SupplierDetail.FlowInfosBean newest = flowInfos == null || flowInfos.isEmpty() ? null : flowInfos.get(flowInfos.size() - 1);
        if (newest != null && newest.getStatus() == 2) {
            bean.setPurchase_type_id(String.valueOf(newest.getPurchase_type_id()));
        }
        bean.setFlow_uids(StringUtils.join(sp, ","));
        bean.setPurchase_id(purchaseId);
        repaySupplierPresenter.repaySupplier(bean);
    }

    /**
     * Runs on the main thread because it touches the adapter. It appends without checking for a
     * repeated uid, so a person picked twice appears twice and is sent twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSelectPerson(SelectPersonEvent event) {
        personList.add(event.flowInfo);
        personAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the detail for save and fills every label from it.
     */
    @Override
    public void showSupplier(SupplierDetail supplierDetail) {
        this.supplierDetail = supplierDetail;
        UserBean user = AppManage.getInstance().user;
        tvReason.setText(supplierDetail.getDescription());
        tvSupplier.setText(supplierDetail.getSupplier_name());
        tvDate.setText(DateUtils.formatTimestampDate(supplierDetail.getPurchase_at() + ""));
        tvRuZhang.setText(supplierDetail.getAccount_company_name());
        // Currency codes are compared with ==. If several entries match, the last one wins; if
        // none matches, the label keeps its layout text.
        for (Currency currency : user.getCurrency_list()) {
            if (currency.getCode() == supplierDetail.getCurrency()) {
                tvCurrency.setText(currency.getText());
            }
        }
        // The agent and authorizer rows are shown only when agent_id is non-empty; otherwise both
        // rows are removed from layout.
        if (!TextUtils.isEmpty(supplierDetail.getAgent_id())) {
            trAgent.setVisibility(View.VISIBLE);
            tvAgent.setText(supplierDetail.getAgent_name());
            trAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setText(supplierDetail.getAuthorizer_name());
        } else {
            trAgent.setVisibility(View.GONE);
            trAuthor.setVisibility(View.GONE);
        }
        tvRate.setText(supplierDetail.getExchange_rate());
        tvDepartment.setText(supplierDetail.getDepartment_name());
        // The total is the float sum of each expense's original_sum string. For "10.5" and "2" it
        // is 12.5.
        float total = 0;
        for (ExpenseDetails expenseDetails : this.supplierDetail.getExpense_info()) {
            total += Float.parseFloat(expenseDetails.getOriginal_sum());
        }
        tvTotal.setText(formatCurrency(total, this.supplierDetail.getCurrency()));
        tvUnPay.setText(formatCurrency(supplierDetail.getUnpayed(), supplierDetail.getCurrency()));
        // This value becomes the cap that both the text watcher and save compare against.
        unpaidAmount = supplierDetail.getUnpayed();
        // Appends to the existing backing list, so each delivery of a detail adds its expenses
        // again. A new adapter is built on that list every time.
        expenseDetails.addAll(supplierDetail.getExpense_info());//显示费用详情
        expenseAdapter = new ExpenseDetailAdapter(activity, expenseDetails, supplierDetail.getCurrency(), supplierDetail.getType(), ExpenseDetailAdapter.FLAG.PURCHASE);
        nlvExpenseList.setAdapter(expenseAdapter);
        dismissProgressDialog();
    }

    @Override
    public void showSupplierError(String errorMsg) {
        SystemUtils.showShortToast(activity, errorMsg);
        dismissProgressDialog();
    }

    /**
     * Appends to personList rather than replacing it. If a SelectPersonEvent arrived earlier, that
     * person stays ahead of the initial approvers in flow_uids.
     */
    @Override
    public void showInit(AddInitBean addInitBean) {
        personList.addAll(addInitBean.getFlow_info());
        personAdapter.notifyDataSetChanged();
        dismissProgressDialog();
    }

    @Override
    public void showInitError(String errorMsg) {
        SystemUtils.showShortToast(activity, errorMsg);
        dismissProgressDialog();
    }

    /**
     * The success toast and the dialog dismissal come before the RefreshListEvent is posted and
     * the screen finishes.
     */
    @Override
    public void onRepaid() {
        SystemUtils.showShortToast(activity, getResources().getString(R.string.subimt_success_toast));
        dismissProgressDialog();
        EventBus.getDefault().post(new RefreshListEvent(0));
        finish();
    }

    @Override
    public void showRepayError(String errorMsg) {
        SystemUtils.showShortToast(activity, errorMsg);
        dismissProgressDialog();
    }

    /**
     * Unregisters so the bus stops delivering SelectPersonEvent to a destroyed screen. The check
     * mirrors the guarded register in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
