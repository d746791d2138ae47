package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Api.Call;
import com.caldalor.bpm.standin.Api.Kind;
import com.caldalor.bpm.standin.Store.Company;
import com.caldalor.bpm.standin.Store.Project;
import com.caldalor.bpm.standin.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.caldalor.bpm.standin.Views.obj;

/**
 * Stands in for the backend's form start-up data: what a new travel,
 * reimbursement, purchase, loan or expense form needs (currencies, suppliers, departments, the
 * default approvers, projects, expense types), and the project and budget pickers.
 */
final class FormDomain {

    /** applyInit types: 0 travel, 1 reimbursement, 2 purchase payment, 3 loan, 100 expense line. */
    private static final int REIMBURSEMENT = 1, EXPENSE = 100;

    private final Store store;

    FormDomain(Store store) {
        this.store = store;
    }

    void register(Api api) {
        api.on("applyInit", Kind.BEAN, c -> applyInit(c, false));
        api.on("german/applyInit", Kind.BEAN, c -> applyInit(c, true));
        api.on("getTravelInit", Kind.BEAN, this::travelInit);
        api.on("user/getLatestProjects", Kind.BEAN, this::latestProjects);
        api.on("projectBudget/expenseProjectList", Kind.BEAN, this::budgetProjects);
        api.on("projectBudget/budgetList", Kind.BEAN, this::budgetItems);
        api.on("german/projectReport/ProjectAllList", Kind.BEAN, c -> runningProjects(c.company(store)));
    }

    /**
     * The reimbursement form asks for type 1 and type 100 at once and appends what each answer
     * holds, so type 1 carries the approvers but no projects, and type 100 (expense lines, which
     * need no approval) the projects but no approvers. Every other type carries both.
     */
    private Object applyInit(Call c, boolean german) {
        Company company = c.company(store);
        int type = c.i("type", EXPENSE);
        Store.Currency currency = store.currency(company.settlement_currency);
        List<Object> suppliers = new ArrayList<>();
        for (Store.Supplier s : store.suppliers.values()) {
            if (s.cid.equals(company.cid)) suppliers.add(obj("supplier_id", s.supplier_id, "name", s.name));
        }
        List<Object> departments = new ArrayList<>();
        for (Store.Department d : store.departmentsOf(company.cid)) departments.add(obj("did", d.did, "name", d.name));
        List<Object> types = new ArrayList<>();
        for (Store.ExpenseType t : store.expenseTypes) {
            Map<String, Object> row = obj("etype_id", t.etype_id, "code", t.code, "name", t.name, "level", t.level,
                    "referrer_type", t.referrer_type);
            if (german) row.put("budget_amount", company.limitOf(t.etype_id));
            types.add(row);
        }
        List<Object> projects = runningProjects(company);
        Map<String, Object> init = obj("company_currency_code", company.settlement_currency,
                "company_currency_text", currency == null ? "" : currency.text,
                "currency_list", Views.currencies(store), "supplier_list", suppliers, "department_list", departments,
                "expense_type_list", types);
        if (german) {
            init.put("flow_info", defaultFlow(c.user));
            init.put("project_list", Views.list(projects));
        } else {
            init.put("flow_info", type == EXPENSE ? null : defaultFlow(c.user));
            init.put("project_list", type == REIMBURSEMENT ? null : projects);
        }
        return init;
    }

    /**
     * The approver a new application starts with: the head of the applicant's department, or the
     * boss when the applicant heads it (or it has no head); nobody for the boss himself.
     */
    private List<Object> defaultFlow(User applicant) {
        List<Object> flow = new ArrayList<>();
        User approver = store.defaultApprover(applicant);
        if (approver != null) flow.add(Views.flowPerson(approver));
        return flow;
    }

    private List<Object> runningProjects(Company company) {
        List<Object> list = new ArrayList<>();
        for (Project p : store.projectsOf(company.cid)) {
            if (p.status == 1) list.add(Views.project(store, p));
        }
        return list;
    }

    /** The running projects grouped by client, and the default approvers of a trip. */
    private Object travelInit(Call c) {
        Map<String, List<Object>> byClient = new LinkedHashMap<>();
        for (Project p : store.projectsOf(c.company(store).cid)) {
            if (p.status != 1) continue;
            Store.Client client = store.clients.get(p.client_id);
            byClient.computeIfAbsent(client == null ? "" : client.client_name, k -> new ArrayList<>())
                    .add(obj("pid", Long.parseLong(p.pid), "project_name", p.project_name));
        }
        List<Object> clientProjects = new ArrayList<>();
        for (Map.Entry<String, List<Object>> entry : byClient.entrySet()) {
            clientProjects.add(obj("client_name", entry.getKey(), "projects", entry.getValue()));
        }
        return obj("clientProjects", clientProjects, "defaultFlow", defaultFlow(c.user));
    }

    /** The running projects this user used last, newest first. */
    private Object latestProjects(Call c) {
        List<Object> list = new ArrayList<>();
        for (String pid : c.user.recent_pids) {
            Project p = store.projects.get(pid);
            if (p != null && p.status == 1 && p.cid.equals(c.user.cid)) list.add(Views.project(store, p));
        }
        return Views.list(list);
    }

    /** The running projects that have budget items. */
    private Object budgetProjects(Call c) {
        List<Object> list = new ArrayList<>();
        for (Project p : store.projectsOf(c.company(store).cid)) {
            if (p.status == 1 && !budgetItemsOf(p.pid).isEmpty()) {
                list.add(obj("pid", p.pid, "project_name", p.project_name));
            }
        }
        return Views.list(list);
    }

    /** The budget items of one project (pid), or of all the company's projects. */
    private Object budgetItems(Call c) {
        Company company = c.company(store);
        List<Object> list = new ArrayList<>();
        for (Project p : store.projectsOf(company.cid)) {
            if (c.p("pid").isEmpty() || c.p("pid").equals(p.pid)) list.addAll(budgetItemsOf(p.pid));
        }
        return Views.list(list);
    }

    private List<Object> budgetItemsOf(String pid) {
        List<Object> items = new ArrayList<>();
        for (Store.Budget b : store.budgets.values()) {
            if (b.pid.equals(pid)) items.add(obj("budget_type_id", b.budget_type_id, "name", b.name, "amount", b.amount));
        }
        return items;
    }
}
