/*
 * Wires dashboard routes into an Api by calling register, which must run before any of them
 * answers. Each handler takes the caller's company from the Call, asks the Ledger for the
 * sub-company scope named by the "scid" parameter, and then adds up bills, documents, department
 * budgets or accounts from the Store. Month windows come from Ledger.month applied to the "date"
 * parameter. Open amounts and the ageing buckets of bills (up to 30, 60, 90 days overdue, then
 * older) feed both the receivables and the barometer figures. Results are maps built with
 * Views.obj, and sums are turned into doubles for output.
 */
package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Api.Call;
import com.caldalor.bpm.standin.Api.Fail;
import com.caldalor.bpm.standin.Api.Kind;
import com.caldalor.bpm.standin.Store.Doc;
import com.caldalor.bpm.standin.Store.User;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.caldalor.bpm.standin.Views.obj;

/**
 * Stands in for the backend's dashboards: the boss's and finance's
 * home (balances, the cash barometer, income, receivables and their ageing, approvals, budgets,
 * invoices), the manager's and the employee's figures, and the account list. Every figure is
 * computed from the stored documents, bills, budgets and accounts through the {@link Ledger}, in
 * the company's settlement currency.
 */
final class BossDomain {

    private static final int TOP = 5;

    private final Store store;
    private final Flows flows;
    private final Ledger ledger;

    BossDomain(Store store, Flows flows, Ledger ledger) {
        this.store = store;
        this.flows = flows;
        this.ledger = ledger;
    }

    void register(Api api) {
        api.on("company/accountBanlance", Kind.BEAN, c -> obj("accountAmount", balance(c).doubleValue(), "currency", text(c)));
        api.on("expenseIncomeMsg", Kind.BEAN, this::income);
        api.on("companyExpenseApproval/get", Kind.BEAN, c -> approvals(c, true));
        api.on("companyExpenseApproval/list", Kind.BEAN, c -> approvals(c, false));
        api.on("companyBudget/get", Kind.BEAN, c -> budgets(c, true));
        api.on("companyBudget/list", Kind.BEAN, c -> budgets(c, false));
        api.on("companyInvoice/get", Kind.BEAN, c -> invoices(c, true));
        api.on("companyInvoice/list", Kind.BEAN, c -> invoices(c, false));
        api.on("accountCash/barometer", Kind.BEAN, this::barometer);
        api.on("accountCash/barometerDetail", Kind.BEAN, this::barometerDetail);
        api.on("accountCash/accountsReceivableAnalysis", Kind.BEAN, this::ageing);
        api.on("accountCash/accountsReceivableAnalysisList", Kind.BEAN, this::ageingList);
        api.on("accountCash/accountsReceivableAnalysisMail", Kind.STRING, this::remind);
        api.on("directorApproval", Kind.BEAN, this::directorApproval);
        api.on("employeeExpense", Kind.BEAN, this::employeeExpense);
        api.on("accountDetail", Kind.LIST, this::accountDetail);
    }

    private String cid(Call c) {
        return c.company(store).cid;
    }

    private Set<String> scope(Call c) {
        return ledger.scope(cid(c), c.p("scid"));
    }

    private String text(Call c) {
        return ledger.settlementText(cid(c));
    }

    private BigDecimal balance(Call c) {
        return ledger.balance(cid(c), scope(c), ledger.settlement(cid(c)));
    }

    // ---- income and receivables ----------------------------------------------------------------

    /** This year's bills: billed, received, still to receive, overdue; and last month's receipts. */
    private Object income(Call c) {
        long now = Store.now();
        long[] year = Ledger.year(Ledger.day(now).getYear());
        long[] lastMonth = Ledger.month(Ledger.start(Ledger.day(now).withDayOfMonth(1).minusMonths(1)));
        BigDecimal billed = BigDecimal.ZERO, received = BigDecimal.ZERO, overdue = BigDecimal.ZERO, last = BigDecimal.ZERO;
        for (Store.Bill b : ledger.bills(cid(c), scope(c))) {
            BigDecimal open = ledger.open(b);
            if (Ledger.in(b.apply_at, year)) billed = billed.add(ledger.billed(b));
            if (b.received_at > 0 && Ledger.in(b.received_at, year)) received = received.add(ledger.received(b));
            if (b.received_at > 0 && Ledger.in(b.received_at, lastMonth)) last = last.add(ledger.received(b));
            if (b.expect_receive_at < now && open.signum() > 0) overdue = overdue.add(open);
        }
        return obj("currency", text(c), "thisYearTotalAmount", billed.doubleValue(),
                "thisYearRecedAmount", received.doubleValue(), "thisYearWillReceAmount", billed.subtract(received).doubleValue(),
                "pressAmount", overdue.doubleValue(), "lastMonthAmount", last.doubleValue());
    }

    /** The open (approved, not fully received) bills in scope. */
    private List<Store.Bill> openBills(Call c) {
        List<Store.Bill> open = new ArrayList<>();
        for (Store.Bill b : ledger.bills(cid(c), scope(c))) {
            if (ledger.open(b).signum() > 0) open.add(b);
        }
        return open;
    }

    /** The ageing bucket of an open bill: days past its expected receipt, 0 (up to 30), 1, 2, 3 (over 90). */
    private static int bucket(Store.Bill b, long now) {
        long days = Math.max(0, (now - b.expect_receive_at) / 86400);
        return days <= 30 ? 0 : days <= 60 ? 1 : days <= 90 ? 2 : 3;
    }

    private Object ageing(Call c) {
        double[] buckets = new double[4];
        BigDecimal total = BigDecimal.ZERO;
        long now = Store.now();
        for (Store.Bill b : openBills(c)) {
            BigDecimal open = ledger.open(b);
            total = total.add(open);
            buckets[bucket(b, now)] += open.doubleValue();
        }
        return obj("amout", total.doubleValue(), "currency", String.valueOf(ledger.settlement(cid(c))),
                "list", obj("one", buckets[0], "two", buckets[1], "three", buckets[2], "four", buckets[3]));
    }

    /** The open bills of one ageing bucket (and client; "0" for all), with the project's people to remind. */
    private Object ageingList(Call c) {
        int section = c.i("section", 2);
        String clientId = "0".equals(c.p("client_id")) ? "" : c.p("client_id");
        long now = Store.now();
        BigDecimal total = BigDecimal.ZERO;
        List<Object> list = new ArrayList<>();
        for (Store.Bill b : openBills(c)) {
            if (bucket(b, now) != section || !clientId.isEmpty() && !clientId.equals(b.client_id)) continue;
            BigDecimal open = ledger.open(b);
            total = total.add(open);
            Store.Client client = store.clients.get(b.client_id);
            Store.Project project = store.projects.get(b.pid);
            List<Object> users = new ArrayList<>();
            List<String> uids = new ArrayList<>(project == null ? new ArrayList<>() : project.members);
            if (!uids.contains(b.uid)) uids.add(0, b.uid);
            for (String uid : uids) {
                User u = store.users.get(uid);
                if (u != null) users.add(obj("uid", u.uid, "name", u.user_name));
            }
            list.add(obj("iid", b.iid, "amount", open.doubleValue(), "client_name", client == null ? "" : client.client_name,
                    "currency", ledger.settlement(b.cid), "num", b.num, "type", 1,
                    "last_update", (int) Math.max(0, (now - b.expect_receive_at) / 86400), "users", users, "section", section));
        }
        return obj("total", total.doubleValue(), "currency", ledger.settlement(cid(c)), "list", list);
    }

    /** Records a reminder to the people named about an open bill (there is no mail gateway: it is logged). */
    private Object remind(Call c) {
        Store.Bill bill = store.bills.get(c.need("iid"));
        if (bill == null || !bill.cid.equals(cid(c))) throw Fail.of("No such bill");
        Store.Reminder reminder = new Store.Reminder();
        reminder.uid = c.user.uid;
        reminder.iid = bill.iid;
        reminder.num = c.p("num");
        reminder.amount = c.p("amount");
        reminder.currency = c.p("currency");
        reminder.annotation = c.p("annotation");
        for (String uid : c.p("users").split(",")) {
            User u = store.users.get(uid.trim());
            if (u != null && u.cid.equals(bill.cid)) reminder.to.add(u.uid);
        }
        if (reminder.to.isEmpty()) throw Fail.of("Choose whom to remind");
        reminder.created_at = Store.now();
        store.reminders.add(reminder);
        store.server.log("reminder about bill " + bill.num + " to " + reminder.to + ": " + reminder.annotation);
        return "";
    }

    // ---- the cash barometer --------------------------------------------------------------------

    /** The balance at the end of a day: today's, with the payments made after it undone. */
    private static double closing(BigDecimal now, List<Doc> paid, long endOfDay) {
        return now.add(Ledger.paidSince(paid, endOfDay)).doubleValue();
    }

    private Object barometer(Call c) {
        long[] month = Ledger.month(Flows.seconds(c.p("date")));
        long[] thisMonth = Ledger.month(0);
        BigDecimal balance = balance(c);
        BigDecimal in = BigDecimal.ZERO;
        for (Store.Bill b : openBills(c)) {
            if (Ledger.in(b.expect_receive_at, month)) in = in.add(ledger.open(b));
        }
        List<Doc> docs = ledger.documents(cid(c), scope(c));
        BigDecimal out = BigDecimal.ZERO;
        for (Doc d : docs) if (Ledger.owed(d)) out = out.add(Store.amount(d.sum));
        List<Doc> paid = Ledger.paid(docs);
        LocalDate first = Ledger.day(month[0]), today = Ledger.day(Store.now());
        List<Float> current = new ArrayList<>(), previous = new ArrayList<>();
        for (LocalDate d = first; d.isBefore(first.plusMonths(1)) && !d.isAfter(today); d = d.plusDays(1)) {
            current.add((float) closing(balance, paid, Ledger.start(d.plusDays(1))));
        }
        for (LocalDate d = first.minusMonths(1); d.isBefore(first); d = d.plusDays(1)) {
            previous.add((float) closing(balance, paid, Ledger.start(d.plusDays(1))));
        }
        // The forecast for the month's end: what is left when the expected money has come in and
        // gone out; for a month gone by, its closing balance.
        double monthEnd = month[0] < thisMonth[0] ? closing(balance, paid, month[1])
                : balance.add(in).subtract(out).doubleValue();
        return obj("accountAmount", balance.doubleValue(), "predictInCome", in.doubleValue(),
                "predictOutCome", out.doubleValue(), "currency", text(c), "type", month[0] < thisMonth[0] ? 1 : 0,
                "monthEnd", monthEnd,
                "currentDayAmount", balance.doubleValue(), "currentMonth", current, "lastMonth", previous);
    }

    /** What is expected in (open bills) and out (approved, unpaid documents), item by item. */
    private Object barometerDetail(Call c) {
        String cid = cid(c);
        int settlement = ledger.settlement(cid);
        List<Object> ins = new ArrayList<>(), outs = new ArrayList<>();
        BigDecimal inSum = BigDecimal.ZERO, outSum = BigDecimal.ZERO;
        for (Store.Bill b : openBills(c)) {
            BigDecimal open = ledger.open(b);
            inSum = inSum.add(open);
            User u = store.users.get(b.uid);
            Store.Client client = store.clients.get(b.client_id);
            ins.add(obj("currency", b.currency, "settlement_currency", settlement, "c_currency", settlement,
                    "amount", Store.money(open), "num", b.num, "iid", Long.parseLong(b.iid), "apply_at", String.valueOf(b.apply_at),
                    "user_name", u == null ? "" : u.user_name, "detail", client == null ? "" : client.client_name,
                    "status", b.status, "type", "Bill"));
        }
        String[] kinds = {"Trip", "Reimbursement", "Purchase payment", "Loan"};
        for (Doc d : ledger.documents(cid, scope(c))) {
            if (!Ledger.owed(d)) continue;
            outSum = outSum.add(Store.amount(d.sum));
            User u = store.users.get(d.uid);
            outs.add(obj("currency", settlement, "settlement_currency", settlement, "c_currency", settlement,
                    "amount", d.sum, "num", d.id, "iid", Long.parseLong(d.id), "apply_at", String.valueOf(d.apply_at),
                    "user_name", u == null ? "" : u.user_name, "detail", flows.reason(d), "status", d.status,
                    "type", kinds[d.type]));
        }
        return obj("currency", text(c), "accountAmount", balance(c).doubleValue(),
                "InComeDetail", obj("TotalSum", inSum.doubleValue(), "total", ins.size(), "list", ins),
                "OutComeDetail", obj("TotalSum", outSum.doubleValue(), "total", outs.size(), "list", outs));
    }

    // ---- approvals, budgets, invoices of a month -----------------------------------------------

    /** Per applicant: approved and pending amounts of the month's documents; the totals. */
    private Object approvals(Call c, boolean top) {
        long[] month = Ledger.month(Flows.seconds(c.p("date")));
        Map<String, double[]> byPerson = new LinkedHashMap<>();
        double approvedTotal = 0, pendingTotal = 0, willPay = 0, booked = 0;
        for (Doc d : ledger.documents(cid(c), scope(c))) {
            if (!Ledger.in(d.apply_at, month)) continue;
            double amount = Store.amount(d.sum).doubleValue();
            double[] person = byPerson.computeIfAbsent(d.uid, k -> new double[2]);
            if (Ledger.approved(d)) {
                person[0] += amount;
                approvedTotal += amount;
            } else if (Ledger.pending(d)) {
                person[1] += amount;
                pendingTotal += amount;
            }
            if (Ledger.owed(d)) willPay += amount;
            if (d.status == Flows.BOOKED) booked += amount;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, double[]> person : byPerson.entrySet()) {
            User u = store.users.get(person.getKey());
            list.add(obj("uid", person.getKey(), "name", u == null ? "" : u.user_name, "job_type", u == null ? 0 : u.job_type,
                    "approvaledAmount", person.getValue()[0], "notApprovaledAmount", person.getValue()[1]));
        }
        list.sort((a, b) -> Double.compare((double) b.get("approvaledAmount") + (double) b.get("notApprovaledAmount"),
                (double) a.get("approvaledAmount") + (double) a.get("notApprovaledAmount")));
        return obj("currency", text(c), "totalApprovaledAmount", approvedTotal, "totalNotApprovalAmount", pendingTotal,
                "willPayAmount", willPay, "notApprovalAmount", pendingTotal, "notPayAmount", booked,
                "list", top && list.size() > TOP ? list.subList(0, TOP) : list);
    }

    /** The department budgets that overlap [date, todate], each with what its department spent. */
    private Object budgets(Call c, boolean total) {
        long from = Flows.seconds(c.p("date"));
        // The app's range picker sends the first second of the last month: the range runs to its end.
        long to = Ledger.month(c.p("todate").isEmpty() ? from : Flows.seconds(c.p("todate")))[1];
        if (from <= 0) from = Ledger.month(0)[0];
        Set<String> scope = scope(c);
        List<Object> list = new ArrayList<>();
        double planned = 0, spent = 0;
        for (Store.DepartmentBudget b : store.departmentBudgets.values()) {
            if (!b.cid.equals(cid(c)) || !scope.contains(b.scid) || b.end_at <= from || b.start_at >= to) continue;
            Store.Department department = store.departments.get(b.did);
            double amount = Store.amount(b.amount).doubleValue();
            double used = ledger.departmentSpent(b.cid, b.did, Math.max(from, b.start_at), Math.min(to, b.end_at)).doubleValue();
            planned += amount;
            spent += used;
            String name = department == null ? "" : department.name;
            list.add(obj("name", name, "departmentName", name, "budgetTotal", amount, "actualExpenseAmount", used,
                    "remainAmount", amount - used, "currency", text(c), "isSetBudget", 1));
        }
        if (total) {
            Store.SubCompany chosen = store.subcompanies.get(c.p("scid"));
            return obj("name", chosen == null ? c.company(store).company_name : chosen.company_name,
                    "budgetTotal", planned, "actualExpenseAmount", spent, "remainAmount", planned - spent,
                    "currency", text(c), "isSetBudget", list.isEmpty() ? 0 : 1);
        }
        return obj("currency", text(c), "list", list);
    }

    /** The month's approved bills: billed, invoiced and not yet invoiced, per project or in total. */
    private Object invoices(Call c, boolean total) {
        long[] month = Ledger.month(Flows.seconds(c.p("date")));
        Map<String, double[]> byProject = new LinkedHashMap<>();
        double[] sum = new double[2];
        for (Store.Bill b : ledger.bills(cid(c), scope(c))) {
            if (!Ledger.in(b.apply_at, month)) continue;
            Store.Project project = store.projects.get(b.pid);
            double[] row = byProject.computeIfAbsent(project == null ? "" : project.project_name, k -> new double[2]);
            double amount = ledger.billed(b).doubleValue();
            row[0] += amount;
            sum[0] += amount;
            if (b.invoiced == 1) {
                row[1] += amount;
                sum[1] += amount;
            }
        }
        if (total) {
            return obj("currency", text(c), "invoiceTotal", sum[0], "invoicedTotal", sum[1],
                    "notInvoiceTotal", sum[0] - sum[1], "projectName", "");
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, double[]> row : byProject.entrySet()) {
            list.add(obj("currency", text(c), "invoiceTotal", row.getValue()[0], "invoicedTotal", row.getValue()[1],
                    "notInvoiceTotal", row.getValue()[0] - row.getValue()[1], "projectName", row.getKey()));
        }
        return obj("currency", text(c), "list", list);
    }

    // ---- the manager's and the employee's figures ----------------------------------------------

    /** What awaits the caller: documents, projects and bills, handled and pending. */
    private Object directorApproval(Call c) {
        flows.openApprovals(cid(c));
        int documents = 0, projects = 0, projectsDone = 0, bills = 0, billsDone = 0;
        BigDecimal amount = BigDecimal.ZERO, billAmount = BigDecimal.ZERO;
        for (Doc d : store.docs.values()) {
            if (!d.cid.equals(cid(c))) continue;
            boolean pending = flows.pendingFor(d, c.user) != null;
            boolean done = Flows.decidedBy(d, c.user.uid) != null;
            if (d.type <= Flows.LOAN && pending) {
                documents++;
                if (d.type != Flows.TRAVEL) amount = amount.add(Store.amount(d.sum));
            } else if (d.type == Flows.PROJECT) {
                if (pending) projects++;
                if (done) projectsDone++;
            } else if (d.type == Flows.BILL) {
                if (pending) {
                    bills++;
                    billAmount = billAmount.add(ledger.billed(store.bills.get(d.id)));
                }
                if (done) billsDone++;
            }
        }
        return obj("currency", text(c),
                "expenseApply", obj("notExpenseCount", documents, "notExpenseAmount", amount.doubleValue()),
                "project", obj("approvalPid", projectsDone, "notApprovalPid", projects),
                "income", obj("approvalIncome", billsDone, "notApprovalIncome", bills, "incomeAmount", billAmount.doubleValue()));
    }

    /** The caller's own: reimbursed, pending, his applications and his expenses not yet reimbursed. */
    private Object employeeExpense(Call c) {
        BigDecimal reimbursed = BigDecimal.ZERO, pending = BigDecimal.ZERO;
        int applications = 0, free = 0;
        for (Doc d : store.docs.values()) {
            if (d.type > Flows.LOAN || !d.uid.equals(c.user.uid)) continue;
            applications++;
            if (d.type == Flows.REIMBURSEMENT && d.status == Flows.PAID) reimbursed = reimbursed.add(Store.amount(d.sum));
            if (d.type != Flows.TRAVEL && Ledger.pending(d)) pending = pending.add(Store.amount(d.sum));
        }
        for (Store.Expense e : store.expenses.values()) {
            if (e.uid.equals(c.user.uid) && e.kind == ExpenseDomain.OWN && e.rid.isEmpty()) free++;
        }
        return obj("company_name", c.company(store).company_name, "currency", text(c),
                "reimbursedAmount", reimbursed.doubleValue(), "notApporvalAmout", pending.doubleValue(),
                "expenseApplyNums", applications, "notExpenseApplyNums", free);
    }

    /** Per company in scope: its accounts and their balances, converted to the chosen currency. */
    private Object accountDetail(Call c) {
        String cid = cid(c);
        Store.Currency to = ledger.asked(c, cid);
        List<Object> list = new ArrayList<>();
        for (String scid : scope(c)) {
            Store.SubCompany company = store.subcompanies.get(scid);
            List<Object> accounts = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Store.Account a : store.accountsOf(cid)) {
                if (!a.scid.equals(scid)) continue;
                Store.Currency currency = store.currency(a.currency);
                total = total.add(ledger.convert(Store.amount(a.balance), a.currency, to.code));
                accounts.add(obj("accountName", a.bank_name, "accountNum", a.number,
                        "currency", currency == null ? "" : currency.text, "balance", Store.amount(a.balance).doubleValue()));
            }
            list.add(obj("subcompanyName", company.company_name, "sub_currency", to.text, "sub_total", total.doubleValue(),
                    "list", accounts));
        }
        return list;
    }
}
