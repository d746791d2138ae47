/*
 * Edits an existing purchase payment: loads form defaults and the saved payment, lets the user
 * change fields through picker screens, then saves, submits or deletes it over HTTP. Loading is a
 * chain that keeps one progress dialog open: initView calls requestInit on a worker thread,
 * showInit stores the defaults and asks for the payment by id, showSupplier fills the form, and
 * for agent users showAuthor or showAuthorError closes the dialog. Pickers answer through EventBus
 * events whose handlers write into supplierDetail or into fields such as projectId, accountScid
 * and applyer, which submitCaigou reads. Save and submit share submitCaigou, told apart by
 * submitType.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.ExpenseListAdapter;
import com.caldalor.bpm.adapter.SelectFriendRecyclerViewAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseExitActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.other.apibean.CreateSupplierBean;
import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.bean.pro.Author;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.bean.pro.DepartmentBean;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.bean.pro.SupplierDetail;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.AddInitPresenter;
import com.caldalor.bpm.core.presenter.GetAuthorPresenter;
import com.caldalor.bpm.core.presenter.GetSupplierPresenter;
import com.caldalor.bpm.core.presenter.SupplierPresenter;
import com.caldalor.bpm.core.view.IAddInitView;
import com.caldalor.bpm.core.view.IGetAuthorView;
import com.caldalor.bpm.core.view.IGetSupplierView;
import com.caldalor.bpm.core.view.IUpdateSupplierView;
import com.caldalor.bpm.event.AddCaiGouSelectDepartEvent;
import com.caldalor.bpm.event.AddCaigouSelectProjectEvent;
import com.caldalor.bpm.event.AddExpenseEvent;
import com.caldalor.bpm.event.AddProjectItemEvent;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.SelectApplyerEvent;
import com.caldalor.bpm.event.SelectCompanyEvent;
import com.caldalor.bpm.event.SelectCurrentEvent;
import com.caldalor.bpm.event.SelectPersonEvent;
import com.caldalor.bpm.event.SelectSupplierEvent;
import com.caldalor.bpm.http.Api.SupplierAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.expense.SelectCurrentActivity;
import com.caldalor.bpm.ui.activity.select.SelectApplyerActivity;
import com.caldalor.bpm.ui.activity.select.SelectCompanyActivity;
import com.caldalor.bpm.ui.activity.select.SelectDepartActivity;
import com.caldalor.bpm.ui.activity.select.SelectProjectActivity;
import com.caldalor.bpm.utils.CalendarUtils;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateCaigouActivity extends BaseExitActivity implements IAddInitView, IGetAuthorView,
        IGetSupplierView, IUpdateSupplierView {
    @Bind(R.id.tv_add_caigou_supplier)
    TextView tvSupplier;
    @Bind(R.id.et_add_caigou_current_pay)
    EditText etCurrentPay;
    @Bind(R.id.et_add_caigou_rate)
    EditText etRate;
    @Bind(R.id.tv_rate_title)
    TextView tvRateTiele;
    @Bind(R.id.tv_add_caigou_pay_date)
    TextView tvDate;
    @Bind(R.id.tv_add_caigou_department)
    TextView tvDepartment;
    @Bind(R.id.tv_add_caigou_currency)
    TextView tvCurrency;
    @Bind(R.id.et_add_caigou_desc)
    EditText etDesc;
    @Bind(R.id.rl_add_caigou_expense)
    RelativeLayout rlAddExpense;
    @Bind(R.id.tv_add_caigou_total)
    TextView tvTotal;
    @Bind(R.id.gv_select_person_caigou)
    RecyclerView ngvSelectPerson;
    @Bind(R.id.nlv_add_pay_expense)
    NoScrollListView nlvExpense;
    @Bind(R.id.tv_tool_bar_right)
    TextView tvTitleRight;
    /**
     * Stays -1 in this class, so submitCaigou takes the supplier id from supplierDetail, which
     * setSupplier updates.
     */
    private int supplierIndex = -1;//供应商索引
    /**
     * Also stays -1, so departmentId comes from supplierDetail's did, which setDepart updates.
     */
    private int departmentIndex = -1;
    private ExpenseListAdapter expenseAdapter;
    private String purchaseId = "";
    private List<FlowInfoBean> selectedPersons;
    private List<DepartmentBean> departments;
    private List<Currency> currencies;
    private List<ExpenseDetails> expenses;
    /**
     * Upper bound for the current payment, taken from the loaded payment's unpaid amount; both the
     * text watcher and submitCaigou compare typed amounts against it.
     */
    private float unpaidSum = 0;//未付金额

    /**
     * Currency code sent on save and handed to the currency and expense pickers; it is 1 until
     * showSupplier or setCurrent replaces it.
     */
    int currencyCode = 1;
    float exchangeRate = 0;

    private AddInitPresenter addInitPresenter;
    private GetSupplierPresenter getSupplierPresenter;
    private SupplierPresenter supplierPresenter;
    private GetAuthorPresenter getAuthorPresenter;

    private String departmentId = "";
    /**
     * Set from the "show" intent extra; when true, showSupplier leaves the delete button visible
     * whatever the approval status is.
     */
    private boolean isReadOnly;
    private SelectFriendRecyclerViewAdapter personAdapter;
    private AddInitBean addInitBean;
    /**
     * The loaded payment. Pickers write supplier and department ids into it, and submitCaigou
     * reads purchase_id, type, flow entries and those ids from it.
     */
    private SupplierDetail supplierDetail;

    private String accountScid;//入账主体

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before ButterKnife.bind, which needs the views to exist. The
        // isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        setContentView(R.layout.activity_update_caigou);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setupExitToolbar(getResources().getString(R.string.caigou_pay));
        initView();
    }

    @Bind(R.id.tv_add_travel_shenqingren)
    TextView tvApplyer;
    @Bind(R.id.tv_applyer_title)
    TextView tvApplyerTitle;

    @Bind(R.id.tv_add_caigou_ruzhang)
    TextView tvRuZhang;

    private void initView() {
        // The dialog opened here is closed only at the end of the loading chain or by one of its
        // error callbacks.
        showProgressDialog();
        isReadOnly = getIntent().getBooleanExtra("show", false);
        selectedPersons = new ArrayList<>();
        departments = new ArrayList<>();
        currencies = new ArrayList<>();
        // Approvers show as a horizontal row. selectedPersons is handed to personAdapter, and
        // showInit and showSelectPerson add to that same list before refreshing the row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ngvSelectPerson.setLayoutManager(layoutManager);
        ngvSelectPerson.setHasFixedSize(true);
        personAdapter = new SelectFriendRecyclerViewAdapter(activity, selectedPersons);
        ngvSelectPerson.setAdapter(personAdapter);

        expenses = new ArrayList<>();
        // Both this list and this adapter are replaced in showSupplier, which uses the payment's
        // own type instead of 1.
        expenseAdapter = new ExpenseListAdapter(activity, expenses, 1);
        nlvExpense.setAdapter(expenseAdapter);

        addInitPresenter = new AddInitPresenter(this);
        getSupplierPresenter = new GetSupplierPresenter(this);
        supplierPresenter = new SupplierPresenter(this);
        getAuthorPresenter = new GetAuthorPresenter(this);

        // id names the payment to load and delete; saving sends supplierDetail's purchase_id
        // instead.
        purchaseId = getIntent().getStringExtra("id");
        //删除付款
        tvTitleRight.setText(getResources().getString(R.string.shanchu));
        tvTitleRight.setVisibility(View.VISIBLE);
        //如果用户是被授权人：会有代理申请人这一选项
        if (AppManage.getInstance().getCurrentUser().getAgent_user() == 1) {
            tvApplyer.setVisibility(View.VISIBLE);
            tvApplyerTitle.setVisibility(View.VISIBLE);
        } else {
            tvApplyer.setVisibility(View.GONE);
            tvApplyerTitle.setVisibility(View.GONE);
        }
        // Long-pressing an expense asks before removing it. Returning true consumes the press, so
        // editExpense does not also run for the same row.
        nlvExpense.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new MaterialDialog.Builder(activity)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // position is the row captured at long-press time. The
                                // AddExpenseEvent posts carry no details, so setExpense here only
                                // recomputes the total and the currency lock; when the last
                                // expense goes, two such events are posted.
                                expenses.remove(position);
                                expenseAdapter.notifyDataSetChanged();
                                if (expenses.size() == 0) {
                                    EventBus.getDefault().post(new AddExpenseEvent(null));
                                }
                                EventBus.getDefault().post(new AddExpenseEvent(null, 1));
                            }
                        })
                        .content(getResources().getString(R.string.delete_expense_confirm))
                        .positiveText(R.string.queding)
                        .negativeText(R.string.cancel)
                        .show();
                return true;
            }
        });
        // requestInit(2) runs off the main thread, and its answer arrives in showInit or
        // showInitError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                addInitPresenter.requestInit(2);
            }
        }).start();
    }

    @OnClick(R.id.tv_add_caigou_ruzhang)
    void selectCompany() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_boss", false);
        navigateTo(SelectCompanyActivity.class, false, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCOmpany(SelectCompanyEvent event) {
        this.accountScid = event.scid;
        tvRuZhang.setText(event.companyName);
    }

    @OnClick(R.id.tv_add_caigou_supplier)
    void showSupplier() {
        if (addInitBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("supplier_list", (Serializable) addInitBean.getSupplier_list());
            navigateTo(SelectSupplierActivity.class, false, bundle);
        }
    }

    /**
     * The applying person sent as the author on save; showSupplier creates it for agent users, and
     * setApply replaces it.
     */
    private Author.ListBean applyer;

    @OnClick(R.id.tv_add_travel_shenqingren)
    void selectApplyer() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyer", (Serializable) applyerList);
        navigateTo(SelectApplyerActivity.class, false, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setApply(SelectApplyerEvent event) {
        applyer = event.applyer;
        if (event.applyer.getAuthorizer_id() == 0) {
            tvApplyer.setText(AppManage.getInstance().getCurrentUser().getUser_name());
        } else {
            tvApplyer.setText(event.applyer.getAuthorizer_name());
        }
    }

    @OnClick(R.id.tv_add_caigou_department)
    void showDepartment() {
        if (addInitBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("depart_list", (Serializable) addInitBean.getDepartment_list());
            navigateTo(AddCaiGouSelectDepartActivity.class, false, bundle);
        }
    }

    @OnClick(R.id.tv_tool_bar_right)
    void deleteLoan() {
        new MaterialDialog.Builder(activity)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteCaigou();
                    }
                })
                .content(getResources().getString(R.string.delete_caigou_msg))
                .positiveText(R.string.queding)
                .negativeText(R.string.cancel)
                .show();
    }

    private void deleteCaigou() {
        // Sends only purchase_id. On success it posts RefreshListEvent(0) and closes the screen;
        // on failure it closes the dialog and shows the server message, leaving the form open.
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("purchase_id", purchaseId);
        final BaseRequestModel requestModel = new BaseRequestModel(activity);
        requestModel.setMap(map);
        HttpControl.getInstance().createService(SupplierAPIService.class).
                deletePurchasePay(requestModel.getMap()).compose(TransformUtils.<String>applySchedulers()).
                subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuc(String o) {
                        onDeleteSuccess(o);
                    }

                    public void onDeleteSuccess(String msg) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.delete_success));
                        EventBus.getDefault().post(new RefreshListEvent(0));//主页刷新通知
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, msg);
                    }
                });

    }

    @OnClick(R.id.tv_add_caigou_currency)
    void showCurrency() {
        if (addInitBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("currency", currencyCode + "");
            bundle.putSerializable("current_list", (Serializable) addInitBean.getCurrency_list());
            navigateTo(SelectCurrentActivity.class, false, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrent(SelectCurrentEvent event) {
        tvCurrency.setText(event.currency.getText());
        currencyCode = event.currency.getCode();
        //结算货币：汇率编辑框做隐藏
        if (AppManage.getInstance().getCurrentUser().getCompany_settlement_currency() == event.currency.getCode()) {
            etRate.setVisibility(View.GONE);
            tvRateTiele.setVisibility(View.GONE);
            etRate.setText("1");
        } else {
            for (Map.Entry<String, String> entry : event.currency.getExchange_rates().entrySet()) {
                if (entry.getKey().equals(AppManage.getInstance().getCurrentUser().getCompany_settlement_currency() + "")) {
                    etRate.setText(entry.getValue());
                    etRate.setVisibility(View.VISIBLE);
                    tvRateTiele.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSupplier(SelectSupplierEvent event) {
        supplierDetail.setSupplier_id(event.supplier.getSupplier_id());
        tvSupplier.setText(event.supplier.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDepart(AddCaiGouSelectDepartEvent event) {
        supplierDetail.setDid(event.department.getDid());
        tvDepartment.setText(event.department.getName());
    }

    @OnClick(R.id.tv_add_caigou_pay_date)
    void showDateDialog() {
        CalendarUtils.openDateRange(activity, 100);
    }

    @OnClick(R.id.rl_add_caigou_expense)
    void addExpense() {
        Bundle bundle = new Bundle();
        bundle.putInt("currency_code", currencyCode);
        bundle.putInt("project_type", supplierDetail.getType());
        bundle.putString("currency_txt", etRate.getText().toString());
        bundle.putInt("project_type", supplierDetail.getType());
        bundle.putString("pid", supplierDetail.getPid());
        navigateTo(AddPayExpenseActivity.class, false, bundle);
    }

    @OnClick(R.id.rl_add_shenpi)
    void addSP() {
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("person", (Serializable) selectedPersons);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnItemClick(R.id.nlv_add_pay_expense)
    void editExpense(int position) {
        ExpenseDetails expense = expenses.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("expense", expense);
        int currencyCode = expense.getCurrency();
        String currencyRate = expense.getExchange_rate() + "";
        bundle.putInt("currency_code", currencyCode);
        bundle.putString("currency_txt", currencyRate);
        bundle.putInt("upload_img_flag", 1);
        bundle.putInt("project_type", supplierDetail.getType());
        bundle.putString("pid", supplierDetail.getPid());
        navigateTo(AddPayExpenseActivity.class, false, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDate(EventMap.SelectDateRangeEvent event) {
        if (event.endIndex == 100) {
            tvDate.setText(event.startDate);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSelectPerson(SelectPersonEvent event) {
        selectedPersons.add(event.flowInfo);
        ngvSelectPerson.setAdapter(personAdapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setExpense(AddExpenseEvent event) {
        if (event.expenseDetails != null) {
            if (event.index == 0) {
                expenses.add(event.expenseDetails);
            } else {
                for (int i = 0; i < expenses.size(); i++) {
                    if (expenses.get(i).getInfo_id().equals(event.expenseDetails.getInfo_id())) {
                        expenses.remove(i);
                        expenses.add(i, event.expenseDetails);
                    }
                }
            }
            expenseAdapter.notifyDataSetChanged();
        }
        // The total is the sum of every original_sum, formatted in the payment's currency: "100.5"
        // and "20" give 120.5.
        float total = 0;
        for (ExpenseDetails expense : expenses) {
            total += Float.parseFloat(expense.getOriginal_sum());
        }
        tvTotal.setText(formatCurrency(total, supplierDetail.getCurrency()));
        // While any expense exists, the currency and rate are greyed, made unfocusable and
        // unclickable, and stripped of the picker arrow; removing the last expense restores them.
        if (expenses.size() > 0) {
            tvCurrency.setTextColor(getResources().getColor(R.color.grey));
            etRate.setTextColor(getResources().getColor(R.color.grey));
            etRate.setFocusable(false);
            etRate.setFocusableInTouchMode(false);
            tvCurrency.setClickable(false);
            tvCurrency.setCompoundDrawables(null, null, null, null);
        } else {
            tvCurrency.setTextColor(getResources().getColor(R.color.normal_text_color));
            etRate.setTextColor(getResources().getColor(R.color.normal_text_color));
            etRate.setFocusable(true);
            etRate.setFocusableInTouchMode(true);
            tvCurrency.setClickable(true);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the arrow is
            // given its minimum size first.
            Drawable dr = getResources().getDrawable(R.drawable.check_detail);
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            tvCurrency.setCompoundDrawables(null, null, dr, null);
        }
    }

    @OnClick(R.id.tv_add_save)
    void saveSupplier() {
        submitCaigou(0);
    }

    @OnClick(R.id.tv_add_business_upload)
    void submitSupplier() {
        submitCaigou(1);
    }

    /**
     * Remembered for onSupplierUpdated, which picks its toast by this value.
     */
    private int submitType;

    private void submitCaigou(int type) {
        // Checks run in order, and the first failure shows its toast and returns before any
        // progress dialog opens. Only the exact text "0" is rejected as zero, so "0.00" moves on;
        // with unpaidSum 500, "600" is rejected as too much.
        submitType = type;
        String payNum = etCurrentPay.getText().toString().trim();
        if (TextUtils.isEmpty(etCurrentPay.getText().toString().trim())) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.current_pay_hint));
            return;
        }
        if ("0".equals(payNum)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.fill_name_toast));
            return;
        }
        if (Float.parseFloat(payNum) > unpaidSum) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.toast_chaochu_money));
            return;
        }
        if (TextUtils.isEmpty(etDesc.getText().toString().trim())) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.caigou_desc_hint));
            return;
        }
        // A supplier, date or department view still showing its hint text means nothing was
        // chosen.
        if (getResources().getString(R.string.gongyingshang_hint).equals(tvSupplier.getText().toString())) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.gongyingshang_hint));
            return;
        }
        if (getResources().getString(R.string.fukuan_date_hint).equals(tvDate.getText().toString())) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.fukuan_date_hint));
            return;
        }
        if (getResources().getString(R.string.department_hint).equals(tvDepartment.getText().toString())) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.department_hint));
            return;
        }
        // Saving may have no expenses, but submitting needs at least one.
        if (type == 1 && expenses.size() <= 0) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.add_expense_toast));
            return;
        }
        if (selectedPersons.size() <= 0) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.select_person_toast));
            return;
        }
        // Approver uids and expense info_ids are each joined with commas: uids 12 and 34 give
        // "12,34".
        String description = etDesc.getText().toString();
        String supplier_id;
        if (supplierIndex != -1) {
            supplier_id = addInitBean.getSupplier_list().get(supplierIndex).getSupplier_id();
        } else {
            supplier_id = supplierDetail.getSupplier_id();
        }
        String purchase_at;
        // The shown date is turned back into Unix seconds for purchase_at.
        purchase_at = DateUtils.dateStringToUnixSeconds(tvDate.getText().toString());
        String apply_sum_original;
        apply_sum_original = etCurrentPay.getText().toString();
        if (departmentIndex != -1) {
            departmentId = departments.get(departmentIndex).getDid();
        } else {
            departmentId = supplierDetail.getDid();
        }
        List<String> personList = new ArrayList<>();
        for (FlowInfoBean person : selectedPersons) {
            personList.add(person.getUid());
        }
        String flow_uids = StringUtils.join(personList, ",");
        List<String> expenseList = new ArrayList<>();
        for (ExpenseDetails expense : expenses) {
            expenseList.add(expense.getInfo_id());
        }
        String expense_info = StringUtils.join(expenseList, ",");
        showProgressDialog();
        CreateSupplierBean createSupplierBean = new CreateSupplierBean();
        createSupplierBean.setApply_sum_original(apply_sum_original);
        createSupplierBean.setPurchase_id(supplierDetail.getPurchase_id());
        // purchase_type_id comes from the first flow entry and is left unset when the payment has
        // none.
        if (supplierDetail.getFlow_infos() != null && supplierDetail.getFlow_infos().size() > 0) {
            createSupplierBean.setPurchase_type_id(supplierDetail.getFlow_infos().get(0).getPurchase_type_id() + "");
        }
        createSupplierBean.setDescription(description);
        createSupplierBean.setCurrency(currencyCode);
        // The rate is read from etRate, which holds "1" for the settlement currency and otherwise
        // the loaded or picked rate.
        createSupplierBean.setExchange_rate(Float.parseFloat(etRate.getText().toString()));
        createSupplierBean.setDid(departmentId);
        createSupplierBean.setFlow_uids(flow_uids);
        createSupplierBean.setExpense_info(expense_info);
        createSupplierBean.setSupplier_id(supplier_id);
        createSupplierBean.setPurchase_at(purchase_at);
        createSupplierBean.setAccount_scid(accountScid);
        // The author is set only when an applyer exists. For agent users showSupplier always
        // creates one.
        if (applyer != null) {
            createSupplierBean.setAuthor(applyer);
        }
        //项目信息
        createSupplierBean.setType(supplierDetail.getType());
        createSupplierBean.setPid(projectId);
        supplierPresenter.updateSupplier(submitType, createSupplierBean);
    }

    private String projectId;

    @Override
    public void showInit(AddInitBean body) {
        addInitBean = body;
        selectedPersons.addAll(body.getFlow_info());
        departments.addAll(body.getDepartment_list());
        currencies.addAll(body.getCurrency_list());
        personAdapter.notifyDataSetChanged();
        getSupplierPresenter.loadSupplier(purchaseId);
    }


    @Override
    public void showInitError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
    }

    @Bind(R.id.tv_add_project_pay)
    TextView tvAddProjectPay;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPro(AddCaigouSelectProjectEvent event) {
        if (event.project == null) {
            projectId = null;
            tvAddProjectPay.setText("");
        } else {
            projectId = event.project.getPid();
            tvAddProjectPay.setText(event.project.getProject_name());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPro(AddProjectItemEvent event) {
        if (event.budgetItem == null) {
            projectId = null;
            tvAddProjectPay.setText("");
        } else {
            projectId = event.budgetItem.getBudget_type_id();
            tvAddProjectPay.setText(event.budgetItem.getName());
        }
    }

    @Bind(R.id.ll_add_project_pay)
    LinearLayout llAddProjectPay;

    @OnClick(R.id.tv_add_project_pay)
    void addProjectPay() {
        if (expenseAdapter.getCount() != 0) {
            SystemUtils.showShortToast(this, getResources().getString(R.string.delete_pro_hint));
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            navigateTo(SelectProjectActivity.class, false, bundle);
        }
    }

    /**
     * Fills the form from the loaded payment. On the error path showSupplierError closes the progress
     * dialog instead.
     */
    @Override
    public void showSupplier(SupplierDetail body) {
        // A null body leaves the form untouched, but the applyer setup below and the end or
        // continuation of the loading chain still run.
        if (body != null) {
            supplierDetail = body;
            float total = 0;
            //加载项目相关
            if (supplierDetail.getType() == 2) {//项目类型
                llAddProjectPay.setVisibility(View.VISIBLE);
                tvAddProjectPay.setText(supplierDetail.getProject_name());
                projectId = supplierDetail.getPid();//项目信息
            } else {
                llAddProjectPay.setVisibility(View.GONE);
                projectId = supplierDetail.getPid();
            }
            this.accountScid = body.getAccount_scid();
            this.tvRuZhang.setText(body.getAccount_company_name());
            currencyCode = body.getCurrency();
            // This amount is replaced further down by the first flow entry's amount when one
            // exists.
            etCurrentPay.setText(body.getApply_sum_original());
            exchangeRate = Float.parseFloat(body.getExchange_rate());
            UserBean user = AppManage.getInstance().user;
            etDesc.setText(body.getDescription());
            tvSupplier.setText(body.getSupplier_name());
            tvDate.setText(DateUtils.formatTimestampDate(body.getPurchase_at() + ""));
            // The currency name comes from the user's currency list; if no code matches,
            // tvCurrency keeps its text.
            for (Currency currency : user.getCurrency_list()) {
                if (currency.getCode() == body.getCurrency()) {
                    tvCurrency.setText(currency.getText());
                }
            }
            unpaidSum = body.getUnpayed();
            //如果等于结算货币,隐藏
            if (body.getCurrency() == user.getCompany_settlement_currency()) {
                etRate.setVisibility(View.GONE);
                tvRateTiele.setVisibility(View.GONE);
            } else {
                etRate.setVisibility(View.VISIBLE);
                tvRateTiele.setVisibility(View.VISIBLE);
            }
            etRate.setText(body.getExchange_rate());
            tvDepartment.setText(body.getDepartment_name());
            for (ExpenseDetails expense : supplierDetail.getExpense_info()) {
                total += Float.parseFloat(expense.getOriginal_sum());
            }
            tvTotal.setText(formatCurrency(total, supplierDetail.getCurrency()));
            if (body.getFlow_infos() != null && body.getFlow_infos().size() > 0) {
                etCurrentPay.setText(body.getFlow_infos().get(0).getApply_sum_original());
            }
            // The expense handlers read the expenses and expenseAdapter fields, not captured
            // copies, so they work on these new objects.
            expenses = new ArrayList<>();
            expenses.addAll(body.getExpense_info());
            expenseAdapter = new ExpenseListAdapter(activity, expenses, body.getType());
            nlvExpense.setAdapter(expenseAdapter);
            if (expenses.size() > 0) {
                tvCurrency.setTextColor(getResources().getColor(R.color.grey));
                etRate.setTextColor(getResources().getColor(R.color.grey));
                etRate.setFocusable(false);
                etRate.setFocusableInTouchMode(false);
                tvCurrency.setClickable(false);
                tvCurrency.setCompoundDrawables(null, null, null, null);
            } else {
                tvCurrency.setTextColor(getResources().getColor(R.color.normal_text_color));
                etRate.setTextColor(getResources().getColor(R.color.normal_text_color));
                etRate.setFocusable(true);
                tvCurrency.setClickable(true);
                etRate.setFocusableInTouchMode(true);
                Drawable dr = getResources().getDrawable(R.drawable.check_detail);
                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                tvCurrency.setCompoundDrawables(null, null, dr, null);
            }
            // When not read-only, the delete button is shown only if the second approval step has
            // status 2 and hidden for any other status; with fewer than two steps it keeps what
            // initView set. Read-only mode always shows it.
            if (!isReadOnly) {
                if (body.getFlow_infos() != null && body.getFlow_infos().size() > 0
                        && body.getFlow_infos().get(0) != null && body.getFlow_infos().get(0).getFlow_info().size() > 1) {
                    if (body.getFlow_infos().get(0).getFlow_info().get(1).getStatus() == 2) {
                        tvTitleRight.setVisibility(View.VISIBLE);
                    } else {
                        tvTitleRight.setVisibility(View.GONE);
                    }
                }
            } else {
                tvTitleRight.setVisibility(View.VISIBLE);
            }
        }
        if (AppManage.getInstance().getCurrentUser().getAgent_user() == 1) {
            tvApplyer.setVisibility(View.VISIBLE);
            tvApplyerTitle.setVisibility(View.VISIBLE);
            // A saved authorizer becomes the applyer; otherwise an applyer with all values "0"
            // stands for the user applying for themselves.
            if (body != null && !TextUtils.isEmpty(body.getAuthorizer_id())) {
                applyer = new Author.ListBean(body.getAuthorizer_name(), body.getAuthorizer_id(), body.getAgent_id());
                tvApplyer.setText(body.getAuthorizer_name());
            } else {
                applyer = new Author.ListBean("0", "0", "0");
                tvApplyer.setText(AppManage.getInstance().getCurrentUser().getUser_name());
            }
        } else {
            tvApplyer.setVisibility(View.GONE);
            tvApplyerTitle.setVisibility(View.GONE);
        }
        // For agent users the progress dialog stays open until showAuthor or showAuthorError.
        if (AppManage.getInstance().getCurrentUser().getAgent_user() == 1) {
            getAuthorPresenter.loadAuthor();
        } else {
            dismissProgressDialog();
        }
        // The watcher is added after etCurrentPay has been filled, so loading the saved amount
        // raises no warning.
        addPayTextWatcher();
    }

    @Override
    public void showSupplierError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
    }

    @Override
    public void onSupplierUpdated() {
        dismissProgressDialog();
        if (submitType == 1)
            SystemUtils.showShortToast(activity, getResources().getString(R.string.subimt_success_toast));
        else
            SystemUtils.showShortToast(activity, getResources().getString(R.string.yibaocun));
        EventBus.getDefault().post(new RefreshListEvent(0));
        finish();
    }


    @Override
    public void showUpdateSupplierError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
    }

    //监听填写的报销金额是否合理
    private void addPayTextWatcher() {
        etCurrentPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is skipped because Float.parseFloat cannot parse it. With unpaidSum
                // 500, typing 5000 warns only at the fourth digit, since 500 is not above 500.
                if (!TextUtils.isEmpty(s) && !".".equals(s.toString())) {
                    if (Float.parseFloat(s.toString()) > unpaidSum) {
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.toast_chaochu_money));
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Filled by showAuthor and passed to the applyer picker.
     */
    private List<Author.ListBean> applyerList = new ArrayList<>();

    @Override
    public void showAuthor(Author body) {
        applyerList.addAll(body.getList());
        dismissProgressDialog();
    }

    @Override
    public void showAuthorError(String msg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }
}
