package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Api.Call;
import com.caldalor.bpm.standin.Api.Fail;
import com.caldalor.bpm.standin.Api.Kind;
import com.caldalor.bpm.standin.Store.Reimbursement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's reimbursement domain: a reimbursement
 * bundles the applicant's expense lines (daily, for an approved trip, or on a project budget),
 * is saved or submitted to its approvers, edited and resubmitted after a rejection, revoked or
 * deleted; and the German variant's reimbursements with their finance steps (book, pay, reject).
 */
final class ReimburseDomain {

    static final int TRIP = 0, PROJECT_BUDGET = 2;

    private final Store store;
    private final Flows flows;
    private final ExpenseDomain expenses;
    private final Ledger ledger;

    ReimburseDomain(Store store, Flows flows, ExpenseDomain expenses, Ledger ledger) {
        this.store = store;
        this.flows = flows;
        this.expenses = expenses;
        this.ledger = ledger;
    }

    void register(Api api) {
        api.on("reimburse/create", Kind.STRING, c -> save(c, new Reimbursement(), false));
        api.on("reimburse/update", Kind.STRING, c -> save(c, flows.editable(c, "rid", Reimbursement.class), false));
        api.on("reimburse/get", Kind.BEAN, c -> view(flows.doc(c, c.need("rid"), Reimbursement.class)));
        api.on("reimburse/delete", Kind.STRING, this::delete);
        api.on("reimburse/revoke", Kind.STRING, this::revoke);
        api.on("german/reimburse/create", Kind.STRING, c -> save(c, new Reimbursement(), true));
        api.on("german/reimburse/update", Kind.STRING, c -> save(c, flows.editable(c, "rid", Reimbursement.class), true));
        api.on("german/reimburse/get", Kind.BEAN, c -> view(flows.doc(c, c.need("rid"), Reimbursement.class)));
        api.on("german/reimburse/delete", Kind.STRING, this::delete);
        api.on("german/reimburse/revoke", Kind.STRING, this::revoke);
        api.on("german/pay/account", Kind.STRING, c -> finance(c, Flows.BOOK));
        api.on("german/pay", Kind.STRING, c -> finance(c, Flows.PAY));
        api.on("german/pay/reject", Kind.BEAN, c -> finance(c, Flows.REJECT));
    }

    /** Creates or updates: the lines, the kind (trip, daily, project budget), and the flow. */
    private Object save(Call c, Reimbursement r, boolean german) {
        Store.Company company = c.company(store);
        boolean created = r.id == null;
        if (created) {
            r.id = store.newId();
            r.type = Flows.REIMBURSEMENT;
            r.german = german;
            flows.fileFor(r, c);
        }
        int kind = german ? 1 : c.i("type", 1);
        if (kind < TRIP || kind > PROJECT_BUDGET) throw Fail.of("Unknown kind of reimbursement");
        String tid = "0", pid = "";
        if (kind == TRIP && !c.p("tid").isEmpty() && !"0".equals(c.p("tid"))) {
            Store.Doc trip = store.docs.get(c.p("tid"));
            if (!(trip instanceof Store.Travel) || !trip.uid.equals(r.uid) || trip.status != Flows.APPROVED) {
                throw Fail.of("Choose one of the applicant's approved trips");
            }
            tid = trip.id;
        } else if (kind == TRIP && "1".equals(c.p("status"))) {
            // A trip reimbursement may be saved without its trip, which the edit screen links later,
            // but is submitted only with it.
            throw Fail.of("Choose one of the applicant's approved trips");
        } else if (kind == PROJECT_BUDGET) {
            pid = store.budgetedProject(company.cid, c.p("pid"));
        }
        if (c.p("description").isEmpty()) throw Fail.of("Enter the reason");
        List<Store.Expense> lines = expenses.pick(c, c.p("expense_info_ids"), r.uid, ExpenseDomain.OWN, r.id);
        for (Store.Expense e : lines) {
            if (e.german != german) throw Fail.of("No such expense: " + e.info_id);
        }
        List<String> approvers = flows.approvers(c);
        String scid = flows.bookingScid(c, r.uid);
        r.kind = kind;
        r.tid = tid;
        r.pid = pid;
        r.description = c.p("description");
        r.account_scid = scid;
        if (german) r.account_type = c.i("account_type", 0);
        expenses.attach(r.id, lines);
        r.sum = Store.money(ExpenseDomain.total(lines));
        if (!pid.isEmpty()) store.useProject(c.user, pid);
        store.docs.put(r.id, r);
        flows.file(r, approvers, "1".equals(c.p("status")));
        return r.id;
    }

    private Object delete(Call c) {
        Reimbursement r = flows.editable(c, "rid", Reimbursement.class);
        expenses.attach(r.id, new ArrayList<>());
        store.docs.remove(r.id);
        return "";
    }

    private Object revoke(Call c) {
        flows.revoke(flows.doc(c, c.need("rid"), Reimbursement.class), c.user);
        return "";
    }

    /** German finance: book (pay/account), pay, or reject at payment, on the reimbursement rid. */
    private Object finance(Call c, int act) {
        Reimbursement r = flows.doc(c, c.need("rid"), Reimbursement.class);
        if (!c.p("flow_info_id").isEmpty() && flows.docOfNode(c.p("flow_info_id")) != r) {
            throw Fail.of("The step does not belong to this reimbursement");
        }
        flows.germanFinance(c, r, act);
        return act == Flows.REJECT ? null : "";
    }

    /** Reimburse. */
    Map<String, Object> view(Reimbursement r) {
        Map<String, Object> view = flows.detail(r);
        List<Object> lines = new ArrayList<>();
        for (Store.Expense e : store.linesOf(r.id)) lines.add(expenses.view(e));
        Store.Project project = store.projects.get(r.pid);
        view.put("rid", r.id);
        view.put("type_id", r.id);
        view.put("tid", r.tid);
        view.put("type", r.kind);
        view.put("description", r.description);
        view.put("account_type", r.account_type);
        view.put("pid", r.pid);
        view.put("project_name", project == null ? "" : project.project_name);
        view.put("expense_info", lines);
        view.put("finance_flow_info", flows.financeInfo(r));
        ledger.budgets(view, r, store.users.get(r.uid).did);
        return view;
    }
}
