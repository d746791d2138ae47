package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Api.Call;
import com.caldalor.bpm.standin.Api.Fail;
import com.caldalor.bpm.standin.Api.Kind;
import com.caldalor.bpm.standin.Store.Expense;
import com.caldalor.bpm.standin.Store.User;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.caldalor.bpm.standin.Views.obj;

/**
 * Stands in for the backend's expense domain: the expense lines a user
 * records ("write one down"), later bundled into a reimbursement; the lines of a purchase payment;
 * the German variant's lines and its project report (C8); and the invoice recognition, which reads
 * the QR code of a VAT invoice.
 */
final class ExpenseDomain {

    static final int OWN = 0, PURCHASE_LINE = 1;

    private final Store store;
    private final Flows flows;
    private final ImageStore images;

    ExpenseDomain(Store store, Flows flows, ImageStore images) {
        this.store = store;
        this.flows = flows;
        this.images = images;
    }

    void register(Api api) {
        api.on("createExpenseInfo", Kind.BEAN, c -> view(save(c, OWN, false)));
        api.on("expense/purchasePaySave", Kind.BEAN, c -> view(save(c, PURCHASE_LINE, false)));
        api.on("german/createExpenseInfo", Kind.BEAN, c -> view(save(c, OWN, true)));
        api.on("expense/list", Kind.BEAN, c -> list(c, false));
        api.on("german/expense/list", Kind.BEAN, c -> list(c, true));
        api.on("delExpenseInfo", Kind.STRING, c -> delete(c, false));
        api.on("german/delExpenseInfo", Kind.STRING, c -> delete(c, true));
        api.on("reimburse/eTypeCreate", Kind.STRING, this::eReimbursement);
        api.on("scan", Kind.BEAN, this::scan);
        api.on("german/projectReport/list", Kind.BEAN, this::projectReport);
    }

    // ---- recording -----------------------------------------------------------------------------

    /**
     * Creates a line, or updates the caller's line info_id while it is free or in a document that
     * can still be changed. The amount in the settlement currency is original_sum x exchange_rate.
     */
    private Expense save(Call c, int kind, boolean german) {
        Store.Company company = c.company(store);
        Expense e;
        if (c.p("info_id").isEmpty()) {
            e = new Expense();
            e.info_id = store.newId();
            e.cid = company.cid;
            e.uid = c.user.uid;
            e.kind = kind;
            e.german = german;
            e.created_at = Store.now();
        } else {
            e = own(c, c.p("info_id"));
            Store.Doc doc = holder(e.rid);
            if (doc != null && doc.status != Flows.SAVED && doc.status != Flows.REJECTED) {
                throw Fail.of("This expense is part of an application that can no longer be changed");
            }
        }
        String etype = kind == PURCHASE_LINE ? c.p("etype_id") : c.p("expense_type");
        if (store.expenseType(etype) == null) throw Fail.of("Choose the expense type");
        Store.Currency currency = store.currency(c.i("currency", -1));
        if (currency == null) throw Fail.of("Choose the currency");
        BigDecimal original = Store.amount(c.p("original_sum"));
        BigDecimal rate = Store.amount(c.p("exchange_rate"));
        if (original.signum() == 0) throw Fail.of("Enter the amount");
        if (rate.signum() <= 0) throw Fail.of("Enter the exchange rate");
        long at = Flows.seconds(c.p("expense_at"));
        if (at <= 0) throw Fail.of("Choose the date of the expense");
        e.etype_id = etype;
        e.currency = currency.code;
        e.original_sum = Store.money(original);
        e.exchange_rate = rate.stripTrailingZeros().toPlainString();
        e.sum = Store.money(original.multiply(rate));
        e.expense_at = at;
        e.comment = c.p("comment");
        e.pid = "";
        e.budget_type_id = c.p("budget_type_id");
        Store.Budget budget = store.budgets.get(e.budget_type_id);
        if (budget == null && store.budgets.containsKey(c.p("pid"))) {
            // A project-budget form names the budget item where the project goes.
            budget = store.budgets.get(c.p("pid"));
            e.budget_type_id = budget.budget_type_id;
        }
        String pid = budget != null ? budget.pid : c.p("pid");
        if (!pid.isEmpty()) {
            store.projectOf(company.cid, pid, "No such project");
            e.pid = pid;
            store.useProject(c.user, pid);
        }
        e.pics = keys(kind == PURCHASE_LINE ? c.p("pics") : c.p("expensePics"));
        if (kind == PURCHASE_LINE) {
            e.trade_type = c.p("trade_type");
            e.unit_price = Store.money(Store.amount(c.p("unit_price")));
            e.count = c.i("count", 0);
            e.invoice = c.i("invoice", 0);
        }
        if (german) {
            e.vat = c.i("vat", 0);
            e.quantity = c.i("quantity", 0);
            e.allocation = c.p("allocation");
            e.invoice_img = c.p("invoice_img");
            e.over_budget = c.i("over_budget", 0);
        }
        store.expenses.put(e.info_id, e);
        if (!e.rid.isEmpty()) recount(e.rid);
        return e;
    }

    private Expense own(Call c, String infoId) {
        Expense e = store.expenses.get(infoId);
        if (e == null || !e.uid.equals(c.user.uid)) throw Fail.of("No such expense");
        return e;
    }

    /** The document a line is in: its reimbursement, or its purchase's latest request; or null. */
    private Store.Doc holder(String rid) {
        Store.Purchase purchase = store.purchases.get(rid);
        if (purchase != null) return store.docs.get(purchase.instalments.get(purchase.instalments.size() - 1));
        return store.docs.get(rid);
    }

    /** Comma-joined object keys (with or without an image host in front) as keys. */
    static List<String> keys(String text) {
        List<String> keys = new ArrayList<>();
        for (String key : text.split(",")) {
            String k = key.trim();
            if (k.startsWith("http://") || k.startsWith("https://")) k = k.substring(k.indexOf('/', k.indexOf("//") + 2) + 1);
            if (!k.isEmpty()) keys.add(k);
        }
        return keys;
    }

    /** A document's sum after its lines changed. */
    void recount(String rid) {
        Store.Doc doc = store.docs.get(rid);
        if (doc instanceof Store.Reimbursement) doc.sum = Store.money(total(store.linesOf(rid)));
    }

    static BigDecimal total(List<Expense> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Expense e : lines) sum = sum.add(Store.amount(e.sum));
        return sum;
    }

    /** The lines' total in their own currency (a purchase's). */
    static BigDecimal originalTotal(List<Expense> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Expense e : lines) sum = sum.add(Store.amount(e.original_sum));
        return sum;
    }

    /**
     * The lines ids (comma list) name, for the document rid: each the applicant's or the caller's,
     * of this kind, and free or already in this document.
     */
    List<Expense> pick(Call c, String ids, String applicantUid, int kind, String rid) {
        List<Expense> lines = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            Expense e = store.expenses.get(id.trim());
            if (e == null || e.kind != kind || !e.uid.equals(applicantUid) && !e.uid.equals(c.user.uid)) {
                throw Fail.of("No such expense: " + id.trim());
            }
            if (!e.rid.isEmpty() && !e.rid.equals(rid)) throw Fail.of("An expense is already in another application");
            lines.add(e);
        }
        if (lines.isEmpty()) throw Fail.of("Add at least one expense");
        return lines;
    }

    /** Puts exactly these lines into the document rid; lines it held before are freed. */
    void attach(String rid, List<Expense> lines) {
        for (Expense e : store.linesOf(rid)) e.rid = "";
        for (Expense e : lines) e.rid = rid;
    }

    // ---- lists -------------------------------------------------------------------------------

    /** The caller's free lines, plus those of the document rid when one is named; newest first. */
    private Object list(Call c, boolean german) {
        String rid = c.p("rid");
        List<Expense> found = new ArrayList<>();
        for (Expense e : store.expenses.values()) {
            boolean mine = e.uid.equals(c.user.uid), inDocument = !rid.isEmpty() && rid.equals(e.rid);
            if (e.kind != OWN || e.german != german || !mine && !inDocument) continue;
            if (e.rid.isEmpty() || inDocument) found.add(e);
        }
        found.sort(Comparator.comparingLong((Expense e) -> e.expense_at).reversed());
        List<Object> list = new ArrayList<>();
        for (Expense e : found) list.add(view(e));
        return Views.list(list);
    }

    private Object delete(Call c, boolean german) {
        Expense e = own(c, c.need("info_id"));
        if (e.german != german) throw Fail.of("No such expense");
        Store.Doc doc = holder(e.rid);
        if (doc != null && doc.status != Flows.SAVED) {
            throw Fail.of("This expense is part of a submitted application");
        }
        store.expenses.remove(e.info_id);
        if (!e.rid.isEmpty()) recount(e.rid);
        return "";
    }

    /** ExpenseDetails. */
    Map<String, Object> view(Expense e) {
        Store.ExpenseType type = store.expenseType(e.etype_id);
        Store.Currency currency = store.currency(e.currency);
        Store.Project project = store.projects.get(e.pid);
        Store.Budget budget = store.budgets.get(e.budget_type_id);
        List<String> names = new ArrayList<>();
        for (String uid : e.allocation.split(",")) {
            User u = store.users.get(uid.trim());
            if (u != null) names.add(u.user_name);
        }
        // A free line's rid reads "0", as the app asks for free lines (expense/list rid "0").
        return obj("info_id", e.info_id, "rid", e.rid.isEmpty() ? "0" : e.rid, "uid", e.uid, "cid", e.cid, "etype_id", e.etype_id,
                "etype_name", type == null ? "" : type.name, "name", type == null ? "" : type.name,
                "expense_at", e.expense_at, "currency", e.currency, "currence_text", currency == null ? "" : currency.text,
                "original_sum", e.original_sum, "exchange_rate", Double.parseDouble(e.exchange_rate), "sum", e.sum,
                "count", e.count, "quantity", e.quantity, "unit_price", e.unit_price, "trade_type", e.trade_type,
                "comment", e.comment, "pics", new ArrayList<>(e.pics), "invoice", e.invoice, "vat", e.vat,
                "pid", e.pid, "project_name", project == null ? "" : project.project_name,
                "budget_type_id", e.budget_type_id, "project_budget_info_name", budget == null ? "" : budget.name,
                "etype_budget_amount", e.german ? store.companies.get(e.cid).limitOf(e.etype_id) : budget == null ? "0" : budget.amount, "over_budget", e.over_budget,
                "allocation", e.allocation, "allocation_names", String.join(",", names), "invoice_img", e.invoice_img,
                "flows", "", "flows_priority", 0, "created_at", String.valueOf(e.created_at), "isSelected", false);
    }

    // ---- one-step electronic reimbursement, invoice recognition -------------------------------

    /**
     * reimburse/eTypeCreate: each entry of infos becomes an expense line, and together they
     * become one reimbursement, saved or (status 1) submitted to the applicant's default approver.
     */
    private Object eReimbursement(Call c) {
        if (c.json == null || !c.json.has("infos") || !c.json.get("infos").isJsonArray()) {
            throw Fail.of("No expenses were sent");
        }
        Store.Company company = c.company(store);
        Store.Reimbursement r = new Store.Reimbursement();
        r.id = store.newId();
        r.type = Flows.REIMBURSEMENT;
        r.cid = company.cid;
        r.uid = c.user.uid;
        r.account_scid = c.user.scid;
        boolean submit = false;
        List<Expense> lines = new ArrayList<>();
        for (com.google.gson.JsonElement element : c.json.getAsJsonArray("infos")) {
            com.google.gson.JsonObject info = element.getAsJsonObject();
            Expense e = new Expense();
            e.info_id = store.newId();
            e.cid = company.cid;
            e.uid = c.user.uid;
            e.etype_id = text(info, "expense_type");
            if (store.expenseType(e.etype_id) == null) throw Fail.of("Choose the expense type");
            e.currency = store.currency(Store.amount(text(info, "currency")).intValue()) == null
                    ? company.settlement_currency : Store.amount(text(info, "currency")).intValue();
            BigDecimal original = Store.amount(text(info, "sum"));
            if (original.signum() == 0) throw Fail.of("Enter the amount");
            e.original_sum = Store.money(original);
            BigDecimal rate = store.rate(e.currency, company.settlement_currency);
            e.exchange_rate = rate.setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
            e.sum = Store.money(original.multiply(rate));
            e.expense_at = Flows.seconds(text(info, "apply_at")) > 0 ? Flows.seconds(text(info, "apply_at")) : Store.now();
            e.comment = text(info, "description");
            e.vat = Store.amount(text(info, "vat")).intValue();
            e.quantity = Store.amount(text(info, "quantity")).intValue();
            e.allocation = text(info, "allocation");
            e.pics = keys(text(info, "pics"));
            Store.Project project = store.projects.get(text(info, "pid"));
            if (project != null && project.cid.equals(company.cid)) e.pid = project.pid;
            e.created_at = Store.now();
            r.description = r.description.isEmpty() ? e.comment : r.description;
            r.account_type = Store.amount(text(info, "account_type")).intValue();
            submit |= "1".equals(text(info, "status"));
            lines.add(e);
        }
        if (lines.isEmpty()) throw Fail.of("No expenses were sent");
        List<String> approvers = new ArrayList<>();
        User approver = store.defaultApprover(c.user);
        if (approver != null) approvers.add(approver.uid);
        for (Expense e : lines) store.expenses.put(e.info_id, e);
        attach(r.id, lines);
        r.sum = Store.money(total(lines));
        store.docs.put(r.id, r);
        flows.file(r, approvers, submit);
        return r.id;
    }

    private static String text(com.google.gson.JsonObject object, String name) {
        com.google.gson.JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * Recognises a VAT invoice (type 1) on the uploaded picture that imageUrl names (its
     * ?x-oss-process suffix aside): the amount and the date, written as the expense form writes
     * dates (yyyy.MM.dd). Anything else, a train ticket (type 2) among it, is "not recognised" (code 1).
     */
    private Object scan(Call c) {
        if (c.p("imageUrl").isEmpty()) throw Fail.of("No invoice image was sent");
        ImageStore.StoredObject picture = images.find("", keys(c.p("imageUrl").split("\\?")[0]).get(0));
        Map<String, Object> invoice = c.i("type", 1) == 1 && picture != null ? invoice(picture.bytes) : null;
        return obj("code", invoice == null ? 1 : 0, "content", invoice);
    }

    /**
     * The amount and date of the VAT invoice whose QR code the picture shows, or null. The code's
     * text is comma-separated: version, invoice kind, code, number, amount, date (yyyyMMdd), check code, ...
     */
    private static Map<String, Object> invoice(byte[] picture) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) return null;
            String[] fields = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new BufferedImageLuminanceSource(image)))).getText().split(",");
            if (fields.length < 7 || fields[2].isEmpty()) return null;
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
            day.setLenient(false);
            String date = new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(day.parse(fields[5]));
            return obj("date", date, "money", Store.money(new BigDecimal(fields[4])), "destination", "");
        } catch (IOException | ReaderException | ParseException | NumberFormatException e) {
            return null; // no code on it, or not an invoice's
        }
    }

    // ---- German project report ---------------------------------------------------------------

    /**
     * The German lines of a project that are in an application under way or done (in a period, of
     * some people), per person and per expense type (its number of lines, and its amount in whole
     * units, as the app reads it), with the project's budget and what is left of it.
     */
    private Object projectReport(Call c) {
        Store.Project project = store.projectOf(c.company(store).cid, c.need("pid"), "No such project");
        String budget = budgetOf(project.pid);
        long from = day(c.p("beginning")), to = day(c.p("ending"));
        List<String> people = new ArrayList<>();
        for (String uid : c.p("allNameID").split(",")) if (!uid.trim().isEmpty()) people.add(uid.trim());
        Map<String, Map<String, List<Expense>>> byPerson = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Expense e : store.expenses.values()) {
            if (!e.german || !project.pid.equals(e.pid)) continue;
            Store.Doc applied = store.docs.get(e.rid);
            if (applied == null || applied.status == Flows.SAVED || applied.status == Flows.REJECTED) continue;
            if (from > 0 && e.expense_at < from || to > 0 && e.expense_at >= to + 86400) continue;
            if (!people.isEmpty() && !people.contains(e.uid)) continue;
            byPerson.computeIfAbsent(e.uid, k -> new LinkedHashMap<>())
                    .computeIfAbsent(e.etype_id, k -> new ArrayList<>()).add(e);
            total = total.add(Store.amount(e.sum));
        }
        List<Object> names = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<Expense>>> person : byPerson.entrySet()) {
            User u = store.users.get(person.getKey());
            List<Object> types = new ArrayList<>();
            BigDecimal personTotal = BigDecimal.ZERO;
            for (Map.Entry<String, List<Expense>> byType : person.getValue().entrySet()) {
                Store.ExpenseType type = store.expenseType(byType.getKey());
                List<Object> rows = new ArrayList<>();
                for (Expense e : byType.getValue()) {
                    Store.Doc doc = store.docs.get(e.rid);
                    rows.add(obj("et_code", type == null ? "" : type.code, "p_budget_amount", budget,
                            "et_name", type == null ? "" : type.name, "et_en_name", type == null ? "" : type.name,
                            "et_etype_id", Long.parseLong(e.etype_id), "r_num", e.rid, "ei_original_sum", e.original_sum,
                            "ei_sum", e.sum, "ei_currency", e.currency, "ei_quantity", e.quantity,
                            "ei_allocation", e.allocation, "ei_sum_account_currency", store.companies.get(e.cid).settlement_currency,
                            "u_uid", Long.parseLong(e.uid), "u_user_name", u == null ? "" : u.user_name, "ei_vat", e.vat,
                            "ei_info_id", Long.parseLong(e.info_id), "time", e.expense_at,
                            "r_apply_at", doc == null ? 0 : doc.apply_at));
                }
                BigDecimal typeTotal = total(byType.getValue());
                personTotal = personTotal.add(typeTotal);
                types.add(obj("type_name", type == null ? "" : type.name, "type_en_name", type == null ? "" : type.name,
                        "type_id", Long.parseLong(byType.getKey()), "type_total", byType.getValue().size(),
                        "total", typeTotal.setScale(0, RoundingMode.HALF_UP).intValue(), "data", rows));
            }
            names.add(obj("user_name", u == null ? "" : u.user_name, "name_total", personTotal.doubleValue(),
                    "type_list", obj("type_total", types.size(), "list", types)));
        }
        return obj("project_id", Long.parseLong(project.pid), "project_name", project.project_name,
                "project_number", project.number, "project_budget_amount", budget,
                "project_start_at", project.start_at, "project_end_at", project.end_at,
                "project_balance_amount", new BigDecimal(budget).subtract(total).doubleValue(), "total", total.doubleValue(),
                "name_list", names);
    }

    private String budgetOf(String pid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Store.Budget b : store.budgets.values()) if (b.pid.equals(pid)) sum = sum.add(Store.amount(b.amount));
        return Store.money(sum);
    }

    /**
     * The start of a day the filter sends: a time in it (Unix seconds or milliseconds), or a date
     * written yyyy-MM-dd, dd.MM.yyyy or yyyy/MM/dd.
     */
    private static long day(String text) {
        if (text.isEmpty()) return 0;
        if (text.matches("\\d+")) return Ledger.start(Ledger.day(Flows.seconds(text)));
        for (String pattern : new String[] {"yyyy-MM-dd", "dd.MM.yyyy", "yyyy/MM/dd"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
                format.setLenient(false);
                return format.parse(text).getTime() / 1000;
            } catch (ParseException e) {
                // the next pattern
            }
        }
        throw Fail.of("Unreadable date: " + text);
    }
}
