/*
 * Builds and submits a purchase payment: the user fills in a description, supplier, date,
 * department, currency and rate, amount paid now, approvers, expense lines and, for some users, an
 * applicant and an account company, then saves or uploads it. Lookup data comes first from
 * AddInitPresenter through showInit, and for agent users GetAuthorPresenter then loads the
 * applicants. Pickers open as separate screens, and their choices come back as EventBus events
 * handled on the main thread, which store ids in fields and labels in views; the activity
 * registers in onCreate and unregisters in onDestroy, so events arrive only in between.
 * submitCaigou checks the inputs in a fixed order and hands a CreateSupplierBean to
 * SupplierPresenter, whose callbacks close the progress dialog.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.caldalor.bpm.bean.other.apibean.CreateSupplierBean;
import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.bean.pro.Author;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.bean.pro.DepartmentBean;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.bean.pro.Project;
import com.caldalor.bpm.core.presenter.AddInitPresenter;
import com.caldalor.bpm.core.presenter.GetAuthorPresenter;
import com.caldalor.bpm.core.presenter.SupplierPresenter;
import com.caldalor.bpm.core.view.IAddInitView;
import com.caldalor.bpm.core.view.IGetAuthorView;
import com.caldalor.bpm.core.view.ISupplierView;
import com.caldalor.bpm.event.AddCaiGouSelectDepartEvent;
import com.caldalor.bpm.event.AddCaigouSelectProjectEvent;
import com.caldalor.bpm.event.AddExpenseEvent;
import com.caldalor.bpm.event.AddProjectItemEvent;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.RefreshSupplierEvent;
import com.caldalor.bpm.event.SelectApplyerEvent;
import com.caldalor.bpm.event.SelectCompanyEvent;
import com.caldalor.bpm.event.SelectCurrentEvent;
import com.caldalor.bpm.event.SelectPersonEvent;
import com.caldalor.bpm.event.SelectSupplierEvent;
import com.caldalor.bpm.ui.activity.expense.SelectCurrentActivity;
import com.caldalor.bpm.ui.activity.select.SelectApplyerActivity;
import com.caldalor.bpm.ui.activity.select.SelectCompanyActivity;
import com.caldalor.bpm.ui.activity.select.SelectDepartActivity;
import com.caldalor.bpm.ui.activity.select.SelectProjectActivity;
import com.caldalor.bpm.utils.CalendarUtils;
import com.caldalor.bpm.utils.UserGuideUtils;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollListView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 创建采购单
 */

public class AddCaiGouActivity extends BaseExitActivity implements IAddInitView,IGetAuthorView,ISupplierView {

    /**
     * Approvers shown in the horizontal list. It is filled from the init flow info and by
     * SelectPersonEvent, and its uids are joined into the submitted flow_uids. An empty list
     * blocks submission.
     */
    private List<FlowInfoBean> personList;
    private SelectFriendRecyclerViewAdapter personAdapter;
    private List<DepartmentBean> departmentList;
    private List<Currency> currencyList;
    private AddInitPresenter addInitPresenter;
    private SupplierPresenter supplierPresenter;
    @Bind(R.id.tv_add_caigou_supplier)TextView tvSupplier;
    @Bind(R.id.tv_add_caigou_pay_date)TextView tvDate;
    @Bind(R.id.tv_add_caigou_department)TextView tvDepartment;
    @Bind(R.id.et_add_caigou_current_pay)EditText etCurrentPay;
    @Bind(R.id.et_add_caigou_rate)EditText etRate;
    @Bind(R.id.tv_rate_title)TextView tvRateTiele;
    @Bind(R.id.tv_add_caigou_currency)TextView tvCurrency;
    @Bind(R.id.et_add_caigou_desc)EditText etDesc;
    @Bind(R.id.rl_add_caigou_expense)RelativeLayout rlAddExpense;
    @Bind(R.id.tv_add_caigou_total)TextView tvTotal;
    /**
     * Expense lines in display order. The same list object backs expenseAdapter, so each change is
     * followed by notifyDataSetChanged, and row positions from the list view index straight into
     * it.
     */
    private List<ExpenseDetails> expenseList;
    private ExpenseListAdapter expenseAdapter;
    @Bind(R.id.gv_select_person_caigou)RecyclerView ngvSelectPerson;
    @Bind(R.id.nlv_add_pay_expense)NoScrollListView menuListView;
    /**
     * companyId stays null until a company is picked and is filled from the current user at submit
     * time; supplierId and departId start empty and are set only by setSupplier and setDepart.
     */
    private String companyId,supplierId="",departId="";
    @Bind(R.id.rl_add_caigou_current)RelativeLayout rlCurrent;
    @Bind(R.id.tv_add_travel_shenqingren)TextView tvApplyer;
    @Bind(R.id.tv_add_caigou_ruzhang)TextView tvRuZhang;
    @Bind(R.id.tv_applyer_title)TextView tvApplyerTitle;
    @Bind(R.id.tv_daily_reimb)TextView tvDailyPay;
    @Bind(R.id.tv_project_related_reimb)TextView tvProjectPay;
    @Bind(R.id.ll_add_project_pay)LinearLayout llAddProjectPay;
    @Bind(R.id.tv_add_project_pay)TextView tvAddProjectPay;
    /**
     * Null until showInit receives a bean with a project list; until then the supplier, department
     * and currency pickers do nothing when tapped.
     */
    private AddInitBean addInitBean;
    private GetAuthorPresenter authorPresenter;
    /**
     * Set at the start of submitCaigou, even when a check then fails, so it holds the type of the
     * last button pressed.
     */
    private int submitType;
    /**
     * Starts at 0 and is set from the company currency in showInit or by setCurrent; it goes to
     * the expense screen, formats the total and is sent on submit.
     */
    int currencyCode = 0;
    /**
     * Filled by showAuthor and handed to the applicant picker; it stays empty for users who are
     * not agents, since only they load authors.
     */
    private List<Author.ListBean> applyerList=new ArrayList<>();
    /**
     * Null until an applicant is picked; submit requires it whenever the applicant field is
     * visible.
     */
    private Author.ListBean applyer;
    /**
     * Display total only, summed again from zero on each AddExpenseEvent; the submit check uses an
     * exact BigDecimal sum instead.
     */
    private float totalSum =0.00f;
    private List<Project.ListBean> projectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate already has the
        // content view; ButterKnife.bind must follow both so the bound ids can be found.
        setContentView(R.layout.activity_add_cai_gou);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setupExitToolbar(getResources().getString(R.string.caigou_pay));
        initViews();
    }

    private void initViews(){
        // The progress dialog stays up until showInit finishes for normal users, or until
        // showAuthor or showAuthorError for agent users.
        showProgressDialog();
        personList = new ArrayList<>();
        departmentList = new ArrayList<>();
        currencyList = new ArrayList<>();
        authorPresenter = new GetAuthorPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ngvSelectPerson.setLayoutManager(layoutManager);
        ngvSelectPerson.setHasFixedSize(true);
        personAdapter = new SelectFriendRecyclerViewAdapter(activity,personList);
        ngvSelectPerson.setAdapter(personAdapter);
        // The pay date defaults to today; setDate replaces it when the picker returns.
        tvDate.setText(DateUtils.formatTimestampDateShort(System.currentTimeMillis()+""));
        expenseList = new ArrayList<>();
        // projectType is already 1 here from its field initializer, so the adapter starts in daily
        // mode.
        expenseAdapter = new ExpenseListAdapter(activity,expenseList, projectType);
        menuListView.setAdapter(expenseAdapter);
        addInitPresenter = new AddInitPresenter(this);
        supplierPresenter = new SupplierPresenter(this);
        // Highlights the amount's container while its field has focus and restores the plain
        // background when focus leaves.
        etCurrentPay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    rlCurrent.setBackgroundResource(R.drawable.bg_grey_circle_selected);
                }else{
                    rlCurrent.setBackgroundResource(R.drawable.bg_grey_circle);
                }
            }
        });
        // Only agent users (agent_user 1) see the applicant field, and submitCaigou checks this
        // visibility to decide whether an applicant is required.
        if(AppManage.getInstance().getCurrentUser().getAgent_user()==1){
            tvApplyer.setVisibility(View.VISIBLE);
            tvApplyerTitle.setVisibility(View.VISIBLE);
        } else {
            tvApplyer.setVisibility(View.GONE);
            tvApplyerTitle.setVisibility(View.GONE);
        }
        // With project budgets off, both tabs are hidden, so showProject can't be reached and
        // projectType stays 1.
        if(AppManage.getInstance().getCurrentUser().getIsProjectBudget()==0){
            tvProjectPay.setVisibility(View.GONE);
            tvDailyPay.setVisibility(View.GONE);
        } else {
            tvProjectPay.setVisibility(View.VISIBLE);
            tvDailyPay.setVisibility(View.VISIBLE);
        }
        menuListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new MaterialDialog.Builder(activity).onPositive(new MaterialDialog.SingleButtonCallback() {
                    //点击确定按钮事件
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        expenseList.remove(position);
                        expenseAdapter.notifyDataSetChanged();
                        // Both posts carry no expense details, so setExpense only recomputes the
                        // total and the currency lock; when the list has just become empty it runs
                        // twice.
                        if(expenseList.size()==0){
                            EventBus.getDefault().post(new AddExpenseEvent(null));
                        }
                        EventBus.getDefault().post(new AddExpenseEvent(null,1));
                    }
                }).content(getResources().getString(R.string.delete_expense_confirm)).positiveText(R.string.queding).negativeText(R.string.cancel).show();

                return true;
            }
        });
        // Init is requested on a new thread here, while refreshSupplier requests it on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                addInitPresenter.requestInit(2);
            }
        }).start();
    }

    @OnClick(R.id.rl_add_shenpi)
    void addSP(){
        // Opens SelectDepartActivity with the current approvers; the Serializable cast holds
        // because personList was created as an ArrayList.
        Intent intent = new Intent(activity,SelectDepartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("person",(Serializable) personList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.tv_add_travel_shenqingren)
    void selectApplyer(){
        // Passes the applicants loaded by showAuthor; the list is empty if they have not arrived
        // yet.
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyer",(Serializable) applyerList);
        navigateTo(SelectApplyerActivity.class,false,bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setApply(SelectApplyerEvent event){
        applyer=event.applyer;
        // An authorizer id of 0 shows the user's own name, but the chosen entry is still stored
        // and sent as the author.
        if(!(event.applyer.getAuthorizer_id()==0)){
            tvApplyer.setText(event.applyer.getAuthorizer_name());
        }else{
            tvApplyer.setText(AppManage.getInstance().getCurrentUser().getUser_name());
        }

    }

    @OnClick(R.id.tv_add_caigou_supplier)
    void showSupplier(){
        // Does nothing until showInit has stored addInitBean; the department and currency pickers
        // below follow the same rule.
        if(addInitBean!=null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("supplier_list", (Serializable) addInitBean.getSupplier_list());
            navigateTo(SelectSupplierActivity.class,false,bundle);
        }
    }

    @OnClick(R.id.tv_add_caigou_ruzhang)
    void selectCompamy(){
        Bundle bundle = new Bundle();
        // is_boss is always false from this screen.
        bundle.putBoolean("is_boss",false);
        navigateTo(SelectCompanyActivity.class,false,bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCOmpany(SelectCompanyEvent event){
        // companyId stays as picked; if no company is ever picked, submitCaigou fills it from the
        // current user.
        companyId = event.scid;
        tvRuZhang.setText(event.companyName);
    }

    @OnClick(R.id.tv_add_caigou_department)
    void showDepartment(){
        if(addInitBean!=null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("depart_list", (Serializable) addInitBean.getDepartment_list());
            navigateTo(AddCaiGouSelectDepartActivity.class,false,bundle);
        }
    }

    @OnClick(R.id.tv_add_caigou_currency)
    void showCurrency(){
        if(addInitBean!=null){
            Bundle bundle = new Bundle();
            // The current code is passed as a string next to the currency list from init.
            bundle.putString("currency",currencyCode+"");
            bundle.putSerializable("current_list", (Serializable) addInitBean.getCurrency_list());
            navigateTo(SelectCurrentActivity.class,false,bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrent(SelectCurrentEvent event){
        tvCurrency.setText(event.currency.getText());
        currencyCode = event.currency.getCode();
        // When the chosen currency is the company's settlement currency, the rate is fixed at 1
        // and hidden. Otherwise the rate is the exchange_rates entry whose key is the settlement
        // code as a string: with settlement code 3, the value under key "3" is shown. The value is
        // cast to CharSequence, so the map must hold text; if no key matches, the rate field keeps
        // its old text and visibility.
        if(AppManage.getInstance().getCurrentUser().getCompany_settlement_currency()==event.currency.getCode()){
            etRate.setVisibility(View.GONE);
            tvRateTiele.setVisibility(View.GONE);
            etRate.setText("1");
        }else{
            Iterator iterator = event.currency.getExchange_rates().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry object = (Map.Entry) iterator.next();
                if (object.getKey().equals(AppManage.getInstance().getCurrentUser().getCompany_settlement_currency() + "")) {
                    etRate.setText((CharSequence) object.getValue());
                    etRate.setVisibility(View.VISIBLE);
                    tvRateTiele.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @OnClick(R.id.tv_add_caigou_pay_date)
    void showDateDialog(){
        // The tag 100 must match the endIndex check in setDate. Other date results are ignored
        // there.
        CalendarUtils.openDateRange(activity,100);
    }

    @OnClick(R.id.rl_add_caigou_expense)
    void addExpense() {
        Bundle bundle = new Bundle();
        // The newest expense's date is passed as a default; with no expenses, no date is sent.
        if (expenseList.size() > 0) {
            bundle.putLong("date", expenseList.get(expenseList.size() - 1).getExpense_at());
        }
        bundle.putInt("currency_code", currencyCode);
        bundle.putInt("project_type",projectType);
        // The rate goes as the text in the field, unparsed.
        bundle.putString("currency_txt", etRate.getText().toString());
        // In project mode a project or budget item must be picked first; otherwise a toast is
        // shown and nothing opens.
        if (projectType == 2) {
            if (projectId == null) {
                SystemUtils.showShortToast(activity, getString(R.string.please_select_project));
                return;
            }
            bundle.putInt("project_type", 2);
            bundle.putString("pid", projectId);
        }
        navigateTo(AddPayExpenseActivity.class,false,bundle);
    }

    @OnItemClick(R.id.nlv_add_pay_expense)
    void editExpense(int position){
        // position comes straight from the list view and indexes expenseList, which backs its
        // adapter.
        ExpenseDetails details = expenseList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("expense",details);
        // The line's own currency and rate are passed, not the screen's current ones, so an edit
        // keeps the values the line was created with.
        int currency = details.getCurrency();
        String rate = details.getExchange_rate() + "";
        bundle.putInt("currency_code", currency);
        bundle.putString("currency_txt", rate);
        bundle.putInt("project_type",projectType);
        bundle.putString("pid", projectId);
        // The size check always passes here because a row was clicked, so the last line's date
        // always goes as the default.
        if (expenseList.size() > 0) {
            bundle.putLong("date", expenseList.get(expenseList.size() - 1).getExpense_at());
        }
        // upload_img_flag is set only for edits, never by addExpense.
        bundle.putInt("upload_img_flag",1);
        navigateTo(AddPayExpenseActivity.class,false,bundle);
    }

    /**
     * Saving uses submit type 0 and uploading uses type 1. onSupplierCreated picks its toast from
     * this value.
     */
    @OnClick(R.id.tv_save_draft)
    void saveSupplier(){
        submitCaigou(0);
    }

    @OnClick(R.id.tv_add_business_upload)
    void submitSupplier(){
        submitCaigou(1);
    }

    @OnClick(R.id.tv_daily_reimb)
    void showDaily() {
        // setDailyTabSelected(true) sets projectType to 1, and the false call only restyles the
        // other tab. The picked project is kept, but submit sends it only in project mode.
        setDailyTabSelected(true);
        setProjectTabSelected(false);
        expenseAdapter.setType( 1);
        llAddProjectPay.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_project_related_reimb)
    void showProject() {
        setDailyTabSelected(false);
        setProjectTabSelected(true);
        // Mirrors showDaily: projectType becomes 2 and the project picker row appears.
        expenseAdapter.setType( 2 );
        llAddProjectPay.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_add_project_pay)
    void addProjectPay() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        navigateTo(SelectProjectActivity.class, false, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPro(AddCaigouSelectProjectEvent event) {
        // A null project clears the selection, so addExpense then refuses to open in project mode.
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

    /**
     * projectType changes only on selection, so the order of the two tab calls does not affect it.
     */
    private void setDailyTabSelected(boolean selected) {
        if (selected) {
            tvDailyPay.setTextColor(getResources().getColor(R.color.swipe_green));
            tvDailyPay.setBackgroundResource(R.drawable.home_sel_button_left);
            projectType = 1;
        } else {
            tvDailyPay.setTextColor(getResources().getColor(R.color.tab_top_text_1));
            tvDailyPay.setBackgroundResource(R.drawable.unsel_button_left);
        }
    }

    private void setProjectTabSelected(boolean selected) {
        if (selected) {
            tvProjectPay.setTextColor(getResources().getColor(R.color.swipe_green));
            tvProjectPay.setBackgroundResource(R.drawable.sel_button_right);
            projectType = 2;
        } else {
            tvProjectPay.setTextColor(getResources().getColor(R.color.tab_top_text_1));
            tvProjectPay.setBackgroundResource(R.drawable.unsel_button_right);
        }
    }

    /**
     * 1 for daily, 2 for project; only 2 makes addExpense demand a project and makes submit send
     * type and pid.
     */
    private int projectType=1;
    private String projectId = null;

    private void submitCaigou(int type){
        // Runs each check in order and stops at the first failure with its toast; only when all
        // pass does it show the progress dialog and call the presenter.
        submitType=type;
        if (TextUtils.isEmpty(etDesc.getText().toString().trim())){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.caigou_desc_hint));
            return;
        }
        if (TextUtils.isEmpty(tvSupplier.getText().toString())){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.gongyingshang_hint));
            return;
        }
        if (TextUtils.isEmpty(tvDate.getText().toString())){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.fukuan_date_hint));
            return;
        }
        if (TextUtils.isEmpty(tvDepartment.getText().toString())){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.department_hint));
            return;
        }
        if (TextUtils.isEmpty(etCurrentPay.getText().toString().trim())){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.current_pay_hint));
            return;
        }
        // An amount that parses to zero, such as "0.00", is refused.
        if(Float.parseFloat(etCurrentPay.getText().toString())==0){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.fill_name_toast));
            return;
        }

        // The amount paid now may not exceed the sum of the expenses, added exactly. For example,
        // with expenses of 12.34 and 56.78 the total is 69.12: entering 69.12 passes, 69.13 is
        // rejected.
        BigDecimal exactTotal = BigDecimal.ZERO;
        for(ExpenseDetails details:expenseList){
            exactTotal = exactTotal.add(new BigDecimal(details.getOriginal_sum()));
        }
        if(new BigDecimal(etCurrentPay.getText().toString()).compareTo(exactTotal)>0){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.current_money));
            return;
        }
        if(expenseList.size()<=0){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.add_expense_toast));
            return;
        }
        if(personList.size()<=0){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.select_person_toast));
            return;
        }
        // The applicant is required only when its field is visible, which is the case for agent
        // users.
        if(tvApplyer.getVisibility()==View.VISIBLE&&applyer==null){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.shenqingren_select_toast));
            return;
        }
        // The rate is taken as typed or as filled by setCurrent, and an empty or zero rate is refused.
        if(TextUtils.isEmpty(etRate.getText().toString().trim())||Float.parseFloat(etRate.getText().toString())==0){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.not_zero));
            return;
        }
        String desc = etDesc.getText().toString();
        String afterDate = tvDate.getText().toString();
        // The shown date text is converted to unix seconds, kept as a string.
        String payDate = DateUtils.dateStringToUnixSeconds(afterDate);
        String currentPay = etCurrentPay.getText().toString();
        List<String> uidList = new ArrayList<>();
        for(FlowInfoBean bean:personList){
            uidList.add(bean.getUid());
        }
        // Uids are joined in list order with commas: approvers with uids a and b give "a,b".
        // Expense info ids below are joined the same way.
        String flowStrings = StringUtils.join(uidList,",");
        List<String> infoList = new ArrayList<>();
        for(ExpenseDetails details:expenseList){
            infoList.add(details.getInfo_id());
        }
        String infoSt = StringUtils.join(infoList,",");
        // The dialog stays up until onSupplierCreated or showCreateSupplierError.
        showProgressDialog();
        CreateSupplierBean supplierBean = new CreateSupplierBean();
        supplierBean.setApply_sum_original(currentPay);
        supplierBean.setDescription(desc);
        supplierBean.setCurrency(currencyCode);
        supplierBean.setExchange_rate(Float.parseFloat(etRate.getText().toString()));
        supplierBean.setDid(departId);
        supplierBean.setFlow_uids(flowStrings);
        supplierBean.setExpense_info(infoSt);
        supplierBean.setSupplier_id(supplierId);
        supplierBean.setPurchase_at(payDate);
        // Without a picked account company, the logged-in user's scid is sent.
        if (companyId == null) companyId = AppManage.getInstance().getCurrentUser().getScid();
        supplierBean.setAccount_scid(companyId);
        // author is set only when an applicant was picked.
        if(applyer!=null){
            supplierBean.setAuthor(applyer);
        }
        // In daily mode, type and pid stay unset on the bean.
        if (projectType == 2) {
            supplierBean.setType(projectType);
            supplierBean.setPid(projectId);
        }
        // Passes the same type that was stored in submitType.
        supplierPresenter.createSupplier(submitType,supplierBean);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDate(EventMap.SelectDateRangeEvent event){
        // Only startDate is used; the picker's tag comes back in endIndex.
        if(event.endIndex==100){
            tvDate.setText(event.startDate);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSupplier(SelectSupplierEvent event){
        // The id is sent on submit, while the label is what submitCaigou checks for emptiness.
        supplierId = event.supplier.getSupplier_id();
        tvSupplier.setText(event.supplier.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDepart(AddCaiGouSelectDepartEvent event){
        // Like setSupplier: departId is sent, and the label is what validation checks.
        departId = event.department.getDid();
        tvDepartment.setText(event.department.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSupplier(RefreshSupplierEvent event){
        // showInit appends, so the three lists are cleared first to avoid doubled entries;
        // approvers the user added are dropped as well.
        personList.clear();
        departmentList.clear();
        currencyList.clear();
        addInitPresenter.requestInit(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSelectPerson(SelectPersonEvent event){
        // Appends without a duplicate check; setting the adapter again redraws the list.
        personList.add(event.flowInfo);
        ngvSelectPerson.setAdapter(personAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setExpense(AddExpenseEvent event){
        // The total is rebuilt from zero each time rather than adjusted.
        totalSum =0.00f ;
        if(event.expenseDetails!=null){
            // Index 0 appends a new line. Any other index replaces the line with the same info_id
            // in place, by removing it and inserting at the same position so order is kept. Null
            // details skip this and only recompute.
            if(event.index==0){
                expenseList.add(event.expenseDetails);
            }else{
                for(int i=0;i<expenseList.size();i++){
                    if(expenseList.get(i).getInfo_id().equals(event.expenseDetails.getInfo_id())){
                        expenseList.remove(i);
                        expenseList.add(i,event.expenseDetails);
                    }
                }
            }

            expenseAdapter.notifyDataSetChanged();
        }
        // Summed as floats for display: lines of 10.5 and 4.25 show 14.75, formatted for
        // currencyCode.
        for(ExpenseDetails details:expenseList){
            totalSum +=Float.parseFloat(details.getOriginal_sum());
        }
        tvTotal.setText(formatCurrency(totalSum,currencyCode));
        // The guide is shown 500 ms later and only if rows exist then, since a deletion may have
        // emptied the list.
        menuListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(expenseAdapter.getCount() > 0) {
                    UserGuideUtils.showPurchaseGuide(activity, menuListView);
                }
            }
        }, 500);
        // Once any expense exists, the currency and rate are locked: the rate can't take focus,
        // the currency can't be tapped and its arrow icon is removed. With none, both are unlocked
        // and the arrow is restored with its bounds set, which setCompoundDrawables needs to draw
        // it.
        if(expenseList.size()>0){
            tvCurrency.setTextColor(getResources().getColor(R.color.tab_top_text_1));
            etRate.setTextColor(getResources().getColor(R.color.tab_top_text_1));
            etRate.setFocusable(false);
            etRate.setFocusableInTouchMode(false);
            tvCurrency.setClickable(false);
            tvCurrency.setCompoundDrawables(null,null,null,null);
        }else{
            tvCurrency.setTextColor(getResources().getColor(R.color.normal_text_color));
            etRate.setTextColor(getResources().getColor(R.color.normal_text_color));
            etRate.setFocusable(true);
            etRate.setFocusableInTouchMode(true);
            tvCurrency.setClickable(true);
            Drawable drawable =  getResources().getDrawable(R.drawable.check_detail);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCurrency.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void showInit(AddInitBean bean) {
        // The lists and default currency are taken only when project_list is non-null; otherwise
        // addInitBean stays null and the pickers stay inactive.
        if(bean.getProject_list()!=null){
            projectList.addAll(bean.getProject_list());
            addInitBean = bean;
            personList.addAll(bean.getFlow_info());
            departmentList.addAll(bean.getDepartment_list());
            currencyList.addAll(bean.getCurrency_list());
            personAdapter.notifyDataSetChanged();
            tvCurrency.setText(bean.getCompany_currency_text());
            currencyCode=bean.getCompany_currency_code();
        }
        // Agent users keep the progress dialog open until the authors load.
        if(AppManage.getInstance().getCurrentUser().getAgent_user()==1){
            authorPresenter.loadAuthor();
        }else{
            dismissProgressDialog();
        }

    }

    @Override
    public void showInitError(String msg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity,msg);
    }

    @Override
    public void onSupplierCreated() {
        dismissProgressDialog();
        if (submitType==1){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.subimt_success_toast));
        }else{
            SystemUtils.showShortToast(activity, getResources().getString(R.string.yibaocun));
        }
        // RefreshListEvent(0) is posted before finish so a listening screen can reload.
        EventBus.getDefault().post(new RefreshListEvent(0));
        finish();
    }

    @Override
    public void showCreateSupplierError(String msg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity,msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void showAuthor(Author author) {
        // The list is replaced, not appended to, and then the dialog opened in initViews is
        // closed.
        applyerList.clear();
        applyerList.addAll(author.getList());
        dismissProgressDialog();
    }

    @Override
    public void showAuthorError(String msg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity,msg);
    }
}
