package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Api.Call;
import com.caldalor.bpm.standin.Api.Fail;
import com.caldalor.bpm.standin.Api.Kind;
import com.caldalor.bpm.standin.Store.Travel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.caldalor.bpm.standin.Views.obj;

/**
 * Stands in for the backend's travel domain: trip requests with their
 * budgets, saved or submitted to approvers, edited, revoked and deleted; and the applicant's
 * approved trips that a trip reimbursement can refer to.
 */
final class TravelDomain {

    private static final String[] MODES = {"Plane", "High-speed rail", "Train", "Car"};

    private final Store store;
    private final Flows flows;

    TravelDomain(Store store, Flows flows) {
        this.store = store;
        this.flows = flows;
    }

    void register(Api api) {
        api.on("travel/create", Kind.STRING, c -> save(c, new Travel()));
        api.on("travel/update", Kind.STRING, c -> save(c, flows.editable(c, "tid", Travel.class)));
        api.on("travel/get", Kind.BEAN, c -> view(flows.doc(c, c.need("tid"), Travel.class)));
        api.on("travel/delete", Kind.STRING, c -> {
            Travel t = flows.editable(c, "tid", Travel.class);
            for (Store.Doc doc : store.docs.values()) {
                if (doc instanceof Store.Reimbursement && t.id.equals(((Store.Reimbursement) doc).tid)) {
                    throw Fail.of("A reimbursement refers to this trip");
                }
            }
            store.docs.remove(t.id);
            return "";
        });
        api.on("travel/revoke", Kind.STRING, c -> {
            flows.revoke(flows.doc(c, c.need("tid"), Travel.class), c.user);
            return "";
        });
        api.on("applyTravelList", Kind.BEAN, this::approvedTrips);
    }

    private Object save(Call c, Travel t) {
        Store.Company company = c.company(store);
        if (t.id == null) {
            t.id = store.newId();
            t.type = Flows.TRAVEL;
            flows.fileFor(t, c);
        }
        List<String> problems = new ArrayList<>();
        if (c.p("reason").isEmpty()) problems.add("Enter the reason");
        if (c.p("destination").isEmpty()) problems.add("Enter the destination");
        long start = Flows.seconds(c.p("start_at")), end = Flows.seconds(c.p("end_at"));
        if (start <= 0 || end < start) problems.add("Choose the dates of the trip");
        int mode = c.i("traffic_mode", -1);
        if (mode < 0 || mode >= MODES.length) problems.add("Choose the means of transport");
        if (!problems.isEmpty()) throw Fail.of(String.join("; ", problems));
        String pid = c.p("pid");
        if (!pid.isEmpty()) {
            store.projectOf(company.cid, pid, "No such project");
            store.useProject(c.user, pid);
        }
        List<String> approvers = flows.approvers(c);
        t.reason = c.p("reason");
        t.destination = c.p("destination");
        // An update that does not carry the origin or the remark keeps the stored ones.
        if (c.has("from")) t.from = c.p("from");
        t.members = c.p("members");
        t.start_at = start;
        t.end_at = end;
        t.traffic_mode = mode;
        t.pid = pid;
        if (c.has("reamrk")) t.remark = c.p("reamrk");
        t.budget_traffic = Store.money(Store.amount(c.p("budget_traffic")));
        t.budget_food = Store.money(Store.amount(c.p("budget_food")));
        t.budget_hotel = Store.money(Store.amount(c.p("budget_hotel")));
        t.budget_other = Store.money(Store.amount(c.p("budget_other")));
        BigDecimal sum = BigDecimal.ZERO;
        for (String part : new String[] {t.budget_traffic, t.budget_food, t.budget_hotel, t.budget_other}) {
            sum = sum.add(new BigDecimal(part));
        }
        t.sum = Store.money(sum);
        t.account_scid = store.users.get(t.uid).scid;
        store.docs.put(t.id, t);
        flows.file(t, approvers, "1".equals(c.p("status")));
        return t.id;
    }

    /** TravelDetail. */
    private Map<String, Object> view(Travel t) {
        Map<String, Object> view = flows.detail(t);
        Store.Project project = store.projects.get(t.pid);
        List<Object> projects = new ArrayList<>();
        if (project != null) projects.add(Views.project(store, project));
        view.putAll(obj("tid", t.id, "type_id", t.id, "reason", t.reason, "destination", t.destination,
                "from", t.from, "members", t.members, "start_at", t.start_at, "end_at", t.end_at,
                "traffic_mode", t.traffic_mode, "traffic_mode_name", MODES[t.traffic_mode],
                "budget_traffic", t.budget_traffic, "budget_food", t.budget_food, "budget_hotel", t.budget_hotel,
                "budget_other", t.budget_other, "reamrk", t.remark, "pid", t.pid,
                "project_name", project == null ? "" : project.project_name, "project_list", projects));
        return view;
    }

    /** The caller's approved trips, newest first, a page at a time. */
    private Object approvedTrips(Call c) {
        List<Travel> trips = new ArrayList<>();
        for (Store.Doc doc : store.docs.values()) {
            if (doc instanceof Travel && doc.status == Flows.APPROVED && doc.uid.equals(c.user.uid)) trips.add((Travel) doc);
        }
        trips.sort((a, b) -> Long.compare(b.apply_at, a.apply_at));
        List<Object> rows = new ArrayList<>();
        for (Travel t : trips) rows.add(flows.row(t, null));
        return Views.page(c, rows, 20);
    }
}
