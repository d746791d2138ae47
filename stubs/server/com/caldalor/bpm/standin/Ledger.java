package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Store.Doc;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.caldalor.bpm.standin.Views.obj;

/**
 * Stands in for the backend's books: what the stored records mean in money, in the company's
 * settlement currency. A cost is an expense line of a booked or paid
 * reimbursement, or its share of a booked or paid purchase instalment, dated when it was booked;
 * a payment is a paid document, dated when it was paid; a receivable is an approved bill, less
 * what has been received of it. The statistics, the reports and the budget views of the detail
 * screens all read these.
 */
final class Ledger {

    static final ZoneId ZONE = ZoneId.systemDefault();

    /** A booked cost: what, for whom, in which company and department, on which project. */
    static final class Cost {
        String scid, did, uid, etype_id, pid, budget_type_id;
        BigDecimal amount;
        long at;
        Doc doc;
    }

    private final Store store;

    Ledger(Store store) {
        this.store = store;
    }

    // ---- companies and currencies --------------------------------------------------------------

    /** The (sub)company scid and those below it; every company of cid for "", "0" or an unknown scid. */
    Set<String> scope(String cid, String scid) {
        Set<String> scids = new LinkedHashSet<>();
        Store.SubCompany chosen = store.subcompanies.get(scid);
        if (chosen == null || !chosen.cid.equals(cid)) {
            for (Store.SubCompany s : store.subcompaniesOf(cid)) scids.add(s.scid);
            return scids;
        }
        scids.add(scid);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Store.SubCompany s : store.subcompaniesOf(cid)) {
                boolean below = scids.contains(s.parent) || s.parent.isEmpty() && s.type != 0 && chosen.type == 0;
                if (below && scids.add(s.scid)) grew = true;
            }
        }
        return scids;
    }

    int settlement(String cid) {
        return store.companies.get(cid).settlement_currency;
    }

    String settlementText(String cid) {
        Store.Currency currency = store.currency(settlement(cid));
        return currency == null ? "" : currency.text;
    }

    /** The currency a request names (currency), else the company's settlement currency. */
    Store.Currency asked(Api.Call c, String cid) {
        Store.Currency to = store.currency(c.i("currency", settlement(cid)));
        return to != null ? to : store.currency(settlement(cid));
    }

    BigDecimal convert(BigDecimal amount, int from, int to) {
        return amount.multiply(store.rate(from, to));
    }

    /** The balances of the accounts in these companies, in currency "to". */
    BigDecimal balance(String cid, Set<String> scids, int to) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Store.Account a : store.accountsOf(cid)) {
            if (scids.contains(a.scid)) sum = sum.add(convert(Store.amount(a.balance), a.currency, to));
        }
        return sum;
    }

    // ---- documents -----------------------------------------------------------------------------

    /** The company's money documents (reimbursements, purchase instalments, loans) in these companies. */
    List<Doc> documents(String cid, Set<String> scids) {
        List<Doc> found = new ArrayList<>();
        for (Doc d : store.docs.values()) {
            if (d.cid.equals(cid) && (d.type == Flows.REIMBURSEMENT || d.type == Flows.PURCHASE || d.type == Flows.LOAN)
                    && (scids == null || scids.contains(d.account_scid))) {
                found.add(d);
            }
        }
        return found;
    }

    static boolean pending(Doc d) {
        return d.status == Flows.PENDING && (d.finance == null || d.finance.status == 0);
    }

    /** Approved by everyone, not yet paid (waiting at finance, approved, or booked). */
    static boolean owed(Doc d) {
        return d.status == Flows.APPROVED || d.status == Flows.BOOKED
                || d.status == Flows.PENDING && d.finance != null && d.finance.status != 0;
    }

    static boolean approved(Doc d) {
        return d.status >= Flows.APPROVED || owed(d);
    }

    /** The paid ones of these documents: the movements out of the accounts. */
    static List<Doc> paid(List<Doc> docs) {
        List<Doc> paid = new ArrayList<>();
        for (Doc d : docs) if (d.status == Flows.PAID) paid.add(d);
        return paid;
    }

    /** What of these paid documents was paid at or after "at": undone, it gives the balance before then. */
    static BigDecimal paidSince(List<Doc> paid, long at) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Doc d : paid) if (d.pay_at >= at) sum = sum.add(Store.amount(d.sum));
        return sum;
    }

    /** The booked and paid costs of the company. */
    List<Cost> costs(String cid) {
        List<Cost> costs = new ArrayList<>();
        for (Doc d : documents(cid, null)) {
            if (d.status != Flows.BOOKED && d.status != Flows.PAID) continue;
            if (d instanceof Store.Reimbursement) {
                String did = store.users.containsKey(d.uid) ? store.users.get(d.uid).did : "";
                for (Store.Expense e : store.linesOf(d.id)) costs.add(cost(d, did, e, Store.amount(e.sum)));
            } else if (d instanceof Store.Instalment) {
                Store.Purchase p = store.purchases.get(((Store.Instalment) d).purchase_id);
                List<Store.Expense> lines = store.linesOf(p.purchase_id);
                BigDecimal total = ExpenseDomain.originalTotal(lines);
                if (total.signum() == 0) continue;
                BigDecimal share = Store.amount(((Store.Instalment) d).apply_sum_original).divide(total, 10, RoundingMode.HALF_UP);
                for (Store.Expense e : lines) costs.add(cost(d, p.did, e, Store.amount(e.sum).multiply(share)));
            }
        }
        return costs;
    }

    private static Cost cost(Doc d, String did, Store.Expense e, BigDecimal amount) {
        Cost c = new Cost();
        c.scid = d.account_scid;
        c.did = did;
        c.uid = d.uid;
        c.etype_id = e.etype_id;
        c.pid = e.pid;
        c.budget_type_id = e.budget_type_id;
        c.amount = amount;
        c.at = d.account_at;
        c.doc = d;
        return c;
    }

    BigDecimal departmentSpent(String cid, String did, long from, long to) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Cost c : costs(cid)) if (c.did.equals(did) && c.at >= from && c.at < to) sum = sum.add(c.amount);
        return sum;
    }

    /** The department's budget that covers the time "at", or null. */
    Store.DepartmentBudget departmentBudget(String did, long at) {
        for (Store.DepartmentBudget b : store.departmentBudgets.values()) {
            if (b.did.equals(did) && b.start_at <= at && at < b.end_at) return b;
        }
        return null;
    }

    /**
     * The budget views of a detail screen: the department's budget for now and what it has spent
     * (budget, isSetBudget), and for a project the budget items and their costs (project_budget).
     */
    void budgets(Map<String, Object> view, Doc doc, String did) {
        budgets(view, doc, did, doc instanceof Store.Reimbursement ? ((Store.Reimbursement) doc).pid : "");
    }

    void budgets(Map<String, Object> view, Doc doc, String did, String pid) {
        long now = Store.now();
        Store.DepartmentBudget budget = departmentBudget(did, now);
        BigDecimal spent = budget == null ? BigDecimal.ZERO : departmentSpent(doc.cid, did, budget.start_at, budget.end_at);
        view.put("isSetBudget", budget == null ? 0 : 1);
        view.put("budget", obj("did_amount", Store.money(spent), "did_budget_amount", budget == null ? "0.00" : budget.amount,
                "expenseTypes", new ArrayList<>()));
        if (pid.isEmpty()) {
            view.put("project_budget", null);
            return;
        }
        List<Cost> costs = costs(doc.cid);
        boolean booked = doc.status == Flows.BOOKED || doc.status == Flows.PAID;
        List<Object> items = new ArrayList<>();
        BigDecimal planned = BigDecimal.ZERO, used = BigDecimal.ZERO;
        for (Store.Budget b : store.budgets.values()) {
            if (!b.pid.equals(pid)) continue;
            BigDecimal cost = spentOn(costs, b.budget_type_id);
            planned = planned.add(Store.amount(b.amount));
            used = used.add(cost);
            items.add(obj("budget_type_id", b.budget_type_id, "name", b.name, "amount", b.amount,
                    "cost", cost.doubleValue()));
        }
        view.put("project_budget", obj("budget_amount", Store.money(planned), "budget_cost", Store.money(used),
                "budget_newCost", Store.money(booked ? used : used.add(Store.amount(doc.sum))), "budgetInfoList", items,
                "currency_text", settlementText(doc.cid)));
    }

    /** What these costs spent of one budget item of a project. */
    static BigDecimal spentOn(List<Cost> costs, String budgetTypeId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Cost c : costs) if (budgetTypeId.equals(c.budget_type_id)) sum = sum.add(c.amount);
        return sum;
    }

    // ---- bills ---------------------------------------------------------------------------------

    BigDecimal billed(Store.Bill b) {
        return convert(Store.amount(b.pay_amount), b.currency, settlement(b.cid));
    }

    BigDecimal received(Store.Bill b) {
        return convert(Store.amount(b.received_amount), b.currency, settlement(b.cid));
    }

    /** What is still to be received of a bill. */
    BigDecimal open(Store.Bill b) {
        return billed(b).subtract(received(b));
    }

    /** The approved bills of the company in these companies. */
    List<Store.Bill> bills(String cid, Set<String> scids) {
        List<Store.Bill> found = new ArrayList<>();
        for (Store.Bill b : store.bills.values()) {
            if (b.cid.equals(cid) && b.status == Flows.APPROVED && scids.contains(b.scid)) found.add(b);
        }
        return found;
    }

    // ---- time ----------------------------------------------------------------------------------

    static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZONE).toLocalDate();
    }

    static long start(LocalDate day) {
        return day.atStartOfDay(ZONE).toEpochSecond();
    }

    /** The month that holds "at" (now when at is 0): its first second and the next month's. */
    static long[] month(long at) {
        LocalDate first = day(at > 0 ? at : Store.now()).withDayOfMonth(1);
        return new long[] {start(first), start(first.plusMonths(1))};
    }

    static long[] year(int year) {
        LocalDate first = LocalDate.of(year, 1, 1);
        return new long[] {start(first), start(first.plusYears(1))};
    }

    static boolean in(long at, long[] range) {
        return at >= range[0] && at < range[1];
    }
}
