/*
 * Builds the JSON bodies as insertion-ordered maps from Store records, so each map keeps its
 * fields in the order of the pairs passed to obj; user composes many of the other builders, while
 * page and currency derive page counts and four-place exchange-rate ratios.
 */
package com.caldalor.bpm.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's serialisers: the JSON shapes of the records that several paths share
 * (the user, a person in an approval chain, currencies, companies, accounts, projects), with the
 * field names the app's bean classes read.
 */
final class Views {

    private Views() {
    }

    /** An ordered JSON object from name, value, name, value... */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> object = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    static Map<String, Object> list(List<?> items) {
        return obj("list", items);
    }

    /** The page of rows a request asks for (page, limit), with its page info. */
    static Map<String, Object> page(Api.Call c, List<?> rows, int defaultLimit) {
        int page = Math.max(1, c.i("page", 1)), limit = Math.max(1, c.i("limit", defaultLimit));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) list.add(rows.get(i));
        return obj("list", list, "pageInfo", pageInfo(page, limit, rows.size()));
    }

    static Map<String, Object> pageInfo(int page, int limit, int total) {
        int pages = limit <= 0 ? 1 : Math.max(1, (total + limit - 1) / limit);
        return obj("page", page, "limit", limit, "total", total, "totalPage", pages);
    }

    /** The area code as the app shows it ("+86"), or "". */
    static String zone(String zone) {
        String digits = Store.digits(zone);
        return digits.isEmpty() ? "" : "+" + digits;
    }

    /** UserBean: everything the app routes on and shows about the logged-in user. */
    static Map<String, Object> user(Store store, Store.User u, String token) {
        Store.Company company = store.companies.get(u.cid);
        Map<String, Object> view = row(store, u);
        view.put("zone", zone(u.zone));
        view.put("token", token == null ? "" : token);
        view.put("company_name", company == null ? "" : company.company_name);
        view.put("company", company == null ? null
                : obj("company_name", company.company_name, "user_name", company.user_name, "phone", company.phone));
        view.put("company_status", company == null ? -1 : company.status);
        view.put("company_initialization", company == null ? 0 : company.company_initialization);
        view.put("account_initialization", company == null ? 0 : company.account_initialization);
        view.put("demo", company == null ? 0 : company.demo);
        view.put("current_package_info", plan(store, company));
        view.put("salesReturn", company == null ? 0 : company.salesReturn);
        view.put("isProjectBudget", company == null ? 0 : company.isProjectBudget);
        view.put("flow_limit", company == null ? 5 : company.flow_limit);
        int settlement = company == null ? 0 : company.settlement_currency;
        Store.Currency currency = store.currency(settlement);
        view.put("company_settlement_currency", settlement);
        view.put("company_settlement_text", currency == null ? "" : currency.text);
        view.put("currency_list", currencies(store));
        List<Object> subs = new ArrayList<>();
        for (Store.SubCompany s : store.subcompaniesOf(u.cid)) subs.add(subCompany(s, new ArrayList<>()));
        view.put("subCompanys", subs);
        List<Object> accounts = new ArrayList<>();
        for (Store.Account a : store.accountsOf(u.cid)) accounts.add(account(store, a));
        view.put("company_account_info", accounts);
        view.put("account_info", u.bank_number.isEmpty() && u.bank_name.isEmpty() ? null
                : obj("account_id", "", "uid", u.uid, "cid", u.cid, "bank_name", u.bank_name,
                "number", u.bank_number, "account_place", u.account_place, "account_type", 1));
        List<String> agentNames = new ArrayList<>();
        List<Long> agentIds = new ArrayList<>();
        for (String uid : u.agent_uids) {
            Store.User agent = store.users.get(uid);
            if (agent == null) continue;
            agentNames.add(agent.user_name);
            agentIds.add(Long.parseLong(agent.uid));
        }
        view.put("agent_name_list", agentNames);
        view.put("agent_uid_list", agentIds);
        List<Map<String, Object>> principals = principals(store, u);
        view.put("agent_user", principals.isEmpty() ? 0 : 1);
        view.put("authorizer_list", principals);
        List<Object> remind = new ArrayList<>();
        remind.add(remind(u, false));
        remind.add(remind(u, true));
        view.put("remindSet", remind);
        return view;
    }

    /** The user's notification switches of one channel (e-mail or phone). */
    static Map<String, Object> remind(Store.User u, boolean phone) {
        return phone
                ? obj("type", "phone", "total", u.remind_phone_total, "apply", u.remind_phone_apply,
                "approval", u.remind_phone_approval)
                : obj("type", "email", "total", u.remind_email_total, "apply", u.remind_email_apply,
                "approval", u.remind_email_approval);
    }

    /** A user as a list row (UserListBean, CharListBean). */
    static Map<String, Object> row(Store store, Store.User u) {
        Store.Department department = store.departments.get(u.did);
        return obj("uid", u.uid, "cid", u.cid, "scid", u.scid, "did", u.did, "user_name", u.user_name,
                "email", u.email, "phone", u.phone, "job_type", u.job_type, "job_title", u.job_title,
                "user_icon", u.user_icon, "uimg", u.uimg,
                "department_name", department == null ? "" : department.name);
    }

    /** The people who made this user their agent (Author.ListBean: whom he may apply for). */
    static List<Map<String, Object>> principals(Store store, Store.User agent) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Store.User u : store.usersOf(agent.cid)) {
            if (u.agent_uids.contains(agent.uid)) {
                found.add(obj("authorizer_name", u.user_name, "authorizer_id", Long.parseLong(u.uid),
                        "uid", Long.parseLong(agent.uid)));
            }
        }
        return found;
    }

    /** FlowInfoBean for a person who is yet to act (status 0) in an approval chain. */
    static Map<String, Object> flowPerson(Store.User u) {
        return obj("uid", u.uid, "user_name", u.user_name, "user_icon", u.user_icon, "uimg", u.uimg,
                "phone", u.phone, "email", u.email, "job_type", u.job_type, "status", 0, "comment", "",
                "date", "", "last", 0);
    }

    static Map<String, Object> plan(Store store, Store.Company company) {
        if (company == null) {
            return obj("is_free", 1, "level", 0, "title", "");
        }
        Store.Plan plan = store.plan(company);
        return obj("is_free", company.is_free, "level", company.package_level, "title", plan == null ? "" : plan.title);
    }

    static List<Object> currencies(Store store) {
        List<Object> list = new ArrayList<>();
        for (Store.Currency c : store.currencies) list.add(currency(store, c));
        return list;
    }

    /** Currency: exchange_rates["S"] = how many units of currency S one unit of this one is worth. */
    static Map<String, Object> currency(Store store, Store.Currency c) {
        Map<String, Object> rates = new LinkedHashMap<>();
        BigDecimal value = new BigDecimal(c.per_base);
        for (Store.Currency other : store.currencies) {
            rates.put(String.valueOf(other.code),
                    value.divide(new BigDecimal(other.per_base), 4, RoundingMode.HALF_UP).toPlainString());
        }
        return obj("code", c.code, "text", c.text, "exchange_rates", rates);
    }

    /** SubCompany (drawer tree, report pickers); children go in "subcompany". */
    static Map<String, Object> subCompany(Store.SubCompany s, List<Object> children) {
        return obj("cid", s.cid, "scid", s.scid, "company_name", s.company_name,
                "settlement_currency", s.settlement_currency, "inited", s.inited,
                "accounting_item_inited_at", s.accounting_item_inited_at, "invoice", s.invoice,
                "isCurrent", false, "subcompany", children);
    }

    static Map<String, Object> account(Store store, Store.Account a) {
        Store.User charger = store.users.get(a.account_charger);
        return obj("account_id", a.account_id, "bank_name", a.bank_name, "number", a.number,
                "account_place", a.account_place, "scid", a.scid, "account_type", a.account_type,
                "account_charger", a.account_charger,
                "account_charger_short", charger == null ? "" : charger.user_name,
                "currency", a.currency, "uid", a.uid, "cid", a.cid, "init_sum", a.init_sum, "balance", a.balance,
                "third_party_account_type", a.third_party_account_type, "account_cate_name", a.account_cate_name);
    }

    /** Project.ListBean. */
    static Map<String, Object> project(Store store, Store.Project p) {
        Store.Client client = store.clients.get(p.client_id);
        return obj("pid", p.pid, "project_name", p.project_name, "name", p.project_name, "number", p.number,
                "client_id", p.client_id, "client_name", client == null ? "" : client.client_name,
                "stage", p.status == 1 ? 1 : 2, "start_at", p.start_at, "end_at", p.end_at,
                "description", p.description);
    }
}
