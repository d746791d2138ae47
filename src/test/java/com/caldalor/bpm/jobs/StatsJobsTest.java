package com.caldalor.bpm.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;
import com.caldalor.bpm.ui.activity.CashFlowActivity;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.ProfitLossActivity;
import com.caldalor.bpm.ui.activity.ZiChanActivity;
import com.caldalor.bpm.ui.activity.me.AboutActivity;
import com.caldalor.bpm.ui.activity.other.VersionActivity;
import com.caldalor.bpm.ui.activity.reimburse.AddApplyBXActivity;
import com.caldalor.bpm.ui.activity.tongji.AccountCashActivity;
import com.caldalor.bpm.ui.activity.tongji.BillActivity;
import com.caldalor.bpm.ui.activity.tongji.CanBankActivity;
import com.caldalor.bpm.ui.activity.tongji.CashDetailActivity;
import com.caldalor.bpm.ui.activity.tongji.ComBanlanceActivity;
import com.caldalor.bpm.ui.activity.tongji.CompanyAccountDetailActivity;
import com.caldalor.bpm.ui.activity.tongji.CompanyApprovalDetailActivity;
import com.caldalor.bpm.ui.activity.tongji.CompanyBudgetActivity;
import com.caldalor.bpm.ui.activity.tongji.CompanyInvoiceActivity;
import com.caldalor.bpm.ui.activity.tongji.DirectorExpenseActivity;
import com.caldalor.bpm.ui.activity.tongji.ExpenseAnAlyActivity;
import com.caldalor.bpm.ui.activity.tongji.SubCompanyBanlanceActivity;
import com.caldalor.bpm.ui.fragment.tongji.BossTJFragment;
import com.caldalor.bpm.ui.fragment.tongji.BossTJFreeFragment;
import com.caldalor.bpm.ui.fragment.tongji.EmployeeTJFragment;
import com.caldalor.bpm.widget.reportchat.TrendView;
import com.caldalor.library.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The statistics jobs (survey jobs 51-64, and the older screens of jobs 98-101), each from the app's start as its user: sign in, the
 * stats tab, the screens it opens. The figures come from what other people of the company did
 * through the same API ({@link Backend}). Pictures of each screen go to target/stats-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h2600dp-xhdpi")
public class StatsJobsTest {

    private AppDriver app;
    private Backend employee;

    @Before
    public void setUp() throws IOException {
        app = new AppDriver();
        employee = new Backend(app, Backend.EMPLOYEE);
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** Job 51: the employee's reimbursements of the year, by month; another year; quick-add. */
    @Test
    public void employeeDashboard() throws Exception {
        paid(reimbursement("Client dinner", "1200"));
        reimbursement("Taxi to the airport", "300");
        signIn(Backend.EMPLOYEE);
        app.click(R.id.ll_tab_tongji);
        app.waitFor("the reimbursed amount", () -> "1,200".equals(app.text(R.id.tv_header_reimbursed__amount)));
        assertEquals("300", app.text(R.id.tv_header_not_approval_amount));
        assertEquals("CNY", app.text(R.id.tv_header_reimbursed_cur));
        AppDriver.screenshot(app.view(R.id.trend), "stats-51-employee-chart");
        app.screenshot("stats-51-employee");

        app.click(R.id.tv_manager_year);
        pick(Calendar.getInstance().get(Calendar.YEAR) - 1);
        app.waitFor("last year", () -> app.text(R.id.tv_manager_year).equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1)));

        app.click(R.id.ll_add_reimburse);
        assertEquals(AddApplyBXActivity.class, app.current.getClass());
    }

    /** Job 52: the manager's team totals, what awaits his approval, and the way to the queue. */
    @Test
    public void managerDashboard() throws Exception {
        paid(reimbursement("Client dinner", "1200"));
        reimbursement("Taxi to the airport", "300");
        signIn(Backend.MANAGER);
        app.click(R.id.ll_tab_tongji);
        app.waitFor("the team's pending approvals", () -> "1 笔".equals(app.text(R.id.tv_manage_approval_apply_total)));
        assertEquals("300", app.text(R.id.tv_manage_approval_apply_total_amount));
        AppDriver.screenshot(app.view(R.id.trend), "stats-52-manager-chart");
        app.screenshot("stats-52-manager");

        app.click(R.id.tv_manager_expense_approval);
        assertEquals(1, ((ViewPager) app.view(R.id.container)).getCurrentItem());
    }

    /**
     * Job 53: the boss's home on a paid plan: balance, barometer, receivables, income, the
     * month's approvals per person, budget and invoices; the eye hides the amounts.
     */
    @Test
    public void bossDashboard() throws Exception {
        paid(reimbursement("Client dinner", "1200"));
        booked(reimbursement("Hotel in Shenzhen", "800"));
        reimbursement("Taxi to the airport", "300");
        new Backend(app, Backend.BOSS).approveBill("9003");
        signIn(Backend.BOSS);
        app.waitFor("the budget, last but one of the dashboard", () -> "820,000".equals(app.text(R.id.tv_report_company_budget_amount)));
        assertEquals("1,783,800", app.text(R.id.tv_boss_header_account));
        assertEquals("：CNY 800.00", app.text(R.id.tv_barometer_zhichu));
        assertEquals("CNY 241,680.00", app.text(R.id.tv_boss_receiveable_money));
        assertEquals("800", app.text(R.id.tv_company_approval_will_amount));
        assertFalse("finance's block", app.view(R.id.ll_company_approval_account).isShown());
        assertTrue(app.texts().containsAll(Arrays.asList("Chen Jie", "2,000", "300")));
        app.click(R.id.tv_new_boss_company_invoice_date);
        pick(2026, 11);
        app.waitFor("the bills of November 2026 (seed)", () -> "82,680".equals(app.text(R.id.tv_report_company_invoice_amount)));
        app.screenshot("stats-53-boss");
        AppDriver.screenshot(app.view(R.id.trend), "stats-53-boss-barometer");
        AppDriver.screenshot(app.view(R.id.bar_view), "stats-53-boss-receivables");
        AppDriver.screenshot(app.view(R.id.cir_budget), "stats-53-boss-budget");
        AppDriver.screenshot(app.view(R.id.cir_invoice), "stats-53-boss-invoice");
        // The barometer of November 2026 (a day a point, 30 of them): a touch in the plot picks a
        // day past the 1st, and one on the y axis's labels (left of the plot) keeps it.
        app.click(R.id.tv_new_boss_barometer_date);
        pick(2026, 11);
        TrendView trend = app.view(R.id.trend);
        AppDriver.drawing(trend);
        trend.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, trend.getWidth() / 2f, trend.getHeight() / 2f, 0));
        int day = trend.selectedIndex;
        assertTrue("a day past the 1st: " + day, day > 1);
        trend.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, trend.getHeight() / 2f, 0));
        assertEquals("the day after a touch on the y axis's labels", day, trend.selectedIndex);

        app.click(R.id.iv_eye_open);
        assertEquals("****", app.text(R.id.tv_boss_header_account));
        assertEquals("****", app.text(R.id.tv_report_company_invoice_amount));
    }

    /** Job 54: the barometer's detail: expected money in (open bills) and out, item by item, per company. */
    @Test
    public void barometerDetail() throws Exception {
        booked(reimbursement("Hotel in Shenzhen", "800"));
        signIn(Backend.BOSS);
        app.waitFor("the barometer", () -> "：CNY 800.00".equals(app.text(R.id.tv_barometer_zhichu)));
        app.click(R.id.ll);
        assertEquals(CashDetailActivity.class, app.current.getClass());
        app.waitFor("the expected income", () -> "CNY 159,000.00 ".equals(app.text(R.id.tv_in_money)));
        assertEquals("CNY 800.00 ", app.text(R.id.tv_out_money));
        assertTrue(app.texts().containsAll(Arrays.asList("申请人", "Zhang Wei", "127,200.00", "31,800.00")));
        app.screenshot("stats-54-barometer-in");

        app.click(R.id.view_out);
        assertTrue(app.texts().containsAll(Arrays.asList("Chen Jie", "800.00")));
        assertFalse(app.texts().contains("127,200.00"));
        app.screenshot("stats-54-barometer-out");

        app.click(R.id.tv_cash_company);
        app.tap("Caldera Trading (Shenzhen) Branch");
        app.waitFor("the branch, which expects nothing", () -> "CNY 0.00 ".equals(app.text(R.id.tv_in_money)));
        assertFalse(app.texts().contains("127,200.00"));
    }

    /** Job 55: the month's approvals per person; a reminder goes to whoever must approve. */
    @Test
    public void companyApprovalsAndReminder() throws Exception {
        paid(reimbursement("Client dinner", "1200"));
        reimbursement("Taxi to the airport", "300");
        signIn(Backend.BOSS);
        app.waitFor("the month's approvals", () -> app.texts().contains("Chen Jie"));
        app.click(R.id.tv_com_approval_more);
        assertEquals(CompanyApprovalDetailActivity.class, app.current.getClass());
        app.waitFor("the totals", () -> "1,200.00".equals(app.text(R.id.tv_company_approval_detail_approvaled_total)));
        assertEquals("300.00", app.text(R.id.tv_company_approval_detail_not_approval_total));
        assertTrue(app.texts().contains("Chen Jie"));
        app.screenshot("stats-55-approvals");

        app.click(R.id.tv_adapter_remind_approval);
        assertEquals("提醒成功", app.toast());
        assertTrue(app.server.log().contains("reminder to [10003] about the approvals of Chen Jie"));

        app.click(R.id.tv_company_approval_date);
        pick(2026, 11);
        app.waitFor("November 2026, with nothing filed", () -> app.view(R.id.empty).isShown());
        assertTrue(app.texts().contains("暂无审批数据"));
        // The hint covers the old rows for a finger too: a tap on it where "remind" lay reminds no one.
        View remind = app.view(R.id.tv_adapter_remind_approval);
        int[] at = new int[2];
        remind.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            app.current.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + remind.getWidth() / 2f, at[1] + remind.getHeight() / 2f, 0));
        }
        app.settle();
        assertEquals(1, app.server.log().stream().filter(line -> line.startsWith("reminder to")).count());
        app.click(R.id.tv_company_approval_date);
        pick(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        app.waitFor("this month's approvals again", () -> !app.view(R.id.empty).isShown());
    }

    /** Job 56: the departments' budgets and what each has spent (booked costs). */
    @Test
    public void companyBudgets() throws Exception {
        booked(reimbursement("Client dinner", "1200"));
        signIn(Backend.BOSS);
        app.waitFor("the budget card", () -> "820,000".equals(app.text(R.id.tv_report_company_budget_amount)));
        app.click(R.id.tv_new_boss_budget_detail);
        assertEquals(CompanyBudgetActivity.class, app.current.getClass());
        app.waitFor("the budgets", () -> app.texts().contains("Sales"));
        assertTrue(app.texts().containsAll(Arrays.asList("Engineering", "Management", "300,000.00", "1,200.00", "298,800.00")));
        app.screenshot("stats-56-budgets");
    }

    /** Job 57: the month's bills per project: billed, invoiced and not yet. */
    @Test
    public void companyInvoices() throws Exception {
        new Backend(app, Backend.BOSS).approveBill("9003");
        signIn(Backend.BOSS);
        app.waitFor("the invoice card", () -> app.view(R.id.tv_new_boss_invoice_detail).isShown()
                && app.text(R.id.tv_report_company_invoice_amount).matches("[0-9,]+"));
        app.click(R.id.tv_new_boss_invoice_detail);
        assertEquals(CompanyInvoiceActivity.class, app.current.getClass());
        assertEquals(DateUtils.formatFullDate(new Date()), app.text(R.id.tv_company_invoice_date));
        app.click(R.id.tv_company_invoice_date);
        pick(2026, 11, 30);
        assertEquals("2026.11.30", app.text(R.id.tv_company_invoice_date));
        app.waitFor("the bills of November 2026 (seed)", () -> app.texts().contains("Northwind store fit-out"));
        assertTrue(app.texts().containsAll(Arrays.asList("82,680.00", "0.00")));
        app.screenshot("stats-57-invoices");
    }

    /** Job 58: finance's account balances per company, in a chosen currency. */
    @Test
    public void accountBalances() throws Exception {
        signIn(Backend.FINANCE);
        app.click(R.id.ll_tab_tongji);
        app.waitFor("the balance", () -> "1,785,000".equals(app.text(R.id.tv_boss_header_account)));
        assertTrue("finance's block", app.view(R.id.ll_company_approval_account).isShown());
        app.click(R.id.tv_new_boss_account_detail);
        assertEquals(CompanyAccountDetailActivity.class, app.current.getClass());
        app.waitFor("the companies", () -> app.texts().contains("CNY 1,025,000.00"));
        assertFalse(app.texts().contains("6222020000000001"));
        app.click(R.id.rl_adapter_company_account);
        assertTrue(app.texts().containsAll(Arrays.asList("Industrial and Commercial Bank of China", "6222020000000001",
                "CNY  1,000,000.00", "Petty cash")));
        app.screenshot("stats-58-accounts");

        app.click(R.id.tv_company_detail_currency);
        app.tap("HKD");
        app.waitFor("the totals in HKD", () -> app.texts().contains("HKD 1,114,130.43"));
        assertEquals("HKD", app.text(R.id.tv_company_detail_currency));
    }

    /**
     * Job 59: the receivables of an age bracket, for a client; a bill past 30 days is pressed by
     * e-mail to the people of its project, with a note.
     */
    @Test
    public void receivablesAgeingAndReminder() throws Exception {
        signIn(Backend.BOSS);
        app.waitFor("the receivables", () -> app.text(R.id.tv_boss_receiveable_money).startsWith("CNY"));
        app.click(R.id.tv_cash_more);
        assertEquals(AccountCashActivity.class, app.current.getClass());
        // Bill INV-2026-0004 of the seed was due on 2026-09-19 and is unpaid: its bracket is today's.
        long overdue = (System.currentTimeMillis() / 1000 - 1789776000L) / 86400;
        String bracket = app.current.getResources().getStringArray(R.array.age_date)[overdue <= 60 ? 1 : overdue <= 90 ? 2 : 3];
        app.click(R.id.tv_date);
        app.tap(bracket);
        app.click(R.id.tv_kehu);
        app.tap("Northwind Retail");
        assertEquals("Northwind Retail", app.text(R.id.tv_kehu));
        app.click(R.id.tv_update);
        app.waitFor("the client's overdue bill", () -> app.texts().contains("31,800.00"));
        assertEquals("总计：31,800.00", app.text(R.id.tv_total));
        app.screenshot("stats-59-ageing");

        app.tap("31,800.00");
        assertEquals("INV-2026-0004", app.text(R.id.tv_num));
        app.type(R.id.et_cash_pizhu, "Second reminder");
        app.screenshot("stats-59-reminder");
        app.click(R.id.tv_cuikuan);
        assertTrue(app.server.log().contains("reminder about bill INV-2026-0004 to [10003, 10004, 10002]: Second reminder"));
    }

    /** Job 60: the cash-flow statement, merged, this month and then a picked period. */
    @Test
    public void cashFlowStatement() throws Exception {
        paid(reimbursement("Client dinner", "1200"));
        signIn(Backend.BOSS);
        app.waitFor("the dashboard", () -> app.view(R.id.ll_boss_cashflow).isShown());
        app.click(R.id.ll_boss_cashflow);
        assertEquals(CashFlowActivity.class, app.current.getClass());
        app.waitFor("this month's payments", () -> "CNY 1,200.00".equals(app.text(R.id.tv_cash_out_money)));
        assertEquals("CNY 1,783,800.00", app.text(R.id.tv_close_banlance));
        assertEquals("CNY 1,785,000.00", app.text(R.id.tv_open_banlance));
        assertTrue(app.texts().containsAll(Arrays.asList("合并", "成本类支出", "Meals", "1,200.00")));
        app.screenshot("stats-60-cash-flow");

        // September 2026: the receipt of bill INV-2026-0002 (seed).
        app.click(R.id.ll_select_date);
        backToMonthOf2026(Calendar.SEPTEMBER);
        app.tap("1");
        app.tap("30");
        app.click(R.id.tv_date_range_ok);
        assertEquals(CashFlowActivity.class, app.current.getClass());
        app.waitFor("September's receipts", () -> "CNY 63,600.00".equals(app.text(R.id.tv_cash_in_money)));
        assertTrue(app.texts().containsAll(Arrays.asList("Bluewater Logistics", "63,600.00")));
        assertFalse(app.texts().contains("Meals"));
    }

    /** Job 61: the balance sheet, today and at a picked date; its groups fold. */
    @Test
    public void balanceSheet() throws Exception {
        booked(reimbursement("Hotel in Shenzhen", "800"));
        signIn(Backend.BOSS);
        app.waitFor("the dashboard", () -> app.view(R.id.ll_boss_zichan).isShown());
        app.click(R.id.ll_boss_zichan);
        assertEquals(ZiChanActivity.class, app.current.getClass());
        app.waitFor("the balance sheet", () -> "CNY 1,944,000.00".equals(app.text(R.id.tv_zichan_total)));
        assertEquals("CNY 1,944,000.00", app.text(R.id.tv_close_banlance));
        assertEquals("CNY 800.00", app.text(R.id.tv_fuzhai_total));
        assertTrue(app.texts().containsAll(Arrays.asList("Cash and bank", "1,785,000.00", "Accounts receivable",
                "159,000.00", "Accounts payable", "Paid-in capital", "Retained earnings", "158,200.00")));
        app.screenshot("stats-61-balance-sheet");

        app.click(R.id.rl_liudong);
        assertFalse(app.view(R.id.id_tree1).isShown());

        // 2026-09-30: of the seed's bills only INV-2026-0004 is owed then; nothing is payable.
        app.click(R.id.ll_select_time);
        backToMonthOf2026(Calendar.SEPTEMBER);
        app.tap("30");
        app.click(R.id.tv_date_range_ok);
        app.waitFor("the sheet at the end of September", () -> "CNY 1,816,800.00".equals(app.text(R.id.tv_zichan_total)));
        assertEquals("CNY 0.00", app.text(R.id.tv_fuzhai_total));
    }

    /** Job 62: the profit and loss statement, this month and a picked period; the details open. */
    @Test
    public void profitAndLoss() throws Exception {
        booked(reimbursement("Client dinner", "1200"));
        signIn(Backend.BOSS);
        app.waitFor("the dashboard", () -> app.view(R.id.ll_boss_sunyi).isShown());
        app.click(R.id.ll_boss_sunyi);
        assertEquals(ProfitLossActivity.class, app.current.getClass());
        app.waitFor("this month's costs", () -> "CNY 1,200.00".equals(app.text(R.id.tv_feiyong_total)));
        assertEquals("-1,200.00", app.text(R.id.tv_close_banlance));
        assertFalse(app.view(R.id.sv_item_content).isShown());
        app.view(R.id.cb_show_all_items).performClick();
        app.settle();
        assertTrue(app.texts().containsAll(Arrays.asList("Administrative expenses", "1,200.00")));
        app.screenshot("stats-62-profit-loss");

        // August to November 2026: the seed's approved bills to clients.
        app.click(R.id.ll_select_time);
        backToMonthOf2026(Calendar.AUGUST);
        app.tap("1");
        for (int month = Calendar.AUGUST; month < Calendar.NOVEMBER; month++) {
            app.tap(">");
        }
        app.tap("30");
        app.click(R.id.tv_date_range_ok);
        app.waitFor("the income of August to November", () -> "CNY 210,000.00".equals(app.text(R.id.tv_shouru_total)));
        assertEquals("210,000.00", app.text(R.id.tv_close_banlance));
        assertTrue(app.texts().containsAll(Arrays.asList("Operating revenue", "210,000.00")));
    }

    /**
     * Job 63: the free plan's dashboard: the month's approvals per person, finance's documents
     * waiting, the way to the approvals, and the upgrade offer.
     */
    @Test
    public void freePlanDashboard() throws Exception {
        new Backend(app, "61000003", "852").reimbursement("4", "Printer ink", "300", "10101");
        signIn("61000002", "+852");
        app.click(R.id.ll_tab_tongji);
        app.waitFor("the month's approvals", () -> app.texts().contains("Cheung Mei"));
        assertEquals("HKD 300", app.text(R.id.tv_company_approval_finacal_not_approval_amount));
        assertTrue(app.texts().containsAll(Arrays.asList("员工", "300")));
        app.screenshot("stats-63-free");

        app.click(R.id.tv_approval_go_approval);
        assertEquals(1, ((ViewPager) app.view(R.id.container)).getCurrentItem());
        app.click(R.id.ll_tab_tongji);
        app.click(R.id.tv_free_update);
        assertEquals(VersionActivity.class, app.current.getClass());
    }

    /** Job 64: the investor's dashboard: balance, barometer, and the reports it leads to. */
    @Test
    public void investorDashboard() throws Exception {
        paid(reimbursement("Client dinner", "1200"));
        signIn(Backend.INVESTOR);
        app.waitFor("the balance", () -> "1,783,800".equals(app.text(R.id.tv_boss_header_account)));
        app.waitFor("the barometer", () -> "：CNY 1,783,800".equals(app.text(R.id.tv_barometer_balance)));
        assertEquals("：CNY 0", app.text(R.id.tv_barometer_zhichu));
        assertTrue(app.view(R.id.ll_boss_cashflow).isShown() && app.view(R.id.ll_boss_sunyi).isShown());
        app.screenshot("stats-64-investor");
        AppDriver.screenshot(app.view(R.id.trend), "stats-64-investor-barometer");

        app.click(R.id.ll_boss_zichan);
        assertEquals(ZiChanActivity.class, app.current.getClass());
        app.waitFor("the balance sheet", () -> app.text(R.id.tv_zichan_total).startsWith("CNY 1,9"));
    }

    /**
     * Job 98: the older boss statistics: the year's balance; the expense analysis, each state
     * with its own total; the balance less an outflow a page, under the captions in the pages' order:
     * the approved unpaid documents, the approved not yet booked, the booked unpaid; the amount paid.
     */
    @Test
    public void olderBossStatistics() throws Exception {
        paid(reimbursement("Client dinner", "1200"));
        booked(reimbursement("Hotel in Shenzhen", "800"));
        new Backend(app, Backend.MANAGER).agree(reimbursement("Train to Guangzhou", "500"));
        reimbursement("Taxi to the airport", "300");
        signIn(Backend.BOSS);
        host(new BossTJFragment());
        app.click(R.id.iv_eye_close);
        assertEquals("CNY 1,783,800  >", app.text(R.id.tv_boss_total));
        app.screenshot("stats-98-boss");

        app.click(R.id.ll_boss_analy1);
        assertEquals(ExpenseAnAlyActivity.class, app.current.getClass());
        app.waitFor("the pending total", () -> "CNY 300.00".equals(app.text(R.id.tv_expense_analy_total_notsp)));
        assertEquals("CNY 300.00", app.text(R.id.tv_money));
        app.click(R.id.tv_expense_analy3);
        app.waitFor("the booked total", () -> "CNY 800.00".equals(app.text(R.id.tv_expense_analy_total_rz_not_pay)));
        app.click(R.id.tv_expense_analy4);
        app.waitFor("the paid total", () -> "CNY 1,200.00".equals(app.text(R.id.tv_expense_analy_total_pay)));
        app.screenshot("stats-98-analysis");

        app.back();
        app.click(R.id.ll_yue);
        assertEquals(CanBankActivity.class, app.current.getClass());
        app.waitFor("the expected outflow", () -> "CNY 1,300".equals(app.text(R.id.tv_canbank_zhichu)));
        assertTrue("captions over page 1: " + app.texts(), Collections.indexOfSubList(app.texts(), Arrays.asList(
                app.string(R.string.balance), app.string(R.string.available_balance), app.string(R.string.expenditure),
                "CNY 1,783,800", "CNY 1,782,500", "CNY 1,300")) >= 0);
        assertEquals("实际已付款  CNY 1,200", app.text(R.id.tv_bank_fact_pay));
        app.screenshot("stats-98-balances");
        ViewPager pages = app.view(R.id.vp);
        pages.setCurrentItem(1);
        app.settle();
        assertEquals("CNY 500", app.text(R.id.tv_canbank_zhichu2));
        assertEquals("CNY 1,783,300", app.text(R.id.tv_bank_xianjin2));
        pages.setCurrentItem(2);
        app.settle();
        assertEquals("CNY 800", app.text(R.id.tv_canbank_zhichu3));
        assertEquals("CNY 1,783,000", app.text(R.id.tv_bank_xianjin3));
    }

    /** Job 99: the older free-plan boss page: the directors' approvals, and a director's total by name. */
    @Test
    public void olderFreePlanBossPage() throws Exception {
        booked(reimbursement("Hotel in Shenzhen", "800"));
        signIn(Backend.BOSS);
        host(new BossTJFreeFragment());
        app.waitFor("the directors' approvals", () -> app.texts().contains("Zhang Wei"));
        app.click(R.id.tv_record_sp_check_detail);
        assertEquals(DirectorExpenseActivity.class, app.current.getClass());
        app.waitFor("the director's total", () -> "CNY 800.00".equals(app.text(R.id.tv_dir_total)));
        assertTrue(app.view(R.id.tv_dir_total).getWidth() > 0 && app.view(R.id.tv_dir_name).getWidth() > 0);
        app.screenshot("stats-99-director");
    }

    /** Job 100: the older employee statistics: the year's approved and paid reimbursements. */
    @Test
    public void olderEmployeeStatistics() throws Exception {
        paid(reimbursement("Client dinner", "1200"));
        booked(reimbursement("Hotel in Shenzhen", "800"));
        signIn(Backend.EMPLOYEE);
        host(new EmployeeTJFragment());
        app.waitFor("the year's payments", () -> "1,200.00".equals(app.text(R.id.tv_zhifu_money)));
        assertEquals("800.00", app.text(R.id.tv_shenpi_money));
        app.screenshot("stats-100-employee");
    }

    /**
     * Job 101: the older balance pages: the accounts counted by kind; a company's accounts in their currency;
     * the bill screen's pending and booked rows, each named with its own total.
     */
    @Test
    public void olderBalancePages() throws Exception {
        booked(reimbursement("Hotel in Shenzhen", "800"));
        reimbursement("Taxi to the airport", "300");
        signIn(Backend.BOSS);
        app.open(new Intent(app.current, ComBanlanceActivity.class));
        app.waitFor("the balances", () -> !app.text(R.id.tv_com_banlance_company_name).isEmpty());
        assertTrue(app.texts().containsAll(Arrays.asList(app.string(R.string.bank), app.string(R.string.weichat),
                app.string(R.string.alipay))));
        app.screenshot("stats-101-balances");

        app.pickRow(R.id.lv_com_banlance_sub_coms, 0);
        assertEquals(SubCompanyBanlanceActivity.class, app.current.getClass());
        app.waitFor("the accounts", () -> "CNY".equals(app.text(R.id.tv_adapter_sub_com_currency)));
        assertEquals("CNY 800", app.text(R.id.tv_sub_com_zhichu));
        app.screenshot("stats-101-accounts");

        app.open(new Intent(app.current, BillActivity.class));
        assertEquals("CNY 300.00", ((TextView) app.row("已申请未审批").findViewById(R.id.tv_adapter_bill_money)).getText().toString());
        ((RecyclerView) app.view(R.id.rv_expense_analy)).scrollToPosition(2);
        app.settle();
        assertEquals("CNY 800.00", ((TextView) app.row("已入账未付款").findViewById(R.id.tv_adapter_bill_money)).getText().toString());
        // Expected spending is the pending sum (300 + 800), not the balance.
        assertEquals("CNY 1,100.00", app.text(R.id.tv_bill_yujizhichu));
        app.screenshot("stats-101-bill");
    }

    // ---- rules the jobs rest on ----------------------------------------------------------------

    /**
     * A company picked in the drawer fills the dashboard; one whose books are not set up says
     * so, and without a budget its budget detail is a notice, not a list.
     */
    @Test
    public void dashboardOfACompanyNotSetUp() throws Exception {
        signIn(Backend.BOSS);
        app.waitFor("the balance", () -> "1,785,000".equals(app.text(R.id.tv_boss_header_account)));
        app.click(R.id.ll_new_boss_open);
        app.tap("Caldera Trading (Hong Kong) Ltd.");
        app.waitFor("the Hong Kong company's balance", () -> "460,000".equals(app.text(R.id.tv_boss_header_account)));
        assertEquals("Caldera Trading (Hong Kong) Ltd.", app.text(R.id.tv_boss_company));
        assertTrue(app.view(R.id.tv_barometer_not_init_hint).isShown());
        assertFalse(app.view(R.id.ll_company_invoice).isShown());
        app.waitFor("its budget", () -> app.string(R.string.budget_not_set_hint).equals(app.text(R.id.tv_new_boss_budget_detail)));
        app.click(R.id.tv_new_boss_budget_detail);
        assertEquals(MainActivity.class, app.current.getClass());
        assertTrue(app.texts().contains(app.string(R.string.budget_toast_subcompany)));
    }

    /** The cash-flow statement of a company whose books are not set up is refused with the app's notice. */
    @Test
    public void cashFlowOfACompanyNotSetUp() throws Exception {
        signIn(Backend.BOSS);
        app.waitFor("the dashboard", () -> app.view(R.id.ll_boss_cashflow).isShown());
        app.click(R.id.ll_boss_cashflow);
        app.waitFor("the statement", () -> app.text(R.id.tv_close_banlance).startsWith("CNY"));
        app.click(R.id.ll_select_company);
        app.tap("Caldera Trading (Hong Kong) Ltd.");
        assertEquals(app.string(R.string.not_init_company_toast), app.toast());
    }

    /** A board member (job type 6) reads the balance sheet, not the cash flow or the profit and loss. */
    @Test
    public void memberSeesTheBalanceSheetOnly() throws Exception {
        signIn(Backend.MEMBER);
        app.waitFor("the balance", () -> "1,785,000".equals(app.text(R.id.tv_boss_header_account)));
        assertTrue(app.view(R.id.ll_boss_zichan).isShown());
        assertFalse(app.view(R.id.ll_boss_cashflow).isShown());
        assertFalse(app.view(R.id.ll_boss_sunyi).isShown());
    }

    // ---- steps ---------------------------------------------------------------------------------

    /** A reimbursement of the employee to his manager; its id. */
    private String reimbursement(String reason, String amount) throws IOException {
        return employee.reimbursement(reason, amount, Backend.MANAGER_UID);
    }

    /** The manager approves the reimbursement and finance books it. */
    private String booked(String rid) throws IOException {
        new Backend(app, Backend.MANAGER).agree(rid);
        new Backend(app, Backend.FINANCE).book(rid);
        return rid;
    }

    /** The manager approves the reimbursement, finance books it and pays it from the bank. */
    private void paid(String rid) throws IOException {
        new Backend(app, Backend.FINANCE).pay(booked(rid));
    }

    /** From the app's start: the log-in (+86), and the notice shown at the first start. */
    private void signIn(String phone) {
        signIn(phone, "+86");
    }

    private void signIn(String phone, String zone) {
        app.signIn(phone, zone, Backend.PASSWORD);
        assertEquals("signed in; toast " + app.toast() + ", " + app.texts(), MainActivity.class, app.current.getClass());
        app.closeServiceNotice();
    }

    /** Shows the fragment in a plain screen of the app, as a pager shows its current page. */
    private void host(Fragment fragment) {
        app.open(new Intent(app.current, AboutActivity.class));
        fragment.setUserVisibleHint(true);
        ((FragmentActivity) app.current).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        app.settle();
    }

    /** On the date screen: goes back from this month, a month a tap, to this month of 2026. */
    private void backToMonthOf2026(int month) {
        Calendar now = Calendar.getInstance();
        for (int shown = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH); shown > 2026 * 12 + month; shown--) {
            app.tap("<");
        }
    }

    /** Sets the wheels of the date picker shown (year, month, ...) and presses its sure button. */
    private void pick(int... values) {
        List<View> views = new ArrayList<>();
        collect(app.dialog().getWindow().getDecorView(), views);
        int wheel = 0;
        View sure = null;
        for (View v : views) {
            if (v instanceof NumberPicker && wheel < values.length) {
                ((NumberPicker) v).setValue(values[wheel++]);
            }
            if (v instanceof TextView && app.string(R.string.queding1).contentEquals(((TextView) v).getText())) {
                sure = v;
            }
        }
        assertTrue("a sure button", sure != null && sure.performClick());
        app.settle();
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
