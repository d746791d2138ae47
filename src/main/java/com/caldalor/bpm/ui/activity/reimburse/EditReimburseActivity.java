/*
 * Lets the user edit, save, submit or delete an existing reimbursement identified by the "id"
 * intent extra. On creation it registers with EventBus, binds views and starts a chain of
 * asynchronous loads: the init request, then the apply-flow request for this id, with a Reimburse
 * delivered to showReimburse filling the form, then optional author and travel loads. Choices from
 * picker screens arrive through EventBus subscriber methods or, for expense lists, through
 * onActivityResult, all updating shared fields such as flowInfos, expenseDetails, projectId and
 * travelId. sendReimburse gathers those fields into one AddReimburseBean for the update presenter,
 * whose success callback posts a list refresh and closes the screen.
 */
package com.caldalor.bpm.ui.activity.reimburse;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.caldalor.bpm.bean.other.apibean.AddReimburseBean;
import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.bean.pro.Author;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.bean.pro.Reimburse;
import com.caldalor.bpm.bean.pro.TravelDetail;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.AddInitPresenter;
import com.caldalor.bpm.core.presenter.ApplyFlowPresenter;
import com.caldalor.bpm.core.presenter.GetAuthorPresenter;
import com.caldalor.bpm.core.presenter.GetTravelPresenter;
import com.caldalor.bpm.core.presenter.UpdateReimbursePresenter;
import com.caldalor.bpm.core.view.IAddInitView;
import com.caldalor.bpm.core.view.IApplyFlowView;
import com.caldalor.bpm.core.view.IGetAuthorView;
import com.caldalor.bpm.core.view.IGetTravelView;
import com.caldalor.bpm.core.view.IUpdateReimburseView;
import com.caldalor.bpm.event.AddExpenseEvent;
import com.caldalor.bpm.event.AddProjectItemEvent;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.SelectApplyerEvent;
import com.caldalor.bpm.event.SelectCompanyEvent;
import com.caldalor.bpm.event.SelectPersonEvent;
import com.caldalor.bpm.event.SelectTravelEvent;
import com.caldalor.bpm.http.Api.TravelAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.expense.AddExpenseListActivity;
import com.caldalor.bpm.ui.activity.select.SelectApplyerActivity;
import com.caldalor.bpm.ui.activity.select.SelectCompanyActivity;
import com.caldalor.bpm.ui.activity.select.SelectDepartActivity;
import com.caldalor.bpm.ui.activity.select.SelectExpenseActivity;
import com.caldalor.bpm.ui.activity.select.SelectProjectActivity;
import com.caldalor.bpm.ui.activity.travel.SelectTravelActivity;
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

/**
 * @ClassName: EditReimburseActivity
 * @Description: 编辑报销单
 */
public class EditReimburseActivity extends BaseExitActivity implements IAddInitView,
        IApplyFlowView, IGetAuthorView, IGetTravelView, IUpdateReimburseView {


    @Bind(R.id.gv_bx_select_person)
    RecyclerView gvSelectPerson;
    @Bind(R.id.tv_add_business_nums)
    TextView tvNums;//出差
    @Bind(R.id.nlv_add_bussiness_expense)
    NoScrollListView nlvExpense;
    @Bind(R.id.et_add_business_bx_reason)
    EditText etReason;
    @Bind(R.id.tv_add_bussiness_total)
    TextView tvTotal;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_tool_bar_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_add_travel_shenqingren)
    TextView tvApplyer;
    @Bind(R.id.tv_applyer_title)
    TextView tvApplyerTitle;
    @Bind(R.id.tv_edit_bx_ruzhang)
    TextView tvRuZhang;//记账人公司
    @Bind(R.id.ll_add_project_budget)
    LinearLayout llPro;//预算项目
    @Bind(R.id.tv_add_budget_pro)
    TextView tvAddProjectReason;//预算项目名称

    /**
     * Built over flowInfos in initViews and drawn in the horizontal approver list.
     */
    private SelectFriendRecyclerViewAdapter selectPersonAdapter;
    /**
     * Approvers for the flow, filled from the loaded reimbursement and by SelectPersonEvent; their
     * uids become the comma-joined flow_uids string when sending.
     */
    private List<FlowInfoBean> flowInfos;
    private ExpenseListAdapter expenseAdapter;
    /**
     * Expense rows shown in nlvExpense: replaced wholesale on an activity result, edited in place
     * by AddExpenseEvent, and their info ids become expense_info when sending.
     */
    private List<ExpenseDetails> expenseDetails;
    private UserBean currentUser;

    private int reimburseType = 0; //报销单类型 0:差旅 1:日常 2:项目
    /**
     * Comes from the launching intent and is used for the flow request, for deletion as rid, and
     * as type_id in the update.
     */
    private String reimburseId;
    private String typeId = "";
    private String accountCompanyId;

    private AddInitPresenter addInitPresenter;
    private ApplyFlowPresenter applyFlowPresenter;
    private UpdateReimbursePresenter updateReimbursePresenter;
    private GetAuthorPresenter getAuthorPresenter;
    private GetTravelPresenter getTravelPresenter;

    /**
     * Starts empty until the loaded reimbursement or a SelectTravelEvent sets it; it is sent as
     * tid only when the type is 0.
     */
    private String travelId = "";
    /**
     * A null value means no project is chosen, which makes addExpenseDetail refuse to add expenses
     * for a type 2 reimbursement.
     */
    private String projectId;//项目id

    private List<ExpenseDetails> selectedExpenses;

    /**
     * Remembered so onReimburseUpdated can show the matching toast after the async update returns.
     */
    private int submitType; //提交种类 0:仅保存 1:提交审核
    /**
     * Set only in showReimburse; expenseListOnItemClick and addExpenseDetail read its type, so
     * they depend on loading having finished first.
     */
    private Reimburse reimburse;

    /**
     * One request code shared by both expense pickers; onActivityResult accepts results only when
     * they carry this code.
     */
    private static int requestCode = 100;

    /**
     * The applicant the user files for, taken from the loaded reimbursement or from
     * SelectApplyerEvent.
     */
    private Author.ListBean authorizer;
    /**
     * Candidates loaded by getAuthorPresenter for agent users and handed to the applicant picker.
     */
    private List<Author.ListBean> authorList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and ButterKnife.bind, because binding needs the
        // views in place and any missing required view fails the bind.
        setContentView(R.layout.activity_edit_reimburse);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The isRegistered guard avoids EventBus's error when the same subscriber is registered
        // twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
    }

    private void initViews() {
        setupExitToolbar(getResources().getString(R.string.baoxiaoshenqing));
        llBottom.setVisibility(View.VISIBLE);
        flowInfos = new ArrayList<>();
        expenseDetails = new ArrayList<>();
        currentUser = AppManage.getInstance().getCurrentUser();
        reimburseId = getIntent().getStringExtra("id");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(getResources().getString(R.string.shanchu));
        // The progress dialog stays up across the load chain and is dismissed later by one of the
        // load or error callbacks.
        showProgressDialog();
        // Only agent users, with getAgent_user() equal to 1, see the applicant row; showReimburse
        // repeats the same check after loading.
        if (AppManage.getInstance().getCurrentUser().getAgent_user() == 1) {
            tvApplyer.setVisibility(View.VISIBLE);
            tvApplyerTitle.setVisibility(View.VISIBLE);
        } else {
            tvApplyer.setVisibility(View.GONE);
            tvApplyerTitle.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManagerSelectPerson = new LinearLayoutManager(activity);
        linearLayoutManagerSelectPerson.setOrientation(LinearLayoutManager.HORIZONTAL);
        gvSelectPerson.setLayoutManager(linearLayoutManagerSelectPerson);
        gvSelectPerson.setHasFixedSize(true);
        selectPersonAdapter = new SelectFriendRecyclerViewAdapter(activity, flowInfos);
        gvSelectPerson.setAdapter(selectPersonAdapter);


        expenseAdapter = new ExpenseListAdapter(activity, expenseDetails, 0);
        nlvExpense.setAdapter(expenseAdapter);

        addInitPresenter = new AddInitPresenter(this);
        applyFlowPresenter = new ApplyFlowPresenter(this, activity);
        updateReimbursePresenter = new UpdateReimbursePresenter(this, activity);
        getAuthorPresenter = new GetAuthorPresenter(this);
        getTravelPresenter = new GetTravelPresenter(this, activity);
        // A long press asks for confirmation, then removes that row. An AddExpenseEvent with null
        // details is posted when the list becomes empty, and one with a second argument of 1 is
        // posted every time; setExpenseList handles both by recomputing the total, since a null
        // detail matches no row.
        nlvExpense.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new MaterialDialog.Builder(activity).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        expenseDetails.remove(position);
                        expenseAdapter.notifyDataSetChanged();
                        if(0==expenseDetails.size()){
                            EventBus.getDefault().post(new AddExpenseEvent(null));
                        }
                        EventBus.getDefault().post(new AddExpenseEvent(null,1));
                    }
                }).content(getResources().getString(R.string.delete_expense_confirm))
                        .positiveText(R.string.queding)
                        .negativeText(R.string.cancel)
                        .show();
                // Returning true consumes the long press so the normal item click does not also
                // fire.
                return true;
            }
        });

        // requestInit runs on a new thread; its result reaches showInit, which starts the next
        // request in the chain.
        new Thread(new Runnable() {
            @Override
            public void run() {
                addInitPresenter.requestInit(1);
            }
        }).start();

    }

    @OnClick(R.id.rl_add_shenpi)
    void addSP() {
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        Bundle bundle = new Bundle();
        // The cast relies on flowInfos being the ArrayList created in initViews, which is
        // Serializable.
        bundle.putSerializable(
                "person", (Serializable) flowInfos);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the company picker with is_boss set to false; a SelectCompanyEvent handled by
     * setCOmpany then sets the company.
     */
    @OnClick(R.id.tv_edit_bx_ruzhang)
    void selectCompamy() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_boss", false);
        navigateTo(SelectCompanyActivity.class, false, bundle);

    }

    /**
     * Stores the chosen company id, sent as account_scid, and shows the company name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCOmpany(SelectCompanyEvent event) {
        accountCompanyId = event.scid;
        tvRuZhang.setText(event.companyName);
    }


    /**
     * authorList may still be empty if the author load has not finished or the user is not an
     * agent.
     */
    @OnClick(R.id.tv_add_travel_shenqingren)
    void selectApplyer() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyer", (Serializable) authorList);
        navigateTo(SelectApplyerActivity.class, false, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setApply(SelectApplyerEvent event) {
        authorizer = event.applyer;
        // An authorizer id of 0 shows the current user's own name instead of an authorizer name.
        if(event.applyer.getAuthorizer_id()==0){
            tvApplyer.setText(AppManage.getInstance().getCurrentUser().getUser_name());
        }else{
            tvApplyer.setText(event.applyer.getAuthorizer_name());
        }

    }


    /**
     * Opens the tapped expense for editing with the reimbursement type and project id; an
     * AddExpenseEvent carrying the edited expense replaces the row with the same info id.
     */
    @OnItemClick(R.id.nlv_add_bussiness_expense)
    void expenseListOnItemClick(int position) {
        ExpenseDetails expenseDetail = expenseDetails.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("upload_img_flag", 1);
        bundle.putInt("type_add", reimburse.getType());// 差旅:0 日常:1 项目:2
        bundle.putString("type_project_id", projectId);
        bundle.putSerializable("expense_bean", expenseDetail);
        navigateTo(AddExpenseListActivity.class, false, bundle);
    }

    @OnClick(R.id.rl_add_blue)
    void addExpenseDetail() {

        // Project reimbursements (type 2) need a project first and open AddExpenseListActivity
        // scoped to it; other types open SelectExpenseActivity. Both pass the current list and use
        // requestCode, so onActivityResult replaces the list with what comes back.
        if (reimburse.getType() == 2) {
            if (projectId == null) {
                SystemUtils.showShortToast(activity, getString(R.string.please_select_project));

            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("type_add", 2);
                bundle.putString("type_project_id", projectId);
                bundle.putSerializable("select_expense_list", (Serializable) expenseDetails);
                navigateToForResult(AddExpenseListActivity.class, false, bundle, requestCode);
            }
        } else {
            Intent intent = new Intent(activity, SelectExpenseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("select_expense_list", (Serializable) expenseDetails);
            bundle.putString("rid,", "12");
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        }
    }

    @OnClick(R.id.tv_add_business_nums)
    void showNums() {
        Intent intent = new Intent(activity, SelectTravelActivity.class);
        intent.putExtra("select", travelId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_tool_bar_right)
    void deleteLoan() {
        // Deletion runs only after the user confirms in the dialog.
        new MaterialDialog.Builder(activity).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                deleteReimburse();
            }
        }).content(getResources().getString(R.string.delete_reimburse_msg))
                .positiveText(R.string.queding)
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * Sends rid to the delete endpoint through BaseRequestModel. On failure the dialog is
     * dismissed and the server message shown; on success the model is cast to String and passed
     * on.
     */
    private void deleteReimburse() {
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("rid", reimburseId);
        BaseRequestModel baseRequestModel = new BaseRequestModel(activity);
        baseRequestModel.setMap(map);
        HttpControl.getInstance().createService(TravelAPIService.class).deleteReimburse(baseRequestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object model) {
                        onDeleteSuccess((String) model);
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, msg);
                    }
                });
    }

    /**
     * The model text is not read. RefreshListEvent(0) is posted so list screens can reload, then
     * this screen closes.
     */
    public void onDeleteSuccess(String model) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, getResources().getString(R.string.delete_success));
        EventBus.getDefault().post(new RefreshListEvent(0));
        finish();
    }

    @OnClick(R.id.tv_add_business_upload)
    void submitReimburse() {
        sendReimburse(1);
    }

    @OnClick(R.id.tv_save_draft)
    void saveReimburse() {
        sendReimburse(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectTravel(SelectTravelEvent event) {
        travelId = event.travel.getTid();
        tvNums.setText(event.travel.getClient_name() + " " + event.travel.getDestination() + " " + getResources().getString(R.string.content_adater_chuchai));
    }

    /**
     * Builds the request from the current form state. Approver uids are joined with commas, so
     * uids 7 and 9 give "7,9". An empty approver list stops with a toast before any request, while
     * expense ids are joined the same way and are not checked.
     */
    public void sendReimburse(int i) {
        this.submitType = i;
        String etText = etReason.getText().toString().trim();
        List<String> flow_uids = new ArrayList<>();
        for (FlowInfoBean info : flowInfos) {
            flow_uids.add(info.getUid());
        }
        String flowText = StringUtils.join(flow_uids, ",");
        List<String> expense_info = new ArrayList<>();
        for (ExpenseDetails expenseDetail : expenseDetails) {
            expense_info.add(expenseDetail.getInfo_id());
        }

        if (TextUtils.isEmpty(flowText)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.select_person_toast));
            return;
        }
        String expenseText = StringUtils.join(expense_info, ",");
        AddReimburseBean addReimburseBean = new AddReimburseBean();
        addReimburseBean.setDescription(etText);
        addReimburseBean.setExpense_info(expenseText);
        addReimburseBean.setFlow_uids(flowText);
        addReimburseBean.setType(reimburseType);
        addReimburseBean.setAccount_scid(accountCompanyId);
        // type_id carries the reimbursement id from the intent, not the typeId field.
        addReimburseBean.setType_id(reimburseId);
        // pid is set only when a project is chosen and tid only for type 0, so other cases leave
        // those bean fields unset.
        if (!TextUtils.isEmpty(projectId)) {
            addReimburseBean.setPid(projectId);
        }
        if (reimburseType == 0) {
            addReimburseBean.setTid(travelId);
        }
        addReimburseBean.setStatus(i);//0保存; 1提交

        // The dialog is dismissed in onReimburseUpdated or in an error callback.
        showProgressDialog();
        updateReimbursePresenter.updateReimburse(addReimburseBean);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSelectPerson(SelectPersonEvent event) {
        flowInfos.add(event.flowInfo);
        gvSelectPerson.setAdapter(selectPersonAdapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setExpenseList(AddExpenseEvent event) {

        updateTotal();
        for (int i = 0; i < expenseDetails.size(); i++) {
            if (event.expenseDetails != null && event.expenseDetails.getInfo_id().equals(expenseDetails.get(i).getInfo_id())) {
                expenseDetails.remove(i);
                expenseDetails.add(i, event.expenseDetails);
            }
        }
        expenseAdapter.notifyDataSetChanged();

        updateTotal();

    }

    /**
     * Parses each row's getSum() as a float and adds them; "12.5" and "7.5" give 20 passed to
     * formatMoneyWithSymbol. A sum text that is not a number throws NumberFormatException.
     */
    private void updateTotal() {
        float total = 0;
        for (ExpenseDetails detail : expenseDetails) {
            total += Float.parseFloat(detail.getSum());
        }
        tvTotal.setText(formatMoneyWithSymbol(total));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results carrying requestCode replace the list; a cancelled picker leaves the
        // rows as they were. The new list arrives in the extras under "select_expense_list", and
        // the total is summed the same way as in updateTotal.
        if (requestCode == EditReimburseActivity.requestCode && resultCode == RESULT_OK) {
            expenseDetails.clear();
            selectedExpenses = (List<ExpenseDetails>) data.getExtras().getSerializable("select_expense_list");
            expenseDetails.addAll(selectedExpenses);
            expenseAdapter.notifyDataSetChanged();

            float total = 0;
            for (ExpenseDetails detail : expenseDetails) {
                total += Float.parseFloat(detail.getSum());
            }
            tvTotal.setText(formatMoneyWithSymbol(total));

        }

    }


    @Override
    public void showInit(AddInitBean bean) {
        applyFlowPresenter.applyFlow(reimburseId);
    }


    @Override
    public void showInitError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
    }


    @OnClick(R.id.tv_add_budget_pro)
    void selectPro() {
        // Changing the project is refused while any expense row exists; the user must delete the
        // rows first.
        if (expenseAdapter.getCount() != 0) {
            SystemUtils.showShortToast(this, getResources().getString(R.string.delete_pro_hint));
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            navigateTo(SelectProjectActivity.class, false, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPro(AddProjectItemEvent event) {
        // A null budget item clears the project, so addExpenseDetail refuses project expenses
        // until another project is picked.
        if (event.budgetItem == null) {
            projectId = null;
            tvAddProjectReason.setText("");
        } else {
            projectId = event.budgetItem.getBudget_type_id();
            tvAddProjectReason.setText(event.budgetItem.getName());
        }
    }

    @Override
    public void showReimburse(Reimburse reimburse) {
        this.reimburse = reimburse;
        toggleErrorLayout();
        if (reimburse.getType()==0){
            tvNums.setVisibility(View.VISIBLE);
        }else {
            tvNums.setVisibility(View.GONE);
        }

        if (reimburse.getType() == 2) {
            llPro.setVisibility(View.VISIBLE);
        } else {
            llPro.setVisibility(View.GONE);
        }
        expenseAdapter.setType(reimburse.getType());
        projectId = reimburse.getPid();
        tvAddProjectReason.setText(reimburse.getProject_name());
        accountCompanyId = reimburse.getAccount_scid();
        tvRuZhang.setText(reimburse.getAccount_company_name());
        travelId = reimburse.getTid();
        reimburseType = reimburse.getType();
        typeId = reimburse.getType_id();
        etReason.setText(reimburse.getDescription());
        tvApplyer.setText(reimburse.getAuthorizer_name());
        for (FlowInfoBean item : reimburse.getFlow_info()) {
            // Approvers with status -1 are left out, so they are not sent again in flow_uids.
            if (item.getStatus() != -1) {
                flowInfos.add(item);
            }
        }
        selectPersonAdapter.notifyDataSetChanged();
        if (AppManage.getInstance().getCurrentUser().getAgent_user() == 1) {
            tvApplyer.setVisibility(View.VISIBLE);
            tvApplyerTitle.setVisibility(View.VISIBLE);
            // With no authorizer id the user files for themselves: a ListBean built from "0"
            // values is stored and the user's own name is shown.
            if (!TextUtils.isEmpty(reimburse.getAuthorizer_id())) {
                authorizer = new Author.ListBean(reimburse.getAuthorizer_name(), reimburse.getAuthorizer_id(), reimburse.getAgent_id());
                tvApplyer.setText(reimburse.getAuthorizer_name());
            } else {
                authorizer = new Author.ListBean("0", "0", "0");
                tvApplyer.setText(AppManage.getInstance().getCurrentUser().getUser_name());
            }
        } else {
            tvApplyer.setVisibility(View.GONE);
            tvApplyerTitle.setVisibility(View.GONE);
        }
        // expenseDetails is appended to, not cleared, and initViews creates it empty.
        expenseDetails.addAll(reimburse.getExpense_info());
        expenseAdapter.notifyDataSetChanged();
        // This first total uses the server's sum and account currency through formatCurrency;
        // later recalculations use formatMoneyWithSymbol on the summed row values instead.
        tvTotal.setText(formatCurrency(Double.parseDouble(reimburse.getSum()), reimburse.getSum_account_currency()));

        // Author candidates are loaded only for agent users.
        if (AppManage.getInstance().getCurrentUser().getAgent_user() == 1) {
            getAuthorPresenter.loadAuthor();
        }

        // A tid of "0" means no linked trip, so the travel text is cleared and the dialog
        // dismissed here; otherwise the trip details are fetched.
        if (!"0".equals(reimburse.getTid())) {
            getTravelPresenter.loadTravel(reimburse.getTid());
        } else {
            tvNums.setText("");
            dismissProgressDialog();
        }

    }

    @Override
    public void showApplyFlowError(String msg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(getApplicationContext(), msg);
    }


    @Override
    protected void onDestroy() {
        // Unregistering stops events posted after the screen closes from reaching this instance.
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onReimburseUpdated() {
        // submitType, set in sendReimburse, chooses between the submitted and saved toasts; a
        // refresh event is posted before the screen closes.
        EventBus.getDefault().post(new RefreshListEvent(0));
        if (submitType == 1) {
            SystemUtils.showShortToast(activity
                    , getResources().getString(R.string.subimt_success_toast));
        } else {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.yibaocun));
        }

        dismissProgressDialog();
        finish();
    }


    /**
     * Left empty because callers show the progress dialog themselves before each request.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
    }

    @Override
    public void showAuthor(Author author) {
        // Appends the loaded candidates for the applicant picker and ends the loading dialog.
        authorList.addAll(author.getList());
        dismissProgressDialog();
    }

    @Override
    public void showAuthorError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onTravelLoaded(TravelDetail detail) {
        // Shows the trip's members followed by its destination in parentheses in the travel row.
        tvNums.setText(detail.getMembers() + "(" + detail.getDestination() + ")");
    }

    @Override
    public void onTravelFailed(String msg) {
        dismissProgressDialog();
    }
}
