/*
 * Edits one expense line, either new or loaded from an "expense" extra, and saves it through
 * AddPayExpensePresenter after uploading receipt photos to object storage. onCreate reads the
 * intent extras and calls initView, which builds the photo grid, adds the total-amount watchers
 * and requests the initial lists on a background thread. showInit fills the expense-type and
 * project lists that the picker screens receive. Pickers and the photo flow report back through
 * EventBus subscribers, which set shared fields such as tradeType, expenseTypeId, projectId and
 * budgetTypeId. Saving runs uploadImg, which validates the form and then chains the photo uploads
 * through uploadImgResult. submitExpense follows, and its result arrives in showExpense.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.PhotoGridAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseExitActivity;
import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.bean.other.apibean.CreateExpenseApiBean;
import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.bean.pro.ExpenseTypeListBean;
import com.caldalor.bpm.bean.pro.Project;
import com.caldalor.bpm.core.presenter.AddInitPresenter;
import com.caldalor.bpm.core.presenter.AddPayExpensePresenter;
import com.caldalor.bpm.core.view.IAddInitView;
import com.caldalor.bpm.core.view.IAddPayExpenseView;
import com.caldalor.bpm.event.AddCaigouSelectProjectEvent;
import com.caldalor.bpm.event.AddExpenseEvent;
import com.caldalor.bpm.event.AddProjectBudgetEvent;
import com.caldalor.bpm.event.AddSelectExpenseEvent;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.LookUpImgEvent;
import com.caldalor.bpm.event.SelectPhotoEvent;
import com.caldalor.bpm.event.SelectServiceTypeEvent;
import com.caldalor.bpm.event.UploadImgEvent;
import com.caldalor.bpm.interf.OnOptionClickListener;
import com.caldalor.bpm.service.OssService;
import com.caldalor.bpm.ui.activity.expense.AddSelectExpenseActivity;
import com.caldalor.bpm.ui.activity.select.SelectProjectActivity;
import com.caldalor.bpm.utils.CalendarUtils;
import com.caldalor.bpm.utils.DialogUtils;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPayExpenseActivity extends BaseExitActivity implements IAddInitView, IAddPayExpenseView {

    @Bind(R.id.tv_add_pay_expense_date)
    TextView tvDate;
    @Bind(R.id.tv_add_pay_expense_cate)
    TextView tvCate;
    @Bind(R.id.et_add_pay_expense_desc)
    EditText etDesc;
    @Bind(R.id.et_add_pay_expense_nums)
    EditText etNums;
    @Bind(R.id.et_add_pay_expense_danjia)
    EditText etDanjia;
    @Bind(R.id.tv_add_pay_expense_total)
    TextView tvTotal;
    @Bind(R.id.tv_add_pay_expense_currcny)
    TextView tvCurrency;
    @Bind(R.id.tv_add_pay_expense_list)
    TextView tvExpenseList;
    @Bind(R.id.tv_add_pay_expense_project)
    TextView tvProject;
    @Bind(R.id.tv_project_item)
    TextView tvProjectTitle;

    @Bind(R.id.iv_add_pay_expense_img)
    TextView tvAdd;
    @Bind(R.id.rl_add_fp)
    RelativeLayout rlAddFP;
    @Bind(R.id.gv_pay_receipt)
    NoScrollGridView gvReceipt;

    private PhotoGridAdapter photoAdapter;

    private long dateMillis;//日期时间戳
    /**
     * Holds local file paths and full image URLs mixed together; the same list is handed to
     * photoAdapter, and uploadImg tells the two kinds apart by the substring "http".
     */
    private ArrayList<String> photoPaths;
    private AddPayExpensePresenter presenter;
    private AddInitBean addInitBean;
    private AddInitPresenter addInitPresenter;

    /**
     * Stays -1 until a category is loaded or picked; value 0 locks the count field at 1.
     */
    private int tradeType = -1;//0-服务，1-物品
    private String projectId = "";//项目ID
    private ExpenseDetails expenseDetails;//报销单
    private List<ExpenseTypeListBean> expenseTypes;//费用项列表
    private List<Project.ListBean> projectList;//项目列表
    /**
     * Chooses which currency text is shown and is used to format totals and to fill the submitted
     * currency.
     */
    private int currencyCode = 0;
    private String currencyText = "";
    /**
     * Copied from currencyText in initView; uploadImg and submitExpense pass it to
     * Float.parseFloat, so it must hold a number by the time the user saves.
     */
    private String exchangeRate = "";
    private String budgetTypeId;
    private String imagePath = "";


    /**
     * Object keys for the submitted pictures, joined with commas; filled by finished uploads and,
     * when editing, by stripping the URL prefix from remote photos.
     */
    private List<String> uploadedKeys = new ArrayList<>();
    /**
     * Local files still to upload, in list order; uploadIndex points at the one currently
     * uploading.
     */
    private List<String> pendingPaths = new ArrayList<>();

    private int uploadImgFlag;//1-修改，0-添加
    private OssService ossService;
    private int uploadIndex = 0;
    private String expenseTypeId = "";

    /**
     * When 2, the project field picks a budget item instead of a project; otherwise it stays 0.
     */
    private int projectType;//2=选择预算项
    private String typeProjectId;//项目id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class already has the content view
        // when it runs.
        setContentView(R.layout.activity_add_pay_expense);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setupExitToolbar(getResources().getString(R.string.caigou_mingxi));
        dateMillis = getIntent().getLongExtra("date", 0);//日期时间戳
        uploadImgFlag = getIntent().getIntExtra("upload_img_flag", 0);//1-修改，0-添加
        currencyCode = getIntent().getIntExtra("currency_code", 0);//币种
        // getStringExtra returns null when the extra is absent, and this value is later parsed as
        // the exchange rate.
        currencyText = getIntent().getStringExtra("currency_txt");//汇率
        expenseDetails = (ExpenseDetails) getIntent().getSerializableExtra("expense");//报销明细
        int type_project = getIntent().getIntExtra("project_type", 0);//2=选择预算项
        // Any other value keeps projectType at 0 and typeProjectId null, so the project picker
        // receives the loaded project list instead.
        if (type_project == 2){
            tvProjectTitle.setText(R.string.budget_item_title);
            tvProject.setHint(R.string.please_select_budget_item);
            typeProjectId = getIntent().getStringExtra("pid");
            projectType = type_project;
        }

        // initView runs after projectType is set because fillFromExpense picks the project label
        // from it.
        initView();
    }

    private void initView() {
        // The dialog stays up until showInit or showInitError dismisses it.
        showProgressDialog();
        // uploadImgResult handles each upload this service finishes.
        ossService = createOssService("https://oss-cn-beijing.aliyuncs.com", "yun-img-app");
        photoPaths = new ArrayList<>();
        presenter = new AddPayExpensePresenter(this);
        expenseTypes = new ArrayList<>();
        projectList = new ArrayList<>();
        // The adapter wraps photoPaths itself, so later changes to the list followed by
        // notifyDataSetChanged reach the grid.
        photoAdapter = new PhotoGridAdapter(photoPaths, activity, 1, true);
        gvReceipt.setAdapter(photoAdapter);
        bindAmountWatchers();

        addInitPresenter = new AddInitPresenter(this);

        // When editing, the form is filled before the currency loop below, so a matching
        // currency's text replaces the currencyText that fillFromExpense showed; with no match,
        // that text stays.
        if (expenseDetails != null) {
            fillFromExpense();
        }
        for (Currency c : AppManage.getInstance().getCurrentUser().getCurrency_list()) {
            if (c.getCode() == currencyCode) {
                tvCurrency.setText("" + c.getText());
            }
        }
        exchangeRate = currencyText;
        // The init request runs on a new thread so that onCreate does not wait for it; results
        // come back through showInit or showInitError.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                addInitPresenter.requestInit(100);
            }
        });
        thread.start();
    }

    private void fillFromExpense() {
        // trade_type goes through Integer.parseInt, so a non-numeric value throws here.
        tradeType = Integer.parseInt(expenseDetails.getTrade_type());
        tvDate.setText(DateUtils.formatTimestampDate(expenseDetails.getExpense_at() + ""));
        // "1" unlocks the count field; any other value shows the other category and locks the
        // count.
        if ("1".equals(expenseDetails.getTrade_type())) {
            tvCate.setText("物品");
            etNums.setFocusable(true);
            etNums.setFocusableInTouchMode(true);
        } else {
            tvCate.setText("服务");
            etNums.setFocusable(false);
            etNums.setFocusableInTouchMode(false);
            etNums.setTextColor(getResources().getColor(R.color.tab_top_text_1));
        }
        projectId = expenseDetails.getPid();
        expenseTypeId = expenseDetails.getEtype_id();
        etDesc.setText(expenseDetails.getComment());
        etNums.setText("" + expenseDetails.getCount());
        etDanjia.setText("" + expenseDetails.getUnit_price());
        // This total uses the expense's own currency, while the watchers below format with
        // currencyCode.
        tvTotal.setText(formatCurrency(Double.parseDouble(expenseDetails.getOriginal_sum()), expenseDetails.getCurrency()));
        tvCurrency.setText(currencyText);
        tvExpenseList.setText(expenseDetails.getEtype_name());
        budgetTypeId = expenseDetails.getBudget_type_id();
        if (projectType == 2){
            tvProject.setText(expenseDetails.getProject_budget_info_name());
        }else {
            tvProject.setText(expenseDetails.getProject_name());
        }

        // Stored picture keys become full URLs here; those URLs contain "http", which uploadImg
        // relies on to skip re-uploading them and to strip them back to keys.
        for (String pic : expenseDetails.getPics()) {
            photoPaths.add(AppManage.getInstance().imageUrl("https://img.example/", pic));
        }
        // Nine or more photos hide the add tile, matching the cap of 9 passed to the photo picker.
        if (photoPaths.size() > 8) {
            rlAddFP.setVisibility(View.GONE);
        }
        photoAdapter = new PhotoGridAdapter(photoPaths, activity, 1, true);
        gvReceipt.setAdapter(photoAdapter);
    }

    @OnClick(R.id.tv_add_pay_expense_date)
    void showDateDialog() {
        // The tag 106 is what setDate checks, so only date picks opened from this screen fill
        // tvDate.
        CalendarUtils.openDateRange(activity, 106);
    }

    //填充日期数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDate(EventMap.SelectDateRangeEvent event) {
        if (event.endIndex == 106) {
            tvDate.setText(event.startDate);
        }
    }

    @OnClick(R.id.tv_add_pay_expense_cate)
    void showCateDialog() {
        // The chosen category returns as a SelectServiceTypeEvent to setType.
        navigateTo(AddServiceTypeActivity.class);
    }

    @OnClick(R.id.tv_add_pay_expense_list)
    void showExpenseListDialog() {
        // Does nothing until showInit has filled expenseTypes; the chosen type returns through
        // setAddExpenseList.
        if (expenseTypes.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("expense", (Serializable) expenseTypes);
            navigateTo(AddSelectExpenseActivity.class, false, bundle);
        }
    }

    @OnClick(R.id.tv_add_pay_expense_project)
    void showProjectDialog() {
        Bundle b = new Bundle();
        // In budget-item mode the picker gets type 2 and typeProjectId; otherwise it gets the
        // project list from showInit, which stays empty until init finishes.
        if (projectType != 2){
            b.putSerializable("project_list", (Serializable) projectList);
        }else {
            b.putInt("type",2);
            b.putString("type_project_id",typeProjectId);
        }
        navigateTo(SelectProjectActivity.class, false, b);
    }

    @OnClick(R.id.rl_add_fp)
    void addImg() {
        DialogUtils.showImageSourceDialog(this, new OnOptionClickListener() {
            @Override
            public void onOptionClick(int opt) {
                // Option 0 has the camera write to imagePath, which onActivityResult adds for
                // REQUEST_TAKE_PHOTO; option 1 opens the picker with the current photo count and a
                // cap of 9.
                switch (opt) {
                    case 0:
                        imagePath = getImagePath(activity);
                        takePhoto(activity, imagePath);
                        break;
                    case 1:
                        openPhotoPicker(activity, photoAdapter.getCount(), 9);
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPro(AddCaigouSelectProjectEvent event) {
        // A null project clears the shown name and budgetTypeId.
        if (event.project == null) {
            budgetTypeId = null;
            tvProject.setText("");
        } else {
            // Both budgetTypeId and projectId take the project's pid.
            budgetTypeId = event.project.getPid();
            projectId = event.project.getPid();
            tvProject.setText(event.project.getProject_name());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPro(AddProjectBudgetEvent event) {
        // A budget item sets only budgetTypeId and the label; projectId keeps its earlier value.
        budgetTypeId = event.budgetItem.getBudget_type_id();
        tvProject.setText(event.budgetItem.getName());
    }


    //更新图片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePhotoImg(SelectPhotoEvent selectPhotoEvent) {
        // Position 0 replaces the list with the event's photos, 100 only shows the add tile again,
        // and any other value empties the list; in every case fewer than 9 photos shows the add
        // tile.
        if (selectPhotoEvent.position == 0) {
            photoPaths.clear();
            for (Photo p : selectPhotoEvent.photos) {
                photoPaths.add(p.getPath());
            }
        } else if (selectPhotoEvent.position == 100) {
            rlAddFP.setVisibility(View.VISIBLE);
        } else {
            photoPaths.clear();
        }
        photoAdapter.notifyDataSetChanged();
        if (photoPaths.size() < 9) {
            rlAddFP.setVisibility(View.VISIBLE);
        }
    }

    //更新图片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLookUpImg(LookUpImgEvent event) {
        // Appends to the current photos without clearing them first.
        for (Photo p : event.photos) {
            photoPaths.add(p.getPath());
        }
        photoAdapter.notifyDataSetChanged();
        if (photoPaths.size() < 9) {
            rlAddFP.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadImgResult(UploadImgEvent event) {
        // Records the finished key, then either submits after the last pending path or starts the
        // next upload. With 3 pending paths, uploads run at indexes 0, 1 and 2, and the third
        // result sees 2 == 3 - 1 and submits. Only one upload runs at a time, so keys are added in
        // pending order.
        uploadedKeys.add(event.request.getObjectKey());
        if (uploadIndex == pendingPaths.size() - 1) {
            submitExpense();
        } else {
            uploadIndex++;
            // The key is a random UUID followed by the index.
            ossService.putLocalFile("" + UUID.randomUUID() + uploadIndex, pendingPaths.get(uploadIndex), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setType(SelectServiceTypeEvent event) {
        // Position 0 forces the count to 1 and locks the field, and 1 clears and unlocks it; any
        // other position sets only the label and tradeType.
        tvCate.setText(event.serviceType);
        tradeType = event.position;
        switch (tradeType) {
            case 0:
                etNums.setText("1");
                etNums.setFocusable(false);
                etNums.setFocusableInTouchMode(false);
                etNums.setTextColor(getResources().getColor(R.color.tab_top_text_1));
                break;
            case 1:
                etNums.setText("");
                etNums.setFocusable(true);
                etNums.setFocusableInTouchMode(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // REQUEST_PICK_PHOTOS carries picker results under "picker_result". REQUEST_TAKE_PHOTO
        // means the camera wrote to imagePath.
        if (requestCode == REQUEST_PICK_PHOTOS) {
            if (resultCode == Activity.RESULT_OK) {
                List<Photo> photos = data.getParcelableArrayListExtra("picker_result");
                for (Photo p : photos) {
                    photoPaths.add(p.getPath());
                }
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                photoPaths.add(imagePath);
            }
        }

        // The adapter gets the same list and is set on the grid again so that the grid redraws.
        if (photoAdapter != null) {
            photoAdapter.setPaths(photoPaths);
            gvReceipt.setAdapter(photoAdapter);
        }
        // With 8 photos the add tile shows; with 9 or more it hides.
        if (photoPaths.size() > 8) {
            rlAddFP.setVisibility(View.GONE);
        }else {
            rlAddFP.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showExpenseError(String errorMsg) {
        // Reports a failed save; dismissing the dialog lets the user try again.
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, errorMsg);
    }

    @Override
    public void showInit(AddInitBean result) {
        // addAll appends to the lists that the picker screens read later.
        addInitBean = result;
        expenseTypes.addAll(result.getExpense_type_list());
        projectList.addAll(result.getProject_list());
        int currency_code = result.getCompany_currency_code();

        dismissProgressDialog();
    }

    @OnClick(R.id.tv_add_expense_save)
    void uploadImg() {
        String expense_at = DateUtils.dateStringToUnixSeconds(tvDate.getText().toString());

        // Checks run in order and stop at the first failure with its toast. A price that parses to
        // zero, such as "0.00", is rejected, while text that does not parse as a float throws.
        if (TextUtils.isEmpty(tvDate.getText().toString())) {
            SystemUtils.showShortToast(activity,getResources().getString(R.string.jiaoyi_date_hint));
            return;
        }
        if (TextUtils.isEmpty(tvCate.getText().toString())) {
            SystemUtils.showShortToast(activity,getResources().getString(R.string.jiaoyi_cate_hint));
            return;
        }
        if (TextUtils.isEmpty(etDesc.getText().toString())) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.add_pay_desc_hint));
            return;
        }
        if (TextUtils.isEmpty(etNums.getText().toString())) {
            SystemUtils.showShortToast(activity, getResources().getString( R.string.add_pay_nums_hint));
            return;
        }
        if (TextUtils.isEmpty(etDanjia.getText().toString())) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.add_pay_danjia_hint));
            return;
        }
        if (Float.parseFloat(etDanjia.getText().toString()) == 0){
            SystemUtils.showShortToast(activity, getResources().getString(R.string.not_zero));
            return;
        }
        if (TextUtils.isEmpty(expenseTypeId)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.add_pay_add_feiyongxiang_hint));
            return;
        }

        int count = Integer.parseInt(etNums.getText().toString());
        float uPrice = Float.parseFloat(etDanjia.getText().toString());
        String decimal = "" + count * uPrice * Float.parseFloat(exchangeRate);


        showProgressDialog();

        showProgressDialog();
        // Resets the upload state so that a retried save starts at index 0 with no leftover keys.
        pendingPaths.clear();
        uploadedKeys.clear();
        uploadIndex = 0;
        //如果没有图片，直接submit
        //如果是修改，比对一下更换过哪些图片，只上传更换过的图片，网络传输的图片不上传
        //如果是添加（包括重新添加），直接上传所有图片
        if (uploadImgFlag == 1) {
            if (photoPaths.size() > 0) {
                uploadedKeys.clear();
                for (int i = 0; i < photoPaths.size(); i++) {
                    // Remote photos keep their stored key by removing the text that imageUrl
                    // builds for an empty key; local paths are queued for upload.
                    if (photoPaths.get(i).contains("http")) {
                        uploadedKeys.add(photoPaths.get(i).replace(AppManage.getInstance().imageUrl("https://img.example/", ""), ""));
                    } else {
                        pendingPaths.add(photoPaths.get(i));
                    }
                }
            }
            // Only the first upload starts here; the rest are chained from uploadImgResult, which
            // also calls submitExpense after the last one.
            if (pendingPaths.size() > 0) {
                ossService.putLocalFile("" + UUID.randomUUID() + uploadIndex, pendingPaths.get(uploadIndex), 0);//触发uploadImgResult
            } else {
                submitExpense();
            }
        } else {
            if (photoPaths.size() > 0) {
                // For a new expense every path is queued for upload.
                pendingPaths.addAll(photoPaths);
                ossService.putLocalFile("" + UUID.randomUUID() + uploadIndex, pendingPaths.get(uploadIndex), 0);//触发uploadImgResult
            } else {
                submitExpense();
            }
        }
    }

    private void submitExpense() {
        // Values are read from the fields again. For example, count 3, price 2.5 and rate 6.5 give
        // origin_sum 7.5 and sum "48.75".
        String expense_at = DateUtils.dateStringToUnixSeconds(tvDate.getText().toString());
        String comment = etDesc.getText().toString().trim();
        int count = Integer.parseInt(etNums.getText().toString());
        float uPrice = Float.parseFloat(etDanjia.getText().toString());
        float origin_sum = count * uPrice;
        float exchangeMon = Float.parseFloat(exchangeRate);
        String sum = "" + origin_sum * exchangeMon;

        String etypeId = "";
        String expenseId = "";
        // When editing, the expense id comes from the loaded expense.
        etypeId = expenseTypeId;
        // A new expense keeps an empty info id.
        if (expenseDetails != null) {
            expenseId = expenseDetails.getInfo_id();
        }

        CreateExpenseApiBean createExpenseApiBean = new CreateExpenseApiBean();
        createExpenseApiBean.setInfo_id(expenseId);
        createExpenseApiBean.setPid(projectId);
        createExpenseApiBean.setComment(comment);
        createExpenseApiBean.setSum(sum);
        createExpenseApiBean.setExchange_rate(exchangeMon + "");
        createExpenseApiBean.setCount(count);
        createExpenseApiBean.setCurrency(currencyCode + "");
        createExpenseApiBean.setExpense_at(expense_at);
        createExpenseApiBean.setExpense_type(etypeId);
        createExpenseApiBean.setTrade_type(tradeType);
        createExpenseApiBean.setOriginal_sum(origin_sum + "");//原始金额
        createExpenseApiBean.setUnit_price(uPrice);//单价
        createExpenseApiBean.setBudget_type_id(budgetTypeId);//预算项id
        // The keys are joined in the order they were collected: kept remote keys first, then
        // uploaded ones.
        createExpenseApiBean.setExpensePics(StringUtils.join(uploadedKeys, ","));
        //提交报销明细
        presenter.submitExpense(createExpenseApiBean);
    }

    @Override
    public void showInitError(String errorMsg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, errorMsg);
    }

    @Override
    public void showExpense(ExpenseDetails expenseDetails) {
        // The parameter shadows the field, so the field is reached through
        // AddPayExpenseActivity.this. The event carries 1 when an existing expense was edited and
        // 0 for a new one, and the screen then closes.
        dismissProgressDialog();
        SystemUtils.showShortToast(activity,getResources().getString(R.string.yibaocun));
        if (AddPayExpenseActivity.this.expenseDetails != null) {
            EventBus.getDefault().post(new AddExpenseEvent(expenseDetails, 1));
        } else {
            EventBus.getDefault().post(new AddExpenseEvent(expenseDetails, 0));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate so that the finished activity stops receiving
        // events.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 绑定总金额监听器
     */
    private void bindAmountWatchers() {
        // Each watcher recomputes the total from both fields, with an empty other field counting
        // as 0 and an empty edited field showing 0. For example, count 4 and price 2.5 show 10.0
        // formatted with currencyCode. Text that does not parse throws from onTextChanged.
        etDanjia.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                float total = 0;
                int nums = 0;
                float danjia = 0;
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(etNums.getText().toString())) {
                        nums = Integer.parseInt(etNums.getText().toString());
                    }
                    danjia = Float.parseFloat(s.toString());
                    total = nums * danjia;
                }
                tvTotal.setText(formatCurrency(total, currencyCode));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etNums.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Mirrors the watcher above, with the roles of the count and price fields swapped.
                float total = 0;
                int nums = 0;
                float danjia = 0;
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(etDanjia.getText().toString())) {
                        danjia = Float.parseFloat(etDanjia.getText().toString());
                    }
                    nums = Integer.parseInt(s.toString());
                    total = nums * danjia;
                }
                tvTotal.setText(formatCurrency(total, currencyCode));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAddExpenseList(AddSelectExpenseEvent event) {
        // Sets expenseTypeId, which uploadImg requires to be non-empty before saving.
        tvExpenseList.setText(event.expenseType.getName());
        expenseTypeId = event.expenseType.getEtype_id();
    }
}
