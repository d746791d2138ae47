/*
 * Answers the app's approval requests by filtering the store's documents of the caller's company,
 * ordering them newest first and turning them into the maps the app reads. register binds each
 * path to a handler with Api.on, so a path needs a live session, and Api runs the handler while
 * holding the store's lock; the handlers here therefore read and change the store without locking
 * of their own. The list handlers pick, for each document, the flow step that concerns the caller:
 * one pending for him, one he decided, or finance's step. They then hand the rows to Views.page.
 * Step operations go through Flows.operate, and the batch path carries on past a failed step and
 * reports every failure in one error. The queues, approval lists and approval details call
 * flows.openApprovals for the company before they read its documents.
 */
package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Api.Call;
import com.caldalor.bpm.standin.Api.Fail;
import com.caldalor.bpm.standin.Api.Kind;
import com.caldalor.bpm.standin.Store.Doc;
import com.caldalor.bpm.standin.Store.Node;
import com.caldalor.bpm.standin.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.caldalor.bpm.standin.Views.obj;

/**
 * Stands in for the backend's approval lists: one's own applications,
 * the queues of what awaits one's decision and what one has decided, finance's queues (to book,
 * to pay, paid), the operations on a step (also in batches), the messages the flows leave, and
 * the approvals of projects, bills and budget changes.
 */
final class ApprovalDomain {

    private final Store store;
    private final Flows flows;
    private final Ledger ledger;

    ApprovalDomain(Store store, Flows flows, Ledger ledger) {
        this.store = store;
        this.flows = flows;
        this.ledger = ledger;
    }

    void register(Api api) {
        api.on("applyList", Kind.BEAN, c -> applyList(c, false));
        api.on("german/applyList", Kind.BEAN, c -> applyList(c, true));
        api.on("pendingApprovalList", Kind.BEAN, c -> queue(c, false));
        api.on("german/pendingApprovalList", Kind.BEAN, c -> queue(c, true));
        api.on("flow/operate", Kind.ANY, this::operate);
        api.on("german/operate", Kind.ANY, this::operate);
        api.on("flow/batchOperate", Kind.STRING, this::batch);
        api.on("msgList", Kind.BEAN, this::messages);
        api.on("project/approval", Kind.BEAN, c -> approvals(c, Flows.PROJECT));
        api.on("project/get", Kind.BEAN, this::project);
        api.on("billing/billList", Kind.BEAN, c -> approvals(c, Flows.BILL));
        api.on("billing/get", Kind.BEAN, this::bill);
        api.on("projectBudget/getApprovalList", Kind.BEAN, c -> approvals(c, Flows.BUDGET));
        api.on("projectBudget/get", Kind.BEAN, c -> budgetChange(c, approval(c, c.need("budget_id"), Flows.BUDGET)));
    }

    // ---- lists of documents ------------------------------------------------------------------

    private List<Doc> newestFirst(List<Doc> docs) {
        // Within one second, the one filed later (the higher id) comes first.
        docs.sort(Comparator.comparingLong((Doc d) -> d.apply_at == 0 ? d.created_at : d.apply_at)
                .thenComparingLong(d -> Long.parseLong(d.id)).reversed());
        return docs;
    }

    /** The caller's own applications (a purchase once, as its latest request), by status and type. */
    private Object applyList(Call c, boolean german) {
        int status = c.i("status", -1), type = c.i("type", -1);
        List<Doc> found = new ArrayList<>();
        for (Doc d : store.docs.values()) {
            if (d.type > Flows.LOAN || d.german != german || !Flows.mine(d, c.user)) continue;
            if (d instanceof Store.Instalment) {
                Store.Purchase p = store.purchases.get(((Store.Instalment) d).purchase_id);
                if (!p.instalments.get(p.instalments.size() - 1).equals(d.id)) continue;
            }
            if ((status < 0 || d.status == status) && (type < 0 || d.type == type)) found.add(d);
        }
        List<Object> rows = new ArrayList<>();
        for (Doc d : newestFirst(found)) rows.add(flows.row(d, null));
        return Views.page(c, rows, 20);
    }

    /**
     * pendingApprovalList: listStatus 1 what awaits the caller's decision, 2 what he has decided;
     * for finance (and the boss) 3 what awaits booking, 4 what awaits payment, 5 what is paid.
     * German: finance's 1 also holds the approved documents whose receipts it is to check (the
     * check books them), and 3 all that await finance (to check or to pay).
     * uid keeps one applicant's documents, previous_uid those a person has decided on.
     */
    private Object queue(Call c, boolean german) {
        int listStatus = c.i("listStatus", 1);
        boolean finance = c.user.job_type == Flows.FINANCE || c.user.job_type == Flows.BOSS;
        List<Object> rows = new ArrayList<>();
        List<Doc> docs = new ArrayList<>();
        for (Doc d : store.docs.values()) {
            if (d.type <= Flows.LOAN && d.german == german && d.cid.equals(c.user.cid)) docs.add(d);
        }
        for (Doc d : newestFirst(docs)) {
            if (!c.p("uid").isEmpty() && !c.p("uid").equals(d.uid)) continue;
            if (!c.p("previous_uid").isEmpty() && Flows.decidedBy(d, c.p("previous_uid")) == null) continue;
            Node node = null;
            if (listStatus == 1) {
                node = flows.pendingFor(d, c.user);
                // A German document the approvers passed awaits finance's check of its receipts.
                if (node == null && german && c.user.job_type == Flows.FINANCE && d.status == Flows.APPROVED
                        && d.finance != null && d.finance.status == Flows.PENDING) node = d.finance;
            } else if (listStatus == 2) {
                node = Flows.decidedBy(d, c.user.uid);
            } else if (finance && d.finance != null) {
                boolean loan = d.type == Flows.LOAN, atFinance = d.finance.status == Flows.PENDING;
                boolean toBook = german ? d.status == Flows.APPROVED || d.status == Flows.BOOKED
                        : !loan && (atFinance && d.status == Flows.PENDING || d.status == Flows.APPROVED);
                boolean toPay = d.status == Flows.BOOKED || !german && loan && (atFinance || d.status == Flows.APPROVED);
                boolean wanted = listStatus == 3 ? toBook : listStatus == 4 ? toPay : listStatus == 5 && d.status == Flows.PAID;
                if (wanted) node = d.finance;
            }
            if (node != null) rows.add(flows.row(d, node));
        }
        Map<String, Object> page = Views.page(c, rows, 20);
        flows.openApprovals(c.user.cid);
        int unread = 0;
        List<String> news = new ArrayList<>();
        for (Store.Message m : store.messages.values()) {
            if (m.uid.equals(c.user.uid) && m.is_read == 0) {
                unread++;
                if (news.size() < 5) news.add(m.title);
            }
        }
        page.put("project", pendingCount(c.user, Flows.PROJECT));
        page.put("bill", pendingCount(c.user, Flows.BILL));
        page.put("expenses", listStatus == 1 ? rows.size() : 0);
        page.put("unreadMsgNum", unread);
        page.put("scrollnews", news);
        return page;
    }

    int pendingCount(User user, int type) {
        int count = 0;
        for (Doc d : store.docs.values()) {
            if (d.type == type && d.cid.equals(user.cid) && flows.pendingFor(d, user) != null) count++;
        }
        return count;
    }

    // ---- operations --------------------------------------------------------------------------

    private Object operate(Call c) {
        int act = c.i("act", -1);
        flows.operate(c, c.need("flow_info_id"), act, c.p("comment"));
        return "";
    }

    /** Agrees (3) or rejects (2) every listed step; what could not be done is reported together. */
    private Object batch(Call c) {
        int act = c.i("act", -1);
        if (act != Flows.AGREE && act != Flows.REJECT) throw Fail.of("Only approving and rejecting work in batches");
        if (c.json == null || !c.json.has("list") || !c.json.get("list").isJsonArray()) throw Fail.of("Nothing was chosen");
        List<String> failures = new ArrayList<>();
        int done = 0;
        for (JsonElement element : c.json.getAsJsonArray("list")) {
            JsonObject item = element.getAsJsonObject();
            String id = item.has("flow_info_id") ? item.get("flow_info_id").getAsString() : "";
            String comment = item.has("comment") && !item.get("comment").isJsonNull() ? item.get("comment").getAsString() : "";
            try {
                flows.operate(c, id, act, comment);
                done++;
            } catch (Fail fail) {
                failures.add(id + ": " + fail.getMessage());
            }
        }
        if (!failures.isEmpty()) {
            throw Fail.of(done + " done; not done: " + String.join("; ", failures));
        }
        return "";
    }

    private Object messages(Call c) {
        List<Store.Message> mine = new ArrayList<>();
        for (Store.Message m : store.messages.values()) if (m.uid.equals(c.user.uid)) mine.add(m);
        mine.sort(Comparator.comparingLong((Store.Message m) -> m.created_at).reversed());
        List<Object> rows = new ArrayList<>();
        for (Store.Message m : mine) {
            Doc doc = store.docs.get(m.purchase_type_id.isEmpty() ? m.type_id : m.purchase_type_id);
            rows.add(obj("id", m.id, "type", Integer.parseInt(m.type), "type_id", m.type_id,
                    "flow_info_id", m.flow_info_id, "flow_uid", m.flow_uid, "purchase_type_id", m.purchase_type_id,
                    "status", doc == null ? Integer.parseInt(m.status) : doc.status, "title", m.title,
                    "reason", m.reason, "created_at", Flows.time(m.created_at), "is_read", m.is_read));
        }
        return Views.page(c, rows, 20);
    }

    // ---- approvals of projects, bills and budget changes ---------------------------------------

    /**
     * The caller's approvals of one kind: pending ones (status "1" for projects and budgets,
     * flow_status "2" for bills), else those he has decided.
     */
    private Object approvals(Call c, int type) {
        flows.openApprovals(c.user.cid);
        boolean pending = type == Flows.BILL ? "2".equals(c.p("flow_status")) : "1".equals(c.p("status"));
        List<Doc> found = new ArrayList<>();
        for (Doc d : store.docs.values()) if (d.type == type && d.cid.equals(c.user.cid)) found.add(d);
        List<Object> rows = new ArrayList<>();
        for (Doc d : newestFirst(found)) {
            Node node = pending ? flows.pendingFor(d, c.user) : Flows.decidedBy(d, c.user.uid);
            if (node == null) continue;
            Map<String, Object> row;
            if (type == Flows.PROJECT) {
                Store.Project p = store.projects.get(d.id);
                Store.Client client = store.clients.get(p.client_id);
                row = obj("pid", p.pid, "project_name", p.project_name, "client_name", client == null ? "" : client.client_name,
                        "start_at", p.start_at, "end_at", p.end_at, "description", p.description, "created_at", d.apply_at);
            } else if (type == Flows.BILL) {
                Store.Bill b = store.bills.get(d.id);
                Store.Client client = store.clients.get(b.client_id);
                Store.Project p = store.projects.get(b.pid);
                User u = store.users.get(b.uid);
                row = obj("iid", b.iid, "client_name", client == null ? "" : client.client_name,
                        "project_name", p == null ? "" : p.project_name, "user_name", u == null ? "" : u.user_name,
                        "apply_at", b.apply_at, "account_at", b.apply_at, "currency", b.currency, "pay_amount", b.pay_amount);
            } else {
                row = budgetChange(c, d);
            }
            row.put("flow_info_id", node.flow_info_id);
            row.put("flow_status", node.status);
            rows.add(row);
        }
        Map<String, Object> page = Views.page(c, rows, 20);
        page.put("project", pendingCount(c.user, Flows.PROJECT));
        page.put("bill", pendingCount(c.user, Flows.BILL));
        page.put("expenses", 0);
        return page;
    }

    /** The approval of a project, bill or budget change of the caller's company. */
    private Doc approval(Call c, String id, int type) {
        flows.openApprovals(c.user.cid);
        Doc d = store.docs.get(id);
        if (d == null || d.type != type || !d.cid.equals(c.user.cid)) throw Fail.of("No such approval");
        return d;
    }

    /** ProApprovalDetailBean. */
    private Object project(Call c) {
        Store.Project p = store.projectOf(c.user.cid, c.need("pid"), "No such project");
        flows.openApprovals(c.user.cid);
        Doc d = store.docs.get(p.pid);
        Store.Client client = store.clients.get(p.client_id);
        List<Object> members = new ArrayList<>();
        for (String uid : p.members) if (store.users.containsKey(uid)) members.add(Views.row(store, store.users.get(uid)));
        List<Object> manager = new ArrayList<>();
        if (store.users.containsKey(p.manager_uid)) manager.add(Views.row(store, store.users.get(p.manager_uid)));
        // The project's bills so far, each with its own date: the "custom" frequency (0).
        List<Object> bills = new ArrayList<>();
        BigDecimal billed = BigDecimal.ZERO;
        Store.Bill first = null;
        for (Store.Bill b : store.bills.values()) {
            if (!p.pid.equals(b.pid)) continue;
            if (first == null || b.apply_at < first.apply_at) first = b;
            billed = billed.add(ledger.billed(b));
            List<Object> charges = new ArrayList<>();
            for (Map<String, Object> charge : b.charges) {
                Map<String, Object> row = obj("name", "", "currency", b.currency, "sum", "0", "detail", "",
                        "tax_rate", "0", "tax_amount", "0", "tax_expenses", "0");
                row.putAll(charge);
                // Shown as the tax (tax_expenses) and the amount with tax (tax_amount).
                BigDecimal tax = Store.amount(String.valueOf(row.get("tax_amount")));
                row.put("tax_expenses", Store.money(tax));
                row.put("tax_amount", Store.money(Store.amount(String.valueOf(row.get("sum"))).add(tax)));
                charges.add(row);
            }
            if (!charges.isEmpty()) bills.add(obj("date", b.apply_at, "chargeContent", charges, "open", false));
        }
        String[] natures = {"First contract", "Renewal", "Extension", "Service"};
        return obj("project", obj("project_name", p.project_name, "number", p.number,
                        "client_name", client == null ? "" : client.client_name, "project_type", client == null ? 0 : 1,
                        "nature", p.nature, "nature_name", p.nature >= 0 && p.nature < natures.length ? natures[p.nature] : "",
                        "description", p.description, "start_at", p.start_at, "end_at", p.end_at, "isbill", p.isbill),
                "user", members, "manager", manager,
                "bill", first == null ? (p.isbill == 0 ? null : obj("bill_amount", "0", "bill_currency", ledger.settlement(p.cid),
                        "bill_frequency", 0, "bill_start_at", p.start_at, "credit_date", 0))
                        : obj("bill_amount", String.valueOf(bills.size()), "bill_currency", ledger.settlement(p.cid), "bill_frequency", 0,
                        "bill_start_at", first.apply_at, "credit_date", (first.expect_receive_at - first.apply_at) / 86400,
                        "bill_total", Store.money(billed)),
                "charge_info", new ArrayList<>(), "custom_charge_info", bills,
                "flow_infos", obj("flow_info", d == null ? new ArrayList<>() : numericDates(flows.flowInfo(d))));
    }

    /** The steps with their dates as numbers (0 while undone), as the project and bill beans read them. */
    @SuppressWarnings("unchecked")
    private static List<Object> numericDates(List<Object> flow) {
        for (Object node : flow) {
            Map<String, Object> view = (Map<String, Object>) node;
            view.put("date", Flows.seconds(String.valueOf(view.get("date"))));
        }
        return flow;
    }

    /** BillDetailBean. */
    private Object bill(Call c) {
        Doc d = approval(c, c.need("iid"), Flows.BILL);
        Store.Bill b = store.bills.get(d.id);
        Store.Client client = store.clients.get(b.client_id);
        Store.SubCompany company = store.subcompanies.get(b.scid);
        Store.Project project = store.projects.get(b.pid);
        User u = store.users.get(b.uid);
        Store.Currency settlement = store.currency(ledger.settlement(b.cid));
        List<Object> accounts = new ArrayList<>();
        for (Store.Account a : store.accountsOf(b.cid)) {
            if (!a.scid.equals(b.scid)) continue;
            Store.Currency currency = store.currency(a.currency);
            Store.User charger = store.users.get(a.account_charger);
            accounts.add(obj("account_id", Long.parseLong(a.account_id), "scid", a.scid, "account_charger", a.account_charger,
                    "account_charger_short", charger == null ? "" : charger.user_name, "bank_name", a.bank_name,
                    "number", a.number, "account_type", a.account_type, "third_party_account_type", a.third_party_account_type,
                    "currency", a.currency, "currency_text", currency == null ? "" : currency.text,
                    "company_name", company == null ? "" : company.company_name));
        }
        List<Object> lines = new ArrayList<>();
        for (Map<String, Object> charge : b.charges) {
            Map<String, Object> row = obj("info_ids", "", "name", "", "code", "", "type", 0, "discounted_price", "0",
                    "currency", b.currency, "sum", "0", "exchange_rate", "1", "start_at", 0, "end_at", 0, "detail", "",
                    "tax_rate", "0", "tax_amount", "0", "isOpen", false, "charge_id", "", "expense_type", 0,
                    "income_type", "", "income_type_text", "", "account_item_code", 0, "expense_list", new ArrayList<>());
            row.putAll(charge);
            // The screen heads a line with its income type and price: the charge's name and sum here.
            if ("".equals(row.get("income_type_text"))) row.put("income_type_text", row.get("name"));
            if ("0".equals(row.get("discounted_price"))) row.put("discounted_price", row.get("sum"));
            lines.add(row);
        }
        return obj("iid", b.iid, "num", b.num, "status", b.status, "total_amount", b.total_amount, "discount", b.discount,
                "tax", b.tax, "pay_amount", b.pay_amount, "currency", b.currency, "remind", 0,
                "exchange_rate", store.rate(b.currency, ledger.settlement(b.cid)).stripTrailingZeros().toPlainString(),
                "sum", Store.money(ledger.billed(b)), "sum_settlement_currency", ledger.settlement(b.cid),
                "sum_settlement_currency_text", settlement == null ? "" : settlement.text,
                "receive_amount", b.received_amount, "apply_at", b.apply_at, "expect_receive_at", b.expect_receive_at,
                "final_pay_at", b.expect_receive_at, "account_at", b.apply_at, "apply_order", 0, "pay_status", b.status,
                "flow_id", Long.parseLong(d.id), "bill_account_id", accounts.isEmpty() ? 0L : ((Map<?, ?>) accounts.get(0)).get("account_id"),
                "account_id", 0, "account_scid", b.scid,
                "account_company_name", company == null ? "" : company.company_name,
                "account_address", company == null ? "" : company.address, "account_phone", company == null ? "" : company.phone,
                "apply_subcompany", company == null ? null : obj("scid", company.scid, "company_name", company.company_name,
                        "settlement_currency", company.settlement_currency,
                        "settlement_currency_text", store.currency(company.settlement_currency) == null ? ""
                                : store.currency(company.settlement_currency).text),
                "billing_company_name", client == null ? "" : client.client_name,
                "billing_client_user_name", client == null ? "" : client.contact,
                "billing_clients_email", client == null ? "" : client.email,
                "billing_address", client == null ? "" : client.address, "billing_phone", client == null ? "" : client.phone,
                "user_name", u == null ? "" : u.user_name, "uid", u == null ? 0L : Long.parseLong(u.uid),
                "pid", project == null ? 0L : Long.parseLong(project.pid), "project_name", project == null ? "" : project.project_name,
                "reject_comment", d.reject_comment, "company_logo", "", "bill_clause", "",
                "flow_info", numericDates(flows.flowInfo(d)), "account", accounts, "operate_accounts", new ArrayList<>(), "list", lines,
                "bill_account", accounts);
    }

    /** BudgetBean.BudgetListBean: the proposed amounts of a project's budget items. */
    private Map<String, Object> budgetChange(Call c, Doc d) {
        Store.BudgetChange change = store.budgetChanges.get(d.id);
        Store.Project p = store.projects.get(change.pid);
        User applicant = store.users.get(change.uid), manager = p == null ? null : store.users.get(p.manager_uid);
        List<Ledger.Cost> costs = ledger.costs(change.cid);
        List<Object> items = new ArrayList<>();
        BigDecimal proposed = BigDecimal.ZERO, used = BigDecimal.ZERO;
        for (Store.Budget b : store.budgets.values()) {
            if (!b.pid.equals(change.pid)) continue;
            String amount = change.amounts.getOrDefault(b.budget_type_id, b.amount);
            BigDecimal cost = Ledger.spentOn(costs, b.budget_type_id);
            BigDecimal before = change.status == Flows.APPROVED ? Store.amount(amount) : Store.amount(b.amount);
            proposed = proposed.add(Store.amount(amount));
            used = used.add(cost);
            items.add(obj("budget_id", change.budget_id, "budget_info_id", Long.parseLong(b.budget_type_id),
                    "budget_type_id", b.budget_type_id, "cid", change.cid, "name", b.name, "amount", amount,
                    "change_amount", Store.money(Store.amount(amount).subtract(before)), "change_reason", change.reason,
                    "cost", Store.money(cost), "description", "", "remarks", change.reason));
        }
        Node mine = flows.pendingFor(d, c.user);
        return obj("budget_id", change.budget_id, "cid", change.cid, "pid", change.pid,
                "project_name", p == null ? "" : p.project_name, "project_active", p != null && p.status == 1 ? 1 : 0,
                "apply_uid", Long.parseLong(change.uid), "user_name", applicant == null ? "" : applicant.user_name,
                "owner_uid", Long.parseLong(change.uid), "owner_name", applicant == null ? "" : applicant.user_name,
                "budget_uname", applicant == null ? "" : applicant.user_name,
                "manager_uid", manager == null ? 0L : Long.parseLong(manager.uid), "manager_name", manager == null ? "" : manager.user_name,
                "amount", Store.money(proposed), "budget_amount", Store.money(proposed), "new_amount", Store.money(proposed),
                "budget_cost", used.doubleValue(), "operate_at", change.created_at, "status", change.status,
                "flow_id", d.id, "flows_type", 0, "t_edit", 0, "budgetInfoList", items,
                "flow_info_id", mine == null ? "" : mine.flow_info_id, "flow_status", mine == null ? 0 : mine.status,
                "flow_info", flows.flowInfo(d));
    }
}
