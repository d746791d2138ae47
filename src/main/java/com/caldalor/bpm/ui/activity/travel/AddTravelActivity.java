/*
 * Screen for creating or editing a travel request (reason, route, dates, transport, budgets,
 * project, applicant and approvers), sent with status 0 from save or 1 from upload. onCreate reads
 * an optional id extra, builds the presenters and starts the init request. showInit stores the
 * project list and default approvers. For agent users it then loads the author list, and only
 * after that the existing travel, which onTravelLoaded copies into the form. Pickers in other
 * activities report back through EventBus events handled by the @Subscribe methods. Four text
 * watchers keep a running budget total in tvAccount, and submitTravel validates the form, then
 * adds a new travel or updates the loaded one.
 */
package com.caldalor.bpm.ui.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.SelectFriendRecyclerViewAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.base.BaseExitActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.other.apibean.AddTravelApiBean;
import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.bean.pro.Author;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.bean.pro.Project;
import com.caldalor.bpm.bean.pro.TravelDetail;
import com.caldalor.bpm.bean.pro.TravelInitBean;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.AddInitPresenter;
import com.caldalor.bpm.core.presenter.AddTravelPresenter;
import com.caldalor.bpm.core.presenter.GetAuthorPresenter;
import com.caldalor.bpm.core.presenter.GetTravelPresenter;
import com.caldalor.bpm.core.presenter.UpdateTravelPresenter;
import com.caldalor.bpm.core.view.IAddInitView;
import com.caldalor.bpm.core.view.IAddTravelView;
import com.caldalor.bpm.core.view.IGetAuthorView;
import com.caldalor.bpm.core.view.IGetTravelView;
import com.caldalor.bpm.core.view.IUpdateTravelView;
import com.caldalor.bpm.event.AddCaigouSelectProjectEvent;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.SelectApplyerEvent;
import com.caldalor.bpm.event.SelectPersonEvent;
import com.caldalor.bpm.http.Api.TravelAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.select.SelectApplyerActivity;
import com.caldalor.bpm.ui.activity.select.SelectDepartActivity;
import com.caldalor.bpm.ui.activity.select.SelectProjectActivity;
import com.caldalor.bpm.utils.CalendarUtils;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements five presenter view interfaces, and the callbacks below are called by those
 * presenters. The two showInit overloads are told apart only by their argument type.
 */
public class AddTravelActivity extends BaseExitActivity implements IAddInitView, IAddTravelView, IGetAuthorView, IGetTravelView, IUpdateTravelView {

    public static String CLIENT_PROJECT = "client_project";

    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.gv_select_person)
    RecyclerView gvSelectPerson;
    @Bind(R.id.rb_plane)
    RadioButton rbPlane;
    @Bind(R.id.rb_high)
    RadioButton rbHigh;
    @Bind(R.id.rb_car)
    RadioButton rbCar;
    @Bind(R.id.rb_train)
    RadioButton rbTrain;
    @Bind(R.id.et_add_business_reason)
    EditText etReason;
    @Bind(R.id.et_add_business_destination)
    EditText etDestination;
    @Bind(R.id.et_add_business_members)
    EditText etMembers;
    @Bind(R.id.et_add_business_bz)
    EditText etBZ;
    @Bind(R.id.et_add_business_eat)
    EditText etEat;
    @Bind(R.id.et_add_business_others)
    EditText etOthers;
    @Bind(R.id.et_add_business_traffic)
    EditText etTraddic;
    @Bind(R.id.et_add_business_sleep)
    EditText etSleep;
    @Bind(R.id.tv_account)
    TextView tvAccount;

    private TravelInitBean initBean;
    private SelectFriendRecyclerViewAdapter personAdapter;

    /**
     * Assigned once in initView and handed to personAdapter. Later code only clears it, adds to it
     * or removes from it, then refreshes the list view.
     */
    private List<FlowInfoBean> selectedPersons;
    /**
     * Parsed values of the four budget fields, each updated by its own watcher in addCostWatchers
     * and summed into tvAccount.
     */
    private double eatCost = 0.0;
    private double sleepCost = 0.0;
    private double trafficCost = 0.0;
    private double othersCost = 0.0;
    /**
     * Compared with MainActivity.REIMBURSE_FLAG in reloadTravel. Nothing in this class assigns it
     * after this initializer.
     */
    private int sourceMode = 0;
    /**
     * projectId is empty while no project is chosen and is sent as pid. travelId comes from the id
     * extra, and a null or empty value means a new travel is being created.
     */
    private String projectId = "", travelId = "";
    private List<Project.ListBean> projectList;
    private AddTravelPresenter addTravelPresenter;
    private UpdateTravelPresenter updateTravelPresenter;
    private GetTravelPresenter getTravelPresenter;
    private AddInitPresenter addInitPresenter;
    private GetAuthorPresenter getAuthorPresenter;
    /**
     * Filled by showAuthor and passed to SelectApplyerActivity. It is only appended to, so a
     * second author load would add the same entries again.
     */
    private List<Author.ListBean> applyerList = new ArrayList<>();

    @Bind(R.id.et_add_business_from)
    EditText etFrom;

    @Bind(R.id.tv_add_travel_project)
    TextView tvProject;

    @Bind(R.id.tv_tool_bar_right)
    TextView tvTitleRight;
    /**
     * Set only by onTravelLoaded with non-null data. Once it is set, submitTravel updates this
     * travel instead of creating one.
     */
    private TravelDetail travelDetail;

    @Bind(R.id.tv_add_travel_shenqingren)
    TextView tvApplyer;

    @Bind(R.id.tv_applyer_title)
    TextView tvApplyerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and before ButterKnife.bind. bind looks up every
        // bound id in this layout and fails on any that is missing.
        setContentView(R.layout.activity_business);

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registering here, before any picker can be opened, lets the project, applicant, date and
        // approver events reach this screen. The isRegistered check avoids a second register call,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A non-empty id puts the screen in edit mode: the toolbar's delete action is shown, and
        // the init callbacks later load that travel.
        travelId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(travelId)) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText(getResources().getString(R.string.shanchu));
        } else {
            tvTitleRight.setVisibility(View.GONE);
        }
        // These presenters must exist before initView runs, because the init request it starts
        // ends in callbacks that use getAuthorPresenter and getTravelPresenter.
        getTravelPresenter = new GetTravelPresenter(this, activity);
        getAuthorPresenter = new GetAuthorPresenter(this);
        addTravelPresenter = new AddTravelPresenter(this, activity);
        updateTravelPresenter = new UpdateTravelPresenter(this, activity);
        setupExitToolbar(getResources().getString(R.string.chushaishenqing));
        initView();
        // Added after the fields are bound. Text set later by onTravelLoaded also passes through
        // these watchers, so loaded budgets update the total too.
        addCostWatchers();
    }

    /**
     * Sets up the approver strip as a horizontal list and shows the applicant row only when
     * getAgent_user() is 1. It then fires the init request, whose result arrives in
     * showInit(AddInitBean) or showInitError.
     */
    private void initView() {
        selectedPersons = new ArrayList<>();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gvSelectPerson.setLayoutManager(layoutManager);
        gvSelectPerson.setHasFixedSize(true);
        personAdapter = new SelectFriendRecyclerViewAdapter(activity, selectedPersons);
        gvSelectPerson.setAdapter(personAdapter);
        // Dismissed by showInit or showInitError when the init request ends.
        showProgressDialog();
        if (AppManage.getInstance().getCurrentUser().getAgent_user() == 1) {
            tvApplyer.setVisibility(View.VISIBLE);
            tvApplyerTitle.setVisibility(View.VISIBLE);

        } else {
            tvApplyer.setVisibility(View.GONE);
            tvApplyerTitle.setVisibility(View.GONE);
        }
        addInitPresenter = new AddInitPresenter(this);
        addInitPresenter.requestInit(0);
    }

    /**
     * Opens SelectDepartActivity with the current approvers under "person". selectedPersons is an
     * ArrayList from initView, so the Serializable cast holds. showSelectPerson appends any pick
     * that is posted as a SelectPersonEvent.
     */
    @OnClick(R.id.rl_add_shenpi)
    void addSP() {
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("person", (Serializable) selectedPersons);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Asks for confirmation first. Only the positive button reaches deleteTravel, and cancelling
     * sends nothing.
     */
    @OnClick(R.id.tv_tool_bar_right)
    void deleteLoan() {
        new MaterialDialog.Builder(activity).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                deleteTravel();
            }
        }).content(getResources().getString(R.string.delete_travel_msg))
                .positiveText(R.string.queding)
                .negativeText(R.string.cancel).show();
    }


    /**
     * Sends the travel id as tid through TravelAPIService.deleteTravel, with
     * TransformUtils.applySchedulers applied before subscribing. On success it toasts, posts
     * RefreshListEvent(0) and closes the screen. On failure the screen stays open and shows the
     * error text.
     */
    private void deleteTravel() {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("tid", travelId);
        final BaseRequestModel baseRequestModel = new BaseRequestModel(activity);
        baseRequestModel.setMap(params);
        HttpControl.getInstance().createService(TravelAPIService.class)
                .deleteTravel(baseRequestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {

                    @Override
                    public void onSuc(Object o) {
                        // The success payload is cast to String, so a payload of another type
                        // throws ClassCastException here.
                        onDeleteSuccess((String) o);
                    }

                    public void onDeleteSuccess(String data) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.delete_success));
                        EventBus.getDefault().post(new RefreshListEvent(0));
                        finish();
                    }

                    @Override
                    public void onFail(String errStr) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, errStr);
                    }
                });
    }

    /**
     * Passes the list loaded by showAuthor, which is empty until that call returns. setApply
     * handles the SelectApplyerEvent that carries the choice.
     */
    @OnClick(R.id.tv_add_travel_shenqingren)
    void selectApplyer() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyer", (Serializable) applyerList);
        navigateTo(SelectApplyerActivity.class, false, bundle);
    }

    @OnClick(R.id.iv_add_travel_question)
    void goQuestion() {
        openQuestion(this, "0");
    }

    /**
     * The 3 matches the branch of setDate that fills the start field.
     */
    @OnClick(R.id.tv_start_time)
    void showStart(View v) {
        CalendarUtils.openDateRange(activity, 3);
    }

    /**
     * The 4 matches the branch of setDate that fills the end field.
     */
    @OnClick(R.id.tv_end_time)
    void showEnd(View v) {
        CalendarUtils.openDateRange(activity, 4);
    }

    /**
     * projectList is null until showInit(AddInitBean) runs, so a tap before then passes a null
     * extra.
     */
    @OnClick(R.id.tv_add_travel_project)
    void showProject() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("project_list", (Serializable) projectList);
        navigateTo(SelectProjectActivity.class, false, bundle);
    }

    /**
     * A null project clears the selection and leaves projectId empty, so no project is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPro(AddCaigouSelectProjectEvent event) {
        if (event.project == null) {
            projectId = "";
            tvProject.setText("");
        } else {
            projectId = event.project.getPid();
            tvProject.setText(event.project.getProject_name());
        }
    }

    private Author.ListBean applyer;

    /**
     * Stores the choice for submitTravel. An authorizer id of 0 is shown as the current user's own
     * name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setApply(SelectApplyerEvent event) {
        applyer = event.applyer;
        if (event.applyer.getAuthorizer_id() == 0) {
            tvApplyer.setText(AppManage.getInstance().getCurrentUser().getUser_name());
        } else {
            tvApplyer.setText(event.applyer.getAuthorizer_name());
        }
    }

    /**
     * Both pickers deliver the picked date in event.startDate. A new start is checked against the
     * current end, and a new end against the current start, but only when that other field is
     * already filled. If DateUtils.isValidDateRange rejects the pair, a toast is shown and the
     * field keeps its old value. Any other endIndex is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDate(EventMap.SelectDateRangeEvent event) {
        String strStart = tvStartTime.getText().toString();
        String strEnd = tvEndTime.getText().toString();
        String strStartPre = getResources().getString(R.string.starttime);
        String strEndPre = getResources().getString(R.string.endtime);
        // 3 comes from the start date picker, 4 from the end date picker
        if (event.endIndex == 3) {
            if (!TextUtils.isEmpty(strEnd) && !DateUtils.isValidDateRange(event.startDate, strEnd)) {
                SystemUtils.showShortToast(this, getResources().getString(R.string.endtime_start_toast));
            } else {
                tvStartTime.setText(event.startDate);
            }
        } else if (event.endIndex == 4) {
            if (!TextUtils.isEmpty(strStart) && !DateUtils.isValidDateRange(strStart, event.startDate)) {
                SystemUtils.showShortToast(this, getResources().getString(R.string.endtime_start_toast));
            } else {
                tvEndTime.setText(event.startDate);
            }
        }
    }

    /**
     * Appends without checking for duplicates, so picking the same person twice lists them twice.
     * Setting the adapter again makes the list redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSelectPerson(SelectPersonEvent event) {
        selectedPersons.add(event.flowInfo);
        gvSelectPerson.setAdapter(personAdapter);
    }


    /**
     * Retry action for the error layout shown by onTravelFailed. The project list is always
     * reloaded, but the travel itself is reloaded only when sourceMode equals REIMBURSE_FLAG.
     */
    private void reloadTravel() {
        addTravelPresenter.loadProjects();
        if (sourceMode == MainActivity.REIMBURSE_FLAG) {
            showProgressDialog();
            getTravelPresenter.loadTravel(travelId);
        }
    }

    @OnClick(R.id.tv_add_business_upload)
    void uploadTravel() {
        submitTravel(1);
    }

    @OnClick(R.id.tv_add_business_save)
    void saveTravel() {
        submitTravel(0);
    }

    /**
     * status is 1 from upload and 0 from save. The checks run in order and stop at the first
     * failure with its own toast: reason, destination, members, start, end, from, applicant (only
     * while that row is visible), then at least one approver. Budgets and remark are optional and
     * are sent as the raw field text, not as the numbers parsed for the total.
     */
    private void submitTravel(int status) {
        String reason, startTime, endTime, destination, members, bz, budgetTraffic, budgetSleep, budgetEat, budgetOther, from, flowUids;
        reason = etReason.getText().toString();
        startTime = tvStartTime.getText().toString();
        endTime = tvEndTime.getText().toString();
        destination = etDestination.getText().toString();
        members = etMembers.getText().toString();
        bz = etBZ.getText().toString();
        budgetTraffic = etTraddic.getText().toString();
        budgetSleep = etSleep.getText().toString();
        budgetEat = etEat.getText().toString();
        budgetOther = etOthers.getText().toString();
        from = etFrom.getText().toString();
        if (TextUtils.isEmpty(etReason.getText().toString())) {
            SystemUtils.showShortToast(this, getResources().getString(R.string.trip_description_toast));
            return;
        }
        if (TextUtils.isEmpty(etDestination.getText().toString())) {
            SystemUtils.showShortToast(this, getResources().getString(R.string.trip_destination_toast));
            return;
        }
        if (TextUtils.isEmpty(etMembers.getText().toString())) {
            SystemUtils.showShortToast(this, getResources().getString(R.string.trip_person_toast));
            return;
        }
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            SystemUtils.showShortToast(this, getResources().getString(R.string.trip_start_time_toast));
            return;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            SystemUtils.showShortToast(this, getResources().getString(R.string.trip_end_time_toast));
            return;
        }
        if (TextUtils.isEmpty(from)) {
            SystemUtils.showShortToast(this, getResources().getString(R.string.from_toast));
            return;
        }
        // The applicant row is visible only for agent users, so only they must pick an applicant.
        // When editing, onTravelLoaded fills applyer for them.
        if (tvApplyer.getVisibility() == View.VISIBLE && applyer == null) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.shenqingren_select_toast));
            return;
        }
        if (selectedPersons.size() <= 0) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.select_person_toast));
            return;
        }
        // Same codes that onTravelLoaded reads back: plane 0, high 1, train 2. Anything else,
        // including car or no choice, becomes 3.
        int transport;
        if (rbPlane.isChecked()) {
            transport = 0;
        } else if (rbHigh.isChecked()) {
            transport = 1;
        } else if (rbTrain.isChecked()) {
            transport = 2;
        } else {
            transport = 3;
        }
        // Approver uids are collected in list order and joined into flow_uids with a comma
        // separator.
        List<String> flowInfos = new ArrayList<>();
        for (FlowInfoBean flowInfo : selectedPersons) {
            flowInfos.add(flowInfo.getUid());
        }
        flowUids = StringUtils.join(flowInfos, ",");
        AddTravelApiBean addTravelBean = new AddTravelApiBean();
        addTravelBean.setReason(reason);
        // The date text shown in the fields is converted to Unix seconds for start_at and end_at.
        addTravelBean.setStart_at(DateUtils.dateStringToUnixSeconds(startTime));
        addTravelBean.setEnd_at(DateUtils.dateStringToUnixSeconds(endTime));
        addTravelBean.setDestination(destination);
        addTravelBean.setTraffic_mode(transport);
        addTravelBean.setMembers(members);
        addTravelBean.setBudget_traffic(budgetTraffic);
        addTravelBean.setBudget_hotel(budgetSleep);
        addTravelBean.setBudget_other(budgetOther);
        addTravelBean.setBudget_food(budgetEat);
        addTravelBean.setReamrk(bz);
        addTravelBean.setFlow_uids(flowUids);
        addTravelBean.setStatus(status);
        addTravelBean.setFrom(from);
        addTravelBean.setPid(projectId);
        // applyer stays null for non-agent users, so author is then left unset.
        if (applyer != null) {
            addTravelBean.setAuthor(applyer);
        }
        // Update path for a loaded travel, with type_id carrying its tid. Only this path shows the
        // progress dialog here, and onTravelUpdated dismisses it.
        if (travelDetail != null) {
            addTravelBean.setType_id(travelDetail.getTid());
            showProgressDialog();
            updateTravelPresenter.updateTravel(addTravelBean);
        } else {
            addTravelPresenter.submitTravel(addTravelBean);
        }

    }

    /**
     * Unregisters so the bus no longer delivers events to a destroyed activity or keeps a
     * reference to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Copies a loaded travel into the form and switches submit to update mode by setting
     * travelDetail. With null data, only the progress dialog is dismissed, the form keeps what it
     * has, and a later submit creates a new travel.
     */
    @Override
    public void onTravelLoaded(TravelDetail data) {
        toggleErrorLayout();
        UserBean userBean = AppManage.getInstance().getCurrentUser();
        if (data != null) {
            travelDetail = data;
            etReason.setText(data.getReason());
            etDestination.setText(data.getDestination());
            etEat.setText(data.getBudget_food());
            etMembers.setText(data.getMembers());
            etOthers.setText(data.getBudget_other());
            etSleep.setText(data.getBudget_hotel());
            etTraddic.setText(data.getBudget_traffic());
            switch (data.getTraffic_mode()) {
                case 0:
                    rbPlane.setChecked(true);
                    break;
                case 1:
                    rbHigh.setChecked(true);
                    break;
                case 2:
                    rbTrain.setChecked(true);
                    break;
                case 3:
                    rbCar.setChecked(true);
                    break;
                default:
                    break;
            }
            // Replaces the default approvers from init with the travel's own flow.
            selectedPersons.clear();
            selectedPersons.addAll(data.getFlow_info());
            // the current user is not shown among the approvers
            List<FlowInfoBean> needRemoveFlowInfoBean = new ArrayList<>();
            for (FlowInfoBean bean : selectedPersons) {
                if (bean.getUid().equals(userBean.getUid())) {
                    needRemoveFlowInfoBean.add(bean);
                }
            }
            selectedPersons.removeAll(needRemoveFlowInfoBean);
            personAdapter.notifyDataSetChanged();
            tvProject.setText(data.getProject_name());
            // start_at and end_at are turned into text by appending "" and formatting them as
            // timestamps. submitTravel converts that text back to seconds.
            tvStartTime.setText(DateUtils.formatTimestampDate(data.getStart_at() + ""));
            tvEndTime.setText(DateUtils.formatTimestampDate(data.getEnd_at() + ""));
            etFrom.setText(data.getFrom());
            if (AppManage.getInstance().getCurrentUser().getAgent_user() == 1) {
                tvApplyer.setVisibility(View.VISIBLE);
                tvApplyerTitle.setVisibility(View.VISIBLE);
                // A stored authorizer becomes the selected applicant. Without one, a placeholder
                // built from "0" values stands for the current user, whose name is shown, so the
                // applicant check in submitTravel passes.
                if (!TextUtils.isEmpty(data.getAuthorizer_id())) {
                    applyer = new Author.ListBean(data.getAuthorizer_name(), data.getAuthorizer_id(), data.getAgent_id());
                    tvApplyer.setText(data.getAuthorizer_name());
                } else {
                    applyer = new Author.ListBean("0", "0", "0");
                    tvApplyer.setText(AppManage.getInstance().getCurrentUser().getUser_name());
                }
            } else {
                tvApplyer.setVisibility(View.GONE);
                tvApplyerTitle.setVisibility(View.GONE);
            }
            // Restoring pid keeps the project on a resubmit even if the user does not pick it
            // again.
            projectId = data.getPid();
        }
        dismissProgressDialog();
    }

    /**
     * Shows an error layout whose retry runs reloadTravel. onTravelLoaded calls toggleErrorLayout
     * before it fills the form.
     */
    @Override
    public void onTravelFailed(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
        showErrorLayout(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reloadTravel();
            }
        });
    }

    /**
     * Posts RefreshListEvent(0) and a success toast, then closes the screen.
     */
    @Override
    public void onTravelAdded() {
        EventBus.getDefault().post(new RefreshListEvent(0));
        SystemUtils.showShortToast(activity, getResources().getString(R.string.create_success));
        finish();
    }

    @Override
    public void showAddTravelError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
    }

    /**
     * Appends the default approvers to whatever is already listed instead of replacing them. Null
     * info changes nothing.
     */
    @Override
    public void showInit(TravelInitBean info) {
        if (info != null) {
            selectedPersons.addAll(info.getDefaultFlow());
            personAdapter.notifyDataSetChanged();
            initBean = info;
        }
    }

    /**
     * finish only schedules the close, so the progress dialog is still dismissed on the next line.
     */
    @Override
    public void onTravelUpdated() {
        EventBus.getDefault().post(new RefreshListEvent(0));
        finish();
        dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
    }

    /**
     * First callback after the init request: it stores the project list, replaces the approvers
     * with the default flow, then starts the next load. Agent users load the author list first,
     * and showAuthor then loads the travel. Other users load the travel straight away when a
     * travel id was given.
     */
    @Override
    public void showInit(AddInitBean data) {
        projectList = new ArrayList<>();
        projectList.addAll(data.getProject_list());
        if (AppManage.getInstance().getCurrentUser().getAgent_user() == 1) {
            getAuthorPresenter.loadAuthor();
        } else {
            if (!TextUtils.isEmpty(travelId)) {
                getTravelPresenter.loadTravel(travelId);
            }
        }
        selectedPersons.clear();
        selectedPersons.addAll(data.getFlow_info());
        gvSelectPerson.setAdapter(personAdapter);

        dismissProgressDialog();
    }

    @Override
    public void showInitError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
    }

    /**
     * Each of the four budget fields re-parses only its own value, then re-sums all four into
     * tvAccount while the other three keep their last parsed values. For example, food 12.5, hotel
     * 200, other empty and traffic 30 give 12.5 + 200 + 0 + 30 = 242.5, which is passed to
     * BaseActivity.formatMoneyWithSymbol. afterTextChanged right-aligns a field that has text and
     * left-aligns an empty one.
     */
    private void addCostWatchers() {
        etTraddic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs after the edit is applied, so the text read here is already
                // the new value. Empty text sets the cost to 0 without going through parseCost.
                if (!TextUtils.isEmpty(etTraddic.getText().toString())) {
                    trafficCost = parseCost(etTraddic.getText().toString());
                } else {
                    trafficCost = 0;
                }
                tvAccount.setText("");
                tvAccount.setText(BaseActivity.formatMoneyWithSymbol(eatCost + sleepCost + othersCost + trafficCost));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etTraddic.getText().toString().length() > 0) {
                    etTraddic.setGravity(Gravity.RIGHT);
                } else {
                    etTraddic.setGravity(Gravity.LEFT);
                }

            }
        });
        etEat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etEat.getText().toString())) {
                    eatCost = parseCost(etEat.getText().toString());
                } else {
                    eatCost = 0;
                }

                tvAccount.setText("");
                tvAccount.setText(BaseActivity.formatMoneyWithSymbol(eatCost + sleepCost + othersCost + trafficCost));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etEat.getText().toString().length() > 0) {
                    etEat.setGravity(Gravity.RIGHT);
                } else {
                    etEat.setGravity(Gravity.LEFT);
                }
            }
        });
        etSleep.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etSleep.getText().toString())) {
                    sleepCost = parseCost(etSleep.getText().toString());
                } else {
                    sleepCost = 0;
                }

                tvAccount.setText("");
                tvAccount.setText(BaseActivity.formatMoneyWithSymbol(eatCost + sleepCost + othersCost + trafficCost));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etSleep.getText().toString().length() > 0) {
                    etSleep.setGravity(Gravity.RIGHT);
                } else {
                    etSleep.setGravity(Gravity.LEFT);
                }
            }
        });
        etOthers.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etOthers.getText().toString())) {
                    othersCost = parseCost(etOthers.getText().toString());
                } else {
                    othersCost = 0;
                }

                tvAccount.setText("");
                tvAccount.setText(BaseActivity.formatMoneyWithSymbol(eatCost + sleepCost + othersCost + trafficCost));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etOthers.getText().toString().length() > 0) {
                    etOthers.setGravity(Gravity.RIGHT);
                } else {
                    etOthers.setGravity(Gravity.LEFT);
                }
            }
        });
    }

    /**
     * Returns 0 for text that Double.parseDouble rejects, such as "abc", "." or "1,5", so a bad
     * entry adds nothing to the total. Text it accepts counts at its value, so "1e3" adds 1000.
     */
    private static double parseCost(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds the authors for selectApplyer, then starts the travel load when editing. If the author
     * load fails, showAuthorError only reports the error, so for agent users the travel is then
     * not loaded.
     */
    @Override
    public void showAuthor(Author author) {
        applyerList.addAll(author.getList());
        if (!TextUtils.isEmpty(travelId)) {
            getTravelPresenter.loadTravel(travelId);
        }
        dismissProgressDialog();
    }

    @Override
    public void showAuthorError(String msg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }
}
