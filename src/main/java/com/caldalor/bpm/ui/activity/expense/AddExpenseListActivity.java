/*
 * Lets the user create or edit one expense entry: amount, currency and exchange rate, category,
 * date, description, project or project budget item, receipt photos and a recognised invoice
 * image. Setup reads the launching intent (an ExpenseDetails to edit, an add type and an upload
 * flag), fills the form, then asks AddInitPresenter for currencies, projects and expense types,
 * which arrive through showInit. Choices made in other screens come back as EventBus events
 * handled on the main thread. Saving validates the form, uploads local photos one at a time
 * through OssService, with each upload result starting the next, and finally passes a
 * CreateExpenseApiBean to CreateExpensePresenter, whose success callback showExpense finishes the
 * activity.
 */
package com.caldalor.bpm.ui.activity.expense;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.PhotoGridAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseExitActivity;
import com.caldalor.bpm.bean.FapiaoContentBean;
import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.bean.other.apibean.CreateExpenseApiBean;
import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.bean.pro.ExpenseTypeListBean;
import com.caldalor.bpm.bean.pro.Project;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.AddInitPresenter;
import com.caldalor.bpm.core.presenter.CreateExpensePresenter;
import com.caldalor.bpm.core.view.IAddInitView;
import com.caldalor.bpm.core.view.ICreateExpenseView;
import com.caldalor.bpm.event.AddCaigouSelectProjectEvent;
import com.caldalor.bpm.event.AddExpenseEvent;
import com.caldalor.bpm.event.AddProjectBudgetEvent;
import com.caldalor.bpm.event.AddSelectExpenseEvent;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.LookUpImgEvent;
import com.caldalor.bpm.event.SelectCurrentEvent;
import com.caldalor.bpm.event.SelectPhotoEvent;
import com.caldalor.bpm.event.UploadImgEvent;
import com.caldalor.bpm.interf.OnOptionClickListener;
import com.caldalor.bpm.service.OssService;
import com.caldalor.bpm.ui.activity.other.LookPdfActivity;
import com.caldalor.bpm.ui.activity.select.SelectProjectActivity;
import com.caldalor.bpm.utils.CalendarUtils;
import com.caldalor.bpm.utils.DialogUtils;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.OtherUtils;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollGridView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for both presenters, so their callbacks (showInit, showInitError,
 * showExpense, showCreateExpenseError and the loading pair) all land here. Every EventBus handler
 * in the class runs on the main thread.
 */
public class AddExpenseListActivity extends BaseExitActivity implements IAddInitView, ICreateExpenseView {

    @Bind(R.id.gv_receipt)
    NoScrollGridView gvReceipt;
    @Bind(R.id.et_add_expense_money)
    EditText etMoney;
    @Bind(R.id.tv_add_expense_category)
    TextView tvCategory;
    @Bind(R.id.tv_add_expense_date)
    TextView tvDate;
    @Bind(R.id.et_add_expense_des)
    EditText etDes;
    @Bind(R.id.tv_add_expense_project)
    TextView tvProject;
    @Bind(R.id.tv_budget_item)
    TextView tvBudgetItem;
    @Bind(R.id.tv_add_expense_currency)
    TextView tvCurrency;
    @Bind(R.id.ll_fapiao)
    LinearLayout llFapiao;
    @Bind(R.id.tv_add_expense_jiesuan_money)
    TextView tvJiesuanMoney;
    @Bind(R.id.et_rate)
    EditText etRate;
    @Bind(R.id.tv_rate_title)
    TextView tvRateTitle;
    @Bind(R.id.rl_add_expense_invoice)
    RelativeLayout rlFapiao;
    @Bind(R.id.iv_photo_delete)
    ImageView ivDelete;
    @Bind(R.id.imageView)
    ImageView ivFapiao;
    @Bind(R.id.photo_progressbar)
    ProgressBar mProgress;

    private PhotoGridAdapter photoAdapter;
    private CreateExpensePresenter createPresenter;
    private AddInitPresenter initPresenter;
    private AddInitBean addInitBean;
    private OssService ossService;
    /**
     * Holds both remote image URLs from an edited expense and local file paths. saveExpense tells
     * them apart by whether an entry contains "http". Each change is followed by
     * notifyDataSetChanged or refreshPhotoGrid so the grid shows it.
     */
    private ArrayList<String> photoPaths;
    /**
     * Set just before the camera opens and read in onActivityResult, so it must keep its value
     * until the camera returns.
     */
    private String tempPhotoPath = "";
    private UserBean userBean;
    private List<ExpenseTypeListBean> expenseTypes = new ArrayList<>();
    private List<String> categoryNames;
    private long expenseDate;
    /**
     * Only the value 1 makes saveExpense keep entries that are already remote as keys instead of
     * uploading every entry again.
     */
    private int uploadFlag = 0;
    private String typeId = "";
    private ExpenseDetails expenseDetails;

    //用于循环上传图片
    private int uploadIndex = 0;
    /**
     * Stays empty until a category is picked or loaded from the edited expense. saveExpense
     * refuses to submit while it is empty.
     */
    private String expenseTypeId = "";
    /**
     * Object keys to submit. submitExpense joins them with commas. They are cleared when a save
     * starts and when the create call fails.
     */
    private List<String> uploadedKeys = new ArrayList<>();
    private String projectId;
    /**
     * Local files to upload during the current save. uploadIndex points into this list and moves
     * forward after each successful upload.
     */
    private List<String> pendingPaths = new ArrayList<>();
    private List<Project.ListBean> projects = new ArrayList<>();
    private String invoiceUrl;//发票链接

    //货币
    int currencyCode = 1;
    //汇率
    float exchangeRate = 1;

    /**
     * The value 2 selects budget mode. The project row then picks a budget item of
     * selectedProjectId instead of a project, and a successful save returns the updated selection
     * list to the caller.
     */
    private int addType = 0;
    private String selectedProjectId = null;
    /**
     * Stays null in normal mode unless the edited expense carries one, and is sent unchanged with
     * the expense.
     */
    private String budgetTypeId = null;

    /**
     * The layout is set before super.onCreate and ButterKnife.bind runs after both, so the views
     * exist when the fields are bound. Registration is guarded because EventBus rejects
     * registering the same subscriber twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_add_expense_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    private void initData() {
        expenseDate = getIntent().getLongExtra("date", 0);
        userBean = AppManage.getInstance().getCurrentUser();
        ossService = createOssService("https://oss-cn-beijing.aliyuncs.com", "yun-img-app");
        createPresenter = new CreateExpensePresenter(this, activity);
        initPresenter = new AddInitPresenter(this);
        setupExitToolbar(getResources().getString(R.string.feiyongmingxi));
        if (photoPaths == null)
            photoPaths = new ArrayList<>();

        // The date starts as today. An edited expense or a recognised invoice overwrites it later.
        tvDate.setText(DateUtils.formatTimestampDateShort(System.currentTimeMillis() + ""));
        addType = getIntent().getIntExtra("type_add", 0);
        // In budget mode the project row is relabelled for budget items, and the caller's project
        // id is kept for the selection screen.
        if (addType == 2) {
            selectedProjectId = getIntent().getStringExtra("type_project_id");
            tvBudgetItem.setText(R.string.project_buget_item);
            tvProject.setText(R.string.choose_budget_item);
        }

        uploadFlag = getIntent().getIntExtra("upload_img_flag", 0);
        typeId = getIntent().getStringExtra("type_id");
        expenseDetails = (ExpenseDetails) getIntent().getSerializableExtra("expense_bean");

        // Edit mode fills the form from the stored details and expands each stored photo name into
        // a full image URL. The rate row is shown only when the expense currency differs from the
        // company settlement currency; when they match, exchangeRate is reset to 1.
        if (expenseDetails != null) {
            //货币
            currencyCode = expenseDetails.getCurrency();
            //汇率
            exchangeRate = expenseDetails.getExchange_rate();

            etDes.setText(expenseDetails.getComment());

            budgetTypeId = expenseDetails.getBudget_type_id();
            etMoney.setText(expenseDetails.getOriginal_sum() + "");
            if (addType == 2) {
                tvProject.setText(expenseDetails.getProject_budget_info_name());

            } else {
                tvProject.setText(expenseDetails.getProject_name());
            }
            expenseTypeId = expenseDetails.getEtype_id();

            List<Currency> currencyList = AppManage.getInstance().getCurrentUser().getCurrency_list();
            if (currencyList != null && currencyList.size() > 0) {
                for (Currency currency : currencyList) {
                    if (currency.getCode() == expenseDetails.getCurrency()) {
                        tvCurrency.setText(currency.getText());
                    }
                }
            }
            if (userBean.getCompany_settlement_currency() == expenseDetails.getCurrency()) {
                exchangeRate = 1;
            } else {
                // The "#.0000" pattern always prints four decimals and an optional integer part,
                // e.g. 6.5 becomes "6.5000" and 0.5 becomes ".5000".
                etRate.setText(new DecimalFormat("#.0000").format(expenseDetails.getExchange_rate()));
                etRate.setVisibility(View.VISIBLE);
                tvRateTitle.setVisibility(View.VISIBLE);
            }
            tvCategory.setText(expenseDetails.getEtype_name());
            // getSum is the stored settlement amount, parsed as a double. The text watchers are
            // attached only after this block, so none of the setText calls here trigger a
            // recalculation.
            tvJiesuanMoney.setText(formatMoneyWithSymbol(Double.parseDouble(expenseDetails.getSum())));
            tvDate.setText(DateUtils.formatTimestampDate(expenseDetails.getExpense_at() + ""));

            tvCategory.setText(expenseDetails.getEtype_name());
            if (expenseDetails.getPics().size() > 0) {
                for (String bean : expenseDetails.getPics()) {
                    photoPaths.add(AppManage.getInstance().imageUrl("https://img.expense.example/", bean));
                }
            }
            // Nine images is the limit. With more than eight, the add-invoice button is hidden.
            if (photoPaths.size() > 8) {
                rlFapiao.setVisibility(View.GONE);
            }

            projectId = expenseDetails.getPid();

            for (Currency currency : userBean.getCurrency_list()) {
                if (currency.getCode() == expenseDetails.getCurrency()) {
                    tvCurrency.setText(currency.getText());
                }
            }
            if (expenseDetails.getCurrency() != userBean.getCompany_settlement_currency()) {
                //这里不需要再获取汇率
                etRate.setVisibility(View.VISIBLE);
                tvRateTitle.setVisibility(View.VISIBLE);

            }
            etRate.setText(new DecimalFormat("#.0000").format(expenseDetails.getExchange_rate()));

        }

        //监听汇率变化，重新计算结算金额
        etRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The settlement amount is the amount times the typed rate, e.g. 100 at 6.5 gives
                // 650. An empty or unparsable rate shows 0 but leaves exchangeRate at its last
                // valid value.
                float original = 0;
                if (!TextUtils.isEmpty(etMoney.getText().toString()))
                    original = Float.parseFloat(etMoney.getText().toString());
                float rate = 0;
                if (!TextUtils.isEmpty(s)) {
                    try {
                        rate = Float.parseFloat(s.toString());
                        exchangeRate = rate;
                    } catch (NumberFormatException ex) {
                        rate = 0;
                    }
                }
                //换算成本位币
                tvJiesuanMoney.setText(formatMoneyWithSymbol(original * rate) + "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /*输入的值发生变化后，根据汇率重新计算*/
                float original = 0;
                // Uses the stored exchangeRate, not the rate field's text. An unparsable amount
                // counts as 0, e.g. "12." parses to 12.0 but "." gives 0.
                if (!TextUtils.isEmpty(etMoney.getText().toString())) {
                    try {
                        original = Float.parseFloat(etMoney.getText().toString());
                    } catch (Exception ex) {
                        original = 0;
                    }
                }

                tvJiesuanMoney.setText(formatMoneyWithSymbol(original * exchangeRate) + "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /*加载网络数据*/
        Handler handlerInit = new Handler();
        // Posting the request delays it until initData and onCreate have returned, instead of
        // running it in the middle of setup.
        handlerInit.post(new Runnable() {
            @Override
            public void run() {
                loadInitData();
            }
        });

        // The adapter is created after the edit prefill, so the grid starts with the edited
        // expense's images.
        photoAdapter = new PhotoGridAdapter(photoPaths, activity, 1, true);
        gvReceipt.setAdapter(photoAdapter);
    }

    private void loadInitData() {
        // Opens the progress dialog; showInit and showInitError close it again through hideLoading.
        showLoading();
        initPresenter.requestInit(100);
    }

    @OnClick(R.id.tv_add_expense_category)
    void showCategory() {
        // Until showInit fills expenseTypes, a tap here does nothing.
        if (expenseTypes.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("expense", (Serializable) expenseTypes);
            navigateTo(AddSelectExpenseActivity.class, false, bundle);
        }

    }

    @OnClick(R.id.tv_how_to_use)
    void howToUse() {
        startActivity(new Intent(this, LookPdfActivity.class));
    }

    @OnClick(R.id.rl_fapiao)
    void recognizeFapiao() {
        // Request code 100 is the one onActivityResult checks to read the recognised invoice data.
        startActivityForResult(new Intent(this, RecognizeFapiaoActivity.class),
                100);
    }

    @OnClick(R.id.tv_add_expense_date)
    void showDateDialog() {
        // The value 107 comes back as endIndex in SelectDateRangeEvent. setDaterange ignores date
        // events carrying any other value.
        CalendarUtils.openDateRange(activity, 107);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDaterange(EventMap.SelectDateRangeEvent event) {
        if (event.endIndex == 107)
            tvDate.setText(event.startDate);
    }


    @OnClick(R.id.rl_add_expense_invoice)
    void addImg(View view) {
        DialogUtils.showImageSourceDialog(this, new OnOptionClickListener() {
            @Override
            public void onOptionClick(int pos) {
                // Option 0 stores a new file path before opening the camera, so onActivityResult
                // can add it. Option 1 opens the picker with the grid's current count and 9, the
                // same limit used for the add button.
                switch (pos) {
                    case 0:
                        tempPhotoPath = getImagePath(activity);
                        takePhoto(activity, tempPhotoPath);
                        break;
                    case 1:
                        openPhotoPicker(activity, photoAdapter.getCount(), 9);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.tv_add_expense_project)
    void showProject() {
        Bundle bundle = new Bundle();
        // Normal mode passes the projects loaded by showInit. Budget mode passes type 2 and the
        // caller's project id instead of a list.
        if (addType != 2)
            bundle.putSerializable("project_list", (Serializable) projects);
        else {
            bundle.putInt("type", 2);
            bundle.putString("type_project_id", selectedProjectId);
        }

        navigateTo(SelectProjectActivity.class, false, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPro(AddCaigouSelectProjectEvent event) {
        // A null project clears the selection and leaves projectId empty rather than null.
        if (event.project == null) {
            projectId = "";
            tvProject.setText("");
        } else {
            projectId = event.project.getPid();
            tvProject.setText(event.project.getProject_name());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPro(AddProjectBudgetEvent event) {
        // A null budget item resets budgetTypeId to null, and submitExpense sends it that way.
        if (event.budgetItem == null) {
            budgetTypeId = null;
            tvProject.setText("");
        } else {
            budgetTypeId = event.budgetItem.getBudget_type_id();
            tvProject.setText(event.budgetItem.getName());
        }
    }

    @OnClick(R.id.tv_add_expense_currency)
    void showCurrency() {
        // Needs the currency list from init, so a tap before showInit has run is ignored.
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

        // If the chosen currency is the settlement currency, the rate is 1 and shows as "1.0000".
        // Otherwise the rate is read from the currency's exchange_rates map under the settlement
        // currency code as a string; if no key matches, exchangeRate keeps its previous value.
        if (userBean.getCompany_settlement_currency() == event.currency.getCode()) {
            exchangeRate = 1;
            etRate.setText(new DecimalFormat("#.0000").format(exchangeRate));
        } else {
            /*循环判断汇率表，获取汇率*/
            Map<String, String> mapRates = event.currency.getExchange_rates();
            Iterator iter = mapRates.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object key = entry.getKey();
                Object value = entry.getValue();
                if (key.equals(AppManage.getInstance().getCurrentUser().getCompany_settlement_currency() + "")) {
                    exchangeRate = Float.parseFloat(value.toString());
                }
            }
            // Float concatenation prints 6.5 as "6.5", not the four-decimal form used elsewhere.
            // Setting this text also fires the rate watcher.
            etRate.setText(exchangeRate + "");
            etRate.setVisibility(View.VISIBLE);
            tvRateTitle.setVisibility(View.VISIBLE);
        }
        // Recomputes the settlement amount with the new rate, e.g. an amount of 200 at 0.14 gives
        // about 28.
        if (!TextUtils.isEmpty(etMoney.getText().toString())) {
            float original = Float.parseFloat(etMoney.getText().toString());
            tvJiesuanMoney.setText(formatMoneyWithSymbol(original * exchangeRate) + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLookUpImg(LookUpImgEvent event) {
        for (Photo photo : event.photos) {
            photoPaths.add(photo.getPath());
        }
        photoAdapter.notifyDataSetChanged();
        if (photoPaths.size() < 9) {
            rlFapiao.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_add_expense_save)
    void saveExpense() {

        // The checks run in this order: amount present, amount not zero (unparsable counts as 0),
        // category chosen, date present, description present, then rate not zero. The first
        // failure shows a toast and returns before any upload starts.
        String money = etMoney.getText().toString().trim();
        String time = tvDate.getText().toString().trim();

        if (TextUtils.isEmpty(money)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.amounthint));
            return;
        }
        float moneyFloat;
        try {
            moneyFloat = Float.parseFloat(money);
        } catch (NumberFormatException ex) {
            moneyFloat = 0;
        }
        if (moneyFloat == 0) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.not_zero));
            return;
        }
        String infoId = null;
        if (expenseDetails != null) {
            infoId = expenseDetails.getInfo_id();
        }
        if (TextUtils.isEmpty(expenseTypeId)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.feiyongleixinghint));
            return;
        }

        if (TextUtils.isEmpty(time)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.riqihint));
            return;
        }

        if (TextUtils.isEmpty(etDes.getText().toString())) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.add_pay_desc_hint));
            return;
        }

        // An empty rate field is refilled from exchangeRate in four-decimal form, so the parse
        // below and submitExpense both see a value.
        if (TextUtils.isEmpty(etRate.getText().toString())) {
            etRate.setText(new DecimalFormat("#.0000").format(exchangeRate));
        }
        float rate = Float.parseFloat(etRate.getText().toString());
        if (rate == 0) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.not_zero));
            return;
        }
        showProgressDialog();
        // Upload state is reset on every save, so a retry after a failed upload starts again from
        // the first pending file.
        uploadIndex = 0;
        uploadedKeys.clear();
        pendingPaths.clear();

        if (uploadFlag == 1) {
            if (photoPaths.size() > 0) {
                uploadedKeys.clear();
                pendingPaths.clear();
                for (int i = 0; i < photoPaths.size(); i++) {
                    // An entry containing "http" is already remote. Removing the prefix that
                    // imageUrl returns for an empty name gives back its key, e.g. that prefix plus
                    // "a.jpg" becomes "a.jpg". Local paths are queued for upload.
                    if (photoPaths.get(i).contains("http")) {
                        uploadedKeys.add(photoPaths.get(i).replace(AppManage.getInstance().imageUrl("https://img.expense.example/", ""), ""));
                    } else {
                        pendingPaths.add(photoPaths.get(i));
                    }
                }
            }
            if (pendingPaths.size() > 0) {
                // Only the first file starts here; uploadImgResult starts each following file. The
                // object key is a random UUID followed by the index, so the first file's key ends
                // in 0.
                ossService.putLocalFile("" + UUID.randomUUID() + uploadIndex, pendingPaths.get(uploadIndex), 0);
            } else {
                submitExpense();
            }
        } else {
            //判断图片张数，上传图片
            if (photoPaths.size() > 0) {
                // Without flag 1, every entry is queued for upload, including remote URLs.
                pendingPaths.addAll(photoPaths);
                ossService.putLocalFile("" + UUID.randomUUID() + uploadIndex, pendingPaths.get(uploadIndex), 0);
            } else {
                //没有图片直接提交报销单
                submitExpense();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadImgResult(UploadImgEvent event) {
        if (event.type == 1) {
            return;
        }
        // On success the key is recorded. With three pending files, indexes 0, 1 and 2 upload in
        // turn, and the result for index 2 calls submitExpense instead of starting another upload.
        // A failure stops the chain, closes the dialog and shows the exception message.
        if (event.result != null) {
            uploadedKeys.add(event.request.getObjectKey());
            if (uploadIndex == pendingPaths.size() - 1) {
                submitExpense();
            } else {
                uploadIndex = uploadIndex + 1;
                ossService.putLocalFile("" + UUID.randomUUID() + uploadIndex, pendingPaths.get(uploadIndex), 0);
            }
        } else {
            dismissProgressDialog();
            SystemUtils.showShortToast(activity, event.exception.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePhotoImg(SelectPhotoEvent event) {
        // Position 0 replaces the whole list with the event's photos, 100 only shows the add
        // button again, and any other value empties the list.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked photos are appended, then refreshPhotoGrid updates the adapter and the add
        // button.
        if (requestCode == REQUEST_PICK_PHOTOS) {

            if (resultCode == RESULT_OK) {
                List<Photo> photos = data.getParcelableArrayListExtra("picker_result");
                for (Photo photo : photos) {
                    photoPaths.add(photo.getPath());
                }
                refreshPhotoGrid();
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {

            // The grid is refreshed even when the camera is cancelled, but only a confirmed photo
            // adds tempPhotoPath.
            if (resultCode == RESULT_OK) {
                photoPaths.add(tempPhotoPath);
            }
            refreshPhotoGrid();
        } else {
            // A result from RecognizeFapiaoActivity overwrites each form field whose recognised
            // value is not empty. A returned url is shown as the invoice thumbnail.
            if (requestCode == 100 && data != null) {
                FapiaoContentBean content = (FapiaoContentBean) data.getSerializableExtra("data");
                if (content != null) {
                    if (!TextUtils.isEmpty(content.getDate())) tvDate.setText(content.getDate());
                    if (!TextUtils.isEmpty(content.getMoney())) etMoney.setText(content.getMoney());
                    if (!TextUtils.isEmpty(content.getDestination()))
                        etDes.setText(content.getDestination());
                }
                invoiceUrl = data.getStringExtra("url");
                if (!TextUtils.isEmpty(invoiceUrl)) {
                    llFapiao.setVisibility(View.VISIBLE);
                    // The thumbnail is a square one third of the screen width after 20dp is
                    // removed, e.g. a 1080px screen with 20dp equal to 60px gives (1080 - 60) / 3
                    // = 340px.
                    int width = (OtherUtils.getScreenWidth(this) - OtherUtils.dpToPx(this, 20)) / 3;
                    MyImageLoader.getInstance().loadWithSize(this, invoiceUrl, ivFapiao, width, width, mProgress);
                }
            }
        }
    }

    /**
     * Setting the adapter again makes the grid rebuild from the new paths. The add button is
     * hidden at nine or more images and shown otherwise.
     */
    private void refreshPhotoGrid() {
        if (photoAdapter != null) {
            photoAdapter.setPaths(photoPaths);
            gvReceipt.setAdapter(photoAdapter);
        }
        if (photoPaths.size() > 8) {
            rlFapiao.setVisibility(View.GONE);
        } else {
            rlFapiao.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_photo_delete)
    public void deleteFapiao() {
        // Clearing invoiceUrl means submitExpense sends no invoice image.
        ivFapiao.setVisibility(View.GONE);
        invoiceUrl = null;
    }

    /**
     * Called after a successful save. It broadcasts AddExpenseEvent and, in budget mode, adds the
     * saved expense to the list the caller passed in and returns that list as the result before
     * finishing.
     */
    @Override
    public void showExpense(ExpenseDetails bean) {
        SystemUtils.showShortToast(activity, getResources().getString(R.string.yibaocun));
        EventBus.getDefault().post(new AddExpenseEvent(bean));
        if (addType == 2) {
            List<ExpenseDetails> expenseList = (List<ExpenseDetails>) getIntent().getSerializableExtra("select_expense_list");
            if (expenseList == null) {
                expenseList = new ArrayList<>();
            }
            expenseList.add(bean);
            Intent returnIntent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putSerializable("select_expense_list", (Serializable) expenseList);

            returnIntent.putExtras(bundle);
            setResult(RESULT_OK, returnIntent);
        }
        finish();
    }

    @Override
    public void showCreateExpenseError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        // The keys are cleared so the next save collects them again from the start.
        uploadedKeys.clear();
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
     * Reads the form again at submit time. infoId is empty for a new expense and holds the edited
     * expense's id otherwise.
     */
    private void submitExpense() {
        String money = etMoney.getText().toString().trim();
        String time = tvDate.getText().toString().trim();

        String des = etDes.getText().toString().trim();
        String infoId = "";
        if (expenseDetails != null) {
            infoId = expenseDetails.getInfo_id();
        }
        CreateExpenseApiBean bean = new CreateExpenseApiBean();
        bean.setInfo_id(infoId);
        bean.setExpense_at(DateUtils.parseDateToUnixSeconds(time));
        bean.setExpense_type(expenseTypeId);
        bean.setCurrency(currencyCode + "");
        bean.setOriginal_sum(money);
        bean.setExchange_rate(etRate.getText().toString());
        // The sum is the amount times exchangeRate as a float string, e.g. "100" at 6.5 sends
        // "650.0". The exchange_rate field sends the rate field's text.
        bean.setSum(Float.parseFloat(money) * exchangeRate + "");
        bean.setComment(des);
        // Keys are joined in the order they were collected, e.g. ["a.jpg", "b.jpg"] becomes
        // "a.jpg,b.jpg". With flag 1, the keys of remote entries come before the newly uploaded
        // ones.
        bean.setExpensePics(StringUtils.join(uploadedKeys, ","));
        bean.setPid(projectId);
        bean.setBudget_type_id(budgetTypeId);
        bean.setInvoice_img(invoiceUrl);

        createPresenter.submitExpense(bean);
    }

    /**
     * Stores the init result that showCurrency needs and fills the lists used by the project and
     * category selectors. For a new expense, the currency is also set to the company settlement
     * currency.
     */
    @Override
    public void showInit(AddInitBean bean) {
        Log.e("aiya", bean.toString());
        addInitBean = bean;
        projects.addAll(bean.getProject_list());
        expenseTypes.addAll(bean.getExpense_type_list());
        categoryNames = new ArrayList<>();
        if (expenseTypes != null && expenseTypes.size() > 0) {
            for (ExpenseTypeListBean item : expenseTypes) {
                categoryNames.add(item.getName());
            }
        }
        // An expense being edited keeps its own currency.
        if (expenseDetails == null) {
            tvCurrency.setText(userBean.getCompany_settlement_text());
            currencyCode = userBean.getCompany_settlement_currency();
        }
        hideLoading();
    }

    @Override
    public void showInitError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        hideLoading();
    }

    /**
     * Unregistering stops EventBus from delivering events to the activity after it is destroyed
     * and its views are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sets both the name shown and the id that saveExpense requires before it will submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAddExpenseList(AddSelectExpenseEvent event) {
        tvCategory.setText(event.expenseType.getName());
        expenseTypeId = event.expenseType.getEtype_id();
    }

}
