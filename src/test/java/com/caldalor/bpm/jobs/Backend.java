package com.caldalor.bpm.jobs;

import com.caldalor.bpm.standin.StandInServer;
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

/**
 * Other people of the seeded company (1001) at work, through the API the app calls: an employee
 * files a reimbursement, his manager approves it, finance books and pays it; the boss approves a
 * bill. The dashboards under test count what they leave behind.
 */
final class Backend {

    static final String BOSS = "13800000001", FINANCE = "13800000002", MANAGER = "13800000003", EMPLOYEE = "13800000004";
    /** The company's main bank account (seed). */
    static final String BANK_ACCOUNT = "8001";

    private final String url;

    Backend(StandInServer server) {
        url = server.apiUrl();
    }

    /** A reimbursement of one expense line (CNY), submitted by the employee to his manager; its id. */
    String reimbursement(String amount, String reason) throws IOException {
        return reimbursement(logIn(EMPLOYEE), "1", "10003", amount, reason);
    }

    /**
     * A reimbursement of one meal (in the currency coded, at rate 1), submitted by the person
     * logged in to the approver (uid); its id.
     */
    String reimbursement(String applicant, String currency, String approver, String amount, String reason) throws IOException {
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject line = call(applicant, "createExpenseInfo", "expense_type", "111", "currency", currency,
                "original_sum", amount, "exchange_rate", "1", "expense_at", now, "comment", reason).getAsJsonObject();
        return call(applicant, "reimburse/create", "type", "1", "description", reason,
                "expense_info_ids", line.get("info_id").getAsString(), "flow_uids", approver, "status", "1").getAsString();
    }

    /** The manager approves the reimbursement; finance books it (and pays it from the bank if paid). */
    void approve(String rid, boolean book, boolean pay) throws IOException {
        call(logIn(MANAGER), "flow/operate", "flow_info_id", pendingStep(rid), "act", "3", "comment", "ok");
        String finance = logIn(FINANCE);
        if (book) {
            call(finance, "flow/operate", "flow_info_id", pendingStep(rid), "act", "4", "account_scid", "2001");
        }
        if (pay) {
            String step = lastStep(rid);
            call(finance, "flow/operate", "flow_info_id", step, "act", "5", "pay_account_id", BANK_ACCOUNT);
        }
    }

    /** The boss approves a bill to a client that awaits him. */
    void approveBill(String iid) throws IOException {
        String boss = logIn(BOSS);
        JsonObject bill = call(boss, "billing/get", "iid", iid).getAsJsonObject();
        String step = "";
        for (JsonElement node : bill.getAsJsonArray("flow_info")) {
            if (node.getAsJsonObject().get("status").getAsInt() == 1) step = node.getAsJsonObject().get("flow_info_id").getAsString();
        }
        call(boss, "flow/operate", "flow_info_id", step, "act", "3", "comment", "ok");
    }

    private String pendingStep(String rid) throws IOException {
        String step = "";
        for (JsonElement node : flow(rid)) {
            if (node.getAsJsonObject().get("status").getAsInt() == 1) step = node.getAsJsonObject().get("flow_info_id").getAsString();
        }
        return step;
    }

    private String lastStep(String rid) throws IOException {
        com.google.gson.JsonArray flow = flow(rid);
        return flow.get(flow.size() - 1).getAsJsonObject().get("flow_info_id").getAsString();
    }

    private com.google.gson.JsonArray flow(String rid) throws IOException {
        return call(logIn(EMPLOYEE), "reimburse/get", "rid", rid).getAsJsonObject().getAsJsonArray("flow_info");
    }

    /** Logs a seeded person of company 1001 in by phone; his session cookie. */
    String logIn(String phone) throws IOException {
        return logIn(phone, "86");
    }

    /** Logs a seeded person in by phone and area code; his session cookie. */
    String logIn(String phone, String zone) throws IOException {
        HttpURLConnection http = send(null, "user/login", "phone", phone, "nu", zone, "password", "pass1234");
        String cookie = http.getHeaderField("Set-Cookie");
        read(http);
        return cookie.substring(0, cookie.indexOf(';'));
    }

    /** Posts the form to the API path as this person; the answer's data, or a failure with its msg. */
    JsonElement call(String cookie, String path, String... params) throws IOException {
        JsonObject answer = read(send(cookie, path, params));
        if (!"0".equals(answer.get("errno").getAsString())) {
            throw new AssertionError(path + ": " + answer);
        }
        return answer.get("data");
    }

    private HttpURLConnection send(String cookie, String path, String... params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(url + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) {
            http.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return http;
    }

    private static JsonObject read(HttpURLConnection http) throws IOException {
        try (Reader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
