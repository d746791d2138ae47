package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Api.Call;
import com.caldalor.bpm.standin.Api.Fail;
import com.caldalor.bpm.standin.Api.Kind;
import com.caldalor.bpm.standin.Store.Instalment;
import com.caldalor.bpm.standin.Store.Purchase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.caldalor.bpm.standin.Views.obj;

/**
 * Stands in for the backend's purchase domain: a payment to a supplier
 * for a list of purchase lines, requested in instalments, each instalment with its own approval
 * flow (booked and paid by finance); the suppliers and the clients.
 */
final class PurchaseDomain {

    private final Store store;
    private final Flows flows;
    private final ExpenseDomain expenses;
    private final Ledger ledger;

    PurchaseDomain(Store store, Flows flows, ExpenseDomain expenses, Ledger ledger) {
        this.store = store;
        this.flows = flows;
        this.expenses = expenses;
        this.ledger = ledger;
    }

    void register(Api api) {
        api.on("purchasePay/create", Kind.STRING, c -> save(c, null));
        api.on("purchasePay/update", Kind.STRING, c -> save(c, purchase(c)));
        api.on("purchasePay/get", Kind.BEAN, c -> view(purchase(c), c.p("purchase_type_id")));
        api.on("purchasePay/repay", Kind.STRING, this::repay);
        api.on("purchasePay/delete", Kind.STRING, this::delete);
        api.on("purchasePay/revoke", Kind.STRING, c -> {
            Purchase p = purchase(c);
            flows.revoke(instalment(p, p.instalments.size() - 1), c.user);
            return "";
        });
        api.on("supplier/create", Kind.STRING, this::createSupplier);
        api.on("client/list", Kind.BEAN, this::clients);
    }

    private Purchase purchase(Call c) {
        Purchase p = store.purchases.get(c.need("purchase_id"));
        if (p == null || !p.cid.equals(c.user.cid)) throw Fail.of("No such purchase payment");
        return p;
    }

    private Instalment instalment(Purchase p, int index) {
        return (Instalment) store.docs.get(p.instalments.get(index));
    }

    /** The purchase's total in its own currency: the sum of its lines' original amounts. */
    BigDecimal total(Purchase p) {
        return ExpenseDomain.originalTotal(store.linesOf(p.purchase_id));
    }

    /** What has been paid of it, in its own currency, by the instalments up to apply_order "upTo". */
    private BigDecimal paid(Purchase p, int upTo) {
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < p.instalments.size() && i <= upTo; i++) {
            Instalment in = instalment(p, i);
            if (in.status == Flows.PAID) sum = sum.add(Store.amount(in.apply_sum_original));
        }
        return sum;
    }

    /** Creates the purchase with its first instalment, or (update) changes both while they may change. */
    private Object save(Call c, Purchase p) {
        Store.Company company = c.company(store);
        Instalment first;
        if (p == null) {
            p = new Purchase();
            p.purchase_id = store.newId();
            p.num = p.purchase_id;
            p.cid = company.cid;
            p.created_at = Store.now();
            first = new Instalment();
            first.id = store.newId();
            first.type = Flows.PURCHASE;
            first.purchase_id = p.purchase_id;
            flows.fileFor(first, c);
        } else {
            if (p.instalments.size() > 1) throw Fail.of("Only a purchase payment with one request can be edited");
            first = instalment(p, 0);
            Flows.checkEditable(first, c.user);
        }
        Store.Supplier supplier = store.suppliers.get(c.p("supplier_id"));
        if (supplier == null || !supplier.cid.equals(company.cid)) throw Fail.of("Choose the supplier");
        Store.Department department = store.departments.get(c.p("did"));
        if (department == null || !department.cid.equals(company.cid)) throw Fail.of("Choose the department");
        Store.Currency currency = store.currency(c.i("currency", -1));
        if (currency == null) throw Fail.of("Choose the currency");
        BigDecimal rate = Store.amount(c.p("exchange_rate")), now = Store.amount(c.p("apply_sum_original"));
        if (rate.signum() <= 0) throw Fail.of("Enter the exchange rate");
        if (c.p("description").isEmpty()) throw Fail.of("Enter what is bought");
        List<Store.Expense> lines = expenses.pick(c, c.p("expense_info"), first.uid, ExpenseDomain.PURCHASE_LINE, p.purchase_id);
        BigDecimal total = ExpenseDomain.originalTotal(lines);
        if (now.signum() <= 0 || now.compareTo(total) > 0) throw Fail.of("The amount to pay now must be above 0 and at most the total");
        String pid = "";
        int type = c.i("type", 0);
        if (type == 2) {
            pid = store.budgetedProject(company.cid, c.p("pid"));
            store.useProject(c.user, pid);
        }
        List<String> approvers = flows.approvers(c);
        String scid = flows.bookingScid(c, first.uid);
        p.uid = first.uid;
        p.agent_id = first.agent_id;
        p.supplier_id = supplier.supplier_id;
        p.did = department.did;
        p.description = c.p("description");
        p.currency = currency.code;
        p.exchange_rate = rate.stripTrailingZeros().toPlainString();
        p.purchase_at = Flows.seconds(c.p("purchase_at"));
        p.type = type;
        p.pid = pid;
        p.account_scid = scid;
        if (p.instalments.isEmpty()) p.instalments.add(first.id);
        store.purchases.put(p.purchase_id, p);
        expenses.attach(p.purchase_id, lines);
        first.apply_sum_original = Store.money(now);
        first.sum = Store.money(now.multiply(rate));
        first.account_scid = p.account_scid;
        store.docs.put(first.id, first);
        flows.file(first, approvers, "1".equals(c.p("status")));
        return p.purchase_id;
    }

    /**
     * A further instalment of what is still unpaid, or (purchase_type_id) a new amount and flow
     * for a rejected instalment.
     */
    private Object repay(Call c) {
        Purchase p = purchase(c);
        BigDecimal amount = Store.amount(c.p("apply_sum_original"));
        BigDecimal open = total(p);
        Instalment in = null;
        for (String id : p.instalments) {
            Instalment other = (Instalment) store.docs.get(id);
            if (id.equals(c.p("purchase_type_id"))) in = other;
            else if (other.status != Flows.REJECTED && other.status != Flows.SAVED) open = open.subtract(Store.amount(other.apply_sum_original));
        }
        if (!c.p("purchase_type_id").isEmpty()) {
            if (in == null) throw Fail.of("No such payment request");
            Flows.checkEditable(in, c.user);
        } else {
            if (!Flows.mine(instalment(p, 0), c.user)) throw Fail.of("Only the applicant may request a payment");
            for (String id : p.instalments) {
                if (store.docs.get(id).status != Flows.PAID) throw Fail.of("The last payment request is not paid yet");
            }
            in = new Instalment();
            in.id = store.newId();
            in.type = Flows.PURCHASE;
            in.purchase_id = p.purchase_id;
            in.cid = p.cid;
            in.uid = p.uid;
            in.agent_id = p.agent_id;
            in.apply_order = p.instalments.size();
        }
        if (amount.signum() <= 0 || amount.compareTo(open) > 0) {
            throw Fail.of("The amount must be above 0 and at most the unpaid " + Store.money(open));
        }
        List<String> approvers = flows.approvers(c);
        in.apply_sum_original = Store.money(amount);
        in.sum = Store.money(amount.multiply(new BigDecimal(p.exchange_rate)));
        in.account_scid = p.account_scid;
        if (!p.instalments.contains(in.id)) p.instalments.add(in.id);
        store.docs.put(in.id, in);
        flows.file(in, approvers, true);
        return in.id;
    }

    private Object delete(Call c) {
        Purchase p = purchase(c);
        if (p.instalments.size() > 1) throw Fail.of("A purchase payment with several requests cannot be deleted");
        Flows.checkEditable(instalment(p, 0), c.user);
        for (Store.Expense e : store.linesOf(p.purchase_id)) store.expenses.remove(e.info_id);
        for (String id : p.instalments) store.docs.remove(id);
        store.purchases.remove(p.purchase_id);
        return "";
    }

    /** SupplierDetail; with purchase_type_id, only that instalment in flow_infos. */
    private Map<String, Object> view(Purchase p, String purchaseTypeId) {
        Instalment latest = instalment(p, p.instalments.size() - 1);
        Map<String, Object> view = flows.detail(latest);
        Store.Supplier supplier = store.suppliers.get(p.supplier_id);
        Store.Department department = store.departments.get(p.did);
        Store.Currency currency = store.currency(p.currency);
        Store.Project project = store.projects.get(p.pid);
        BigDecimal total = total(p), payed = paid(p, Integer.MAX_VALUE);
        boolean allPaid = true;
        List<Object> instalments = new ArrayList<>();
        for (int i = 0; i < p.instalments.size(); i++) {
            Instalment in = instalment(p, i);
            allPaid &= in.status == Flows.PAID;
            if (!purchaseTypeId.isEmpty() && !purchaseTypeId.equals(in.id)) continue;
            BigDecimal payedSoFar = paid(p, i);
            instalments.add(obj("purchase_type_id", in.id, "apply_order", in.apply_order,
                    "apply_at", in.apply_at == 0 ? in.created_at : in.apply_at, "apply_sum_original", in.apply_sum_original,
                    "status", in.status, "flow_id", in.id, "last", in.finance != null && in.finance.status != 0 ? 1 : 0,
                    "currency", p.currency, "reject_comment", in.reject_comment,
                    "payed", payedSoFar.floatValue(), "unpayed", total.subtract(payedSoFar).floatValue(),
                    "account_at", String.valueOf(in.account_at), "pay_at", String.valueOf(in.pay_at),
                    "pay_account_id", in.pay_account_id, "flow_info", flows.flowInfo(in),
                    "flow_info_records", flows.records(in)));
        }
        if (instalments.isEmpty()) throw Fail.of("No such payment request");
        List<Object> lines = new ArrayList<>();
        for (Store.Expense e : store.linesOf(p.purchase_id)) lines.add(expenses.view(e));
        view.putAll(obj("purchase_id", p.purchase_id, "purchase_at", p.purchase_at, "supplier_id", p.supplier_id,
                "supplier_name", supplier == null ? "" : supplier.name, "did", p.did,
                "department_name", department == null ? "" : department.name, "description", p.description,
                "currency", p.currency, "currencies_name", currency == null ? "" : currency.text,
                "exchange_rate", p.exchange_rate, "apply_sum_original", Store.money(total), "sum", Store.money(total),
                "sum_account_currency", p.currency, "payed", payed.floatValue(),
                "unpayed", total.subtract(payed).floatValue(),
                "canApplySum", allPaid && total.compareTo(payed) > 0 ? 1 : 0, "num", p.num,
                "pay_status", latest.status, "type", p.type, "pid", p.pid,
                "project_name", project == null ? "" : project.project_name,
                "expense_info", lines, "flow_infos", instalments));
        ledger.budgets(view, latest, p.did, p.pid);
        return view;
    }

    private Object createSupplier(Call c) {
        Store.Company company = c.company(store);
        String name = c.need("name");
        for (Store.Supplier s : store.suppliers.values()) {
            if (s.cid.equals(company.cid) && s.name.equalsIgnoreCase(name)) throw Fail.of("This supplier exists already");
        }
        Store.Supplier s = new Store.Supplier();
        s.supplier_id = store.newId();
        s.cid = company.cid;
        s.uid = c.user.uid;
        s.name = name;
        s.user_name = c.p("user_name");
        s.job_title = c.p("job_title");
        s.phone = c.p("phone");
        s.email = c.p("email");
        s.bank_name = c.p("bank_name");
        s.bank_number = c.p("bank_number");
        s.bank_place = c.p("bank_place");
        s.description = c.p("description");
        store.suppliers.put(s.supplier_id, s);
        return s.supplier_id;
    }

    private Object clients(Call c) {
        List<Object> list = new ArrayList<>();
        for (Store.Client client : store.clients.values()) {
            if (client.cid.equals(c.company(store).cid)) {
                list.add(obj("client_id", client.client_id, "client_name", client.client_name));
            }
        }
        return Views.list(list);
    }
}
