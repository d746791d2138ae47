package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Api.Call;
import com.caldalor.bpm.standin.Api.Fail;
import com.caldalor.bpm.standin.Api.Kind;
import com.caldalor.bpm.standin.Store.Doc;
import com.caldalor.bpm.standin.Store.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.caldalor.bpm.standin.Views.obj;

/**
 * Stands in for the backend's accounting reports and yearly statistics:
 * reimbursements by month, the cash-flow statement, the balance sheet, the profit and loss
 * statement, the expense analysis by status, balances, income and payments by month, spending by
 * department, project and director. All computed from the stored records through the
 * {@link Ledger}, in the company's settlement currency.
 */
final class ReportDomain {

    static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December"};

    private final Store store;
    private final Flows flows;
    private final Ledger ledger;

    ReportDomain(Store store, Flows flows, Ledger ledger) {
        this.store = store;
        this.flows = flows;
        this.ledger = ledger;
    }

    void register(Api api) {
        api.on("account/reimbursementList", Kind.BEAN, this::reimbursements);
        api.on("report/getCashList", Kind.BEAN, this::cashFlow);
        api.on("report/balanceSheet", Kind.BEAN, this::balanceSheet);
        api.on("report/profitLoss", Kind.BEAN, this::profitLoss);
        api.on("flow/detailsTotal", Kind.BEAN, c -> totals(c));
        api.on("flow/details", Kind.BEAN, this::details);
        api.on("account/balance", Kind.BEAN, this::balances);
        api.on("account/getAccount", Kind.BEAN, this::accounts);
        api.on("account/total", Kind.BEAN, this::yearTotal);
        api.on("account/incomeAndPay", Kind.BEAN, this::incomeAndPay);
        api.on("account/departmentPay", Kind.BEAN, this::departments);
        api.on("account/projectList", Kind.BEAN, c -> {
            List<Object> list = new ArrayList<>();
            for (Store.Project p : store.projectsOf(cid(c))) list.add(obj("pid", p.pid, "project_name", p.project_name));
            return Views.list(list);
        });
        api.on("account/project", Kind.BEAN, this::project);
        api.on("info/direcitorApproval", Kind.BEAN, this::directors);
        api.on("info/direcitorExpense", Kind.BEAN, this::directorExpense);
    }

    private String cid(Call c) {
        return c.company(store).cid;
    }

    private int year(Call c) {
        return c.i("year", Ledger.day(Store.now()).getYear());
    }

    /** Twelve monthly sums as TotalTJ's January..December, with the currency. */
    private Map<String, Object> months(Call c, double[] values) {
        Map<String, Object> view = new LinkedHashMap<>();
        for (int m = 0; m < 12; m++) view.put(MONTHS[m], values[m]);
        view.put("currency", ledger.settlementText(cid(c)));
        view.put("company_currency_str", ledger.settlementText(cid(c)));
        return view;
    }

    private static int monthOf(long at) {
        return Ledger.day(at).getMonthValue() - 1;
    }

    // ---- reimbursements by month ---------------------------------------------------------------

    /**
     * The year's paid reimbursements by month: an employee's own, a manager's department's, the
     * whole company's for everyone else; with what is approved but unpaid and how many are pending.
     */
    private Object reimbursements(Call c) {
        long[] year = Ledger.year(year(c));
        double[] values = new double[12];
        double total = 0, approved = 0;
        int pending = 0;
        for (Doc d : ledger.documents(cid(c), null)) {
            User applicant = store.users.get(d.uid);
            boolean counted = c.user.job_type == 0 ? d.uid.equals(c.user.uid)
                    : c.user.job_type != 2 || applicant != null && applicant.did.equals(c.user.did);
            if (d.type != Flows.REIMBURSEMENT || !counted) continue;
            double amount = Store.amount(d.sum).doubleValue();
            if (d.status == Flows.PAID && Ledger.in(d.pay_at, year)) {
                values[monthOf(d.pay_at)] += amount;
                total += amount;
            }
            if (Ledger.owed(d)) approved += amount;
            if (Ledger.pending(d)) pending++;
        }
        Map<String, Object> view = months(c, values);
        view.putAll(obj("total", total, "payed", total, "approve", approved, "pending_total", pending));
        return view;
    }

    // ---- cash flow, balance sheet, profit and loss ---------------------------------------------

    /**
     * Receipts of bills (in) and payments of documents (out) in the period, by client and by
     * expense type, loans apart; the closing balance is the accounts' balance at the end of it.
     */
    private Object cashFlow(Call c) {
        String cid = cid(c);
        Store.SubCompany chosen = store.subcompanies.get(c.p("scid"));
        Set<String> scope = ledger.scope(cid, c.p("scid"));
        Store.SubCompany books = chosen != null && chosen.cid.equals(cid) ? chosen : store.corporation(cid);
        if (books == null || books.accounting_item_inited_at == 0) throw Fail.notSetUp();
        long from = Flows.seconds(c.p("search_date_start")), to = Flows.seconds(c.p("search_date_end"));
        if (from <= 0) from = Ledger.month(0)[0];
        to = to <= 0 ? Store.now() : Ledger.start(Ledger.day(to).plusDays(1));
        Map<String, BigDecimal> income = new LinkedHashMap<>(), costs = new LinkedHashMap<>(),
                purchases = new LinkedHashMap<>(), loans = new LinkedHashMap<>();
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (Store.Bill b : ledger.bills(cid, scope)) {
            if (b.received_at < from || b.received_at >= to) continue;
            Store.Client client = store.clients.get(b.client_id);
            income.merge(client == null ? b.num : client.client_name, ledger.received(b), BigDecimal::add);
            in = in.add(ledger.received(b));
        }
        for (Ledger.Cost cost : ledger.costs(cid)) {
            Doc d = cost.doc;
            if (d.status != Flows.PAID || d.pay_at < from || d.pay_at >= to || !scope.contains(d.account_scid)) continue;
            Store.ExpenseType type = parentType(cost.etype_id, 2);
            (d.type == Flows.PURCHASE ? purchases : costs).merge(type == null ? "" : type.name, cost.amount, BigDecimal::add);
        }
        BigDecimal after = BigDecimal.ZERO;
        for (Doc d : Ledger.paid(ledger.documents(cid, scope))) {
            if (d.pay_at >= to) after = after.add(Store.amount(d.sum));
            if (d.pay_at < from || d.pay_at >= to) continue;
            out = out.add(Store.amount(d.sum));
            if (d.type == Flows.LOAN) {
                User u = store.users.get(d.uid);
                loans.merge(u == null ? d.uid : u.user_name, Store.amount(d.sum), BigDecimal::add);
            }
        }
        BigDecimal closing = ledger.balance(cid, scope, ledger.settlement(cid)).add(after);
        BigDecimal opening = closing.subtract(in).add(out);
        return obj("cashs_total", obj("balance", opening.doubleValue(), "closing_balance", Store.money(closing),
                "settlement_currency", ledger.settlement(cid), "settlement_currency_text", ledger.settlementText(cid),
                "cash_inFlow", obj("income", items(income), "deposit_receipt", new ArrayList<>(),
                        "capital_collection", new ArrayList<>(), "bank_account_transfer", new ArrayList<>(),
                        "transfer_money_transfer", new ArrayList<>(), "bank_interest", new ArrayList<>(),
                        "others", new ArrayList<>()),
                "cash_outFlow", obj("cost_expenditure", items(costs), "deposit_expenditure", new ArrayList<>(),
                        "pay_employee_loan", items(loans), "capital_expenditure", new ArrayList<>(),
                        "operating_expenses", items(purchases), "transfer_expenditure", new ArrayList<>(),
                        "current_account_transfer", new ArrayList<>(), "pay_tax", new ArrayList<>())));
    }

    private static List<Object> items(Map<String, BigDecimal> amounts) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> item : amounts.entrySet()) {
            list.add(obj("name", item.getKey(), "amount", item.getValue().doubleValue()));
        }
        return list;
    }

    /** The type itself, or its ancestor at this level (by code prefix). */
    private Store.ExpenseType parentType(String etypeId, int level) {
        Store.ExpenseType type = store.expenseType(etypeId);
        if (type == null || type.level <= level) return type;
        for (Store.ExpenseType t : store.expenseTypes) {
            if (t.level == level && type.code.startsWith(t.code)) return t;
        }
        return type;
    }

    private static Map<String, Object> row(String name, BigDecimal amount, int level) {
        return obj("name", name, "amount", amount.doubleValue(), "level", level);
    }

    /**
     * At applyEnd: cash (the accounts, with later payments undone), receivables (approved bills
     * less receipts), loans paid out to employees; payables (approved, unpaid documents); equity
     * as the opening capital and the result since.
     */
    private Object balanceSheet(Call c) {
        String cid = cid(c);
        Set<String> scope = ledger.scope(cid, c.p("scid"));
        long end = Flows.seconds(c.p("applyEnd"));
        end = end <= 0 ? Store.now() : Ledger.start(Ledger.day(end).plusDays(1));
        int settlement = ledger.settlement(cid);
        List<Object> current = new ArrayList<>(), liabilities = new ArrayList<>(), equity = new ArrayList<>();
        BigDecimal cash = BigDecimal.ZERO, capital = BigDecimal.ZERO;
        List<Object> accounts = new ArrayList<>();
        List<Doc> docs = ledger.documents(cid, scope), paid = Ledger.paid(docs);
        for (Store.Account a : store.accountsOf(cid)) {
            if (!scope.contains(a.scid)) continue;
            BigDecimal balance = ledger.convert(Store.amount(a.balance), a.currency, settlement);
            for (Doc d : paid) {
                if (d.pay_at >= end && a.account_id.equals(d.pay_account_id)) balance = balance.add(Store.amount(d.sum));
            }
            cash = cash.add(balance);
            capital = capital.add(ledger.convert(Store.amount(a.init_sum), a.currency, settlement));
            accounts.add(row(a.bank_name + (a.number.isEmpty() ? "" : " " + a.number), balance, 2));
        }
        current.add(row("Cash and bank", cash, 1));
        current.addAll(accounts);
        BigDecimal receivable = BigDecimal.ZERO;
        List<Object> clients = new ArrayList<>();
        for (Store.Bill b : ledger.bills(cid, scope)) {
            if (b.apply_at >= end) continue;
            BigDecimal open = ledger.billed(b).subtract(b.received_at > 0 && b.received_at < end ? ledger.received(b) : BigDecimal.ZERO);
            if (open.signum() == 0) continue;
            Store.Client client = store.clients.get(b.client_id);
            receivable = receivable.add(open);
            clients.add(row((client == null ? "" : client.client_name) + " " + b.num, open, 2));
        }
        current.add(row("Accounts receivable", receivable, 1));
        current.addAll(clients);
        BigDecimal loans = BigDecimal.ZERO, payable = BigDecimal.ZERO;
        for (Doc d : docs) {
            if (d.type == Flows.LOAN && d.status == Flows.PAID && d.pay_at < end) loans = loans.add(Store.amount(d.sum));
            if (d.type != Flows.LOAN && Ledger.owed(d) && d.apply_at < end) payable = payable.add(Store.amount(d.sum));
        }
        current.add(row("Loans to employees", loans, 1));
        liabilities.add(row("Accounts payable", payable, 1));
        BigDecimal result = cash.add(receivable).add(loans).subtract(payable).subtract(capital);
        equity.add(row("Paid-in capital", capital, 1));
        equity.add(row("Retained earnings", result, 1));
        return obj("assets", obj("current_assets", current, "non_current_assets", new ArrayList<>()),
                "liabilities", obj("current_liabilities", liabilities, "non_current_liabilities", new ArrayList<>()),
                "equity", equity);
    }

    /**
     * For [applyStart, applyEnd]: income from the bills of the period (by client), expenses from
     * the costs booked in it (by expense type: level-1 groups with their level-2 types, deeper
     * types counted in their level-2 type); no other items and no tax are recorded.
     */
    private Object profitLoss(Call c) {
        String cid = cid(c);
        Set<String> scope = ledger.scope(cid, c.p("scid"));
        long from = Flows.seconds(c.p("applyStart")), to = Flows.seconds(c.p("applyEnd"));
        if (from <= 0) from = Ledger.year(Ledger.day(Store.now()).getYear())[0];
        to = to <= 0 ? Store.now() : Ledger.start(Ledger.day(to).plusDays(1));
        Map<String, BigDecimal> byClient = new LinkedHashMap<>();
        BigDecimal income = BigDecimal.ZERO;
        for (Store.Bill b : ledger.bills(cid, scope)) {
            if (b.apply_at < from || b.apply_at >= to) continue;
            BigDecimal net = ledger.convert(Store.amount(b.total_amount).subtract(Store.amount(b.discount)), b.currency,
                    ledger.settlement(cid));
            Store.Client client = store.clients.get(b.client_id);
            byClient.merge(client == null ? "" : client.client_name, net, BigDecimal::add);
            income = income.add(net);
        }
        List<Object> incomeRows = new ArrayList<>();
        incomeRows.add(obj("name", "Operating revenue", "code", 6001, "level", 1, "amount", income.doubleValue()));
        int next = 600101;
        for (Map.Entry<String, BigDecimal> client : byClient.entrySet()) {
            incomeRows.add(obj("name", client.getKey(), "code", next++, "level", 2, "amount", client.getValue().doubleValue()));
        }
        Map<Store.ExpenseType, BigDecimal> byType = new LinkedHashMap<>();
        BigDecimal expenses = BigDecimal.ZERO;
        for (Store.ExpenseType t : store.expenseTypes) if (t.level <= 2) byType.put(t, BigDecimal.ZERO);
        for (Ledger.Cost cost : ledger.costs(cid)) {
            if (cost.at < from || cost.at >= to || !scope.contains(cost.scid)) continue;
            Store.ExpenseType type = parentType(cost.etype_id, 2), group = parentType(cost.etype_id, 1);
            if (type != null) byType.merge(type, cost.amount, BigDecimal::add);
            if (group != null && group != type) byType.merge(group, cost.amount, BigDecimal::add);
            expenses = expenses.add(cost.amount);
        }
        List<Object> expenseRows = new ArrayList<>();
        for (Map.Entry<Store.ExpenseType, BigDecimal> type : byType.entrySet()) {
            expenseRows.add(obj("name", type.getKey().name, "code", Integer.parseInt(type.getKey().code),
                    "level", type.getKey().level, "amount", type.getValue().doubleValue()));
        }
        double profit = income.subtract(expenses).doubleValue();
        return obj("plSheet", obj("income", incomeRows, "expenses", expenseRows, "other", new ArrayList<>(),
                "tax", new ArrayList<>()), "summary", obj("profit_loss_before_tax", profit, "profit_loss_for_period", profit));
    }

    // ---- the expense analysis by status --------------------------------------------------------

    private Map<String, Object> totals(Call c) {
        double[] sums = new double[6];
        for (Doc d : ledger.documents(cid(c), null)) {
            double amount = Store.amount(d.sum).doubleValue();
            if (Ledger.pending(d)) sums[1] += amount;
            else if (Ledger.owed(d) && d.status != Flows.BOOKED) sums[3] += amount;
            else if (d.status == Flows.BOOKED || d.status == Flows.PAID) sums[d.status] += amount;
        }
        String currency = ledger.settlementText(cid(c));
        return obj("total_applyed", obj("total", sums[1], "currency", currency),
                "total_approvaled", obj("total", sums[3], "currency", currency),
                "total_recorded", obj("total", sums[4], "currency", currency),
                "total_payed", obj("total", sums[5], "currency", currency));
    }

    /** The documents in one of those states (status 1, 3, 4, 5), a page at a time. */
    private Object details(Call c) {
        int status = c.i("status", 1);
        List<Object> rows = new ArrayList<>();
        for (Doc d : ledger.documents(cid(c), null)) {
            boolean in = status == 1 ? Ledger.pending(d) : status == 3 ? Ledger.owed(d) && d.status != Flows.BOOKED : d.status == status;
            if (!in) continue;
            User u = store.users.get(d.uid);
            rows.add(obj("type", d.type, "type_id", d instanceof Store.Instalment ? ((Store.Instalment) d).purchase_id : d.id,
                    "purchase_type_id", d instanceof Store.Instalment ? d.id : "",
                    "reim_type", d instanceof Store.Reimbursement ? ((Store.Reimbursement) d).kind : 0, "status", d.status,
                    "sum", d.sum, "currency", ledger.settlementText(cid(c)), "apply_at", String.valueOf(d.apply_at),
                    "user_name", u == null ? "" : u.user_name, "description", flows.reason(d)));
        }
        Map<String, Object> view = totals(c);
        view.putAll(Views.page(c, rows, 20));
        return view;
    }

    // ---- balances ------------------------------------------------------------------------------

    /**
     * A company's balance figures in the currency "to" (CompanyBanlanceItemBean / SubCompany...): passed is
     * what is approved and not yet booked, account what is booked and not yet paid, predict the two.
     */
    private Map<String, Object> figures(String cid, Set<String> scope, int to) {
        BigDecimal balance = ledger.balance(cid, scope, to), original = BigDecimal.ZERO, owed = BigDecimal.ZERO,
                booked = BigDecimal.ZERO, paidOut = BigDecimal.ZERO;
        int cards = 0, wechat = 0, payment = 0;
        for (Store.Account a : store.accountsOf(cid)) {
            if (!scope.contains(a.scid)) continue;
            original = original.add(ledger.convert(Store.amount(a.init_sum), a.currency, to));
            if (a.third_party_account_type == 1) wechat++;
            else if (a.third_party_account_type == 2) payment++;
            else if (a.account_type == 1) cards++;
        }
        int settlement = ledger.settlement(cid);
        for (Doc d : ledger.documents(cid, scope)) {
            if (Ledger.owed(d)) owed = owed.add(ledger.convert(Store.amount(d.sum), settlement, to));
            if (d.status == Flows.BOOKED) booked = booked.add(ledger.convert(Store.amount(d.sum), settlement, to));
            if (d.status == Flows.PAID) paidOut = paidOut.add(ledger.convert(Store.amount(d.sum), settlement, to));
        }
        return obj("balance", balance.doubleValue(), "original", original.doubleValue(), "passed", owed.subtract(booked).doubleValue(),
                "account", booked.doubleValue(), "fact_pay", paidOut.doubleValue(), "predict", owed.doubleValue(),
                "credit_card", cards, "wechat", wechat, "payment", payment);
    }

    private Object balances(Call c) {
        String cid = cid(c);
        Store.Currency to = ledger.asked(c, cid);
        Map<String, Object> all = figures(cid, ledger.scope(cid, ""), to.code);
        Map<String, Object> company = obj("company_name", c.company(store).company_name, "group_currency", to.code,
                "company_currency_str", to.text, "company_balance", all.get("balance"), "company_balance_app", all.get("balance"),
                "original_balance", all.get("original"), "company_passed", all.get("passed"), "fact_pay", all.get("fact_pay"),
                "company_account", all.get("account"), "company_predict", all.get("predict"),
                "company_credit_card", all.get("credit_card"), "company_wechat", all.get("wechat"),
                "company_payment", all.get("payment"));
        List<Object> subs = new ArrayList<>();
        for (Store.SubCompany s : store.subcompaniesOf(cid)) subs.add(subFigures(s, to));
        double[] balances = new double[12], predicts = new double[12];
        long start = Ledger.year(Ledger.day(Store.now()).getYear())[0];
        BigDecimal now = ledger.balance(cid, ledger.scope(cid, ""), to.code);
        List<Doc> paid = Ledger.paid(ledger.documents(cid, null));
        for (int m = 0; m < 12; m++) {
            long end = Ledger.start(Ledger.day(start).plusMonths(m + 1));
            balances[m] = now.add(ledger.convert(Ledger.paidSince(paid, end), ledger.settlement(cid), to.code)).doubleValue();
        }
        Arrays.fill(predicts, (double) all.get("predict"));
        return obj("company_list", company, "subcompany_list", subs, "balance", months(c, balances),
                "predict", months(c, predicts));
    }

    private Map<String, Object> subFigures(Store.SubCompany s, Store.Currency to) {
        Map<String, Object> f = figures(s.cid, ledger.scope(s.cid, s.scid), to.code);
        return obj("scid", s.scid, "subcompany_name", s.company_name, "subcompany_currency_str", to.text,
                "sub_settlement_currency", to.code, "subcompany_balance", f.get("balance"),
                "original_balance", f.get("original"), "fact_pay", f.get("fact_pay"), "subcompany_predict", f.get("predict"),
                "subcompany_credit_card", f.get("credit_card"), "subcompany_wechat", f.get("wechat"),
                "subcompany_payment", f.get("payment"));
    }

    private Object accounts(Call c) {
        Store.SubCompany s = store.subcompanies.get(c.need("scid"));
        if (s == null || !s.cid.equals(cid(c))) throw Fail.of("No such company");
        Store.Currency to = ledger.asked(c, s.cid);
        List<Object> list = new ArrayList<>();
        for (Store.Account a : store.accountsOf(s.cid)) {
            if (!a.scid.equals(s.scid)) continue;
            Map<String, Object> row = Views.account(store, a);
            row.put("currency", store.currency(a.currency).text);
            list.add(row);
        }
        return obj("total_subcompany", subFigures(s, to), "list", list);
    }

    // ---- yearly statistics ---------------------------------------------------------------------

    private Object yearTotal(Call c) {
        String cid = cid(c);
        long[] year = Ledger.year(year(c));
        double[] values = new double[12];
        Set<String> scope = ledger.scope(cid, "");
        BigDecimal now = ledger.balance(cid, scope, ledger.settlement(cid));
        List<Doc> docs = ledger.documents(cid, null), paid = Ledger.paid(docs);
        double income = 0, payment = 0, due = 0, payable = 0;
        int pending = 0;
        for (int m = 0; m < 12; m++) {
            long end = Ledger.start(Ledger.day(year[0]).plusMonths(m + 1));
            values[m] = now.add(Ledger.paidSince(paid, end)).doubleValue();
        }
        for (Doc d : docs) {
            if (d.status == Flows.PAID && Ledger.in(d.pay_at, year)) payment += Store.amount(d.sum).doubleValue();
            if (Ledger.owed(d)) payable += Store.amount(d.sum).doubleValue();
            if (Ledger.pending(d)) pending++;
        }
        for (Store.Bill b : ledger.bills(cid, scope)) {
            if (b.received_at > 0 && Ledger.in(b.received_at, year)) income += ledger.received(b).doubleValue();
            due += ledger.open(b).doubleValue();
        }
        Map<String, Object> view = months(c, values);
        view.putAll(obj("income", income, "payment", payment, "profit", income - payment, "accounts_due", due,
                "account_payable", payable, "total", now.doubleValue(), "pending_total", pending));
        return view;
    }

    private Object incomeAndPay(Call c) {
        String cid = cid(c);
        Set<String> scope = ledger.scope(cid, c.p("scid"));
        long[] year = Ledger.year(year(c));
        double[] in = new double[12], out = new double[12];
        for (Store.Bill b : ledger.bills(cid, scope)) {
            if (b.received_at > 0 && Ledger.in(b.received_at, year)) in[monthOf(b.received_at)] += ledger.received(b).doubleValue();
        }
        for (Doc d : Ledger.paid(ledger.documents(cid, scope))) {
            if (Ledger.in(d.pay_at, year)) out[monthOf(d.pay_at)] += Store.amount(d.sum).doubleValue();
        }
        Map<String, Object> view = obj("currency", ledger.settlementText(cid));
        for (int m = 0; m < 12; m++) {
            view.put(MONTHS[m] + "_income", in[m]);
            view.put(MONTHS[m] + "_pay", out[m]);
        }
        return view;
    }

    private Object departments(Call c) {
        long[] year = Ledger.year(year(c));
        List<Object> list = new ArrayList<>();
        for (Store.Department d : store.departmentsOf(cid(c))) {
            list.add(obj("name", d.name, "total", ledger.departmentSpent(d.cid, d.did, year[0], year[1]).doubleValue()));
        }
        return obj("deparment", list);
    }

    /** A project's booked costs by month. */
    private Object project(Call c) {
        Store.Project project = store.projectOf(cid(c), c.need("pid"), "No such project");
        long[] year = Ledger.year(year(c));
        double[] values = new double[12];
        double total = 0;
        for (Ledger.Cost cost : ledger.costs(project.cid)) {
            if (!project.pid.equals(cost.pid) || !Ledger.in(cost.at, year)) continue;
            values[monthOf(cost.at)] += cost.amount.doubleValue();
            total += cost.amount.doubleValue();
        }
        Map<String, Object> view = months(c, values);
        view.put("total", total);
        return view;
    }

    /** Per director: the amount of the documents he approved. */
    private Object directors(Call c) {
        List<Object> list = new ArrayList<>();
        List<Doc> docs = ledger.documents(cid(c), null);
        for (User u : store.usersOf(cid(c))) {
            if (u.job_type != 2) continue;
            BigDecimal approved = BigDecimal.ZERO;
            for (Doc d : docs) {
                for (Store.Node node : d.flow) {
                    if (node.uid.equals(u.uid) && node.status == Flows.APPROVED) approved = approved.add(Store.amount(d.sum));
                }
            }
            list.add(obj("uid", u.uid, "user_name", u.user_name, "approved", approved.doubleValue()));
        }
        return obj("currency", ledger.settlementText(cid(c)), "list", list);
    }

    /** A director's department's booked costs by expense type. */
    private Object directorExpense(Call c) {
        User director = store.users.get(c.need("uid"));
        if (director == null || !director.cid.equals(cid(c))) throw Fail.of("No such person");
        Map<String, BigDecimal> byType = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Ledger.Cost cost : ledger.costs(director.cid)) {
            if (!cost.did.equals(director.did)) continue;
            Store.ExpenseType type = parentType(cost.etype_id, 2);
            byType.merge(type == null ? "" : type.name, cost.amount, BigDecimal::add);
            total = total.add(cost.amount);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> type : byType.entrySet()) {
            list.add(obj("expense_name", type.getKey(), "expense_amount", type.getValue().doubleValue()));
        }
        return obj("currency", ledger.settlementText(director.cid), "total", total.doubleValue(), "list", list);
    }
}
