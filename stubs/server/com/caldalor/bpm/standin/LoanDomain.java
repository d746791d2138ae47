package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Api.Call;
import com.caldalor.bpm.standin.Api.Fail;
import com.caldalor.bpm.standin.Api.Kind;
import com.caldalor.bpm.standin.Store.Loan;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.caldalor.bpm.standin.Views.obj;

/**
 * Stands in for the backend's loan domain: an employee's request to
 * borrow money (with attached pictures), saved or submitted to approvers, edited, revoked and
 * deleted; finance pays it out straight from its finance step.
 */
final class LoanDomain {

    private final Store store;
    private final Flows flows;

    LoanDomain(Store store, Flows flows) {
        this.store = store;
        this.flows = flows;
    }

    void register(Api api) {
        api.on("loan/create", Kind.STRING, c -> save(c, new Loan()));
        api.on("loan/update", Kind.STRING, c -> save(c, flows.editable(c, "lid", Loan.class)));
        api.on("loan/get", Kind.BEAN, c -> view(flows.doc(c, c.need("lid"), Loan.class)));
        api.on("loan/delete", Kind.STRING, c -> {
            store.docs.remove(flows.editable(c, "lid", Loan.class).id);
            return "";
        });
        api.on("loan/revoke", Kind.STRING, c -> {
            flows.revoke(flows.doc(c, c.need("lid"), Loan.class), c.user);
            return "";
        });
    }

    private Object save(Call c, Loan loan) {
        Store.Company company = c.company(store);
        if (loan.id == null) {
            loan.id = store.newId();
            loan.type = Flows.LOAN;
            flows.fileFor(loan, c);
        }
        BigDecimal amount = Store.amount(c.p("amount")), rate = Store.amount(c.p("exchange_rate"));
        Store.Currency currency = store.currency(c.i("currency", -1));
        long loanAt = Flows.seconds(c.p("loan_at")), repayAt = Flows.seconds(c.p("expect_repay_at"));
        if (amount.signum() <= 0) throw Fail.of("Enter the amount");
        if (currency == null) throw Fail.of("Choose the currency");
        if (rate.signum() <= 0) throw Fail.of("Enter the exchange rate");
        if (loanAt <= 0 || repayAt < loanAt) throw Fail.of("Choose when the money is borrowed and repaid");
        if (c.p("detail").isEmpty()) throw Fail.of("Enter what the money is for");
        String pid = c.p("pid");
        if (!pid.isEmpty()) {
            store.projectOf(company.cid, pid, "No such project");
            store.useProject(c.user, pid);
        }
        String scid = flows.bookingScid(c, loan.uid);
        List<String> approvers = flows.approvers(c);
        loan.amount = Store.money(amount);
        loan.currency = currency.code;
        loan.exchange_rate = rate.stripTrailingZeros().toPlainString();
        loan.sum = Store.money(amount.multiply(rate));
        loan.loan_at = loanAt;
        loan.expect_repay_at = repayAt;
        loan.detail = c.p("detail");
        loan.pid = pid;
        loan.account_scid = scid;
        if (c.has("pics")) loan.pics = pics(c.p("pics"));
        store.docs.put(loan.id, loan);
        flows.file(loan, approvers, "1".equals(c.p("status")));
        return loan.id;
    }

    /** The pictures as the app sends them: JSON [{"key": ...}] (or plain keys), else a comma list. */
    private static List<String> pics(String text) {
        if (!text.startsWith("[")) return ExpenseDomain.keys(text);
        List<String> keys = new ArrayList<>();
        for (JsonElement element : new JsonParser().parse(text).getAsJsonArray()) {
            JsonElement key = element.isJsonObject() ? element.getAsJsonObject().get("key") : element;
            if (key != null && key.isJsonPrimitive()) keys.addAll(ExpenseDomain.keys(key.getAsString()));
        }
        return keys;
    }

    /** Loan. */
    private Map<String, Object> view(Loan loan) {
        Map<String, Object> view = flows.detail(loan);
        Store.Project project = store.projects.get(loan.pid);
        Store.Account paidFrom = store.accounts.get(loan.pay_account_id);
        List<Object> projects = new ArrayList<>();
        if (project != null) projects.add(Views.project(store, project));
        List<Object> pics = new ArrayList<>();
        for (String key : loan.pics) pics.add(obj("key", key));
        view.putAll(obj("lid", loan.id, "type_id", loan.id, "num", loan.id, "amount", loan.amount,
                "currency", loan.currency, "exchange_rate", Double.parseDouble(loan.exchange_rate),
                "loan_at", loan.loan_at, "expect_repay_at", loan.expect_repay_at, "detail", loan.detail,
                "pid", loan.pid, "project_name", project == null ? "" : project.project_name, "project_list", projects,
                "bank_name", paidFrom == null ? "" : paidFrom.bank_name, "number", paidFrom == null ? "" : paidFrom.number,
                "pics", pics));
        return view;
    }
}
