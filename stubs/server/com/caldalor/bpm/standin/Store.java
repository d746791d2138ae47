package com.caldalor.bpm.standin;

import com.google.gson.Gson;

import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the backend's database: every record the API serves, in memory, filled from the
 * seed at start. The field names of the records are those of the seed file and, where the app reads
 * them, of the JSON the app expects. Callers hold the store's lock (the router takes it per request).
 */
final class Store {

    static final class Currency {
        int code;
        String text;
        /** Value of one unit in units of the base currency (code 1); exchange rates derive from it. */
        String per_base;
    }

    static final class Country {
        int id;
        String code, ch, tw, en, icon;
    }

    static final class Plan {
        int level, is_free;
        String title;
        /** The price of one unit (a month) by currency code. */
        Map<String, String> prices = new LinkedHashMap<>();
        /** The unit in the language the request names in its lang header: "en" month, else (ch, tw) 月. */
        String unit(String lang) {
            return "en".equals(lang) ? "month" : "月";
        }
        List<String> function_desc = new ArrayList<>(), remark = new ArrayList<>();
    }

    static final class Company {
        String cid, company_name, short_name = "", user_name = "", phone = "", email = "", address = "";
        String reg_pic = "", industry_id = "";
        int company_type;
        /** -1 never used; 0 awaiting verification; 1 verified. */
        int status = 1;
        int company_initialization, account_initialization;
        int settlement_currency;
        int is_free = 1, package_level;
        /** The plan bought: how many units, in which currency, paid up to when, and the credit left. */
        int package_quantity, package_currency;
        long package_expires_at;
        String package_balance = "0";
        int demo;
        String demo_phone = "";
        int demo_template;
        int isProjectBudget = 1, salesReturn = 1, flow_limit = 5;
        long created_at;
        /** The approval-rule table of the German variant (german/flow/simplify/user/list), as stored. */
        List<com.google.gson.JsonObject> flow_rules = new ArrayList<>();
        /** The German variant's limit per unit of an expense type (etype_id to amount). */
        Map<String, String> expense_limits = new LinkedHashMap<>();

        String limitOf(String etypeId) {
            return expense_limits.getOrDefault(etypeId, "0");
        }
    }

    static final class SubCompany {
        String scid, cid, parent = "", company_name, short_name = "", en_name = "", address = "", phone = "";
        String email = "", user_name = "", reg_number = "", website = "", zone = "";
        /** 0 the main company (corporation), 1 a sub-company. */
        int type;
        int settlement_currency, inited = 1, invoice = 1;
        long accounting_item_inited_at, created_at;
    }

    static final class Department {
        String did, cid, name, manager_uid = "";
    }

    static final class User {
        String uid, cid = "", scid = "", did = "", user_name = "", email = "", phone = "", zone = "", password;
        String job_title = "", user_icon = "", uimg = "0";
        int job_type;
        /** The people this user lets apply on his behalf (his agents). */
        List<String> agent_uids = new ArrayList<>();
        /** The user's own account for reimbursements. */
        String bank_name = "", account_place = "", bank_number = "";
        int remind_email_total = 1, remind_email_apply = 1, remind_email_approval = 1;
        int remind_phone_total = 1, remind_phone_apply = 1, remind_phone_approval = 1;
        /** Projects most recently used by this user, newest first. */
        List<String> recent_pids = new ArrayList<>();
        long created_at;
    }

    static final class Account {
        String account_id, cid, scid, uid = "", bank_name, number = "", account_place = "";
        String account_charger = "", account_cate_name = "";
        /** 1 bank, 2 third party (see third_party_account_type: 1 WeChat, 2 Alipay), 3 cash. */
        int account_type = 1, third_party_account_type, currency;
        String init_sum = "0", balance = "0";
    }

    static final class ExpenseType {
        String etype_id, code, name;
        int level;
        /** 0: not offered for reimbursements (purchases only). */
        int referrer_type = 1;
    }

    static final class Client {
        String client_id, cid, client_name, contact = "", phone = "", email = "", address = "";
    }

    static final class Project {
        String pid, cid, client_id = "", project_name, number = "", description = "", manager_uid = "";
        /** 0 awaiting approval, 1 running, 2 rejected, 3 closed. */
        int status = 1;
        int nature, isbill;
        long start_at, end_at, created_at;
        List<String> members = new ArrayList<>();
        /** Who approves the project while it awaits approval, in order. */
        List<String> approver_uids = new ArrayList<>();
    }

    static final class Supplier {
        String supplier_id, cid, uid = "", name, user_name = "", job_title = "", phone = "", email = "";
        String bank_name = "", bank_number = "", bank_place = "", description = "";
    }

    /** A budget item of a project (picked for "project budget" expenses and purchases). */
    static final class Budget {
        String budget_type_id, pid, name, amount = "0";
    }

    /** A department's budget for a period. */
    static final class DepartmentBudget {
        String budget_id, cid, scid, did, amount = "0";
        long start_at, end_at;
    }

    /** A bill to a client (receivable), with its approval and what has been received. */
    static final class Bill {
        String iid, cid, scid, client_id, pid = "", uid = "", num;
        int currency;
        String total_amount = "0", discount = "0", tax = "0", pay_amount = "0", received_amount = "0";
        long apply_at, expect_receive_at, received_at;
        int invoiced;
        /** 1 awaiting approval, 2 rejected, 3 approved. */
        int status = 1;
        List<String> approver_uids = new ArrayList<>();
        List<Map<String, Object>> charges = new ArrayList<>();
    }

    /** A notice to one user, made by the approval flow (msgList / msgSet). */
    static final class Message {
        String id, uid, type = "", type_id = "", flow_info_id = "", flow_uid = "0", purchase_type_id = "";
        String status = "", title = "", reason = "";
        long created_at;
        int is_read;
    }

    /**
     * An expense line: recorded on its own (kind 0, the expense tab), or as a line of a purchase
     * payment (kind 1); rid is the reimbursement or purchase it went into, "" while it is free.
     */
    static final class Expense {
        String info_id, cid, uid, etype_id = "", comment = "", pid = "", budget_type_id = "", rid = "";
        int kind, currency, count, quantity, invoice, vat, over_budget;
        boolean german;
        String original_sum = "0", exchange_rate = "1", sum = "0", unit_price = "0", trade_type = "";
        String allocation = "", invoice_img = "";
        List<String> pics = new ArrayList<>();
        long expense_at, created_at;
    }

    /** One step of an approval flow (FlowInfoBean). */
    static final class Node {
        String flow_info_id, uid;
        /** -1 the applicant; 0 not reached; 1 pending; 2 rejected; 3 approved; 4 booked; 5 paid. */
        int status;
        String comment = "";
        long date;
        /** 1 on the finance step that books and pays. */
        int last;
    }

    /**
     * Anything that runs through an approval flow: a trip (type 0), a reimbursement (1), one
     * instalment of a purchase payment (2), a loan (3), and the approvals of a project (10), a
     * bill (11) or a budget change (12), whose id is that record's.
     */
    static class Doc {
        String id, cid, uid, agent_id = "", account_scid = "", pay_account_id = "", reject_comment = "";
        int type;
        /** 0 saved, 1 pending, 2 rejected, 3 approved, 4 booked, 5 paid. */
        int status;
        boolean german;
        long apply_at, created_at, account_at, pay_at;
        /** The applicant, then the approvers in order. */
        List<Node> flow = new ArrayList<>();
        /** The finance step after the approvers (reimbursements, purchases, loans), or null. */
        Node finance;
        /** Earlier rounds of the flow (before a rejection and resubmission). */
        List<List<Node>> rounds = new ArrayList<>();
        /** The amount in the company's settlement currency. */
        String sum = "0";
    }

    static final class Travel extends Doc {
        String reason = "", destination = "", from = "", members = "", pid = "", remark = "";
        String budget_traffic = "0", budget_food = "0", budget_hotel = "0", budget_other = "0";
        int traffic_mode;
        long start_at, end_at;
    }

    static final class Reimbursement extends Doc {
        /** 0 for a trip (tid), 1 daily, 2 on a project budget (pid). */
        int kind = 1;
        String tid = "0", pid = "", description = "";
        /** How the German variant pays it (an index into the app's list of ways). */
        int account_type;
    }

    static final class Loan extends Doc {
        String amount = "0", exchange_rate = "1", detail = "", pid = "";
        int currency;
        long loan_at, expect_repay_at;
        List<String> pics = new ArrayList<>();
    }

    /** A purchase payment to a supplier, paid in one or more instalments. */
    static final class Purchase {
        String purchase_id, cid, uid, agent_id = "", supplier_id = "", did = "", description = "", pid = "";
        String account_scid = "", num = "";
        /** 0 or 1 daily, 2 on a project budget. */
        int type;
        int currency;
        String exchange_rate = "1";
        long purchase_at, created_at;
        /** The instalments' ids, oldest first. */
        List<String> instalments = new ArrayList<>();
    }

    /** One instalment of a purchase payment; apply_sum_original is in the purchase's currency. */
    static final class Instalment extends Doc {
        String purchase_id, apply_sum_original = "0";
        int apply_order;
    }

    /** A change of a project's budget items, awaiting or past approval. */
    static final class BudgetChange {
        String budget_id, cid, pid, uid, reason = "";
        List<String> approver_uids = new ArrayList<>();
        /** budget_type_id to the new amount. */
        Map<String, String> amounts = new LinkedHashMap<>();
        /** 1 awaiting approval, 2 rejected, 3 approved. */
        int status = 1;
        long created_at;
    }

    /** A reminder a user sent about an open receivable (accountsReceivableAnalysisMail). */
    static final class Reminder {
        String uid, iid, num, amount, currency, annotation;
        List<String> to = new ArrayList<>();
        long created_at;
    }

    /** A released version of the app (versionInit). */
    static final class Version {
        String version, update_text = "", file = "";
        int force;
    }

    static final class Feedback {
        String uid, text;
        long created_at;
    }

    static final class Session {
        String sid, uid;
        long created_at;
    }

    /** A verification code sent to an e-mail address or a phone, for one purpose (act). */
    static final class Code {
        String email = "", zone = "", phone = "", act, code;
        long expires_at;
    }

    /** Everything the seed file may hold; one list per kind of record. */
    static final class Seed {
        List<Currency> currencies = new ArrayList<>();
        List<Country> countries = new ArrayList<>();
        List<Plan> plans = new ArrayList<>();
        List<Company> companies = new ArrayList<>();
        List<SubCompany> subcompanies = new ArrayList<>();
        List<Department> departments = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<ExpenseType> expense_types = new ArrayList<>();
        List<Client> clients = new ArrayList<>();
        List<Project> projects = new ArrayList<>();
        List<Supplier> suppliers = new ArrayList<>();
        List<Budget> budgets = new ArrayList<>();
        List<DepartmentBudget> department_budgets = new ArrayList<>();
        List<Bill> bills = new ArrayList<>();
        List<BudgetChange> budget_changes = new ArrayList<>();
        List<Version> versions = new ArrayList<>();
    }

    static final String ACT_COMPANY = "0", ACT_REGISTER = "1", ACT_RESET = "2", ACT_DEMO = "demo";
    static final long CODE_LIFETIME = 15 * 60;

    final StandInServer server;
    final SecureRandom random = new SecureRandom();
    private long nextId = 900000;

    final List<Currency> currencies;
    final List<Country> countries;
    final List<Plan> plans;
    final List<ExpenseType> expenseTypes;
    final Map<String, Company> companies = new LinkedHashMap<>();
    final Map<String, SubCompany> subcompanies = new LinkedHashMap<>();
    final Map<String, Department> departments = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Client> clients = new LinkedHashMap<>();
    final Map<String, Project> projects = new LinkedHashMap<>();
    final Map<String, Supplier> suppliers = new LinkedHashMap<>();
    final Map<String, Budget> budgets = new LinkedHashMap<>();
    final Map<String, DepartmentBudget> departmentBudgets = new LinkedHashMap<>();
    final Map<String, Bill> bills = new LinkedHashMap<>();
    final Map<String, Message> messages = new LinkedHashMap<>();
    final Map<String, Expense> expenses = new LinkedHashMap<>();
    final Map<String, Doc> docs = new LinkedHashMap<>();
    final Map<String, Purchase> purchases = new LinkedHashMap<>();
    final Map<String, BudgetChange> budgetChanges = new LinkedHashMap<>();
    final List<Reminder> reminders = new ArrayList<>();
    final List<Version> versions;
    final List<Feedback> feedback = new ArrayList<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final List<Code> codes = new ArrayList<>();

    Store(StandInServer server, Reader seedText) {
        this.server = server;
        Seed seed = new Gson().fromJson(seedText, Seed.class);
        currencies = seed.currencies;
        countries = seed.countries;
        plans = seed.plans;
        expenseTypes = seed.expense_types;
        for (Company c : seed.companies) companies.put(c.cid, c);
        for (SubCompany s : seed.subcompanies) subcompanies.put(s.scid, s);
        for (Department d : seed.departments) departments.put(d.did, d);
        for (User u : seed.users) users.put(u.uid, u);
        for (Account a : seed.accounts) accounts.put(a.account_id, a);
        for (Client c : seed.clients) clients.put(c.client_id, c);
        for (Project p : seed.projects) projects.put(p.pid, p);
        for (Supplier s : seed.suppliers) suppliers.put(s.supplier_id, s);
        for (Budget b : seed.budgets) budgets.put(b.budget_type_id, b);
        for (DepartmentBudget b : seed.department_budgets) departmentBudgets.put(b.budget_id, b);
        for (Bill b : seed.bills) bills.put(b.iid, b);
        for (BudgetChange b : seed.budget_changes) budgetChanges.put(b.budget_id, b);
        versions = seed.versions;
    }

    // ---- ids, time, text -------------------------------------------------------------------

    String newId() {
        return String.valueOf(++nextId);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String randomText(int length) {
        String alphabet = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return text.toString();
    }

    /** Phone numbers and area codes are compared by their digits ("+86" and "86" are one zone). */
    static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    static String mail(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

    // ---- lookups -----------------------------------------------------------------------------

    User userByEmail(String email) {
        String wanted = mail(email);
        for (User u : users.values()) {
            if (!wanted.isEmpty() && wanted.equals(mail(u.email))) return u;
        }
        return null;
    }

    /** By phone, and by area code too when one is given and the user has one. */
    User userByPhone(String zone, String phone) {
        String number = digits(phone), area = digits(zone);
        for (User u : users.values()) {
            if (!number.isEmpty() && number.equals(digits(u.phone))
                    && (area.isEmpty() || digits(u.zone).isEmpty() || area.equals(digits(u.zone)))) {
                return u;
            }
        }
        return null;
    }

    List<User> usersOf(String cid) {
        List<User> found = new ArrayList<>();
        for (User u : users.values()) if (cid.equals(u.cid)) found.add(u);
        return found;
    }

    List<SubCompany> subcompaniesOf(String cid) {
        List<SubCompany> found = new ArrayList<>();
        for (SubCompany s : subcompanies.values()) if (cid.equals(s.cid)) found.add(s);
        return found;
    }

    /** The main company record (type 0) of a company, or null before the company is set up. */
    SubCompany corporation(String cid) {
        for (SubCompany s : subcompaniesOf(cid)) if (s.type == 0) return s;
        return null;
    }

    List<Department> departmentsOf(String cid) {
        List<Department> found = new ArrayList<>();
        for (Department d : departments.values()) if (cid.equals(d.cid)) found.add(d);
        return found;
    }

    List<Account> accountsOf(String cid) {
        List<Account> found = new ArrayList<>();
        for (Account a : accounts.values()) if (cid.equals(a.cid)) found.add(a);
        return found;
    }

    List<Project> projectsOf(String cid) {
        List<Project> found = new ArrayList<>();
        for (Project p : projects.values()) if (cid.equals(p.cid)) found.add(p);
        return found;
    }

    /** The expense lines in the reimbursement or purchase payment rid. */
    List<Expense> linesOf(String rid) {
        List<Expense> found = new ArrayList<>();
        for (Expense e : expenses.values()) if (e.rid.equals(rid)) found.add(e);
        return found;
    }

    /** The project pid of the company cid, or a failure saying refusal. */
    Project projectOf(String cid, String pid, String refusal) {
        Project project = projects.get(pid);
        if (project == null || !project.cid.equals(cid)) throw Api.Fail.of(refusal);
        return project;
    }

    /**
     * The project a project-budget form names: the form puts a budget item of it where the
     * project goes, or the project itself.
     */
    String budgetedProject(String cid, String pidOrItem) {
        Budget item = budgets.get(pidOrItem);
        return projectOf(cid, item != null ? item.pid : pidOrItem, "Choose the project").pid;
    }

    /** Notes that a user used a project (an expense, a document): it heads his latest projects. */
    void useProject(User user, String pid) {
        if (pid == null || !projects.containsKey(pid)) return;
        user.recent_pids.remove(pid);
        user.recent_pids.add(0, pid);
        while (user.recent_pids.size() > 10) user.recent_pids.remove(10);
    }

    Currency currency(int code) {
        for (Currency c : currencies) if (c.code == code) return c;
        return null;
    }

    ExpenseType expenseType(String etypeId) {
        for (ExpenseType t : expenseTypes) if (t.etype_id.equals(etypeId)) return t;
        return null;
    }

    /** How many units of currency "to" one unit of currency "from" is worth (1 when either is unknown). */
    BigDecimal rate(int from, int to) {
        Currency a = currency(from), b = currency(to);
        if (a == null || b == null || from == to) return BigDecimal.ONE;
        return new BigDecimal(a.per_base).divide(new BigDecimal(b.per_base), 10, RoundingMode.HALF_UP);
    }

    /** An amount as the app shows and parses it: plain decimal text with two places. */
    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Amount text as a number; empty or malformed text is zero. */
    static BigDecimal amount(String text) {
        try {
            return text == null || text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * The approver a new application starts with: the head of the applicant's department, or the
     * boss when the applicant heads it (or it has no head); nobody for the boss himself.
     */
    User defaultApprover(User applicant) {
        Department department = departments.get(applicant.did);
        User approver = department == null ? null : users.get(department.manager_uid);
        if (approver == null || approver == applicant) {
            approver = null;
            for (User u : usersOf(applicant.cid)) {
                if (approver == null && u.job_type == 3 && u != applicant) approver = u;
            }
        }
        return approver;
    }

    /** The first person of the company with this role, or null. */
    User firstWithRole(String cid, int jobType) {
        for (User u : usersOf(cid)) if (u.job_type == jobType) return u;
        return null;
    }

    Plan plan(Company company) {
        for (Plan p : plans) if (p.level == company.package_level && p.is_free == company.is_free) return p;
        return null;
    }

    // ---- sessions ------------------------------------------------------------------------------

    Session openSession(User user) {
        Session session = new Session();
        session.sid = randomText(32);
        session.uid = user.uid;
        session.created_at = now();
        sessions.put(session.sid, session);
        return session;
    }

    void closeSessions(String uid) {
        sessions.values().removeIf(s -> s.uid.equals(uid));
    }

    // ---- verification codes ------------------------------------------------------------------

    /** Makes a code (replacing an earlier one for the same account and purpose) and logs it. */
    Code sendCode(String email, String zone, String phone, String act) {
        Code code = new Code();
        code.email = mail(email);
        code.zone = digits(zone);
        code.phone = digits(phone);
        code.act = act;
        code.code = String.format("%06d", random.nextInt(1000000));
        code.expires_at = now() + CODE_LIFETIME;
        codes.removeIf(c -> c.act.equals(act) && sameAccount(c, code.email, code.zone, code.phone));
        codes.add(code);
        String account = code.email.isEmpty() ? "+" + code.zone + " " + code.phone : code.email;
        server.log("verification code " + code.code + " for " + account + " (act " + act + ")");
        return code;
    }

    /**
     * The live code with this value for the account, for the purpose act (any purpose when act is
     * null). An empty area code matches any. The code stays valid: see {@link #consume}.
     */
    Code findCode(String act, String email, String zone, String phone, String value) {
        String e = mail(email), z = digits(zone), p = digits(phone);
        long now = now();
        for (Code c : codes) {
            if ((act == null || c.act.equals(act)) && c.code.equals(value.trim()) && c.expires_at >= now
                    && sameAccount(c, e, z, p)) {
                return c;
            }
        }
        return null;
    }

    private static boolean sameAccount(Code c, String email, String zone, String phone) {
        if (!email.isEmpty() && email.equals(c.email)) return true;
        return !phone.isEmpty() && phone.equals(c.phone) && (zone.isEmpty() || zone.equals(c.zone));
    }

    void consume(Code code) {
        codes.remove(code);
    }

    // ---- demo companies --------------------------------------------------------------------------

    /**
     * A new demo company copied from the seed company marked demo_template: its sub-companies,
     * departments, bank accounts, clients, projects, budgets and suppliers, and one person for each
     * role that template has. Returns the people by job_type.
     */
    Map<Integer, User> copyDemoCompany(String zone, String phone, String userName, String companyName, String email) {
        Company template = null;
        for (Company c : companies.values()) if (c.demo_template == 1) template = c;
        if (template == null) throw Api.Fail.of("No demo company is available");
        Map<String, String> ids = new LinkedHashMap<>();
        long now = now();

        Company company = copy(template, Company.class);
        company.cid = newId();
        company.company_name = companyName;
        company.short_name = companyName;
        company.user_name = userName;
        company.email = email;
        company.phone = phone;
        company.demo = 1;
        company.demo_template = 0;
        company.demo_phone = digits(zone) + "-" + digits(phone);
        company.created_at = now;
        companies.put(company.cid, company);
        ids.put(template.cid, company.cid);

        for (SubCompany s : subcompaniesOf(template.cid)) {
            SubCompany c = copy(s, SubCompany.class);
            c.scid = newId();
            c.cid = company.cid;
            if (c.type == 0) {
                c.company_name = companyName;
            } else if (!template.short_name.isEmpty()) {
                c.company_name = s.company_name.replace(template.short_name, companyName);
            }
            ids.put(s.scid, c.scid);
            subcompanies.put(c.scid, c);
        }
        for (SubCompany s : subcompaniesOf(company.cid)) s.parent = ids.getOrDefault(s.parent, "");
        for (Department d : departmentsOf(template.cid)) {
            Department c = copy(d, Department.class);
            c.did = newId();
            c.cid = company.cid;
            ids.put(d.did, c.did);
            departments.put(c.did, c);
        }
        Map<Integer, User> people = new LinkedHashMap<>();
        Map<User, User> originals = new LinkedHashMap<>();
        for (User u : usersOf(template.cid)) {
            if (people.containsKey(u.job_type)) continue;
            User c = copy(u, User.class);
            c.uid = newId();
            c.cid = company.cid;
            c.scid = ids.getOrDefault(u.scid, "");
            c.did = ids.getOrDefault(u.did, "");
            c.email = "demo" + company.cid + "." + c.job_type + "@demo.example";
            c.phone = "";
            c.zone = "";
            c.password = randomText(10);
            c.recent_pids = new ArrayList<>();
            c.created_at = now;
            if (c.job_type == 3) c.user_name = userName;
            ids.put(u.uid, c.uid);
            people.put(c.job_type, c);
            originals.put(c, u);
            users.put(c.uid, c);
        }
        for (Map.Entry<User, User> copied : originals.entrySet()) {
            copied.getKey().agent_uids = usersIn(ids, copied.getValue().agent_uids);
        }
        for (Department d : departmentsOf(company.cid)) d.manager_uid = ids.getOrDefault(d.manager_uid, "");
        for (Account a : accountsOf(template.cid)) {
            Account c = copy(a, Account.class);
            c.account_id = newId();
            c.cid = company.cid;
            c.scid = ids.getOrDefault(a.scid, "");
            c.account_charger = ids.getOrDefault(a.account_charger, "");
            accounts.put(c.account_id, c);
        }
        for (Client cl : new ArrayList<>(clients.values())) {
            if (!cl.cid.equals(template.cid)) continue;
            Client c = copy(cl, Client.class);
            c.client_id = newId();
            c.cid = company.cid;
            ids.put(cl.client_id, c.client_id);
            clients.put(c.client_id, c);
        }
        for (Project p : projectsOf(template.cid)) {
            Project c = copy(p, Project.class);
            c.pid = newId();
            c.cid = company.cid;
            c.client_id = ids.getOrDefault(p.client_id, "");
            c.manager_uid = ids.getOrDefault(p.manager_uid, "");
            c.members = usersIn(ids, p.members);
            c.approver_uids = usersIn(ids, p.approver_uids);
            ids.put(p.pid, c.pid);
            projects.put(c.pid, c);
        }
        for (Budget b : new ArrayList<>(budgets.values())) {
            if (!ids.containsKey(b.pid)) continue;
            Budget c = copy(b, Budget.class);
            c.budget_type_id = newId();
            c.pid = ids.get(b.pid);
            budgets.put(c.budget_type_id, c);
        }
        for (Supplier s : new ArrayList<>(suppliers.values())) {
            if (!s.cid.equals(template.cid)) continue;
            Supplier c = copy(s, Supplier.class);
            c.supplier_id = newId();
            c.cid = company.cid;
            c.uid = ids.getOrDefault(s.uid, "");
            suppliers.put(c.supplier_id, c);
        }
        return people;
    }

    /** The copies of those template people that were copied. */
    private static List<String> usersIn(Map<String, String> ids, List<String> uids) {
        List<String> copied = new ArrayList<>();
        for (String uid : uids) if (ids.containsKey(uid)) copied.add(ids.get(uid));
        return copied;
    }

    private static <T> T copy(T record, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(record), type);
    }
}
