package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Api.Call;
import com.caldalor.bpm.standin.Api.Fail;
import com.caldalor.bpm.standin.Api.Kind;
import com.caldalor.bpm.standin.Store.Company;
import com.caldalor.bpm.standin.Store.Plan;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.caldalor.bpm.standin.Views.obj;

/**
 * Stands in for the backend's version and plan domain: the update check
 * against the released versions of the seed, the download of a release (public, as Android's
 * DownloadManager sends no cookies; the files come from the directory the system property
 * standin.downloads names), the plans and their prices, and the company's current plan. No plan
 * can be bought here: buy/pay (CompanyDomain) never completes, so no payment return is known.
 */
final class VersionDomain {

    static final String DOWNLOADS = "/download/";

    private final StandInServer server;
    private final Store store;

    VersionDomain(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register(Api api) {
        api.open("versionInit", Kind.BEAN, this::versionInit);
        api.on("buy/packageListApp", Kind.LIST, this::plans);
        api.on("buy/getCurrenInfo", Kind.BEAN, this::currentPlan);
        api.on("buy/alipayreturnApp", Kind.STRING, c -> {
            throw Fail.of("No payment of this order is known");
        });
        api.on("buy/paypalreturnApp", Kind.STRING, c -> {
            throw Fail.of("No payment of this order is known");
        });
    }

    /** -1, 0 or 1 as version a is older than, the same as or newer than b ("1.2.10" > "1.2.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Whether a newer version is released than the app's; forced when any newer one is. */
    private Object versionInit(Call c) {
        String current = c.p("version");
        Store.Version latest = null;
        boolean force = false;
        for (Store.Version v : store.versions) {
            if (compare(v.version, current) <= 0) continue;
            force |= v.force == 1;
            if (latest == null || compare(v.version, latest.version) > 0) latest = v;
        }
        if (latest == null) {
            return obj("hasUpdateVer", 0, "forceUpdate", 0, "updateText", "", "downUrl", "");
        }
        return obj("hasUpdateVer", 1, "forceUpdate", force ? 1 : 0, "updateText", latest.update_text,
                "downUrl", "http://" + c.host + DOWNLOADS + latest.file);
    }

    private static int packagePriceId(Plan plan, int currency) {
        return plan.level * 100 + currency;
    }

    /** The paid plans with their prices, grouped by currency. */
    private Object plans(Call c) {
        Company company = c.company(store);
        Map<String, List<Object>> byCurrency = new LinkedHashMap<>();
        for (Plan plan : store.plans) {
            if (plan.is_free == 1) continue;
            for (Map.Entry<String, String> price : plan.prices.entrySet()) {
                Store.Currency currency = store.currency(Integer.parseInt(price.getKey()));
                if (currency == null) continue;
                byCurrency.computeIfAbsent(price.getKey(), k -> new ArrayList<>()).add(item(company, plan, currency, c.lang));
            }
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> group : byCurrency.entrySet()) {
            Store.Currency currency = store.currency(Integer.parseInt(group.getKey()));
            groups.add(obj("currecny", currency.code, "currecny_str", currency.text, "list", group.getValue()));
        }
        return groups;
    }

    /** PackageBean.ListBean: a plan at its price in one currency, with the company's standing. */
    private Map<String, Object> item(Company company, Plan plan, Store.Currency currency, String lang) {
        Store.Currency own = store.currency(company.package_currency == 0 ? company.settlement_currency : company.package_currency);
        long left = Math.max(0, company.package_expires_at - Store.now());
        boolean current = plan.level == company.package_level && plan.is_free == company.is_free;
        return obj("level", plan.level, "title", plan.title, "unit", plan.unit(lang),
                "price", plan.prices.getOrDefault(String.valueOf(currency.code), "0.00"),
                "function_desc", plan.function_desc, "remark", plan.remark, "currency", currency.code,
                "currency_str", currency.text, "current_currency", own == null ? 0 : own.code,
                "current_currency_str", own == null ? "" : own.text, "package_price_id", packagePriceId(plan, currency.code),
                "quantity", current ? company.package_quantity : 0, "balance", Store.amount(company.package_balance).doubleValue(),
                "balance_old", Store.amount(company.package_balance).doubleValue(), "rate",
                own == null ? 1.0 : store.rate(currency.code, own.code).doubleValue(),
                "exp_days", company.is_free == 1 ? 0.0 : left / 86400.0);
    }

    private Object currentPlan(Call c) {
        Company company = c.company(store);
        Plan plan = store.plan(company);
        if (plan == null) throw Fail.of("The company has no plan");
        Store.Currency currency = store.currency(company.package_currency == 0 ? company.settlement_currency : company.package_currency);
        return item(company, plan, currency, c.lang);
    }

    /** GET /download/{file}: a released file, from the downloads directory. */
    void serve(HttpExchange exchange, String name) throws IOException {
        String dir = System.getProperty("standin.downloads");
        Path file = dir == null || name.isEmpty() || name.contains("/") || name.contains("..") ? null : Paths.get(dir, name);
        if (file == null || !Files.isRegularFile(file)) {
            server.log("no download " + name);
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".apk")
                ? "application/vnd.android.package-archive" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
