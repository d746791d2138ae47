/*
 * Screen for building an expense reimbursement request and either saving it as a draft or
 * submitting it. onCreate binds views, registers with EventBus and starts two init requests on a
 * background thread. Their results arrive in showInit, which fills the flow person list and the
 * project list and, for agent users, starts the applicant load. Other screens return picks as
 * EventBus events, handled on the main thread, or through onActivityResult for the expense list.
 * The daily, travel and project-budget tabs set expenseType to 1, 0 or 2. submitReimburse
 * validates the form, builds an AddReimburseBean and hands it to the presenter, and
 * onReimburseAdded finishes the screen.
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
import com.caldalor.bpm.bean.other.apibean.AddReimburseBean;
import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.bean.pro.Author;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.bean.pro.Project;
import com.caldalor.bpm.bean.pro.SubCompany;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.AddInitPresenter;
import com.caldalor.bpm.core.presenter.AddReimbursePresenter;
import com.caldalor.bpm.core.presenter.GetAuthorPresenter;
import com.caldalor.bpm.core.view.IAddInitView;
import com.caldalor.bpm.core.view.IAddReimburseView;
import com.caldalor.bpm.core.view.IGetAuthorView;
import com.caldalor.bpm.event.AddCaigouSelectProjectEvent;
import com.caldalor.bpm.event.AddExpenseEvent;
import com.caldalor.bpm.event.AddProjectItemEvent;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.SelectApplyerEvent;
import com.caldalor.bpm.event.SelectCompanyEvent;
import com.caldalor.bpm.event.SelectPersonEvent;
import com.caldalor.bpm.event.SelectTravelEvent;
import com.caldalor.bpm.ui.activity.expense.AddExpenseListActivity;
import com.caldalor.bpm.ui.activity.select.SelectApplyerActivity;
import com.caldalor.bpm.ui.activity.select.SelectCompanyActivity;
import com.caldalor.bpm.ui.activity.select.SelectDepartActivity;
import com.caldalor.bpm.ui.activity.select.SelectExpenseActivity;
import com.caldalor.bpm.ui.activity.select.SelectProjectActivity;
import com.caldalor.bpm.utils.UserGuideUtils;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddApplyBXActivity extends BaseExitActivity implements IAddInitView, IAddReimburseView , IGetAuthorView{

    @Bind(R.id.gv_bx_select_person)
    RecyclerView gvSelectPerson;
    @Bind(R.id.tv_add_business_nums)
    TextView tvNums;
    @Bind(R.id.nlv_add_bx_expense)
    NoScrollListView nlvExpense;
    @Bind(R.id.et_add_bx_reason)
    EditText etReason;

    @Bind(R.id.tv_add_bx_total)
    TextView tvTotal;
    @Bind(R.id.tv_add_bx_daily)
    TextView tvAddDaily;
    @Bind(R.id.tv_add_bx_travel)
    TextView tvAddTravel;
    @Bind(R.id.tv_add_project_budget)
    TextView tvAddProjectBudget;

    @Bind(R.id.ll_add_bx_travel)
    LinearLayout llSecletTravel;
    @Bind(R.id.ll_add_project_budget)
    LinearLayout llAddProjectBudgetReason;

    @Bind(R.id.ll_apply)
    LinearLayout llApply;
    @Bind(R.id.tv_add_travel_shenqingren)
    TextView tvApplyer;
    @Bind(R.id.tv_applyer_title)
    TextView tvApplyerTitle;

    @Bind(R.id.tv_add_bx_ruzhang)
    TextView tvRuZhang;
    @Bind(R.id.tv_add_budget_reason)
    TextView tvAddProjectReason;

    /**
     * Adapter for the horizontal list of flow persons; it is built over flowInfoList.
     */
    private SelectFriendRecyclerViewAdapter personAdapter;
    /**
     * Flow persons, filled first from init data and then appended to from each SelectPersonEvent.
     * Their uids are joined into flow_uids on submit. Nothing removes duplicates.
     */
    private List<FlowInfoBean> flowInfoList;
    /**
     * Expenses on the form. This list is changed in place (remove, clear, addAll) rather than
     * replaced, and item positions in the list view index it directly.
     */
    private List<ExpenseDetails> expenseList;

    /**
     * Shared request code for both expense launchers in goAddExpense. onActivityResult checks it
     * through this.requestCode because its parameter has the same name.
     */
    private static int requestCode = 100;
    private ExpenseListAdapter expenseAdapter;
    /**
     * Holds the list from the latest activity result; its contents are copied into expenseList.
     */
    private List<ExpenseDetails> expenseListFromResult;
    /**
     * Set only by SelectTravelEvent, and sent as tid only when non-empty.
     */
    private String travelId;

    private AddInitPresenter addInitPresenter;
    private AddReimbursePresenter addReimbursePresenter;
    private GetAuthorPresenter authorPresenter;
    /**
     * Chosen applicant. Submit requires it only while the applicant row is visible.
     */
    private Author.ListBean applyer;
    /**
     * Stays null until a company is picked. On submit it falls back to the current user's scid,
     * and that value is kept.
     */
    private String companyScid;
    /**
     * Starts at 1 to match the daily tab's default. The set*TabSelected methods change it, and it
     * is sent as the request type.
     */
    private int expenseType = 1;

    private List<Author.ListBean> applyerList = new ArrayList<>();
    private List<Project.ListBean> projectList = new ArrayList<>();
    private String projectId;

    /**
     * The author load starts from whichever showInit call first finds both flags set, so it waits
     * for both init responses whatever order they come in.
     */
    private boolean flowReady = false;
    private boolean projectReady = false;

    /**
     * Remembers the status of the last submit call (0 draft, 1 submit) so onReimburseAdded can
     * show the matching toast.
     */
    private int submitStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_apply_bx);
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must come before the first use of a bound field, such as tvAddProjectBudget just below.
        ButterKnife.bind(this);

        // Users whose getIsProjectBudget is 0 never see the project-budget tab.
        if( AppManage.getInstance().getCurrentUser().getIsProjectBudget() == 0){
            tvAddProjectBudget.setVisibility(View.GONE);
        }else {
            tvAddProjectBudget.setVisibility(View.VISIBLE);
        }

        setupExitToolbar(getResources().getString(R.string.baoxiaoshenqing));

        expenseList = new ArrayList<>();
        expenseAdapter = new ExpenseListAdapter(activity,expenseList,expenseType);
        nlvExpense.setAdapter(expenseAdapter);
        // A long press asks for confirmation and then deletes the pressed expense.
        nlvExpense.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new MaterialDialog.Builder(activity)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                 // Removes by the position captured at the long press. Both posts
                                 // below are handled by this class's updateExpense, which with
                                 // null details only recomputes the total. When the list becomes
                                 // empty, two events are posted and the total is recomputed twice.
                                 expenseList.remove(position);
                                expenseAdapter.notifyDataSetChanged();
                                if(expenseList.size()==0){
                                    EventBus.getDefault().post(new AddExpenseEvent(null));
                                }
                                EventBus.getDefault().post(new AddExpenseEvent(null,1));
                            }
                        })
                        .content(getResources().getString(R.string.delete_expense_confirm))
                        .positiveText(R.string.queding)
                        .negativeText(R.string.cancel).show();
                return true;
            }
        });
        flowInfoList = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gvSelectPerson.setLayoutManager(mLayoutManager);
        gvSelectPerson.setHasFixedSize(true);

        personAdapter = new SelectFriendRecyclerViewAdapter(activity,flowInfoList);
        gvSelectPerson.setAdapter(personAdapter);

        expenseListFromResult = new ArrayList<>();
        // This visibility is also the switch that makes submitReimburse require an applicant.
        if(AppManage.getInstance().getCurrentUser().getAgent_user() ==1){
            llApply.setVisibility(View.VISIBLE );
            tvApplyerTitle.setVisibility(View.VISIBLE);
        }else{
            llApply.setVisibility(View.GONE);
            tvApplyerTitle.setVisibility(View.GONE);
        }

        authorPresenter = new GetAuthorPresenter(this);
        addInitPresenter = new AddInitPresenter(this);
        addReimbursePresenter = new AddReimbursePresenter(this,activity);
        // The init requests run off the main thread. showInit updates adapters, so its calls must
        // reach this screen on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                addInitPresenter.requestInit(1);
                addInitPresenter.requestInit(100);
            }
        }).start();

        // The travel row is reused to show the account company: it is made visible, relabelled,
        // and tvNums loses its hint and drawables.
        llSecletTravel.setVisibility(View.VISIBLE);

        ((TextView)(llSecletTravel.getChildAt(0))).setText("入账公司");
        tvNums.setHint("");

        tvNums.setCompoundDrawables(null,null,null,null);

        // Shows the name of the sub-company whose scid equals the user's. If none matches, tvNums
        // stays empty.
        UserBean user = AppManage.getInstance().getCurrentUser();
        if(user!=null){
            for (SubCompany company : user.getSubCompanys()){
                if(TextUtils.equals(company.getScid(), user.getScid())){
                    tvNums.setText(company.getCompany_name());
                    break;
                }
            }
        }

    }


    /**
     * Each tab handler passes true to exactly one setter, and only the true branch writes
     * expenseType, so the call order does not matter. The adapter type is kept equal to
     * expenseType.
     */
    @OnClick(R.id.tv_add_bx_daily)
    void showDaily(){
        setDailyTabSelected(true);
        setTravelTabSelected(false);
        setBudgetTabSelected(false);
        expenseAdapter.setType(1);
        llAddProjectBudgetReason.setVisibility(View.GONE);
    }

    /**
     * Makes the company row visible again, since the budget tab hides it.
     */
    @OnClick(R.id.tv_add_bx_travel)
    void showTravel(){
        setDailyTabSelected(false);
        setTravelTabSelected(true);
        setBudgetTabSelected(false);
        expenseAdapter.setType(0);
        llSecletTravel.setVisibility(View.VISIBLE);
        llAddProjectBudgetReason.setVisibility(View.GONE);
    }

    /**
     * Switches to project budget: hides the company row and shows the project selector, whose
     * choice goAddExpense requires.
     */
    @OnClick(R.id.tv_add_project_budget)
    void showProjectBudget(){
        setDailyTabSelected(false);
        setTravelTabSelected(false);
        setBudgetTabSelected(true);
        expenseAdapter.setType(2);
        llSecletTravel.setVisibility(View.GONE);
        llAddProjectBudgetReason.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the project chooser with type 1. The pick comes back through one of the setPro
     * overloads.
     */
    @OnClick(R.id.tv_add_budget_reason)
    void addProjectBudgetReason(){
        Bundle bundle = new Bundle();
        bundle.putInt("type",1);
        navigateTo(SelectProjectActivity.class,false,bundle);
    }

    /**
     * Both setPro overloads write projectId, so whichever event comes last wins. Here it holds a
     * project pid, and a null project clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPro(AddCaigouSelectProjectEvent project){
        if(project.project == null){
            projectId = null;
            tvAddProjectReason.setText("");
        }else{
            projectId = project.project.getPid();
            tvAddProjectReason.setText(project.project.getProject_name());
        }
    }
    /**
     * Here projectId holds a budget type id instead of a project pid, and it is sent on submit as
     * pid all the same.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPro(AddProjectItemEvent budgetItem){
        if(budgetItem.budgetItem == null){
            projectId = null;
            tvAddProjectReason.setText("");
        }else{
            projectId = budgetItem.budgetItem.getBudget_type_id();
            tvAddProjectReason.setText(budgetItem.budgetItem.getName());
        }
    }

    /**
     * Only the selected branch writes expenseType. Deselecting changes styling only.
     */
    private void setDailyTabSelected(boolean isSelected) {
        if (isSelected) {
            tvAddDaily.setTextColor(getResources().getColor(R.color.swipe_green));
            tvAddDaily.setBackgroundResource(R.drawable.home_sel_button_left);
            expenseType =1;
        } else {
            tvAddDaily.setTextColor(getResources().getColor(R.color.tab_top_text_1));
            tvAddDaily.setBackgroundResource(R.drawable.unsel_button_left);
        }
    }
    private void setTravelTabSelected(boolean isSelected) {
        if (isSelected) {
            tvAddTravel.setTextColor(getResources().getColor(R.color.swipe_green));
            tvAddTravel.setBackgroundResource(R.drawable.sel_button_right);
            expenseType =0;
        } else {
            tvAddTravel.setTextColor(getResources().getColor(R.color.tab_top_text_1));
            tvAddTravel.setBackgroundResource(R.drawable.unsel_button_right);
        }
    }
    private void setBudgetTabSelected(boolean isSelected) {
        if (isSelected) {
            tvAddProjectBudget.setTextColor(getResources().getColor(R.color.swipe_green));
            tvAddProjectBudget.setBackgroundResource(R.drawable.sel_button_right);
            expenseType =2;
        } else {
            tvAddProjectBudget.setTextColor(getResources().getColor(R.color.tab_top_text_1));
            tvAddProjectBudget.setBackgroundResource(R.drawable.unsel_button_right);
        }
    }



    /**
     * Opens the expense editor with the tapped entry, the current type and projectId. An edited
     * entry that comes back as an AddExpenseEvent replaces the matching one in updateExpense.
     */
    @OnItemClick(R.id.nlv_add_bx_expense)
    void  goEditExpense(int pos){
        ExpenseDetails details = expenseList.get(pos);
        Bundle iData = new Bundle();
        iData.putInt("upload_img_flag",1);
        iData.putInt("type_add",expenseType);
        iData.putSerializable("expense_bean",details);
        iData.putString("type_project_id",projectId);
        navigateTo(AddExpenseListActivity.class, false, iData);
    }
    /**
     * Passes the current flow persons to the chooser. New picks come back one at a time as
     * SelectPersonEvent.
     */
    @OnClick(R.id.rl_add_shenpi)
    void addSP(){
        Intent i = new Intent(activity,SelectDepartActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("person",(Serializable)flowInfoList);
        i.putExtras(mBundle);
        startActivity(i);
    }

    /**
     * The budget type needs a chosen project and goes straight to the expense editor. The other
     * types go to the expense picker. Both pass the current list and use the same request code,
     * and onActivityResult replaces the whole list with the result.
     */
    @OnClick(R.id.ll_add_expense)
    void goAddExpense(){
        if(expenseType == 2){
            if(projectId == null){
                SystemUtils.showShortToast(activity, getString(R.string.please_select_project));
            }else {
                Bundle iData = new Bundle();
                iData.putInt("type_add",2);
                iData.putString("type_project_id",projectId);
                iData.putSerializable("select_expense_list",(Serializable)expenseList);
                navigateToForResult(AddExpenseListActivity.class,false, iData,requestCode);
            }
        }else {
            Intent i = new Intent(activity,SelectExpenseActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("select_expense_list",(Serializable)expenseList);
            i.putExtras(mBundle);
            startActivityForResult(i,requestCode);
        }

    }

    @OnClick(R.id.tv_add_bx_ruzhang)
    void selectCompamy(){
        Bundle iData = new Bundle();
        iData.putBoolean("is_boss",false);
        navigateTo(SelectCompanyActivity.class, false, iData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCOmpany(SelectCompanyEvent company){
        companyScid = company.scid;
        tvRuZhang.setText(company.companyName);
    }

    /**
     * Status 0 saves a draft and 1 submits. Both use the current tab's expenseType.
     */
    @OnClick(R.id.tv_save_draft)
    void saveApplyBX(){
        submitReimburse(0,expenseType);
    }
    @OnClick(R.id.tv_add_business_upload)
    void submitApplyBX(){
       submitReimburse(1,expenseType);
    }

    /**
     * The checks run in this order: reason, flow persons, expenses, then applicant while the
     * applicant row is visible. The first one that fails shows a toast and returns before the
     * progress dialog appears. For example, uids 12 and 34 become flow_uids "12,34".
     */
    private void submitReimburse(int status,int type){
        submitStatus = status;
        String reason = etReason.getText().toString().trim();
        List<String> ids  = new ArrayList<>();

        for (FlowInfoBean bean : flowInfoList){
            ids.add(bean.getUid());
        }
        String persons = StringUtils.join(ids, ",");
        String expenseInfo ;
        List<String> infoIds = new ArrayList<>();
        for (ExpenseDetails details : expenseList){
            infoIds.add(details.getInfo_id());
        }
        expenseInfo = StringUtils.join(infoIds,",");

        if (TextUtils .isEmpty(reason)){
            SystemUtils.showShortToast(activity, getResources().getString(R.string.enter_description_toast));
            return;
        }
        if(TextUtils .isEmpty(persons)){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.select_person_toast));
            return;
        }
        if(infoIds.size() == 0){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.add_expense_toast));
            return;
        }
        if(llApply.getVisibility() == View.VISIBLE){
            if(applyer == null){
                SystemUtils.showShortToast(activity,getResources().getString(R.string.shenqingren_select_toast));
                return;
            }
        }
        AddReimburseBean bean = new AddReimburseBean();

        // without a picked account company, the current user's is sent
        if (companyScid == null) companyScid = AppManage.getInstance().getCurrentUser().getScid();
        // Shown only after validation passes. onReimburseAdded or showError dismisses it.
        showProgressDialog();
        bean.setAccount_scid(companyScid);
        bean.setDescription(reason);
        bean.setExpense_info(expenseInfo);
        bean.setFlow_uids(persons);
        bean.setType(type);
        bean.setStatus(status);

        // pid is sent only for type 2, so a projectId left over from the budget tab is ignored on
        // other tabs. Switching tabs clears neither projectId nor travelId.
        if(type == 2){
            if(projectId != null){
                bean.setPid(projectId);
            }
        }
        if(!TextUtils.isEmpty(travelId)){
            bean.setTid(travelId);
        }
        if(applyer != null){
            bean.setAuthor(applyer);
        }
        addReimbursePresenter.submitReimburse(bean);
    }

    /**
     * The adapter is set again rather than notified, to redraw after appending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSelectPerson(SelectPersonEvent person){
        flowInfoList.add(person.flowInfo);
        gvSelectPerson.setAdapter(personAdapter);
    }

    /**
     * Overwrites the company name shown in tvNums with "client destination" plus a suffix, and
     * stores the tid for submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectTravel(SelectTravelEvent travel){
        travelId = travel.travel.getTid();
        tvNums.setText(travel.travel.getClient_name()+" "+travel.travel.getDestination() + " " +getResources().getString(R.string.content_adater_chuchai));
    }

    @OnClick(R.id.ll_add_bx_travel)
    void selectTravelNums(){
    }

    @OnClick(R.id.tv_add_travel_shenqingren)
    void selectApplyer(){
        Bundle iData = new Bundle();
        iData.putSerializable("applyer",(Serializable)applyerList);
        navigateTo(SelectApplyerActivity.class,false, iData);
    }

    /**
     * An authorizer_id of 0 shows the current user's own name instead of an authorizer name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setApply(SelectApplyerEvent applyer){
        this.applyer = applyer.applyer;
        if(applyer.applyer.getAuthorizer_id() == 0){
            tvApplyer.setText(AppManage.getInstance().getCurrentUser().getUser_name());
        }else {
            tvApplyer.setText(applyer.applyer.getAuthorizer_name());
        }
    }

    /**
     * Replaces each entry whose info_id equals the event's. For example, with ids [5, 7] and an
     * event for id 7, index 1 is swapped in place. A null expenseDetails skips replacement, and
     * the total recomputed last reflects the swap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateExpense(AddExpenseEvent addExpenseEvent){
        updateTotalSum();
        for (int i = 0; i<expenseList.size(); i++){
            if(addExpenseEvent.expenseDetails != null && addExpenseEvent.expenseDetails.getInfo_id().equals(expenseList.get(i).getInfo_id())){
                expenseList.remove(i);
                expenseList.add(i,addExpenseEvent.expenseDetails);
            }
        }
        expenseAdapter.notifyDataSetChanged();
        updateTotalSum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects the result Intent to carry select_expense_list. The whole list is replaced, not
        // merged.
        if (requestCode == this.requestCode && resultCode == RESULT_OK){
            expenseList.clear();
            expenseListFromResult = (List<ExpenseDetails>) data.getExtras().getSerializable("select_expense_list");
            expenseList.addAll(expenseListFromResult);
            expenseAdapter.notifyDataSetChanged();
            if(expenseAdapter.getCount()>0){
                UserGuideUtils.showBxGuide(activity,nlvExpense);
            }
            updateTotalSum();
        }
    }

    /**
     * Parses each entry's sum string as a float. For example, "12.5" and "7.5" give 20.0, which is
     * then formatted with the money symbol. A sum that is not a number throws
     * NumberFormatException.
     */
    private void updateTotalSum(){
        float sum = 0;
        for(ExpenseDetails details:expenseList){
            sum += Float.parseFloat(details.getSum());
        }
        tvTotal.setText(formatMoneyWithSymbol(sum));
    }

    /**
     * Appends rather than replaces, and skips null sections. Each section that arrives sets its
     * ready flag, and agent users get the author load once both flags are set.
     */
    @Override
    public void showInit(AddInitBean init) {
        if(init.getFlow_info()!=null){
            flowInfoList.addAll(init.getFlow_info());
            personAdapter.notifyDataSetChanged();
            flowReady = true;
        }
        if (init.getProject_list() != null){
            projectList.addAll(init.getProject_list());
            projectReady = true;
        }
        if(flowReady && projectReady && AppManage.getInstance().getCurrentUser().getAgent_user() == 1){
            authorPresenter.loadAuthor();
        }
    }

    @Override
    public void showInitError(String msg) {
        SystemUtils.showShortToast(activity,msg);
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onReimburseAdded() {
        dismissProgressDialog();
        EventBus.getDefault().post(new RefreshListEvent(0));
        if(submitStatus == 1 ){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.subimt_success_toast));
        }else {
            SystemUtils.showShortToast(activity,getResources().getString(R.string.yibaocun));
        }
        activity.finish();
    }

    @Override
    public void showError(String msg) {
        SystemUtils.showShortToast(activity,msg);
        dismissProgressDialog();
    }

    @Override
    public void showAuthor(Author author) {
        applyerList.addAll(author.getList());
    }

    @Override
    public void showAuthorError(String msg) {
        SystemUtils.showShortToast(activity,msg);
    }
}
