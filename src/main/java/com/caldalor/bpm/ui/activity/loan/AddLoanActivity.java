/*
 * Screen for creating, editing, saving, submitting and deleting a loan request. onCreate reads an
 * optional "id" extra, and initViews builds adapters, watchers and presenters, then asks for init
 * data; showInit fills the project, approver and currency lists and, when an id was given, loads
 * the loan into showLoan, which switches to edit mode. Picker screens opened from click handlers
 * answer through EventBus subscribers on the main thread, which write into shared fields such as
 * projectId, accountScid, applyerBean, exchangeRate and photoPaths. Saving and submitting both run
 * validateAndSubmit, which uploads local photos one at a time, each UploadImgEvent starting the
 * next, and createLoan sends the request once the last one finishes.
 */
package com.caldalor.bpm.ui.activity.loan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.PhotoGridAdapter;
import com.caldalor.bpm.adapter.SelectFriendRecyclerViewAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.base.BaseExitActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.Loan;
import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.bean.other.apibean.CreateLoanBean;
import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.bean.pro.Author;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.bean.pro.Project;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.AddInitPresenter;
import com.caldalor.bpm.core.presenter.AddLoanPresenter;
import com.caldalor.bpm.core.presenter.GetAuthorPresenter;
import com.caldalor.bpm.core.presenter.GetLoanPresenter;
import com.caldalor.bpm.core.view.IAddInitView;
import com.caldalor.bpm.core.view.IGetAuthorView;
import com.caldalor.bpm.core.view.IGetLoanView;
import com.caldalor.bpm.core.view.ILoanView;
import com.caldalor.bpm.event.AddCaigouSelectProjectEvent;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.LookUpImgEvent;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.SelectApplyerEvent;
import com.caldalor.bpm.event.SelectCompanyEvent;
import com.caldalor.bpm.event.SelectCurrentEvent;
import com.caldalor.bpm.event.SelectPersonEvent;
import com.caldalor.bpm.event.SelectPhotoEvent;
import com.caldalor.bpm.event.UploadImgEvent;
import com.caldalor.bpm.http.Api.LoanAPI;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.interf.OnOptionClickListener;
import com.caldalor.bpm.service.OssService;
import com.caldalor.bpm.ui.activity.expense.SelectCurrentActivity;
import com.caldalor.bpm.ui.activity.select.SelectApplyerActivity;
import com.caldalor.bpm.ui.activity.select.SelectCompanyActivity;
import com.caldalor.bpm.ui.activity.select.SelectDepartActivity;
import com.caldalor.bpm.ui.activity.select.SelectProjectActivity;
import com.caldalor.bpm.utils.CalendarUtils;
import com.caldalor.bpm.utils.DialogUtils;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddLoanActivity extends BaseExitActivity implements IAddInitView, IGetAuthorView, IGetLoanView, ILoanView {

    @Bind(R.id.et_add_loan_money)
    EditText etMoney;
    @Bind(R.id.tv_add_loan_apply_date)
    TextView tvApplyDate;
    @Bind(R.id.tv_add_loan_huankuan_date)
    TextView tvHuanDate;
    @Bind(R.id.tv_add_loan_currency)
    TextView tvCurrency;
    @Bind(R.id.et_add_loan_rate)
    EditText etRate;
    @Bind(R.id.tv_rate_title)
    TextView tvRateTitle;
    @Bind(R.id.tv_add_loan_jiesuan_money)
    TextView tvJisuan;
    @Bind(R.id.et_add_loan_des)
    EditText etDesc;
    @Bind(R.id.gv_select_person_loan)
    RecyclerView ngvPerson;
    @Bind(R.id.tv_tool_bar_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_add_travel_shenqingren)
    TextView tvApplyer;
    @Bind(R.id.gv_receipt)
    NoScrollGridView gvReceipt;
    @Bind(R.id.tv_applyer_title)
    TextView tvApplyerTitle;
    @Bind(R.id.tv_add_loan_ruzhang)
    TextView tvRuZhang;
    @Bind(R.id.tv_add_loan_jieusan)
    TextView tvJiesuan;
    @Bind(R.id.tv_add_loan_project)
    TextView tvProject;
    @Bind(R.id.rl_fapiao)
    RelativeLayout rlFapiao;

    /**
     * Holds 0 or 1, set just before validateAndSubmit by saveLoan or submitloan and read again
     * after the asynchronous photo uploads.
     */
    private int submitType;
    /**
     * 初始化服务器数据
     */
    private AddInitBean addInitBean;
    /**
     * Created in initViews with this activity as its view; its request is started once, at the end
     * of initViews.
     */
    private AddInitPresenter addInitPresenter;
    /**
     * 添加借款服务器交互
     */
    private AddLoanPresenter addLoanPresenter;

    /**
     * 获取借款 服务器交互
     */
    private GetLoanPresenter getLoanPresenter;
    /**
     * 入账公司ID
     */
    private String accountScid;
    /**
     * Shows photoPaths in gvReceipt; showLoan replaces it with a new adapter over the same list
     * when the loaded loan has pictures.
     */
    private PhotoGridAdapter photoAdapter;

    /**
     * 0 添加 1 编辑
     */
    private int editMode = 0;
    /**
     * The "id" intent extra. Non-empty means an existing loan: the delete action is shown,
     * showInit loads the loan, and createLoan calls updateLoan with the id as lid instead of
     * createLoan.
     */
    private String loanId;
    /**
     * 借款信息
     */
    private Loan loan;

    /**
     * 上传文件
     */
    private OssService ossService;
    /**
     * Position in localPaths of the upload in flight. validateAndSubmit resets it to 0 and
     * uploadImgResult advances it; with three local photos it goes 0, 1, 2, and the event for
     * index 2 triggers createLoan.
     */
    private int uploadIndex = 0;
    /**
     * 上传到yun服务器的key
     */
    private List<String> remoteKeys = new ArrayList<>();
    /**
     * 本地图片
     */
    private List<String> localPaths = new ArrayList<>();
    /**
     * 用户信息
     */
    private UserBean user;

    /**
     * 人员列表
     */
    private List<FlowInfoBean> flowInfoList;
    /**
     * Draws flowInfoList in a horizontal row and shares that list, so additions made in showInit
     * and showSelectPerson appear after a notify or after the adapter is set again.
     */
    private SelectFriendRecyclerViewAdapter personAdapter;
    /**
     * 当前币种
     */
    int currencyCode = 1;
    /**
     * 汇率
     */
    float exchangeRate = 1;
    /**
     * 拍照时候保存的路径
     */
    private String cameraPath = "";

    private List<Currency> currencyList;

    /**
     * 授权人
     */
    private GetAuthorPresenter getAuthorPresenter;
    /**
     * Applicant candidates handed to the applicant picker; filled by showAuthor, which is only
     * requested for agent users.
     */
    private List<Author.ListBean> authorList = new ArrayList<>();

    /**
     * The chosen applicant, sent with the request by createLoan. While the applicant row is
     * visible, validateAndSubmit refuses to go on while this is null.
     */
    private Author.ListBean applyerBean;
    /**
     * 项目
     */
    private List<Project.ListBean> projectList = new ArrayList<>();
    /**
     * 所选项目id
     */
    private String projectId = "";

    /**
     * Receipt photos in the grid: local file paths, plus full image URLs for pictures already
     * stored on a loaded loan. The add button rlFapiao is hidden in onActivityResult once nine or
     * more are present.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Rebuilt from remoteKeys on each createLoan call, so a retry does not add pictures twice.
     */
    private ArrayList<CreateLoanBean.Pic> pics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_loan);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration is guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // A missing or empty id means a new loan, so there is nothing to delete and the toolbar
        // action is hidden.
        loanId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(loanId)) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText(getResources().getString(R.string.shanchu));
        } else {
            tvTitleRight.setVisibility(View.GONE);
        }
        setupExitToolbar(getResources().getString(R.string.loan));
        initViews();
    }

    /**
     * Wires views, watchers and presenters, then starts the init request; the progress dialog
     * shown here stays up until a callback further along the load chain dismisses it.
     */
    private void initViews() {
        user = AppManage.getInstance().getCurrentUser();
        showProgressDialog();
        // Upload client for receipt photos; uploadImgResult advances the upload chain each time an
        // UploadImgEvent arrives.
        ossService = createOssService("https://oss-cn-beijing.aliyuncs.com", "yun-img-app");
        photoAdapter = new PhotoGridAdapter(photoPaths, activity, 1, true);
        gvReceipt.setAdapter(photoAdapter);
        addInitPresenter = new AddInitPresenter(this);
        addLoanPresenter = new AddLoanPresenter(this);
        getLoanPresenter = new GetLoanPresenter(this);
        getAuthorPresenter = new GetAuthorPresenter(this);
        flowInfoList = new ArrayList<>();
        currencyList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ngvPerson.setLayoutManager(layoutManager);
        ngvPerson.setHasFixedSize(true);
        personAdapter = new SelectFriendRecyclerViewAdapter(activity, flowInfoList);
        ngvPerson.setAdapter(personAdapter);
        // The applicant row is shown only when the current user's agent flag is 1, and
        // validateAndSubmit uses that visibility to decide whether an applicant is required.
        if (AppManage.getInstance().getCurrentUser().getAgent_user() == 1) {
            tvApplyer.setVisibility(View.VISIBLE);
            tvApplyerTitle.setVisibility(View.VISIBLE);
        } else {
            tvApplyer.setVisibility(View.GONE);
            tvApplyerTitle.setVisibility(View.GONE);
        }
        // Recomputes the settlement total as rate × amount on each change to the rate text and
        // stores the rate in exchangeRate for the amount watcher. Text that does not parse, such
        // as a lone ".", counts as 0; rate 6.5 with amount 100 shows the settlement label followed
        // by formatMoney(650).
        etRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                float rate = 0;

                if (!TextUtils.isEmpty(charSequence)) {
                    try {
                        rate = Float.parseFloat(etRate.getText().toString());
                    } catch (NumberFormatException e) {
                        rate = 0;
                    }
                }
                String totlaMoneyStr = etMoney.getText().toString();
                float totalMoney = 0;
                if (!TextUtils.isEmpty(totlaMoneyStr)) {
                    try {
                        totalMoney = Float.valueOf(totlaMoneyStr);
                    } catch (NumberFormatException e) {
                        totalMoney = 0;
                    }
                }
                exchangeRate = rate;
                tvJiesuan.setText(AppManage.getInstance().getCurrentUser().getCompany_settlement_text() + " " + formatMoney(rate * totalMoney));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Recomputes the total from the last stored exchangeRate rather than reparsing the rate
        // field, so typing 200 with a rate of 0.5 shows formatMoney(100); an amount that does not
        // parse counts as 0.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String totlaMoneyStr = etMoney.getText().toString();
                float totalMoney = 0;
                if (!TextUtils.isEmpty(totlaMoneyStr)) {
                    try {
                        totalMoney = Float.valueOf(totlaMoneyStr);
                    } catch (NumberFormatException e) {
                        totalMoney = 0;
                    }
                }
                tvJiesuan.setText(AppManage.getInstance().getCurrentUser().getCompany_settlement_text() + " " + formatMoney(exchangeRate * totalMoney));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The result arrives in showInit, or in showInitError on failure.
        addInitPresenter.requestInit(3);
    }

    /**
     * 显示申请人列表
     */
    @OnClick(R.id.tv_add_travel_shenqingren)
    void selectApplyer() {
        Bundle bundle = new Bundle();
        // The list is empty until showAuthor has added the authorizers, so the picker sees
        // whatever has loaded by the time of the tap.
        bundle.putSerializable("applyer", (Serializable) authorList);
        this.navigateTo(SelectApplyerActivity.class, false, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setApply(SelectApplyerEvent event) {
        // The whole applicant object is kept because createLoan attaches it to the request; an
        // authorizer id of 0 is shown as the current user's own name.
        applyerBean = event.applyer;
        if (event.applyer.getAuthorizer_id() == 0) {
            tvApplyer.setText(AppManage.getInstance().getCurrentUser().getUser_name());
        } else {
            tvApplyer.setText(event.applyer.getAuthorizer_name());
        }
    }

    /**
     * 显示项目列表
     */
    @OnClick(R.id.tv_add_loan_project)
    void showProject() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("project_list", (Serializable) projectList);
        this.navigateTo(SelectProjectActivity.class, false, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPro(AddCaigouSelectProjectEvent event) {
        // A null project clears the choice, and createLoan then sends projectId as an empty
        // string.
        if (event.project == null) {
            projectId = "";
            tvProject.setText("");
        } else {
            projectId = event.project.getPid();
            tvProject.setText(event.project.getProject_name());
        }
    }


    @OnClick(R.id.tv_add_loan_currency)
    void showCurrency() {
        // Does nothing until showInit has stored the init data, because the currency list passed
        // to the picker comes from it.
        if (addInitBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("currency", currencyCode + "");
            bundle.putSerializable("current_list", (Serializable) addInitBean.getCurrency_list());
            this.navigateTo(SelectCurrentActivity.class, false, bundle);
        }
    }

    @OnClick(R.id.tv_add_loan_ruzhang)
    void selectCompany() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_boss", false);
        this.navigateTo(SelectCompanyActivity.class, false, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCOmpany(SelectCompanyEvent event) {
        // The picked company's scid is what createLoan sends; before any pick it falls back to the
        // loaded loan's company, then to the user's own scid.
        accountScid = event.scid;
        tvRuZhang.setText(event.companyName);
    }

    /**
     * 选择币种信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrent(SelectCurrentEvent event) {
        // If the picked currency is the company settlement currency, the rate is fixed at 1 and
        // hidden. Otherwise the currency's exchange_rates map, keyed by currency codes as strings,
        // is searched for the settlement currency's code; when no key matches, exchangeRate keeps
        // its previous value.
        tvCurrency.setText(event.currency.getText());
        if (user.getCompany_settlement_currency() == event.currency.getCode()) {
            etRate.setVisibility(View.GONE);
            tvRateTitle.setVisibility(View.GONE);
            // Writing "1" also fires the rate watcher, and a hidden rate of 1 still passes the
            // non-zero check in validateAndSubmit.
            etRate.setText("1");
            exchangeRate = 1;
        } else {
            for (Map.Entry<String, String> entry : event.currency.getExchange_rates().entrySet()) {
                if (entry.getKey().equals(AppManage.getInstance().getCurrentUser().getCompany_settlement_currency() + "")) {
                    exchangeRate = Float.parseFloat(entry.getValue());
                }
            }
            // Setting the text fires the rate watcher, which reparses it and recomputes the total
            // on its own.
            etRate.setText(exchangeRate + "");
            etRate.setVisibility(View.VISIBLE);
            tvRateTitle.setVisibility(View.VISIBLE);
        }
        currencyCode = event.currency.getCode();
        String totlaMoneyStr = etMoney.getText().toString();
        float totalMoney = 0;
        if (!TextUtils.isEmpty(totlaMoneyStr)) {
            totalMoney = Float.valueOf(totlaMoneyStr);
        }
        // An amount of 100 at a rate of 7.1 shows the settlement label and formatMoney of about
        // 710.
        tvJiesuan.setText(AppManage.getInstance().getCurrentUser().getCompany_settlement_text() + " " + formatMoney(totalMoney * exchangeRate));
    }

    /**
     * 借款日期
     */
    @OnClick(R.id.tv_add_loan_apply_date)
    void showDateDialog() {
        // Index 1 is for the loan date and 2 for the repayment date; setDate sends results with
        // endIndex 2 to the repayment field and all others to the loan date.
        CalendarUtils.openDateRange(activity, 1);
    }

    @OnClick(R.id.tv_add_loan_huankuan_date)
    void showDateHuanDialog() {
        CalendarUtils.openDateRange(activity, 2);
    }

    /**
     * 拍发票
     */
    @OnClick(R.id.rl_fapiao)
    void addImg(View view) {
        DialogUtils.showImageSourceDialog(this, new OnOptionClickListener() {
            @Override
            public void onOptionClick(int position) {
                switch (position) {
                    case 0:
                        // The camera path is kept in a field because onActivityResult adds it to
                        // the photos when REQUEST_TAKE_PHOTO returns OK.
                        cameraPath = BaseActivity.getImagePath(activity);
                        BaseActivity.takePhoto(activity, cameraPath);
                        break;
                    case 1:
                        // The picker gets the number of photos already chosen and the limit of
                        // nine.
                        openPhotoPicker(activity, photoAdapter.getCount(), 9);
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLookUpImg(LookUpImgEvent event) {
        // Appends the event's photos; this path only ever shows the add button again, while fewer
        // than nine photos remain.
        for (Photo photo : event.photos) {
            photoPaths.add(photo.getPath());
        }
        photoAdapter.notifyDataSetChanged();
        if (photoPaths.size() < 9) {
            rlFapiao.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // REQUEST_PICK_PHOTOS brings picker results under "picker_result". REQUEST_TAKE_PHOTO is
        // the camera, whose file is already at cameraPath.
        if (requestCode == REQUEST_PICK_PHOTOS) {
            if (result == Activity.RESULT_OK) {
                // The picked photos are appended after any already in the list, not in place of
                // them.
                List<Photo> photos = data.getParcelableArrayListExtra("picker_result");
                for (Photo photo : photos) {
                    photoPaths.add(photo.getPath());
                }
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            if (result == Activity.RESULT_OK) {
                photoPaths.add(cameraPath);
            }
        }
        // The adapter gets the list again and is set on the grid again so the grid redraws.
        if (photoAdapter != null) {
            photoAdapter.setPaths(photoPaths);
            gvReceipt.setAdapter(photoAdapter);
        }
        // Nine or more photos hide the add button, matching the nine-photo limit passed to the
        // picker.
        if (photoPaths.size() > 8) {
            rlFapiao.setVisibility(View.GONE);
        } else {
            rlFapiao.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePhotoImg(SelectPhotoEvent event) {
        // Position 0 replaces the list with the event's photos, 100 only shows the add button
        // again, and any other value empties the list.
        if (event.position == 0) {
            photoPaths.clear();
            for (Photo photo : event.photos) {
                photoPaths.add(photo.getPath());
            }
        } else if (event.position == 100) {
            rlFapiao.setVisibility(View.VISIBLE);
        } else {
            photoPaths.clear();
        }
        photoAdapter.notifyDataSetChanged();
        if (photoPaths.size() < 9) {
            rlFapiao.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上传图片
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadImgResult(UploadImgEvent event) {
        // Each finished upload records its object key and then either starts the next local file
        // or, after the last one, builds the loan. In edit mode remoteKeys already holds the kept
        // stored photos, so new keys follow them. Each object key is a random UUID followed by the
        // index.
        remoteKeys.add(event.request.getObjectKey());
        if (uploadIndex == localPaths.size() - 1) {
            createLoan(submitType);
        } else {
            uploadIndex++;
            ossService.putLocalFile(UUID.randomUUID() + "" + uploadIndex, localPaths.get(uploadIndex), 0);
        }
    }

    /**
     * 保存借款
     */
    @OnClick(R.id.tv_add_travel_tijiao)
    void saveLoan() {
        // Status 0 saves and 1 submits. submitType is kept because, with photos, the loan is built
        // only after the uploads finish, and onLoanSaved picks its message from it.
        submitType = 0;
        validateAndSubmit(0);
    }

    /**
     * 提交借款
     */
    @OnClick(R.id.tv_add_business_upload)
    void submitloan() {
        submitType = 1;
        validateAndSubmit(1);
    }

    /**
     * 验证并提交
     *
     * @param status
     */
    private void validateAndSubmit(int status) {
        // Checks run in form order and stop at the first failure with a toast; nothing is uploaded
        // or sent until all of them pass.
        if (TextUtils.isEmpty(etMoney.getText().toString())) {
            SystemUtils.showShortToast(this.activity, getResources().getString(R.string.loan_money_hint));
            return;
        }
        // A zero amount is rejected with the same message as a zero rate.
        if (Float.parseFloat(etMoney.getText().toString()) == 0) {
            SystemUtils.showShortToast(this.activity, getResources().getString(R.string.not_zero));
            return;
        }
        if (TextUtils.isEmpty(etRate.getText().toString()) || Float.parseFloat(etRate.getText().toString()) == 0) {
            SystemUtils.showShortToast(this.activity, getResources().getString(R.string.not_zero));
            return;
        }
        if (TextUtils.isEmpty(tvApplyDate.getText().toString())) {
            SystemUtils.showShortToast(this.activity, getResources().getString(R.string.loan_apply_date_hint));
            return;
        }
        if (TextUtils.isEmpty(tvHuanDate.getText().toString())) {
            SystemUtils.showShortToast(this.activity, getResources().getString(R.string.loan_huankuan_date_hint));
            return;
        }
        if (TextUtils.isEmpty(etDesc.getText().toString())) {
            SystemUtils.showShortToast(this.activity, getResources().getString(R.string.loan_desc_hint));
            return;
        }
        // At least one approver is required, taken from the init data or added through addSP.
        if (flowInfoList.size() <= 0) {
            SystemUtils.showShortToast(this.activity, getResources().getString(R.string.select_person_toast));
            return;
        }
        // The applicant is required only while its row is visible, which initViews and showLoan
        // tie to the agent flag.
        if (tvApplyer.getVisibility() == View.VISIBLE && applyerBean == null) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.shenqingren_select_toast));
            return;
        }
        // From here the dialog stays up through the uploads until the save result arrives.
        showProgressDialog();
        uploadIndex = 0;
        remoteKeys.clear();
        localPaths.clear();
        // When editing, entries containing "http" are pictures already stored: stripping the image
        // URL prefix gives back the stored key, which goes straight into remoteKeys, and only the
        // remaining entries are uploaded.
        if (editMode == 1) {
            if (photoPaths.size() > 0) {
                remoteKeys.clear();
                localPaths.clear();
                for (int i = 0; i < photoPaths.size(); i++) {
                    if (photoPaths.get(i).contains("http")) {
                        remoteKeys.add(photoPaths.get(i).replace(AppManage.getInstance().imageUrl("https://img.example/", ""), ""));
                    } else {
                        localPaths.add(photoPaths.get(i));
                    }
                }
            }
            if (localPaths.size() > 0) {
                // The chain starts at index 0, and uploadImgResult continues it one file at a
                // time.
                ossService.putLocalFile(UUID.randomUUID() + "" + uploadIndex, localPaths.get(uploadIndex), 0);
            } else {
                createLoan(status);
            }
        } else {
            // For a new loan every entry is a local path, so all of them are uploaded.
            if (photoPaths.size() > 0) {
                localPaths.addAll(photoPaths);
                ossService.putLocalFile(UUID.randomUUID() + "" + uploadIndex, localPaths.get(uploadIndex), 0);
            } else {
                createLoan(status);
            }
        }
    }

    /**
     * 生成借款单
     *
     * @param status
     */
    private void createLoan(int status) {
        // Each picture's name is the part of its key after the last "/", so "a/b/x.jpg" gives
        // "x.jpg", and a key without "/" is used whole because lastIndexOf returns -1.
        pics.clear();
        for (String key : remoteKeys) {
            String remoteName = key.substring(key.lastIndexOf("/") + 1);
            CreateLoanBean.Pic pic = new CreateLoanBean.Pic(key, remoteName);
            this.pics.add(pic);
        }


        List<String> uids = new ArrayList<String>();
        for (FlowInfoBean flowInfo : flowInfoList) {
            uids.add(flowInfo.getUid());
        }
        // Approver uids are sent as one comma-separated string in list order, for example "12,34".
        String flowUids = StringUtils.join(uids, ",");
        CreateLoanBean createLoanBean = new CreateLoanBean();
        createLoanBean.setAccount_scid(accountScid);
        createLoanBean.setAmount(etMoney.getText().toString());
        createLoanBean.setPics(pics);
        // The dates sent are the ones in the date fields; showLoan fills them with the loaded loan's
        // dates, and a pick replaces them.
        createLoanBean.setLoan_at(DateUtils.dateStringToUnixSeconds(tvApplyDate.getText().toString()));
        createLoanBean.setExpect_repay_at(DateUtils.dateStringToUnixSeconds(tvHuanDate.getText().toString()));
        if (!TextUtils.isEmpty(loanId)) createLoanBean.setLid(loanId);
        // The rate sent is read from the text field, not from exchangeRate.
        createLoanBean.setExchange_rate(Float.parseFloat(etRate.getText().toString()));
        createLoanBean.setCurrency(currencyCode + "");
        createLoanBean.setDetail(etDesc.getText().toString());
        createLoanBean.setStatus(status);
        createLoanBean.setFlow_uids(flowUids);
        createLoanBean.setPid(projectId);
        // accountScid falls back first to the loaded loan's company and then to the user's own,
        // and is set on the request again after this.
        if (TextUtils.isEmpty(accountScid) && loan != null) {
            accountScid = loan.getAccount_scid();
        } else if (TextUtils.isEmpty(accountScid)) {
            accountScid = AppManage.getInstance().getCurrentUser().getScid();
        }
        createLoanBean.setAccount_scid(accountScid);
        if (applyerBean != null) createLoanBean.setAuthor(applyerBean);
        // A present loan id means update, otherwise create; either way submitType decides the
        // message in onLoanSaved.
        if (!TextUtils.isEmpty(loanId)) {
            addLoanPresenter.updateLoan(createLoanBean);
        } else {
            addLoanPresenter.createLoan(createLoanBean);
        }
    }

    /**
     * 删除借款
     */
    @OnClick(R.id.tv_tool_bar_right)
    void deleteLoan() {
        // Asks for confirmation first; only the positive button deletes.
        new MaterialDialog.Builder(activity).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                deleteLoanOnServer();
            }
        }).content(getResources().getString(R.string.delete_loan_msg)).positiveText(R.string.queding).negativeText(R.string.cancel).show();
    }

    /**
     * 删除服务器上的数据
     */
    private void deleteLoanOnServer() {
        // Sends lid to the delete endpoint. On success it posts RefreshListEvent(0) and closes the
        // screen; on failure it shows the server's message and the screen stays open.
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("lid", loanId);
        BaseRequestModel requestModel = new BaseRequestModel(activity);
        requestModel.setMap(map);
        HttpControl.getInstance().createService(LoanAPI.class).deleteLoan(requestModel.getMap())
                .compose(TransformUtils.<String>applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuc(String o) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.delete_success));
                        EventBus.getDefault().post(new RefreshListEvent(0));
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, msg);
                    }
                });
    }

    @Override
    public void showInit(AddInitBean o) {
        // Stores the init data that showCurrency needs, fills the project, approver and currency
        // lists, and sets the currency code from the init data's company currency, replacing the
        // settlement code assigned just before.
        this.addInitBean = o;
        projectList = new ArrayList<>();
        projectList.addAll(o.getProject_list());
        flowInfoList.addAll(addInitBean.getFlow_info());
        currencyList.addAll(addInitBean.getCurrency_list());
        personAdapter.notifyDataSetChanged();
        tvCurrency.setText(AppManage.getInstance().getCurrentUser().getCompany_settlement_text());
        currencyCode = AppManage.getInstance().getCurrentUser().getCompany_settlement_currency();
        currencyCode = addInitBean.getCompany_currency_code();
        // With a loan id the dialog stays up for the loan request, and agent users also start the
        // authorizer request; each of these has callbacks that dismiss it.
        if (!TextUtils.isEmpty(loanId)) {
            getLoanPresenter.loadLoan(loanId);
        } else {
            dismissProgressDialog();
        }
        if (AppManage.getInstance().getCurrentUser().getAgent_user() == 1) {
            getAuthorPresenter.loadAuthor();
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void showInitError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
    }

    /**
     * 设置日期
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDate(EventMap.SelectDateRangeEvent event) {
        // Only startDate is used, because each field holds a single date.
        if (event.endIndex == 2) {
            tvHuanDate.setText(event.startDate);
        } else {
            tvApplyDate.setText(event.startDate);
        }
    }

    /**
     * 选择审批人
     */
    @OnClick(R.id.rl_add_shenpi)
    void addSP() {
        // The current approvers are passed along; a chosen person comes back through
        // SelectPersonEvent.
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("person", (java.io.Serializable) flowInfoList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSelectPerson(SelectPersonEvent event) {
        // Setting the adapter again makes the row redraw with the appended approver.
        flowInfoList.add(event.flowInfo);
        ngvPerson.setAdapter(personAdapter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the destroyed activity no longer receives events.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoanSaved() {
        // Shows "submitted" or "saved" depending on submitType, posts RefreshListEvent(0) and
        // closes the screen.
        dismissProgressDialog();
        if (submitType == 1) {
            SystemUtils.showShortToast(activity, this.getResources().getString(R.string.subimt_success_toast));
        } else {
            SystemUtils.showShortToast(activity, this.getResources().getString(R.string.yibaocun));
        }
        EventBus.getDefault().post(new RefreshListEvent(0));
        finish();
    }

    @Override
    public void showLoanRequestError(String msg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }

    @Override
    public void showLoan(Loan o) {
        // Fills the form from a loaded loan and sets editMode to 1, so validateAndSubmit keeps
        // already stored photos. Stored picture keys are turned into full image URLs in
        // photoPaths.
        this.loan = o;
        editMode = 1;
        etDesc.setText(o.getDetail());
        // This already fires the amount watcher with the old exchangeRate; the total written at
        // the end replaces that value.
        etMoney.setText(o.getAmount());
        currencyCode = o.getCurrency();
        accountScid = o.getAccount_scid();
        tvProject.setText(loan.getProject_name());
        projectId = o.getPid();
        if (o.getPics() != null && o.getPics().size() > 0) {
            List<String> photoPaths = new ArrayList<>();
            for (CreateLoanBean.Pic pic : o.getPics()) {
                photoPaths.add(AppManage.getInstance().imageUrl("https://img.example/", pic.getKey()));
            }
            this.photoPaths.addAll(photoPaths);
            photoAdapter = new PhotoGridAdapter(this.photoPaths, activity, 1, true);
            gvReceipt.setAdapter(photoAdapter);
        }
        if (o.getPics() != null && o.getPics().size() > 8) {
            rlFapiao.setVisibility(View.GONE);
        }
        tvRuZhang.setText(o.getAccount_company_name());
        // The currency label comes from the user's currency list; if no code matches, it keeps the
        // settlement text set in showInit.
        for (Currency currency : AppManage.getInstance().getCurrentUser().getCurrency_list()) {
            if (currency.getCode() == o.getCurrency()) {
                tvCurrency.setText(currency.getText());
            }
        }
        if (o.getCurrency() != AppManage.getInstance().getCurrentUser().getCompany_settlement_currency()) {
            etRate.setVisibility(View.VISIBLE);
            tvRateTitle.setVisibility(View.VISIBLE);
        } else {
            etRate.setVisibility(View.GONE);
            tvRateTitle.setVisibility(View.GONE);
        }
        if (AppManage.getInstance().getCurrentUser().getAgent_user() == 1) {
            tvApplyer.setVisibility(View.VISIBLE);
            tvApplyerTitle.setVisibility(View.VISIBLE);
            // A loan with no authorizer id belongs to the user, so the applicant becomes a
            // placeholder of "0" values and shows the user's own name.
            if (!TextUtils.isEmpty(o.getAuthorizer_id())) {
                applyerBean = new Author.ListBean(o.getAuthorizer_name(), o.getAuthorizer_id(), o.getAgent_id());
                tvApplyer.setText(o.getAuthorizer_name());
            } else {
                applyerBean = new Author.ListBean("0", "0", "0");
                tvApplyer.setText(AppManage.getInstance().getCurrentUser().getUser_name());
            }
        } else {
            tvApplyer.setVisibility(View.GONE);
            tvApplyerTitle.setVisibility(View.GONE);
        }
        // Setting etRate fires the rate watcher, and the line after it recomputes the total
        // directly from the loan's amount and rate.
        exchangeRate = o.getExchange_rate();
        etRate.setText(o.getExchange_rate() + "");
        // Stored Unix timestamps are shown as date text.
        tvApplyDate.setText(DateUtils.formatTimestampDate(String.valueOf(o.getLoan_at())));
        tvHuanDate.setText(DateUtils.formatTimestampDate(String.valueOf(o.getExpect_repay_at())));
        tvJiesuan.setText(AppManage.getInstance().getCurrentUser().getCompany_settlement_text() + " " + formatMoney(Float.parseFloat(o.getAmount()) * o.getExchange_rate()));
        dismissProgressDialog();
    }

    @Override
    public void showLoanError(String msg) {
        SystemUtils.showLongToast(activity, msg);
        dismissProgressDialog();
    }

    @Override
    public void showAuthor(Author author) {
        // Appends the authorizers that selectApplyer hands to its picker.
        authorList.addAll(author.getList());
        dismissProgressDialog();
    }

    @Override
    public void showAuthorError(String msg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }
}
