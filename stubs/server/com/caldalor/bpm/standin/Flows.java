package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Api.Call;
import com.caldalor.bpm.standin.Api.Fail;
import com.caldalor.bpm.standin.Store.Doc;
import com.caldalor.bpm.standin.Store.Node;
import com.caldalor.bpm.standin.Store.User;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.caldalor.bpm.standin.Views.obj;

/**
 * Stands in for the backend's approval engine: every application's flow from
 * the applicant through the approvers he chose to the finance step that books and pays it; the
 * state of the document at each step; the messages each step leaves; the flow_info (and earlier
 * rounds) the detail screens show; and the list rows of the apply and approval lists.
 *
 * Document status: 0 saved, 1 pending, 2 rejected, 3 approved, 4 booked, 5 paid. When the last
 * approver agrees, a trip (and anything without a finance step) is approved; otherwise the
 * document stays pending at the finance step, where finance books it (act 4) and then pays it
 * (act 5). A loan is paid straight from that step. The German variant keeps its finance step out
 * of flow_info (it shows it as finance_flow_info) and marks the document approved when the
 * approvers are done; finance then books and pays it through the german/pay paths.
 */
final class Flows {

    static final int TRAVEL = 0, REIMBURSEMENT = 1, PURCHASE = 2, LOAN = 3, PROJECT = 10, BILL = 11, BUDGET = 12;
    static final int SAVED = 0, PENDING = 1, REJECTED = 2, APPROVED = 3, BOOKED = 4, PAID = 5;
    static final int REJECT = 2, AGREE = 3, BOOK = 4, PAY = 5;
    static final int FINANCE = 1, BOSS = 3;

    private static final String[] KINDS = {"trip", "reimbursement", "purchase payment", "loan"};

    private final Store store;

    Flows(Store store) {
        this.store = store;
    }

    // ---- who ---------------------------------------------------------------------------------

    /**
     * The person an application is for: the principal named by authorizer_id when an agent files
     * it (he must have made the caller his agent), else the caller.
     */
    User applicant(Call c) {
        String principal = c.p("authorizer_id");
        if (principal.isEmpty() || principal.equals("0") || principal.equals(c.user.uid)) {
            return c.user;
        }
        User u = store.users.get(principal);
        if (u == null || !u.cid.equals(c.user.cid) || !u.agent_uids.contains(c.user.uid)) {
            throw Fail.of("You may not apply on behalf of this person");
        }
        return u;
    }

    /** Sets the applicant and, when an agent files it, the agent. */
    void fileFor(Doc doc, Call c) {
        User applicant = applicant(c);
        doc.uid = applicant.uid;
        doc.agent_id = applicant == c.user ? "" : c.user.uid;
        doc.cid = c.user.cid;
    }

    /** The approvers a request names (flow_uids, comma list, in order). */
    List<String> approvers(Call c) {
        List<String> uids = new ArrayList<>();
        for (String uid : c.p("flow_uids").split(",")) {
            String id = uid.trim();
            if (id.isEmpty()) continue;
            User u = store.users.get(id);
            if (u == null || !u.cid.equals(c.user.cid)) {
                throw Fail.of("An approver is not a person of your company");
            }
            uids.add(id);
        }
        Store.Company company = c.company(store);
        if (uids.size() > company.flow_limit) {
            throw Fail.of("At most " + company.flow_limit + " approvers may be chosen");
        }
        return uids;
    }

    /** Whether the applicant (or his agent) may still edit or delete the document. */
    static void checkEditable(Doc doc, User user) {
        if (!mine(doc, user)) {
            throw Fail.of("Only the applicant may change this application");
        }
        if (doc.status != SAVED && doc.status != REJECTED) {
            throw Fail.of("Only saved or rejected applications can be changed");
        }
    }

    /** A document of the caller's company (named by the parameter idName) that he may still change. */
    <T extends Doc> T editable(Call c, String idName, Class<T> type) {
        T doc = doc(c, c.need(idName), type);
        checkEditable(doc, c.user);
        return doc;
    }

    static boolean mine(Doc doc, User user) {
        return user.uid.equals(doc.uid) || user.uid.equals(doc.agent_id);
    }

    /** A document of the caller's company, or a failure. */
    <T extends Doc> T doc(Call c, String id, Class<T> type) {
        Doc doc = store.docs.get(id);
        if (!type.isInstance(doc) || !doc.cid.equals(c.user.cid)) {
            throw Fail.of("No such application");
        }
        return type.cast(doc);
    }

    /** The company a request books into (account_scid) when it names one, else the applicant's own. */
    String bookingScid(Call c, String applicantUid) {
        Store.SubCompany booking = store.subcompanies.get(c.p("account_scid"));
        if (booking != null && !booking.cid.equals(c.user.cid)) throw Fail.of("No such company to book into");
        return booking != null ? booking.scid : store.users.get(applicantUid).scid;
    }

    // ---- saving, submitting, revoking -----------------------------------------------------------

    /**
     * Saves (status 0) or submits (status 1) the document with these approvers. A resubmission
     * after a rejection keeps the rejected round in the records.
     */
    void file(Doc doc, List<String> approvers, boolean submit) {
        if (doc.status == REJECTED && !doc.flow.isEmpty()) {
            List<Node> round = new ArrayList<>(doc.flow);
            if (doc.finance != null && doc.finance.status != 0 && !doc.german) round.add(doc.finance);
            doc.rounds.add(round);
        }
        long now = Store.now();
        doc.flow = new ArrayList<>();
        doc.finance = null;
        doc.reject_comment = "";
        doc.flow.add(node(doc.uid, -1, 0));
        for (String uid : approvers) doc.flow.add(node(uid, 0, 0));
        if (doc.created_at == 0) doc.created_at = now;
        if (!submit) {
            doc.status = SAVED;
            return;
        }
        if (approvers.isEmpty()) {
            throw Fail.of("Choose at least one approver");
        }
        doc.status = PENDING;
        doc.apply_at = now;
        doc.flow.get(0).date = now;
        if (doc.type == REIMBURSEMENT || doc.type == PURCHASE || doc.type == LOAN) {
            User finance = store.firstWithRole(doc.cid, FINANCE);
            if (finance != null) doc.finance = node(finance.uid, 0, 1);
        }
        reach(doc, doc.flow.get(1));
    }

    private Node node(String uid, int status, int last) {
        Node node = new Node();
        node.flow_info_id = store.newId();
        node.uid = uid;
        node.status = status;
        node.last = last;
        return node;
    }

    /** A step becomes the pending one; its person is told. */
    private void reach(Doc doc, Node node) {
        node.status = PENDING;
        User applicant = store.users.get(doc.uid);
        String who = applicant == null ? "" : applicant.user_name;
        String what = doc.type <= LOAN ? KINDS[doc.type] : doc.type == PROJECT ? "project" : doc.type == BILL ? "bill" : "budget change";
        message(doc, node.uid, node, (node.last == 1 ? "To book and pay: " : "To approve: ") + what + " of " + who);
    }

    /** The applicant withdraws a document whose first approver has not acted yet. */
    void revoke(Doc doc, User user) {
        if (!mine(doc, user)) {
            throw Fail.of("Only the applicant may revoke this application");
        }
        if (doc.status != PENDING || doc.flow.size() < 2 || doc.flow.get(1).status != PENDING) {
            throw Fail.of("The application can no longer be revoked");
        }
        for (Node node : doc.flow) {
            if (node.status != -1) node.status = 0;
            node.date = 0;
        }
        doc.finance = null;
        doc.status = SAVED;
        store.messages.values().removeIf(m -> m.flow_info_id.equals(doc.flow.get(1).flow_info_id) && m.is_read == 0);
    }

    // ---- acting on a step ----------------------------------------------------------------------

    /** A document with the step flow_info_id. */
    Doc docOfNode(String flowInfoId) {
        for (Doc doc : store.docs.values()) if (nodeOf(doc, flowInfoId) != null) return doc;
        return null;
    }

    private static Node nodeOf(Doc doc, String flowInfoId) {
        if (doc.finance != null && doc.finance.flow_info_id.equals(flowInfoId)) return doc.finance;
        for (Node node : doc.flow) if (node.flow_info_id.equals(flowInfoId)) return node;
        return null;
    }

    /** flow/operate and german/operate: act 2 reject, 3 agree, 4 book, 5 pay. */
    Doc operate(Call c, String flowInfoId, int act, String comment) {
        Doc doc = docOfNode(flowInfoId);
        if (doc == null || !doc.cid.equals(c.user.cid)) {
            throw Fail.of("No such approval step");
        }
        Node node = nodeOf(doc, flowInfoId);
        if (node.status == -1) {
            throw Fail.of("The applicant's own step cannot be approved");
        }
        boolean financeStep = node == doc.finance;
        if (financeStep ? c.user.job_type != FINANCE : !node.uid.equals(c.user.uid)) {
            throw Fail.of(financeStep ? "Only finance may act on this step" : "This step is not yours");
        }
        if (act == BOOK || act == PAY) {
            if (!financeStep) throw Fail.of("Only the finance step is booked or paid");
            if (act == BOOK) book(doc, seconds(c.p("account_at")), c.p("account_scid"), comment);
            else pay(doc, seconds(c.p("pay_at")), c.p("pay_account_id"), c.p("account_scid"), comment);
            node.uid = c.user.uid;
            return doc;
        }
        if (node.status != PENDING || doc.status != PENDING && !(doc.german && financeStep && doc.status == APPROVED)) {
            throw Fail.of("This step is not awaiting a decision");
        }
        if (act != REJECT && act != AGREE) throw Fail.of("Unknown act " + act);
        if (act == REJECT && comment.isEmpty()) throw Fail.of("Give a reason for the rejection");
        node.comment = comment;
        node.date = Store.now();
        node.uid = c.user.uid;
        if (act == REJECT) {
            node.status = REJECTED;
            settle(doc, REJECTED);
            doc.reject_comment = comment;
            tellApplicant(doc, "was rejected: " + comment);
        } else {
            node.status = APPROVED;
            Node next = null;
            int at = doc.flow.indexOf(node);
            if (at >= 0 && at + 1 < doc.flow.size()) next = doc.flow.get(at + 1);
            if (next != null) {
                reach(doc, next);
            } else if (!financeStep && doc.finance != null) {
                if (doc.german) settle(doc, APPROVED);
                reach(doc, doc.finance);
            } else {
                settle(doc, APPROVED);
                tellApplicant(doc, "was approved");
            }
        }
        return doc;
    }

    private void book(Doc doc, long at, String scid, String comment) {
        Node finance = doc.finance;
        if (finance.status != PENDING && finance.status != APPROVED
                || doc.status != PENDING && doc.status != APPROVED) {
            throw Fail.of("The application is not awaiting booking");
        }
        if (!scid.isEmpty()) {
            Store.SubCompany company = store.subcompanies.get(scid);
            if (company == null || !company.cid.equals(doc.cid)) throw Fail.of("No such company to book into");
            doc.account_scid = scid;
        }
        doc.account_at = at > 0 ? at : Store.now();
        closeFinance(doc, BOOKED, comment, "was booked");
    }

    /** The finance step ends in this status (booked, paid, rejected); the applicant is told. */
    private void closeFinance(Doc doc, int status, String comment, String what) {
        doc.finance.status = status;
        doc.finance.comment = comment;
        doc.finance.date = Store.now();
        settle(doc, status);
        tellApplicant(doc, what);
    }

    /**
     * Pays the document from a company account (its balance goes down by the amount, converted to
     * the account's currency). A booked document is paid; a loan also straight from its finance
     * step.
     */
    private void pay(Doc doc, long at, String accountId, String scid, String comment) {
        boolean due = doc.status == BOOKED
                || doc.type == LOAN && (doc.status == PENDING || doc.status == APPROVED) && doc.finance.status != 0;
        if (!due) {
            throw Fail.of("The application is not awaiting payment");
        }
        Store.Account account = store.accounts.get(accountId);
        if (account == null || !account.cid.equals(doc.cid)) {
            throw Fail.of("Choose the account to pay from");
        }
        Store.Company company = store.companies.get(doc.cid);
        BigDecimal amount = Store.amount(doc.sum).multiply(store.rate(company.settlement_currency, account.currency));
        account.balance = Store.money(Store.amount(account.balance).subtract(amount));
        if (!scid.isEmpty() && store.subcompanies.containsKey(scid)) doc.account_scid = scid;
        doc.pay_account_id = account.account_id;
        doc.pay_at = at > 0 ? at : Store.now();
        closeFinance(doc, PAID, comment, "was paid");
    }

    /** The German variant's finance steps on a reimbursement (german/pay/account, pay, reject). */
    void germanFinance(Call c, Doc doc, int act) {
        if (c.user.job_type != FINANCE) {
            throw Fail.of("Only finance may book or pay");
        }
        if (doc.finance == null) {
            throw Fail.of("The application is not awaiting payment");
        }
        String comment = c.p("comment");
        if (act == BOOK) {
            book(doc, seconds(c.p("account_at")), "", comment);
        } else if (act == PAY) {
            if (doc.status != BOOKED) throw Fail.of("The application is not awaiting payment");
            doc.pay_at = seconds(c.p("pay_at")) > 0 ? seconds(c.p("pay_at")) : Store.now();
            closeFinance(doc, PAID, comment, "was paid");
        } else {
            if (comment.isEmpty()) throw Fail.of("Give a reason for the rejection");
            if (doc.status != APPROVED && doc.status != BOOKED) throw Fail.of("The application is not awaiting payment");
            doc.reject_comment = comment;
            closeFinance(doc, REJECTED, comment, "was rejected: " + comment);
        }
        doc.finance.uid = c.user.uid;
    }

    /** The document's new status, and what it means for the project, bill or budget it approves. */
    private void settle(Doc doc, int status) {
        doc.status = status;
        if (status != APPROVED && status != REJECTED) return;
        boolean approved = status == APPROVED;
        if (doc.type == PROJECT) {
            Store.Project project = store.projects.get(doc.id);
            if (project != null) project.status = approved ? 1 : 2;
        } else if (doc.type == BILL) {
            Store.Bill bill = store.bills.get(doc.id);
            if (bill != null) bill.status = status;
        } else if (doc.type == BUDGET) {
            Store.BudgetChange change = store.budgetChanges.get(doc.id);
            if (change == null) return;
            change.status = status;
            if (approved) {
                for (Map.Entry<String, String> item : change.amounts.entrySet()) {
                    Store.Budget budget = store.budgets.get(item.getKey());
                    if (budget != null) budget.amount = item.getValue();
                }
            }
        }
    }

    // ---- approvals of records the app does not create ------------------------------------------

    /**
     * Gives every project awaiting approval, every bill and every budget change of the company its
     * approval flow (once): pending at its first approver, or already decided as recorded.
     */
    void openApprovals(String cid) {
        for (Store.Project p : store.projectsOf(cid)) {
            if (p.status == 0 || p.status == 2) {
                approval(PROJECT, p.pid, cid, p.manager_uid, p.approver_uids, p.status == 0 ? PENDING : REJECTED, p.created_at);
            }
        }
        for (Store.Bill b : store.bills.values()) {
            if (b.cid.equals(cid)) approval(BILL, b.iid, cid, b.uid, b.approver_uids, b.status, b.apply_at);
        }
        for (Store.BudgetChange b : store.budgetChanges.values()) {
            if (b.cid.equals(cid)) approval(BUDGET, b.budget_id, cid, b.uid, b.approver_uids, b.status, b.created_at);
        }
    }

    private void approval(int type, String id, String cid, String uid, List<String> approvers, int status, long at) {
        if (store.docs.containsKey(id) || approvers.isEmpty()) return;
        Doc doc = new Doc();
        doc.id = id;
        doc.type = type;
        doc.cid = cid;
        doc.uid = uid;
        doc.status = PENDING;
        doc.apply_at = at;
        doc.created_at = at;
        doc.flow.add(node(uid, -1, 0));
        doc.flow.get(0).date = at;
        for (String approver : approvers) {
            Node node = node(approver, status == PENDING ? 0 : APPROVED, 0);
            node.date = status == PENDING ? 0 : at;
            doc.flow.add(node);
        }
        if (status == PENDING) {
            doc.flow.get(1).status = PENDING;
        } else {
            doc.status = status;
            if (status == REJECTED) doc.flow.get(doc.flow.size() - 1).status = REJECTED;
        }
        store.docs.put(id, doc);
    }

    // ---- messages ----------------------------------------------------------------------------

    private void tellApplicant(Doc doc, String what) {
        if (doc.type > LOAN) return;
        message(doc, doc.uid, null, "Your " + KINDS[doc.type] + " " + what);
    }

    /** A message to one person; flow_uid is his uid when it asks him to act, "0" for the applicant. */
    private void message(Doc doc, String to, Node node, String title) {
        if (doc.type > LOAN) return;
        Store.Message m = new Store.Message();
        m.id = store.newId();
        m.uid = to;
        m.type = String.valueOf(doc.type);
        m.type_id = doc instanceof Store.Instalment ? ((Store.Instalment) doc).purchase_id : doc.id;
        m.purchase_type_id = doc instanceof Store.Instalment ? doc.id : "";
        m.flow_info_id = node == null ? "" : node.flow_info_id;
        m.flow_uid = node == null ? "0" : to;
        m.status = String.valueOf(doc.status);
        m.title = title;
        m.reason = reason(doc);
        m.created_at = Store.now();
        store.messages.put(m.id, m);
    }

    /** A time the app sends: Unix seconds, or milliseconds (13 digits); 0 when absent. */
    static long seconds(String text) {
        try {
            long value = (long) Double.parseDouble(text.trim());
            return value > 100000000000L ? value / 1000 : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(seconds * 1000));
    }

    // ---- views -------------------------------------------------------------------------------

    /** A step as FlowInfoBean. */
    Map<String, Object> nodeView(Node node) {
        User u = store.users.get(node.uid);
        Map<String, Object> view = u == null ? obj("uid", node.uid, "user_name", "", "user_icon", "", "uimg", "0",
                "phone", "", "email", "", "job_type", 0) : Views.flowPerson(u);
        view.put("flow_info_id", node.flow_info_id);
        view.put("status", node.status);
        view.put("comment", node.comment);
        view.put("date", node.date == 0 ? "" : String.valueOf(node.date));
        view.put("last", node.last);
        return view;
    }

    /**
     * flow_info: the applicant, the approvers, and the finance step once it is reached (a step
     * still ahead is left out, so that the edit screens, which send back every step after the
     * applicant as approvers, do not send finance as one). German documents show it apart.
     */
    List<Object> flowInfo(Doc doc) {
        List<Object> list = new ArrayList<>();
        for (Node node : doc.flow) list.add(nodeView(node));
        if (doc.finance != null && doc.finance.status != 0 && !doc.german) list.add(nodeView(doc.finance));
        return list;
    }

    List<Object> financeInfo(Doc doc) {
        List<Object> list = new ArrayList<>();
        if (doc.finance != null && doc.finance.status != 0) list.add(nodeView(doc.finance));
        return list;
    }

    List<Object> records(Doc doc) {
        List<Object> list = new ArrayList<>();
        for (List<Node> round : doc.rounds) {
            List<Object> nodes = new ArrayList<>();
            for (Node node : round) nodes.add(nodeView(node));
            list.add(obj("flow_info", nodes));
        }
        return list;
    }

    /** The fields every detail view shares: applicant, agent, booking company, flow. */
    Map<String, Object> detail(Doc doc) {
        User applicant = store.users.get(doc.uid);
        User agent = store.users.get(doc.agent_id);
        Store.SubCompany booking = store.subcompanies.get(doc.account_scid);
        Store.Company company = store.companies.get(doc.cid);
        Store.Currency settlement = store.currency(company.settlement_currency);
        return obj("uid", doc.uid, "user_name", applicant == null ? "" : applicant.user_name,
                "status", doc.status, "apply_at", String.valueOf(doc.apply_at == 0 ? doc.created_at : doc.apply_at),
                "agent_id", agent == null ? "" : agent.uid, "agent_name", agent == null ? "" : agent.user_name,
                "authorizer_id", agent == null ? "" : doc.uid,
                "authorizer_name", agent == null || applicant == null ? "" : applicant.user_name,
                "account_scid", doc.account_scid, "account_company_name", booking == null ? "" : booking.company_name,
                "account_at", String.valueOf(doc.account_at), "pay_at", String.valueOf(doc.pay_at),
                "pay_account_id", doc.pay_account_id, "reject_comment", doc.reject_comment,
                "sum", doc.sum, "sum_account_currency", company.settlement_currency,
                "settlement_currency_text", settlement == null ? "" : settlement.text,
                "flow_info", flowInfo(doc), "flow_info_records", records(doc),
                "operate_accounts", operateAccounts(doc));
    }

    /** The accounts finance may pay from: those of the booking company, else all of the company's. */
    List<Object> operateAccounts(Doc doc) {
        List<Object> list = new ArrayList<>();
        for (Store.Account a : store.accountsOf(doc.cid)) {
            if (doc.account_scid.isEmpty() || doc.account_scid.equals(a.scid)) list.add(Views.account(store, a));
        }
        if (list.isEmpty()) for (Store.Account a : store.accountsOf(doc.cid)) list.add(Views.account(store, a));
        return list;
    }

    /** What a document is for, in one line. */
    String reason(Doc doc) {
        if (doc instanceof Store.Travel) return ((Store.Travel) doc).reason;
        if (doc instanceof Store.Reimbursement) return ((Store.Reimbursement) doc).description;
        if (doc instanceof Store.Loan) return ((Store.Loan) doc).detail;
        if (doc instanceof Store.Instalment) {
            Store.Purchase p = store.purchases.get(((Store.Instalment) doc).purchase_id);
            return p == null ? "" : p.description;
        }
        return "";
    }

    /** A row of the apply and approval lists (TravelAndApprovalBean.ListBean). */
    Map<String, Object> row(Doc doc, Node node) {
        User applicant = store.users.get(doc.uid);
        Store.Company company = store.companies.get(doc.cid);
        Map<String, Object> row = obj("type", doc.type, "status", doc.status,
                "type_id", doc instanceof Store.Instalment ? ((Store.Instalment) doc).purchase_id : doc.id,
                "purchase_type_id", doc instanceof Store.Instalment ? doc.id : "",
                "flow_info_id", node == null ? "" : node.flow_info_id, "flow_id", doc.id,
                "last", node == null ? 0 : node.last, "reason", reason(doc),
                "client_name", applicant == null ? "" : applicant.user_name, "money", doc.sum,
                "currency", company.settlement_currency,
                "apply_at", String.valueOf(doc.apply_at == 0 ? doc.created_at : doc.apply_at),
                "num", doc.id, "comment", "", "agent", !doc.agent_id.isEmpty(),
                "destination", "", "days", 0, "tid", "", "reimbursement_type", 0, "purchase_pays_type", 0);
        if (doc instanceof Store.Travel) {
            Store.Travel t = (Store.Travel) doc;
            row.put("destination", t.destination);
            row.put("tid", t.id);
            row.put("days", t.end_at > t.start_at ? (int) ((t.end_at - t.start_at) / 86400) + 1 : 1);
        } else if (doc instanceof Store.Reimbursement) {
            row.put("reimbursement_type", ((Store.Reimbursement) doc).kind);
            row.put("tid", ((Store.Reimbursement) doc).tid);
        } else if (doc instanceof Store.Instalment) {
            Store.Purchase p = store.purchases.get(((Store.Instalment) doc).purchase_id);
            row.put("purchase_pays_type", p == null ? 0 : p.type);
            row.put("num", p == null ? doc.id : p.num);
        }
        return row;
    }

    /** The step of this document that awaits this user, or null. */
    Node pendingFor(Doc doc, User user) {
        for (Node node : doc.flow) if (node.status == PENDING && node.uid.equals(user.uid)) return node;
        return null;
    }

    /** The step of this document that this person approved or rejected (or booked, paid), or null. */
    static Node decidedBy(Doc d, String uid) {
        if (d.finance != null && d.finance.uid.equals(uid) && d.finance.status >= REJECTED) return d.finance;
        for (Node node : d.flow) if (node.uid.equals(uid) && node.status >= REJECTED) return node;
        return null;
    }
}
