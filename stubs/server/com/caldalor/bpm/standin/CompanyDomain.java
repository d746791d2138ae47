/*
 * Wires company, sub-company, department and people lookups into an Api through register. Every
 * handler reads the caller's company from the Store and returns rows built by Views. The company
 * tree is built by recursion from the corporation: a sub-company with a parent goes under that
 * parent, and one with no parent goes under a type-0 company when its own type is not 0. Routes
 * that need the corporation fail with Fail.notSetUp when the Store has none.
 */
package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Api.Call;
import com.caldalor.bpm.standin.Api.Fail;
import com.caldalor.bpm.standin.Api.Kind;
import com.caldalor.bpm.standin.Store.SubCompany;
import com.caldalor.bpm.standin.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.caldalor.bpm.standin.Views.obj;

/**
 * Stands in for the backend's company domain: the company and its
 * sub-companies, the departments and their people, agents and the people an agent applies for;
 * and the plan purchase, which this stand-in never completes.
 */
final class CompanyDomain {

    private final Store store;

    CompanyDomain(Store store) {
        this.store = store;
    }

    void register(Api api) {
        api.on("agencycompany/get", Kind.BEAN, this::companyTree);
        api.on("subcompany/list", Kind.BEAN, this::subcompanyList);
        api.on("user/list", Kind.BEAN, this::colleagues);
        api.on("user/agentList", Kind.BEAN, this::agentCandidates);
        api.on("user/authorizerList", Kind.BEAN, this::principals);
        api.on("getDempartmentMembers", Kind.BEAN, this::departmentMembers);
        api.on("german/flow/simplify/user/list", Kind.BEAN, c -> Views.list(c.company(store).flow_rules));
        api.on("german/project/members", Kind.BEAN, this::projectMembers);
        api.on("info/chargeList", Kind.BEAN, this::directors);
        // No payment provider stands behind this server: a plan is never bought through it.
        api.on("buy/pay", Kind.BEAN, c -> {
            throw Fail.of("The payment was not completed; the plan is unchanged");
        });
    }

    private SubCompany corporation(Call c) {
        SubCompany corporation = store.corporation(c.company(store).cid);
        if (corporation == null) {
            throw Fail.notSetUp();
        }
        return corporation;
    }

    /** The main company with its sub-companies below it (the drawer's company switcher). */
    private Object companyTree(Call c) {
        SubCompany corporation = corporation(c);
        List<Object> list = new ArrayList<>();
        list.add(Views.subCompany(corporation, children(corporation)));
        return obj("list", list, "agent_company_list", new ArrayList<>(), "agent", 0);
    }

    private List<Object> children(SubCompany parent) {
        List<Object> children = new ArrayList<>();
        for (SubCompany s : store.subcompaniesOf(parent.cid)) {
            boolean below = s.parent.isEmpty() ? s.type != 0 && parent.type == 0 : s.parent.equals(parent.scid);
            if (below && s != parent) children.add(Views.subCompany(s, children(s)));
        }
        return children;
    }

    private Object subcompanyList(Call c) {
        SubCompany corporation = corporation(c);
        List<Object> list = new ArrayList<>();
        for (SubCompany s : store.subcompaniesOf(corporation.cid)) list.add(item(s, c.user));
        SubCompany mine = store.subcompanies.get(c.user.scid);
        return obj("list", list, "pageInfo", Views.pageInfo(1, list.size(), list.size()),
                "default_sub", item(mine == null ? corporation : mine, c.user), "default_corp", item(corporation, c.user));
    }

    /** SubCompanyListItemBean. */
    private static Map<String, Object> item(SubCompany s, User user) {
        return obj("scid", s.scid, "cid", s.cid, "uid", user.uid, "active", 1, "type", s.type,
                "is_default", s.scid.equals(user.scid) ? 1 : 0, "settlement_currency", s.settlement_currency,
                "company_name", s.company_name, "api_secret", "", "logo", "", "reg_number", s.reg_number,
                "zone", s.zone, "address", s.address, "short_name", s.short_name, "en_name", s.en_name,
                "website", s.website, "user_name", s.user_name, "phone", s.phone, "email", s.email,
                "deleted_at", "", "related_imgs", "", "description", "", "inited", s.inited,
                "accounting_item_inited", s.accounting_item_inited_at > 0 ? 1 : 0,
                "accounting_item_inited_at", s.accounting_item_inited_at, "created_at", s.created_at,
                "updated_at", s.created_at);
    }

    private Object colleagues(Call c) {
        List<Object> list = new ArrayList<>();
        for (User u : store.usersOf(c.company(store).cid)) list.add(Views.row(store, u));
        return Views.list(list);
    }

    /** Everyone of the company; the app leaves the user out and ticks his current agents. */
    private Object agentCandidates(Call c) {
        List<Object> list = new ArrayList<>();
        for (User u : store.usersOf(c.company(store).cid)) list.add(obj("uid", u.uid, "user_name", u.user_name));
        return Views.list(list);
    }

    /** The user himself (authorizer_id 0), then everyone who made him their agent. */
    private Object principals(Call c) {
        List<Object> list = new ArrayList<>();
        list.add(obj("authorizer_name", c.user.user_name, "authorizer_id", 0L, "uid", Long.parseLong(c.user.uid)));
        list.addAll(Views.principals(store, c.user));
        return Views.list(list);
    }

    private Object departmentMembers(Call c) {
        List<Object> list = new ArrayList<>();
        for (Store.Department d : store.departmentsOf(c.company(store).cid)) {
            List<Object> members = new ArrayList<>();
            for (User u : store.usersOf(d.cid)) {
                if (u.did.equals(d.did)) members.add(Views.flowPerson(u));
            }
            list.add(obj("did", d.did, "departmentName", d.name, "members", members));
        }
        return Views.list(list);
    }

    private Object projectMembers(Call c) {
        Store.Project project = store.projectOf(c.company(store).cid, c.p("pid"), "No such project");
        List<Object> list = new ArrayList<>();
        for (String uid : project.members) {
            User u = store.users.get(uid);
            if (u != null) list.add(Views.row(store, u));
        }
        return Views.list(list);
    }

    /** The directors (job_type 2) of the company. */
    private Object directors(Call c) {
        List<Object> list = new ArrayList<>();
        for (User u : store.usersOf(c.company(store).cid)) {
            if (u.job_type == 2) list.add(Views.row(store, u));
        }
        return Views.list(list);
    }
}
