/*
 * Shows one budget page with a header, a proportion bar, a remaining-or-overspent status line and
 * a list of per-item rows built the same way. newInstance packs a mode, a budget object and a
 * currency string into the arguments Bundle. loadData reads them back, fills the header views and
 * attaches a QuickAdapter to the list. Mode 1 reads a ProjectBudget, whose cost is a number and
 * whose amounts are strings. Mode 0 reads a Reimburse.BudgetBean, whose amounts are all strings.
 */
package com.caldalor.bpm.ui.activity.reimburse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.BudgetInfo;
import com.caldalor.bpm.bean.pro.ProjectBudget;
import com.caldalor.bpm.bean.pro.Reimburse;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.StringUtils;
import com.caldalor.bpm.widget.reportchat.SectionRectView;
import com.caldalor.library.view.NoScrollListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 可用预算
 */

public class BudgetFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance and loadData. If only one side is renamed, loadData gets
     * the defaults (type 0, null bean, null currency).
     */
    static String typeKey = "type";
    static String cookieKey = "cookie";
    static String curKey = "cur";

    /**
     * Filled by the generated ViewBinder. Null before binding and again after unbind, and loadData
     * writes to these directly.
     */
    @Bind(R.id.nlv_budget_remind)
    NoScrollListView nlv;
    @Bind(R.id.sectionView)
    SectionRectView sectionRectView;
    @Bind(R.id.tv_budget_remind_money)
    TextView tvMoney;
    @Bind(R.id.tv_budget_total_name)
    TextView tvBudgetTotalName;
    @Bind(R.id.tv_budget_item_name)
    TextView tvBudgetItemName;
    @Bind(R.id.tv_budget_status)
    TextView tvBudgetStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 创建预算页面：type 为 1 时展示项目预算，为 0 时展示日常报销预算
     */
    public static BudgetFragment newInstance(int type, Serializable bean, String cur) {
        // The bean is stored as is under cookieKey, and loadData casts it back according to type.
        // The bean must therefore be a ProjectBudget for 1 and a Reimburse.BudgetBean for 0.
        BudgetFragment fragment = new BudgetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(typeKey, type);
        bundle.putSerializable(cookieKey, bean);
        bundle.putString(curKey, cur);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_budget_base_view;
    }

    @Override
    protected void loadData() {
        // Arguments are used without a null check, so the fragment has to be created through
        // newInstance.
        Bundle arguments = getArguments();
        int type = arguments.getInt(typeKey);
        currency = arguments.getString(curKey);
        // Only type 1 replaces the two header labels, and type 0 keeps the layout's texts. Any
        // other type sets neither bean, so both branches below are skipped.
        if (type == 1){
            tvBudgetTotalName.setText(R.string.budget_remind_total);
            tvBudgetItemName.setText(R.string.budget_remind_item);
            projectBudget= (ProjectBudget) arguments.getSerializable(cookieKey);
        }else if (type==0){
            budgetBean = (Reimburse.BudgetBean) arguments.getSerializable(cookieKey);
        }
        // This method sets at most one of the two beans, so although budgetBean is tested first,
        // the branch taken follows type.
        if (budgetBean!=null) {
            // Header reads currency, spent, slash, currency, budget. Amounts are strings parsed
            // with Double.parseDouble, so they must hold numeric text.
            tvMoney.setText(currency
                    + " "
                    + StringUtils.formatAmountFixed(Double.parseDouble(budgetBean.getDid_amount()))
                    + " / "
                    + currency
                    + " "
                    + StringUtils.formatAmountFixed(Double.parseDouble(budgetBean
                                .getDid_budget_amount())));

            // The bar gets the spent amount and the remainder (budget minus spent), both computed
            // in BigDecimal from the same strings. The remainder is negative once spending passes
            // the budget.
            sectionRectView.updateRatio(new BigDecimal(budgetBean.getDid_amount()),
                       new BigDecimal(budgetBean.getDid_budget_amount()).subtract(
                                new BigDecimal(budgetBean.getDid_amount())));

            // r is the remaining budget as a double. Budget 1000 and spent 800 give r = 200, shown
            // after shengyu1 in the normal color. Budget 1000 and spent 1200 give r = -200, shown
            // as 200 after chaozhi in light red. Exactly 0 counts as within budget.
            double r = Double.parseDouble(budgetBean.getDid_budget_amount())
                    - Double.parseDouble(budgetBean.getDid_amount());
                if (r >= 0) {
                    tvBudgetStatus.setTextColor(getResources().getColor(
                            R.color.normal_text_color));
                    tvBudgetStatus.setText(getResources().getString(R.string.shengyu1)
                            + " " + StringUtils.formatAmountFixed(r));
                } else {
                    tvBudgetStatus.setTextColor(getResources().getColor(
                            R.color.light_red));
                    tvBudgetStatus.setText(getResources().getString(R.string.chaozhi)
                            + " " + StringUtils.formatAmountFixed(Math.abs(r)));
                }



            // convert runs for each row the list draws and repeats the header logic for one
            // expense type: name, bar, spent/budget text and status. It reads the fragment's
            // currency field, which is already set by this point.
            expenseTypeAdapter = new QuickAdapter<Reimburse.BudgetBean.ExpenstTypesBean>(activity, R.layout.adapter_budget_remind) {
                @Override
                protected void convert(BaseAdapterHelper helper, Reimburse.BudgetBean.ExpenstTypesBean item) {
                    helper.setText(R.id.tv_adapter_budget_mind_name,item.getName());

                    TextView status = helper.getView(R.id.tv_adapter_budget_mind_status);
                    SectionRectView rectView=helper.getView(R.id.sectionView_adapter_budget_mind);
                    rectView.updateRatio(
                            new BigDecimal(item.getAmount()),
                            new BigDecimal(item.getBudget_amount()).subtract(
                                    new BigDecimal(item.getAmount())));

                    helper.setText(R.id.tv_adapter_budget_mind_proce, currency
                            + " "
                            + StringUtils.formatAmountFixed(Double.parseDouble(item
                            .getAmount()))
                            + " / "
                            + currency
                            + " "
                            + StringUtils.formatAmountFixed(Double.parseDouble(item
                            .getBudget_amount())));

                    // Same rule as the header: a zero difference is not over budget. The
                    // difference is recomputed from the strings in each branch.
                    if ((Double.parseDouble(item.getBudget_amount()) - Double.parseDouble(item.getAmount())) >= 0) {
                        status.setTextColor(getResources().getColor(
                                R.color.normal_text_color));
                        status.setText(getResources().getString(R.string.shengyu1)
                                + " "
                                + StringUtils.formatAmountFixed(Double.parseDouble(item
                                    .getBudget_amount())
                                    - Double.parseDouble(item.getAmount())
                            ));
                    } else {
                        status.setTextColor(getResources().getColor(
                                R.color.light_red));
                        status.setText(getResources().getString(R.string.chaozhi)
                                + " "
                                + StringUtils.formatAmountFixed(Math.abs(Double
                                .parseDouble(item.getBudget_amount())
                                - Double.parseDouble(item.getAmount()))));
                    }
                }
            };
            // Rows are added before the adapter is attached to nlv, so the list is filled as soon
            // as it is set.
            expenseTypeAdapter.addAll(budgetBean.getExpenseTypes());
            nlv.setAdapter(expenseTypeAdapter);
        }else if (projectBudget!=null){
            // The project cost is already numeric while the budget amount is a string, so only the
            // amount goes through parseDouble.
            tvMoney.setText(currency
                    + " "
                    + StringUtils.formatAmountFixed(projectBudget.getBudget_cost())
                    + " / "
                    + currency
                    + " "
                    + StringUtils.formatAmountFixed(Double.parseDouble(projectBudget
                    .getBudget_amount())));

            sectionRectView.updateRatio(new BigDecimal(projectBudget.getBudget_cost()),
                    new BigDecimal(projectBudget.getBudget_amount()).subtract(
                            new BigDecimal(projectBudget.getBudget_cost())));
            // Same remaining-budget rule as the reimbursement branch: r >= 0 shows shengyu1, and a
            // negative r shows chaozhi with its absolute value.
            double r = Double.parseDouble(projectBudget.getBudget_amount()) - projectBudget.getBudget_cost();
            if (r >= 0) {
                tvBudgetStatus.setTextColor(getResources().getColor(
                        R.color.normal_text_color));
                tvBudgetStatus.setText(getResources().getString(R.string.shengyu1)
                                                + " " + StringUtils.formatAmountFixed(r));
            } else {
                tvBudgetStatus.setTextColor(getResources().getColor(
                        R.color.light_red));
                tvBudgetStatus.setText(getResources().getString(R.string.chaozhi)
                                                + " " + StringUtils.formatAmountFixed(Math.abs(r)));
            }
            // Rows mirror the expense-type rows but take cost and amount from each BudgetInfo,
            // with cost numeric and amount a string.
            budgetInfoAdapter = new QuickAdapter<BudgetInfo>(activity, R.layout.adapter_budget_remind) {
                @Override
                protected void convert(BaseAdapterHelper helper, BudgetInfo item) {
                    helper.setText(R.id.tv_adapter_budget_mind_name,item.getName());
                    TextView status=helper.getView(R.id.tv_adapter_budget_mind_status) ;
                    SectionRectView rectView=helper.getView(R.id.sectionView_adapter_budget_mind);
                            rectView.updateRatio(
                                    new BigDecimal(item.getCost()),
                                    new BigDecimal(item.getAmount()).subtract(
                                            new BigDecimal(item.getCost())));

                    helper.setText(R.id.tv_adapter_budget_mind_proce, currency
                            + " "
                            + StringUtils.formatAmountFixed(item.getCost())
                            + " / "
                            + currency
                            + " "
                            + StringUtils.formatAmountFixed(Double.parseDouble(item
                            .getAmount())));

                    // A zero difference again counts as within budget, which keeps the rows
                    // consistent with the header above.
                    if ((Double.parseDouble(item.getAmount()) - item.getCost()) >= 0) {
                        status.setTextColor(getResources().getColor(
                                R.color.normal_text_color));
                        status.setText(getResources().getString(R.string.shengyu1)
                                                + " "
                                                + StringUtils.formatAmountFixed(Double.parseDouble(item
                                    .getAmount())
                                                    - item.getCost()));
                    } else {
                        status.setTextColor(getResources().getColor(
                                R.color.light_red));
                        status.setText(getResources().getString(R.string.chaozhi)
                                                + " "
                                                + StringUtils.formatAmountFixed(Math.abs(Double
                                                .parseDouble(item.getAmount())
                                                                                                - item.getCost())));
                    }
                }
            };
            budgetInfoAdapter.addAll(projectBudget.getBudgetInfoList());
            nlv.setAdapter(budgetInfoAdapter);
        }

    }


    /**
     * Left empty because all view filling happens in loadData through the bound fields.
     */
    @Override
    protected void initView(View rootView) {

    }

    /**
     * Set by loadData from the arguments. At most one of budgetBean and projectBudget is non-null
     * afterwards.
     */
    private Reimburse.BudgetBean budgetBean;
    private ProjectBudget projectBudget;
    private String currency;
    /**
     * Only the adapter matching the bean that was set is created. The other stays null.
     */
    QuickAdapter<Reimburse.BudgetBean.ExpenstTypesBean> expenseTypeAdapter;
    QuickAdapter<BudgetInfo> budgetInfoAdapter;
}
