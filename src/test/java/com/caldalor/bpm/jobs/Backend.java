package com.caldalor.bpm.jobs;

import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.standin.StandInServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * One person at the stand-in server, outside the app under test, through the API the app calls:
 * a seeded user of company 1001 filing or deciding documents on another phone, an account made
 * elsewhere, or a read of what the server holds. Each instance keeps its own session cookie.
 */
final class Backend {

    static final String BOSS = "13800000001", FINANCE = "13800000002", MANAGER = "13800000003",
            EMPLOYEE = "13800000004", INVESTOR = "13800000005", MEMBER = "13800000006",
            ENGINEERING_DIRECTOR = "13800000007", ENGINEER = "13800000008";
    /** The uids of the manager (Zhang Wei) and of the engineering director (Sun Hao). */
    static final String MANAGER_UID = "10003", ENGINEERING_DIRECTOR_UID = "10007";
    /** Every seeded person's password. */
    static final String PASSWORD = "pass1234";
    /** The company's main bank account and its head office (seed). */
    static final String BANK_ACCOUNT = "8001", HEAD_OFFICE = "2001";

    private final StandInServer server;
    private String cookie;

    /** Nobody logged in yet. */
    Backend(AppDriver app) {
        server = app.server;
    }

    /** A seeded person logged in by phone (+86). */
    Backend(AppDriver app, String phone) throws IOException {
        this(app, phone, "86");
    }

    /** A seeded person logged in by phone and area code. */
    Backend(AppDriver app, String phone, String zone) throws IOException {
        this(app);
        if (!logIn("phone", phone, "nu", zone, "password", PASSWORD)) {
            throw new AssertionError("log-in of " + phone + " refused");
        }
    }

    /** A seeded person logged in by e-mail (the overseas company's people). */
    static Backend byEmail(AppDriver app, String email) throws IOException {
        Backend backend = new Backend(app);
        if (!backend.logIn("email", email, "password", PASSWORD)) {
            throw new AssertionError("log-in of " + email + " refused");
        }
        return backend;
    }

    /** Logs in with these parameters (name, value, ...); whether the server took them. */
    boolean logIn(String... params) throws IOException {
        return "0".equals(post("user/login", params).get("errno").getAsString());
    }

    /** Posts the form to the API path in this session; the answer's data, or a failure with its msg. */
    JsonElement call(String path, String... params) throws IOException {
        JsonObject answer = post(path, params);
        if (!"0".equals(answer.get("errno").getAsString())) {
            throw new AssertionError(path + ": " + answer.get("msg").getAsString());
        }
        return answer.get("data");
    }

    /** Posts the form to the API path in this session, keeping a session it hands out; the whole answer. */
    JsonObject post(String path, String... params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) {
            http.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        String set = http.getHeaderField("Set-Cookie");
        if (set != null) {
            cookie = set.split(";")[0];
        }
        try (Reader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    private static String days(long days) {
        return String.valueOf(System.currentTimeMillis() / 1000 + days * 86400);
    }

    // ---- documents filed ------------------------------------------------------------------------

    /** Submits a daily reimbursement of one meal in CNY to these approvers (uids); its id. */
    String reimbursement(String reason, String amount, String approvers) throws IOException {
        return reimbursement("1", reason, amount, approvers);
    }

    /** Submits a daily reimbursement of one meal in the currency coded (at rate 1) to these approvers; its id. */
    String reimbursement(String currency, String reason, String amount, String approvers) throws IOException {
        String line = call("createExpenseInfo", "expense_type", "111", "currency", currency, "original_sum", amount,
                "exchange_rate", "1", "expense_at", days(0)).getAsJsonObject().get("info_id").getAsString();
        return call("reimburse/create", "type", "1", "description", reason, "expense_info_ids", line,
                "flow_uids", approvers, "status", "1").getAsString();
    }

    /** Submits a trip from Shanghai by high-speed rail, from today for three days, to these approvers; its id. */
    String trip(String reason, String destination, String approvers) throws IOException {
        return call("travel/create", "reason", reason, "from", "Shanghai", "destination", destination,
                "start_at", days(0), "end_at", days(3), "traffic_mode", "1", "budget_traffic", "600",
                "flow_uids", approvers, "status", "1").getAsString();
    }

    /** Submits a loan in CNY to these approvers; its id. */
    String loan(String detail, String amount, String approvers) throws IOException {
        return loan(detail, amount, approvers, "1");
    }

    /** Saves a loan in CNY without submitting it; its id. */
    String draftLoan(String detail, String amount) throws IOException {
        return loan(detail, amount, "", "0");
    }

    private String loan(String detail, String amount, String approvers, String status) throws IOException {
        return call("loan/create", "amount", amount, "currency", "1", "exchange_rate", "1", "loan_at", days(0),
                "expect_repay_at", days(30), "detail", detail, "flow_uids", approvers, "status", status).getAsString();
    }

    /** Submits a purchase payment of one line, paid in full at once, to these approvers; its id. */
    String purchase(String description, String amount, String approvers) throws IOException {
        return purchase(description, amount, amount, approvers);
    }

    /** Submits a purchase payment of one line, of which "now" is paid first, to these approvers; its id. */
    String purchase(String description, String amount, String now, String approvers) throws IOException {
        String line = call("expense/purchasePaySave", "etype_id", "116", "currency", "1", "original_sum", amount,
                "exchange_rate", "1", "expense_at", days(0), "unit_price", amount, "count", "1")
                .getAsJsonObject().get("info_id").getAsString();
        return call("purchasePay/create", "supplier_id", "7001", "did", "3003", "currency", "1", "exchange_rate", "1",
                "apply_sum_original", now, "description", description, "expense_info", line, "purchase_at", days(0),
                "flow_uids", approvers, "status", "1").getAsString();
    }

    /** This person's applications as the apply list shows them, newest first. */
    JsonArray applications() throws IOException {
        return call("applyList", "page", "1", "limit", "20").getAsJsonObject().getAsJsonArray("list");
    }

    /** The id of this person's newest application. */
    String newestApplication() throws IOException {
        return applications().get(0).getAsJsonObject().get("type_id").getAsString();
    }

    // ---- decisions ----------------------------------------------------------------------------

    /** The step of document id in this person's queue listStatus (1 pending, 3 to book, 4 to pay). */
    String step(String id, int listStatus) throws IOException {
        return step("pendingApprovalList", id, listStatus);
    }

    /** The step of document id in this person's queue listStatus at this queue's path (the overseas one's). */
    String step(String queue, String id, int listStatus) throws IOException {
        for (JsonElement row : call(queue, "listStatus", String.valueOf(listStatus), "page", "1",
                "limit", "100").getAsJsonObject().getAsJsonArray("list")) {
            JsonObject r = row.getAsJsonObject();
            if (id.equals(r.get("type_id").getAsString())) {
                return r.get("flow_info_id").getAsString();
            }
        }
        throw new AssertionError("no step of " + id + " in queue " + listStatus);
    }

    /** Acts (2 reject with a comment, 3 approve) on the step of document id that awaits this person. */
    void act(String id, int act, String comment) throws IOException {
        call("flow/operate", "flow_info_id", step(id, 1), "act", String.valueOf(act), "comment", comment);
    }

    void agree(String id) throws IOException {
        act(id, 3, "");
    }

    /** As finance: books the document that awaits booking into the head office. */
    void book(String id) throws IOException {
        call("flow/operate", "flow_info_id", step(id, 3), "act", "4", "account_scid", HEAD_OFFICE);
    }

    /** As finance: pays the document that awaits payment from the main bank account. */
    void pay(String id) throws IOException {
        call("flow/operate", "flow_info_id", step(id, 4), "act", "5", "pay_account_id", BANK_ACCOUNT);
    }

    /** Approves the step of a bill to a client that awaits this person. */
    void approveBill(String iid) throws IOException {
        String step = "";
        for (JsonElement node : call("billing/get", "iid", iid).getAsJsonObject().getAsJsonArray("flow_info")) {
            if (node.getAsJsonObject().get("status").getAsInt() == 1) {
                step = node.getAsJsonObject().get("flow_info_id").getAsString();
            }
        }
        call("flow/operate", "flow_info_id", step, "act", "3", "comment", "ok");
    }

    // ---- accounts made elsewhere --------------------------------------------------------------

    /** The verification code the stand-in "sent" last (it writes codes to its log). */
    String code() {
        List<String> log = server.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("verification code ")) {
                return log.get(i).split(" ")[2];
            }
        }
        throw new AssertionError("no verification code sent");
    }

    /** Signs a company up by phone (+86) in the one-page registration: its owner, not set up yet. */
    void register(String phone, String email, String company, String name, String password) throws IOException {
        call("user/sendVerifyCode", "reg_type", "1", "act", "1", "zone", "86", "phone", phone);
        call("user/passwordLite", "phone", phone, "verify_code", code(), "email", email, "company_name", company,
                "user_name", name, "password", password, "password_confirmation", password);
    }
}
