/*
 * Drives a dashboard of six independent requests: income and expense, expense approval, budget,
 * invoice, barometer and receivables, each reporting to its own BossView method. Every request
 * kind has its own Subscription field that works as an in-flight flag. A load call returns early
 * while its previous request is still subscribed, and the success and failure callbacks both
 * unsubscribe to clear the flag. Each guard checks only its own field, so the six kinds never
 * block each other and can run side by side. Errors from any kind go to the single showError.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.bean.newboss.AccountReceivableBean;
import com.caldalor.bpm.bean.newboss.BarometerBean;
import com.caldalor.bpm.bean.newboss.CompanyBudgetBean;
import com.caldalor.bpm.bean.newboss.CompanyExpenseApprovalBean;
import com.caldalor.bpm.bean.newboss.CompanyInvoiceBean;
import com.caldalor.bpm.bean.newboss.ExpenseIncomeBean;
import com.caldalor.bpm.http.Api.BossApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.mvp.BasePresent;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class BossPresenter extends BasePresent<BossView> {

    /**
     * Created once and shared by all six load methods.
     */
    private BossApi api;
    /**
     * Non-null and still subscribed means an income request is in flight; the callbacks set it
     * back to unsubscribed.
     */
    private Subscription incomeSubscription;
    /**
     * The remaining fields play the same in-flight role for their own request kind.
     */
    private Subscription approvalSubscription;
    private Subscription budgetSubscription;
    private Subscription invoiceSubscription;
    private Subscription barometerSubscription;
    private Subscription receivableSubscription;

    public BossPresenter() {
        api = HttpControl.getInstance().createService(BossApi.class);
    }

    /**
     * Sends scid and job_type; a call made while an income request is pending is dropped, not
     * queued.
     */
    public void loadExpenseIncome(String scid, int job_type) {
        Map<String, Object> map = new HashMap<>();
        map.put("scid", scid);
        map.put("job_type", job_type);

        // The map above is built before this guard, so a skipped call discards it. Example:
        // loadExpenseIncome("a", 1) then loadExpenseIncome("b", 2) before the first answers: only
        // the "a" result reaches the view.
        if (incomeSubscription != null && !incomeSubscription.isUnsubscribed()) {
            return;
        }

        incomeSubscription = api.getExpenseIncome(buildParams(map)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleIncome((ExpenseIncomeBean) o);
                    }

                    public void handleIncome(ExpenseIncomeBean o) {
                        if (getView() != null) getView().showExpenseIncome(o);
                        // Marks the request finished so the next loadExpenseIncome passes the
                        // guard.
                        incomeSubscription.unsubscribe();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                        // Failure clears the flag too, so a retry is possible after an error.
                        incomeSubscription.unsubscribe();
                    }
                });
    }

    /**
     * Same guard pattern as loadExpenseIncome, with date added to the request.
     */
    public void loadCompanyApproval(String scid, int job_type, String date) {
        Map<String, Object> map = new HashMap<>();
        map.put("scid", scid);
        map.put("job_type", job_type);
        map.put("date", date);

        if (approvalSubscription != null && !approvalSubscription.isUnsubscribed()) {
            return;
        }

        approvalSubscription = api.getCompanyExpenseApproval(buildParams(map)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleApproval((CompanyExpenseApprovalBean) o);
                    }

                    public void handleApproval(CompanyExpenseApprovalBean o) {
                        if (getView() != null) getView().showCompanyApproval(o);
                        // Success clears the approval flag so loadCompanyApproval can run again.
                        approvalSubscription.unsubscribe();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                        approvalSubscription.unsubscribe();
                    }
                });

    }

    /**
     * isSelectFreeBudget is not sent; the callback captures it and returns it unchanged to
     * showCompanyBudget with the result. While a budget request is pending, a second call with a
     * different isSelectFreeBudget is dropped, so the view only sees the first flag.
     */
    public void loadCompanyBudget(String scid, int jobType, String date, String toDate, boolean isSelectFreeBudget) {
        Map<String, Object> map = new HashMap<>();
        map.put("scid", scid);
        map.put("job_type", jobType);
        map.put("date", date);
        // toDate is sent under the lowercase key todate.
        map.put("todate", toDate);

        if (budgetSubscription != null && !budgetSubscription.isUnsubscribed()) {
            return;
        }
        budgetSubscription = api.getCompanyBudget(buildParams(map)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleBudget((CompanyBudgetBean) o);
                    }

                    public void handleBudget(CompanyBudgetBean o) {
                        // The flag passed here comes from the call that started this request, not
                        // from any later skipped call.
                        if (getView() != null) getView().showCompanyBudget(o, isSelectFreeBudget);
                        budgetSubscription.unsubscribe();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                        budgetSubscription.unsubscribe();
                    }
                });

    }

    /**
     * Invoice summary for scid, job type and date, guarded by invoiceSubscription.
     */
    public void loadCompanyInvoice(String scid, int jobType, String date) {
        Map<String, Object> map = new HashMap<>();
        map.put("scid", scid);
        map.put("job_type", jobType);
        map.put("date", date);

        if (invoiceSubscription != null && !invoiceSubscription.isUnsubscribed()) {
            return;
        }

        invoiceSubscription = api.getCompanyInvoice(buildParams(map)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleInvoice((CompanyInvoiceBean) o);
                    }

                    public void handleInvoice(CompanyInvoiceBean o) {
                        if (getView() != null) getView().showCompanyInvoice(o);
                        invoiceSubscription.unsubscribe();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                        invoiceSubscription.unsubscribe();
                    }
                });

    }

    /**
     * Sends scid, date, accounting_item_inited_at and company_cid but no job type; needCompanyInfo
     * stays local and is echoed to showBarometer with the result.
     */
    public void loadBarometer(String scid, String date, String accounting_item_inited_at, String company_cid, boolean needCompanyInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("scid", scid);
        map.put("accounting_item_inited_at", accounting_item_inited_at);
        map.put("company_cid", company_cid);
        map.put("date", date);

        if (barometerSubscription != null && !barometerSubscription.isUnsubscribed()) {
            return;
        }

        barometerSubscription = api.getBarometer(buildParams(map)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleBarometer((BarometerBean) o);
                    }

                    public void handleBarometer(BarometerBean o) {
                        // Example: calls with needCompanyInfo true then false while the first is
                        // pending: the second is skipped, so the view gets true.
                        if (getView() != null) getView().showBarometer(o, needCompanyInfo);
                        barometerSubscription.unsubscribe();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                        barometerSubscription.unsubscribe();
                    }
                });

    }

    /**
     * The arguments come as date then scid, unlike the other loaders; the map keys make the order
     * irrelevant to the request.
     */
    public void loadAccountReceivable(String date, String scid) {
        Map<String, Object> map = new HashMap<>();
        map.put("scid", scid);
        map.put("date", date);

        if (receivableSubscription != null && !receivableSubscription.isUnsubscribed()) {
            return;
        }

        receivableSubscription = api.getAccountsReceivableAnalysis(buildParams(map)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleReceivable((AccountReceivableBean) o);
                    }

                    public void handleReceivable(AccountReceivableBean o) {
                        // Clears the receivable flag after delivery; a later call then sends a
                        // fresh request.
                        if (getView() != null) getView().showAccountReceivable(o);
                        receivableSubscription.unsubscribe();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                        receivableSubscription.unsubscribe();
                    }
                });

    }
}
