/*
 * Shows a company's balance summary once the init request has returned its currency data. A single
 * load sends the company-balance and expense-total requests together and handles each response as
 * it arrives. The balance response fills the horizontal sub-company list and the total, and the
 * expense response builds three spending rows. When both streams end, onCompleted combines them
 * into expected spending and the amount that remains. originalBalance, expenseTotal and
 * groupCurrency carry values from onNext to onCompleted, and showInit sets initBean before
 * loadBills so that sub-company clicks can pass the currency list.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.BillYuERVAdapter;
import com.caldalor.bpm.adapter.BillYuERVAdapter1;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.bean.pro.CompanyBanlanceBean;
import com.caldalor.bpm.bean.pro.ExpenseAnalyToTalBean;
import com.caldalor.bpm.bean.pro.SubCompanyBanlanceItemBean;
import com.caldalor.bpm.core.presenter.AddInitPresenter;
import com.caldalor.bpm.core.view.IAddInitView;
import com.caldalor.bpm.http.Api.MainApiService;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.BaseCallModel;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.library.utils.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BillActivity extends BaseActivity implements IAddInitView {
    @Bind(R.id.tv_bill_total)
    TextView tvTotal;
    @Bind(R.id.rv_bill)
    RecyclerView rvBill;
    @Bind(R.id.rv_expense_analy)
    RecyclerView rvExpense;
    @Bind(R.id.tv_bill_yujizhichu)
    TextView tvZhichu;
    @Bind(R.id.tv_bill_kezhipei)
    TextView tvZhiPei;
    @Bind(R.id.tv_bill_title)
    TextView tvTitle;
    @Bind(R.id.tv_bill_zhichu_money)
    TextView tvYueZhichu;

    /**
     * Holds the rows the sub-company adapter shows. Item clicks index into this list by position,
     * so it must match the adapter's contents.
     */
    private List<SubCompanyBanlanceItemBean> subCompanyList;
    private List<SubCompanyBanlanceItemBean> expenseItems;
    private BillYuERVAdapter subCompanyAdapter;
    private BillYuERVAdapter1 expenseAdapter;
    private AddInitPresenter presenter;
    /**
     * Set by showInit before the first load. Item clicks read its currency list.
     */
    private AddInitBean initBean;
    /**
     * Balance from the latest company response. Together with expenseTotal and groupCurrency it
     * feeds the figures that onCompleted shows.
     */
    private double originalBalance;
    private double expenseTotal;
    private int groupCurrency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The dialog stays up until showInitError runs or the merged load ends, because showInit
        // starts loadBills, which shows it again.
        showProgressDialog();
        presenter = new AddInitPresenter(this);
        presenter.requestInit(100);
        // The title comes from the current user's company name and does not wait for any network
        // response.
        tvTitle.setText(AppManage.getInstance().getCurrentUser().getCompany_name());
    }

    /**
     * Builds a new list, horizontal layout and adapter on every balance response instead of
     * updating the previous adapter.
     */
    private void showSubCompanies(CompanyBanlanceBean companyBanlanceBean) {
        subCompanyList = new ArrayList<>();
        subCompanyList.addAll(companyBanlanceBean.getSubcompany_list());
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBill.setLayoutManager(llm);
        rvBill.setHasFixedSize(true);
        subCompanyAdapter = new BillYuERVAdapter(activity, subCompanyList);
        rvBill.setAdapter(subCompanyAdapter);
        subCompanyAdapter.setListener(new BillYuERVAdapter.OnRVItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens SubCompanyBanlanceActivity with the tapped sub-company's scid and the
                // currency list from initBean.
                Bundle bundle = new Bundle();
                bundle.putString("id", subCompanyList.get(position).getScid());
                bundle.putSerializable("current_list", (Serializable) initBean.getCurrency_list());
                navigateTo(SubCompanyBanlanceActivity.class, false, bundle);
            }
        });
    }

    private void loadBills(int currency) {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        // A currency of -1 leaves the parameter out. showInit passes 0, so a currency of 0 is
        // sent.
        if (currency != -1) {
            params.put("currency", currency);
        }
        // The expense request takes a fresh request model's map without params, so currency
        // affects only the company-balance request.
        Observable expenseRequest = HttpControl.getInstance()
                .createService(UserAPIService.class)
                .getExpenseTotal(new BaseRequestModel(activity).getMap());

        BaseRequestModel requestModel = new BaseRequestModel(activity);
        requestModel.setMap(params);
        Observable companyRequest = HttpControl.getInstance()
                .createService(MainApiService.class)
                .getCompanyBalance(requestModel.getMap());

        // merge subscribes to both requests on the io scheduler and delivers results on the main
        // thread. It calls onCompleted once, after both requests finish. If either request fails,
        // onError runs instead and onCompleted does not.
        Observable.merge(expenseRequest, companyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Uses originalBalance and expenseTotal as onNext left them, so both responses
                    // must have been handled before this runs. Example: balance 1000 and pending
                    // 400 show 400 as expected spending and 600 as what remains.
                    @Override
                    public void onCompleted() {
                        tvZhiPei.setText(BaseActivity.formatCurrency(originalBalance - expenseTotal, groupCurrency));
                        tvZhichu.setText(BaseActivity.formatCurrency(expenseTotal, groupCurrency));
                        tvYueZhichu.setText(BaseActivity.formatCurrency(31567.06,groupCurrency));
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the message is shown and the figures already on screen are
                        // left unchanged.
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, e.getMessage());
                    }

                    @Override
                    public void onNext(Object objectBaseCallModel) {
                        // Responses can arrive in either order, so the branch depends on the
                        // runtime type of data. Anything that is not a CompanyBanlanceBean is
                        // treated as the expense totals.
                        Object result = ((BaseCallModel) objectBaseCallModel).data;
                        if (result instanceof CompanyBanlanceBean) {
                            CompanyBanlanceBean bean = (CompanyBanlanceBean) result;
                            showSubCompanies(bean);
                            // Stored for onCompleted. The total text formats the same balance and
                            // currency straight away.
                            originalBalance = bean.getCompany_list().getOriginal_balance();
                            groupCurrency = bean.getCompany_list().getGroup_currency();
                            tvTotal.setText(BaseActivity.formatCurrency(bean.getCompany_list().getOriginal_balance(),
                                    bean.getCompany_list().getGroup_currency()));
                        } else {
                            ExpenseAnalyToTalBean bean = (ExpenseAnalyToTalBean) result;
                            // Adds the three stage totals into expenseTotal, for example 100
                            // applied, 200 approved and 100 recorded give 400. The amounts are
                            // summed as plain numbers, even though each row carries its own
                            // currency string.
                            double total = 0;
                            expenseItems = new ArrayList<>();
                            // Each stage becomes a SubCompanyBanlanceItemBean so the expense list
                            // can use the same row shape. The balance holds the stage total, the
                            // name holds the stage label and the currency string holds the stage
                            // currency.
                            SubCompanyBanlanceItemBean item0 = new SubCompanyBanlanceItemBean();
                            item0.setSubcompany_balance(bean.getTotal_applyed().getTotal());
                            total += bean.getTotal_applyed().getTotal();
                            item0.setSubcompany_name("已申请未审批");
                            item0.setSubcompany_currency_str(bean.getTotal_applyed().getCurrency());
                            expenseItems.add(item0);

                            SubCompanyBanlanceItemBean item1 = new SubCompanyBanlanceItemBean();
                            item1.setSubcompany_balance(bean.getTotal_approvaled().getTotal());
                            item1.setSubcompany_name("已申请未入账");
                            item1.setSubcompany_currency_str(bean.getTotal_approvaled().getCurrency());
                            total += bean.getTotal_approvaled().getTotal();
                            expenseItems.add(item1);

                            SubCompanyBanlanceItemBean item2 = new SubCompanyBanlanceItemBean();
                            item2.setSubcompany_balance(bean.getTotal_recorded().getTotal());
                            item2.setSubcompany_name("已入账未付款");
                            item2.setSubcompany_currency_str(bean.getTotal_recorded().getCurrency());
                            total += bean.getTotal_recorded().getTotal();
                            expenseItems.add(item2);

                            LinearLayoutManager llm = new LinearLayoutManager(activity);
                            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rvExpense.setLayoutManager(llm);
                            rvExpense.setHasFixedSize(true);
                            expenseAdapter = new BillYuERVAdapter1(activity, expenseItems);
                            rvExpense.setAdapter(expenseAdapter);
                            // Written only after the list is built. onCompleted reads it.
                            expenseTotal = total;
                        }
                    }
                });
    }

    @Override
    public void showInit(AddInitBean initBean) {
        // Stored before loading so that sub-company taps, which can only happen after the list
        // appears, find the currency list.
        this.initBean = initBean;
        loadBills(0);
    }

    @Override
    public void showInitError(String message) {
        // Init failed, so no load starts. This hides the dialog shown in onCreate.
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, message);
    }

    @OnClick(R.id.view_bill_close)
    void finishAC() {
        finish();
    }
}
