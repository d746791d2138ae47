/*
 * Shows one purchase payment request: onCreate reads the intent extras, shows a progress dialog
 * and starts loading the request off the main thread, and showSupplier then fills the header
 * fields, the expense rows and the pay-history rows and decides which action rows appear. The pay
 * rows are a copy of the server's flow list sorted newest first, and that sorted copy drives the
 * resubmit row, the resubmit target screen and the revoke rule. Taps open detail or edit screens,
 * while revoke asks for confirmation, calls the revoke endpoint, posts a list refresh and closes
 * the screen.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.ExpenseDetailAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.bean.pro.SupplierDetail;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.GetSupplierPresenter;
import com.caldalor.bpm.core.view.IGetSupplierView;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.http.Api.SupplierAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.manage.RecordFactory;
import com.caldalor.bpm.manage.UserManager;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CaiGouFaQiDetailActivity extends BaseActivity implements IGetSupplierView {

    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_white_titlebar_right)
    TextView tvRight;
    @Bind(R.id.tv_white_titlebar_right_status)
    TextView tvStatus;

    @Bind(R.id.tr_caigou_agent)
    TableRow trAgent;
    @Bind(R.id.tr_caigou_author)
    TableRow trAuthor;

    @Bind(R.id.rl_repay)
    RelativeLayout rlRepay;
    @Bind(R.id.ll_reimburse_resubmit)
    RelativeLayout rlResubmit;
    @Bind(R.id.ll_chexiao)
    RelativeLayout rlRevoke;

    @Bind(R.id.tv_caigou_reason)
    TextView tvReason;//reason
    @Bind(R.id.tv_caigou_supplier)
    TextView tvSupplier;//supply name
    @Bind(R.id.tv_caigou_pay_date)
    TextView tvDate;
    @Bind(R.id.tv_caigou_currency)
    TextView tvCurrency;
    @Bind(R.id.tv_caigou_rate)
    TextView tvRate;
    @Bind(R.id.tv_caigou_department)
    TextView tvDepartment;
    @Bind(R.id.tv_caigou_agengt)
    TextView tvAgent;
    @Bind(R.id.tv_caigou_author)
    TextView tvAuthor;
    @Bind(R.id.tv_caigou_ruzhang)
    TextView tvRuZhang;

    @Bind(R.id.nlv_caigou_detail_expense_list)
    NoScrollListView nlvExpenseList;
    @Bind(R.id.nlv_caigou_detail_pay_list)
    NoScrollListView nlvPayList;

    private ExpenseDetailAdapter expenseAdapter;
    /**
     * expenseList and flowInfos are filled in showSupplier and back the two adapters, so list
     * positions index them directly.
     */
    private List<ExpenseDetails> expenseList;

    private QuickAdapter<SupplierDetail.FlowInfosBean> payAdapter;
    private List<SupplierDetail.FlowInfosBean> flowInfos;
    private SupplierDetail supplierDetail;
    private GetSupplierPresenter presenter;
    /**
     * purchaseId comes from the "id" extra and is passed to loadSupplier and to the repay and
     * resubmit screens.
     */
    private String purchaseId;
    /**
     * listStatus and last come from the "list_status" and "last" extras, default 0, and are only
     * passed on to RecordFactory.applyRecordStatus.
     */
    private int listStatus;
    private int last;

    private boolean fromMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cai_gou_detail);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.caigou_pay_detail));
        presenter = new GetSupplierPresenter(this);
        purchaseId = getIntent().getStringExtra("id");
        listStatus = getIntent().getIntExtra("list_status", 0);
        last = getIntent().getIntExtra("last", 0);
        fromMsg = getIntent().getBooleanExtra("isMsg", false);
        // When the "isMsg" extra is true the title-bar status label is made INVISIBLE, which keeps
        // its space in the layout; otherwise it is shown.
        if (fromMsg) {
            tvStatus.setVisibility(View.INVISIBLE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
        }
        // Focus starts on the reason text; it can take focus only once both focusable flags are
        // set.
        tvReason.setFocusable(true);
        tvReason.setFocusableInTouchMode(true);
        tvReason.requestFocus();

        // This dialog is dismissed only in showSupplier, showSupplierError, or the revoke callbacks.
        showProgressDialog();

        // When a "msgid" extra is present, loadUserById is posted to a Handler on this thread, so
        // it runs after onCreate returns rather than inside it.
        final String msgId = getIntent().getStringExtra("msgid");
        if (!TextUtils.isEmpty(msgId)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UserManager.loadUserById(msgId);
                }
            });
        }

        // loadSupplier runs on a new thread; results come back through showSupplier or
        // showSupplierError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.loadSupplier(purchaseId);
            }
        }).start();
    }

    @OnItemClick(R.id.nlv_caigou_detail_pay_list)
    void goPayListDetail(int position) {
        // supplierDetail is set in showSupplier, and the pay list has no adapter before that, so
        // no tap arrives earlier.
        Bundle bundle = new Bundle();
        bundle.putSerializable("supplier_detail", supplierDetail);
        // The rows are sorted newest first; the next screen indexes the payments as received.
        bundle.putInt("index", supplierDetail.getFlow_infos().indexOf(flowInfos.get(position)));
        navigateTo(PayListDetailActivity.class, false, bundle);
    }

    @OnClick(R.id.iv_white_titlebar_back)
    void goBackTitle() {
        finish();
    }

    @OnClick(R.id.tv_repay)
    void goRepay() {
        Bundle bundle = new Bundle();
        bundle.putString("id", purchaseId);
        navigateTo(AddCaiGouAgainActivity.class, true, bundle);
    }

    @OnClick(R.id.tv_reimburse_resumbit)
    void goReSubmit() {
        Bundle bundle = new Bundle();
        bundle.putString("id", purchaseId);
        bundle.putBoolean("show", false);

        // This reads the sorted flowInfos copy, newest first. With more than one entry and the
        // newest one at status 2, AddCaiGouAgainActivity opens; otherwise
        // UpdateCaigouActivity does.
        if (flowInfos.size() > 1) {
            if (flowInfos.get(0).getStatus() == 2) {
                navigateTo(AddCaiGouAgainActivity.class, true, bundle);
            } else {
                navigateTo(UpdateCaigouActivity.class, true, bundle);
            }
        } else {
            navigateTo(UpdateCaigouActivity.class, true, bundle);
        }
    }

    @OnItemClick(R.id.nlv_caigou_detail_expense_list)
    void goPayExpenseLitDetail(int position) {
        // The expense adapter is set only after expenseList is filled, so position is in range;
        // the next screen also gets the request's sum_account_currency.
        ExpenseDetails expense = expenseList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("expense", expense);
        bundle.putInt("sum_account_currency", supplierDetail.getSum_account_currency());
        navigateTo(LookPayExpenseActivity.class, false, bundle);
    }

    @Override
    public void showSupplier(SupplierDetail supplier) {
        // supplierDetail is kept for later taps, for the pay rows' currency formatting and for the
        // purchase_id that revoke sends.
        supplierDetail = supplier;
        UserBean userBean = AppManage.getInstance().user;
        tvSupplier.setText(supplier.getSupplier_name());
        tvReason.setText(supplier.getDescription());
        // tvDate and tvRight both show the purchase timestamp through formatTimestampDate; the two
        // string conversions give the same text.
        tvDate.setText(DateUtils.formatTimestampDate("" + supplier.getPurchase_at()));
        tvRuZhang.setText(supplier.getAccount_company_name());
        // Every currency in the user's list whose code equals the request's currency sets the
        // label, so the last match wins; with no match the label keeps its layout text.
        for (Currency currency : userBean.getCurrency_list()) {
            if (currency.getCode() == supplier.getCurrency()) {
                tvCurrency.setText(currency.getText());
            }
        }

        // An empty or null agent_id hides both the agent and authorizer rows with GONE, freeing
        // their space; a non-empty one shows both names.
        if (!TextUtils.isEmpty(supplier.getAgent_id())) {
            trAgent.setVisibility(View.VISIBLE);
            tvAgent.setText(supplier.getAgent_name());
            trAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setText(supplier.getAuthorizer_name());
        } else {
            trAgent.setVisibility(View.GONE);
            trAuthor.setVisibility(View.GONE);
        }

        tvRight.setText(DateUtils.formatTimestampDate(String.valueOf(supplier.getPurchase_at())));
        tvRate.setText(supplier.getExchange_rate());
        tvDepartment.setText(supplier.getDepartment_name());

        expenseList = new ArrayList<>();
        expenseList.addAll(supplier.getExpense_info());
        expenseAdapter = new ExpenseDetailAdapter(activity, expenseList, supplier.getCurrency(), supplier.getType(), ExpenseDetailAdapter.FLAG.PURCHASE);
        nlvExpenseList.setAdapter(expenseAdapter);

        // Sorting a new list leaves supplierDetail's own flow list in server order, which
        // goPayListDetail relies on when it maps a row back to an index.
        flowInfos = new ArrayList<>();
        flowInfos.addAll(supplier.getFlow_infos());

        //排序
        Collections.sort(flowInfos, new Comparator<SupplierDetail.FlowInfosBean>() {

            @Override
            public int compare(SupplierDetail.FlowInfosBean o1, SupplierDetail.FlowInfosBean o2) {
                // Orders by apply_at, newest first: apply_at values 100, 300, 200 sort to 300,
                // 200, 100. Equal times return 0, and Collections.sort is stable, so ties keep
                // their server order.
                if (o1.getApply_at() > o2.getApply_at()) {
                    return -1;
                }
                if (o1.getApply_at() < o2.getApply_at()) {
                    return 1;
                }
                return 0;
            }
        });
        payAdapter = new QuickAdapter<SupplierDetail.FlowInfosBean>(activity, R.layout.adapter_caigou_detail_pay) {
            @Override
            protected void convert(BaseAdapterHelper helper, SupplierDetail.FlowInfosBean item) {
                helper.setText(R.id.tv_adapter_caigou_detail_pay_date, DateUtils.formatTimestampDate("" + item.getApply_at()));

                // apply_sum_original must be numeric text such as "1500.00", or parseDouble throws
                // while the row is drawn; the request-level currency from supplierDetail formats
                // it.
                helper.setText(R.id.tv_adapter_caigou_detail_current_pay, formatCurrency
                        (Double.parseDouble(item.apply_sum_original), supplierDetail.getCurrency()));
                TextView tvStatus = (TextView) helper.getView(R.id.tv_adapter_caigou_detail_pay_status);
                // Status codes 0 to 5 each pick a string and a color resource; any other code sets
                // neither, so the label shows whatever it already had.
                switch (item.getStatus()) {
                    case 0:
                        tvStatus.setText(context.getResources().getString(R.string.yibaocun));
                        tvStatus.setTextColor(context.getResources().getColor(R.color.yibaocun));
                        break;
                    case 1:
                        tvStatus.setText(context.getResources().getString(R.string.daishenpi));
                        tvStatus.setTextColor(context.getResources().getColor(R.color.daishenpi));
                        break;
                    case 2:
                        tvStatus.setText(context.getResources().getString(R.string.yibohui));
                        tvStatus.setTextColor(context.getResources().getColor(R.color.yibohui));
                        break;
                    case 3:
                        tvStatus.setText(context.getResources().getString(R.string.yitongguo));
                        tvStatus.setTextColor(context.getResources().getColor(R.color.yitongguo));
                        break;
                    case 4:
                        tvStatus.setText(context.getResources().getString(R.string.yiruzhang));
                        tvStatus.setTextColor(context.getResources().getColor(R.color.yiruzahng));
                        break;
                    case 5:
                        tvStatus.setText(context.getResources().getString(R.string.yifukuan));
                        tvStatus.setTextColor(context.getResources().getColor(R.color.yifukuan));
                        break;
                }

            }
        };
        payAdapter.addAll(flowInfos);
        nlvPayList.setAdapter(payAdapter);

        RecordFactory.applyRecordStatus(listStatus, tvStatus, last, 2);
        // Status 2 on the newest entry shows the resubmit row; any other status hides it with
        // INVISIBLE, keeping its space. get(0) needs at least one flow entry.
        if (flowInfos.get(0).getStatus() == 2) {
            rlResubmit.setVisibility(View.VISIBLE);
        } else {
            rlResubmit.setVisibility(View.INVISIBLE);
        }

        // The repay row appears only when getCanApplySum is non-zero and getUnpayed is not 0.00;
        // for example canApplySum 1 with unpayed 250.5 shows it, while unpayed 0 hides it whatever
        // canApplySum is.
        if (supplier.getCanApplySum() == 0) {
            rlRepay.setVisibility(View.INVISIBLE);
        } else {
            if (supplier.getUnpayed() == 0.00f) {
                rlRepay.setVisibility(View.INVISIBLE);
            } else {
                rlRepay.setVisibility(View.VISIBLE);
            }
        }

        // Revoke appears only when there is exactly one payment, its flow has more than two steps
        // and the step at index 1 has status 1; for example three steps with the second at status
        // 1 show it, while two steps hide it.
        if (flowInfos.size() == 1) {
            if (flowInfos.get(0).getFlow_info().size() > 2) {
                FlowInfoBean audit = flowInfos.get(0).getFlow_info().get(1);
                if (audit.getStatus() == 1) {
                    rlRevoke.setVisibility(View.VISIBLE);
                } else {
                    rlRevoke.setVisibility(View.INVISIBLE);
                }
            } else {
                rlRevoke.setVisibility(View.INVISIBLE);
            }
        } else {
            rlRevoke.setVisibility(View.INVISIBLE);
        }

        dismissProgressDialog();
    }

    @Override
    public void showSupplierError(String error) {
        // On failure the error text is toasted and the fields keep their layout text;
        // supplierDetail, expenseList and flowInfos stay null.
        SystemUtils.showShortToast(activity, error);
        dismissProgressDialog();
    }

    @OnClick(R.id.ll_chexiao)
    void chexiaoClick() {
        // Revoke runs only from the positive button; the negative button just closes the dialog.
        new MaterialDialog.Builder(activity)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        revoke();
                    }
                })
                .content(getResources().getString(R.string.chexiao_tixing))
                .positiveText(R.string.queding)
                .negativeText(R.string.cancel)
                .show();

    }

    private void revoke() {
        // A second progress dialog covers the network call, and each callback dismisses it.
        showProgressDialog();
        Map<String, Object> maps = new HashMap<String, Object>();
        // The request map holds purchase_id from the loaded supplierDetail, so revoke needs
        // showSupplier to have run first.
        maps.put("purchase_id", supplierDetail.getPurchase_id());
        BaseRequestModel model = new BaseRequestModel(activity);
        model.setMap(maps);
        HttpControl.getInstance()
                .createService(SupplierAPIService.class)
                .revokePurchasePay(model.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        // onSuc casts the result to String, so a non-String result throws
                        // ClassCastException here.
                        String result = (String) o;
                        onRevokeSuccess(result);
                    }

                    @Override
                    public void onFail(String error) {
                        // On failure the dialog closes and the screen stays open, so the user can
                        // try revoking again.
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, error);
                    }

                    private void onRevokeSuccess(String activityId) {
                        // RefreshListEvent(0) is posted to the default EventBus before finish, so
                        // subscribers can reload their lists.
                        EventBus.getDefault().post(new RefreshListEvent(0));
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.yichexiao));
                        dismissProgressDialog();
                        finish();
                    }
                });
    }


}
