package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Api.Call;
import com.caldalor.bpm.standin.Api.Fail;
import com.caldalor.bpm.standin.Api.Kind;
import com.caldalor.bpm.standin.Store.Code;
import com.caldalor.bpm.standin.Store.Company;
import com.caldalor.bpm.standin.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.caldalor.bpm.standin.Views.obj;

/**
 * Stands in for the backend's user domain: log-in and log-out, the
 * current user, verification codes, the registration paths (full, one-page "lite" and demo),
 * password reset and change, company and bank set-up, role switching in demo companies, and the
 * user's own settings.
 */
final class UserDomain {

    private final Store store;

    UserDomain(Store store) {
        this.store = store;
    }

    void register(Api api) {
        api.open("user/login", Kind.BEAN, this::login);
        api.on("user/current", Kind.BEAN, c -> Views.user(store, c.user, c.session.sid));
        api.open("user/getCountries", Kind.LIST, this::countries);
        // Declared String[] in UserAPIService and UserBean in RegApi: answers null, fails with errno 1.
        api.open("user/sendVerifyCode", Kind.BEAN, this::sendVerifyCode);
        api.open("user/validVerifyCode", Kind.STRING, this::validVerifyCode);
        api.open("company/createAccount", Kind.STRING, this::createAccount);
        api.on("company/verifyAccountInfo", Kind.LIST, this::verifyAccountInfo);
        api.open("password/resetPassword", Kind.LIST, this::resetPassword);
        api.on("user/setpassword", Kind.ANY, this::setPassword);
        api.open("user/registerLite", Kind.LIST, this::registerLite);
        api.open("user/passwordLite", Kind.LIST, this::passwordLite);
        api.on("subcompany/siteComLite", Kind.STRING, this::siteComLite);
        api.on("account/siteAccountLite", Kind.STRING, this::siteAccountLite);
        api.open("user/sendSmsDemo", Kind.BEAN, this::sendSmsDemo);
        api.open("user/registerDemo", Kind.BEAN, this::registerDemo);
        api.on("user/switchRoles", Kind.BEAN, this::switchRoles);
        api.on("logout", Kind.STRING, this::logout);
        api.on("saveUserInfo", Kind.BEAN, this::saveUserInfo);
        api.on("saveAccount", Kind.STRING, this::saveAccount);
        api.on("feedback", Kind.STRING, this::feedback);
        api.on("remind/remindSet", Kind.BEAN, this::remindSet);
        api.on("msgSet", Kind.STRING, this::msgSet);
        api.on("emailNotice", Kind.STRING, this::emailNotice);
    }

    // ---- log-in --------------------------------------------------------------------------------

    /** By e-mail, or by phone with its area code ("nu"); sets the session cookie. */
    private Object login(Call c) {
        User user = c.p("email").isEmpty() ? null : store.userByEmail(c.p("email"));
        if (user == null && !c.p("phone").isEmpty()) {
            user = store.userByPhone(c.p("nu"), c.p("phone"));
        }
        if (user == null || c.p("password").isEmpty() || !c.p("password").equals(user.password)) {
            throw Fail.of("Wrong account or password");
        }
        c.newSession = store.openSession(user);
        store.server.log("log-in of " + user.uid + " (" + user.user_name + ")");
        return Views.user(store, user, c.newSession.sid);
    }

    private Object logout(Call c) {
        store.sessions.remove(c.session.sid);
        return "";
    }

    private Object countries(Call c) {
        List<Object> list = new ArrayList<>();
        for (Store.Country country : store.countries) {
            list.add(obj("id", country.id, "code", country.code, "ch", country.ch, "tw", country.tw,
                    "en", country.en, "icon", country.icon == null ? "" : country.icon));
        }
        return list;
    }

    // ---- verification codes ------------------------------------------------------------------

    /** The account a request names: its e-mail address when it sends one, else its phone. */
    private User account(Call c) {
        return c.p("email").isEmpty() ? store.userByPhone(c.p("zone"), c.p("phone")) : store.userByEmail(c.p("email"));
    }

    private Code code(Call c, String act) {
        String email = c.p("email");
        return store.findCode(act, email, email.isEmpty() ? c.p("zone") : "", email.isEmpty() ? c.p("phone") : "",
                c.p("verify_code"));
    }

    /** act 0 verifies a contact for a new company, 1 registers an account, 2 resets a password. */
    private Object sendVerifyCode(Call c) {
        boolean byPhone = "1".equals(c.p("reg_type"));
        String act = c.p("act");
        if (byPhone ? c.p("phone").isEmpty() : !c.p("email").contains("@")) {
            throw Fail.of(byPhone ? "Enter a phone number" : "Enter an e-mail address");
        }
        User owner = byPhone ? store.userByPhone(c.p("zone"), c.p("phone")) : store.userByEmail(c.p("email"));
        if (Store.ACT_REGISTER.equals(act) || Store.ACT_COMPANY.equals(act)) {
            if (owner != null && (c.user == null || !owner.uid.equals(c.user.uid))) {
                throw Fail.of("This account is already registered");
            }
        } else if (Store.ACT_RESET.equals(act)) {
            if (owner == null) {
                throw Fail.of("No account is registered under this " + (byPhone ? "phone number" : "e-mail address"));
            }
        } else {
            throw Fail.of("Unknown purpose: act " + act);
        }
        if (byPhone) {
            store.sendCode("", c.p("zone"), c.p("phone"), act);
        } else {
            store.sendCode(c.p("email"), "", "", act);
        }
        return null;
    }

    /** Checks a code (of any purpose) without using it up: the next step sends it again. */
    private Object validVerifyCode(Call c) {
        if (code(c, null) == null) {
            throw Fail.of("The verification code is wrong or has expired");
        }
        return "";
    }

    private static List<String> passwordProblems(Call c, String name, String confirmationName) {
        List<String> problems = new ArrayList<>();
        if (c.p(name).length() < 6) {
            problems.add("The password needs at least 6 characters");
        } else if (confirmationName != null && !c.p(name).equals(c.p(confirmationName))) {
            problems.add("The passwords do not match");
        }
        return problems;
    }

    // ---- full registration: account, then company (awaiting verification) ------------------

    private Object createAccount(Call c) {
        List<String> problems = passwordProblems(c, "password", "password_confirmation");
        if (account(c) != null) {
            problems.add("This account is already registered");
        }
        Code code = code(c, Store.ACT_REGISTER);
        if (code == null) {
            problems.add("The verification code is wrong or has expired");
        }
        if (!problems.isEmpty()) {
            throw Fail.invalid(problems);
        }
        User user = new User();
        user.uid = store.newId();
        user.email = code.email;
        user.zone = code.zone;
        user.phone = code.phone;
        user.password = c.p("password");
        user.job_type = 3;
        user.created_at = Store.now();
        store.users.put(user.uid, user);
        store.consume(code);
        c.newSession = store.openSession(user);
        return "";
    }

    /** company_type "0" a company, "1" self-employed; the new company awaits verification. */
    private Object verifyAccountInfo(Call c) {
        User user = c.user;
        if (store.companies.containsKey(user.cid)) {
            throw Fail.of("You already belong to a company");
        }
        boolean selfEmployed = "1".equals(c.p("company_type"));
        List<String> problems = new ArrayList<>();
        if (c.p("user_name").isEmpty()) problems.add("Enter your name");
        if (!selfEmployed && c.p("company_name").isEmpty()) problems.add("Enter the company name");
        if (!selfEmployed && c.p("address").isEmpty()) problems.add("Enter the company address");
        User phoneOwner = c.p("phone").isEmpty() ? null : store.userByPhone(c.p("zone"), c.p("phone"));
        User mailOwner = c.p("email").isEmpty() ? null : store.userByEmail(c.p("email"));
        if (phoneOwner != null && phoneOwner != user || mailOwner != null && mailOwner != user) {
            problems.add("This phone number or e-mail address belongs to another account");
        }
        Code code = store.findCode(Store.ACT_COMPANY, c.p("email"), c.p("zone"), c.p("phone"), c.p("verify_code"));
        if (code == null) problems.add("The verification code is wrong or has expired");
        if (!problems.isEmpty()) {
            throw Fail.invalid(problems);
        }
        store.consume(code);
        Company company = newCompany(selfEmployed && c.p("company_name").isEmpty() ? c.p("user_name") : c.p("company_name"),
                c.p("user_name"), c.p("phone"), c.p("email"));
        company.status = 0;
        company.company_type = selfEmployed ? 1 : 0;
        company.address = c.p("address");
        company.reg_pic = c.p("reg_pic");
        company.industry_id = c.p("industry_id");
        user.cid = company.cid;
        user.user_name = c.p("user_name");
        if (!c.p("email").isEmpty()) user.email = c.p("email");
        if (!c.p("phone").isEmpty()) {
            user.phone = c.p("phone");
            user.zone = Store.digits(c.p("zone"));
        }
        store.server.log("company " + company.cid + " (" + company.company_name + ") awaits verification");
        return null;
    }

    /** A company on the free plan, not yet set up (no settlement currency, books or bank). */
    private Company newCompany(String name, String contact, String phone, String email) {
        Company company = new Company();
        company.cid = store.newId();
        company.company_name = name;
        company.user_name = contact;
        company.phone = phone;
        company.email = email;
        company.created_at = Store.now();
        store.companies.put(company.cid, company);
        return company;
    }

    // ---- passwords ---------------------------------------------------------------------------

    private Object resetPassword(Call c) {
        User user = account(c);
        if (user == null) {
            throw Fail.invalid("No account is registered under this phone number or e-mail address");
        }
        List<String> problems = passwordProblems(c, "password", "password_confirmation");
        Code code = code(c, Store.ACT_RESET);
        if (code == null) problems.add("The verification code is wrong or has expired");
        if (!problems.isEmpty()) {
            throw Fail.invalid(problems);
        }
        store.consume(code);
        user.password = c.p("password");
        store.closeSessions(user.uid);
        return null;
    }

    /** A change of one's own password ends all of one's sessions. */
    private Object setPassword(Call c) {
        if (!c.p("uid").isEmpty() && !c.p("uid").equals(c.user.uid)) {
            throw Fail.of("You can only change your own password");
        }
        if (!c.p("old_pwd").equals(c.user.password)) {
            throw Fail.of("The current password is wrong");
        }
        List<String> problems = passwordProblems(c, "new_pwd", null);
        if (!problems.isEmpty()) {
            throw Fail.of(problems.get(0));
        }
        c.user.password = c.p("new_pwd");
        store.closeSessions(c.user.uid);
        return "";
    }

    // ---- one-page registration ("lite"): check, then account + company shell, then set-up ----

    private List<String> liteProblems(Call c) {
        List<String> problems = new ArrayList<>();
        if (c.p("user_name").isEmpty()) problems.add("Enter your name");
        if (c.p("company_name").isEmpty()) problems.add("Enter the company name");
        if (!c.p("email").contains("@")) problems.add("Enter an e-mail address");
        else if (store.userByEmail(c.p("email")) != null) problems.add("This e-mail address is already registered");
        if (c.p("phone").isEmpty()) problems.add("Enter a phone number");
        else if (store.userByPhone("", c.p("phone")) != null) problems.add("This phone number is already registered");
        if (store.findCode(Store.ACT_REGISTER, "", "", c.p("phone"), c.p("verify_code")) == null) {
            problems.add("The verification code is wrong or has expired");
        }
        return problems;
    }

    private Object registerLite(Call c) {
        List<String> problems = liteProblems(c);
        if (!problems.isEmpty()) {
            throw Fail.invalid(problems);
        }
        return null;
    }

    private Object passwordLite(Call c) {
        List<String> problems = liteProblems(c);
        problems.addAll(passwordProblems(c, "password", "password_confirmation"));
        if (!problems.isEmpty()) {
            throw Fail.invalid(problems);
        }
        Code code = store.findCode(Store.ACT_REGISTER, "", "", c.p("phone"), c.p("verify_code"));
        store.consume(code);
        Company company = newCompany(c.p("company_name"), c.p("user_name"), c.p("phone"), c.p("email"));
        User user = new User();
        user.uid = store.newId();
        user.cid = company.cid;
        user.user_name = c.p("user_name");
        user.email = c.p("email");
        user.phone = c.p("phone");
        user.zone = code.zone;
        user.password = c.p("password");
        user.job_type = 3;
        user.created_at = Store.now();
        store.users.put(user.uid, user);
        return null;
    }

    /** Company set-up: name, contact and settlement currency; makes the main company record. */
    private Object siteComLite(Call c) {
        Company company = c.company(store);
        List<String> problems = new ArrayList<>();
        if (c.p("company_name").isEmpty()) problems.add("Enter the company name");
        if (c.p("user_name").isEmpty()) problems.add("Enter the contact");
        if (c.p("phone").isEmpty()) problems.add("Enter the contact's phone");
        Store.Currency currency = store.currency(c.i("currency", -1));
        if (currency == null) problems.add("Choose the settlement currency");
        if (!problems.isEmpty()) {
            throw Fail.invalid(problems);
        }
        company.company_name = c.p("company_name");
        company.user_name = c.p("user_name");
        company.phone = c.p("phone");
        company.settlement_currency = currency.code;
        Store.SubCompany corporation = store.corporation(company.cid);
        if (corporation == null) {
            corporation = new Store.SubCompany();
            corporation.scid = store.newId();
            corporation.cid = company.cid;
            corporation.type = 0;
            corporation.invoice = 0;
            corporation.created_at = Store.now();
            store.subcompanies.put(corporation.scid, corporation);
        }
        corporation.company_name = company.company_name;
        corporation.user_name = company.user_name;
        corporation.phone = company.phone;
        corporation.settlement_currency = currency.code;
        for (User member : store.usersOf(company.cid)) {
            if (member.scid.isEmpty()) member.scid = corporation.scid;
        }
        if (c.user.user_name.isEmpty()) c.user.user_name = company.user_name;
        company.company_initialization = 1;
        return corporation.scid;
    }

    /** The company's first bank account, in the main company. */
    private Object siteAccountLite(Call c) {
        Company company = c.company(store);
        Store.SubCompany corporation = store.corporation(company.cid);
        if (corporation == null) {
            throw Fail.notSetUp();
        }
        List<String> problems = new ArrayList<>();
        if (c.p("bank_name").isEmpty()) problems.add("Enter the bank");
        if (c.p("account_place").isEmpty()) problems.add("Enter the branch");
        Store.Currency currency = store.currency(c.i("currency", -1));
        if (currency == null) problems.add("Choose the account's currency");
        if (!problems.isEmpty()) {
            throw Fail.invalid(problems);
        }
        Store.Account account = new Store.Account();
        account.account_id = store.newId();
        account.cid = company.cid;
        account.scid = corporation.scid;
        account.bank_name = c.p("bank_name");
        account.account_place = c.p("account_place");
        account.currency = currency.code;
        account.account_charger = c.user.uid;
        store.accounts.put(account.account_id, account);
        company.account_initialization = 1;
        return account.account_id;
    }

    // ---- demo companies and role switching ---------------------------------------------------

    private Company demoCompany(String zone, String phone) {
        String key = Store.digits(zone) + "-" + Store.digits(phone);
        for (Company company : store.companies.values()) {
            if (company.demo == 1 && key.equals(company.demo_phone)) return company;
        }
        return null;
    }

    private static Map<String, Object> credentials(User user) {
        Base64.Encoder base64 = Base64.getEncoder();
        return obj("uid", user.uid,
                "user_name", base64.encodeToString(user.email.getBytes(StandardCharsets.UTF_8)),
                "password", base64.encodeToString(user.password.getBytes(StandardCharsets.UTF_8)));
    }

    private Object sendSmsDemo(Call c) {
        if (c.p("phone").isEmpty()) {
            throw Fail.of("Enter a phone number");
        }
        store.sendCode("", c.p("zone"), c.p("phone"), Store.ACT_DEMO);
        return obj("hasDemo", demoCompany(c.p("zone"), c.p("phone")) == null ? 0 : 1);
    }

    /** Makes (or finds) the phone's demo company; answers the boss's log-in, Base64-encoded. */
    private Object registerDemo(Call c) {
        Code code = store.findCode(Store.ACT_DEMO, "", c.p("zone"), c.p("phone"), c.p("verify_code"));
        if (code == null) {
            throw Fail.of("The verification code is wrong or has expired");
        }
        Company company = demoCompany(c.p("zone"), c.p("phone"));
        User boss;
        if (company != null) {
            boss = store.firstWithRole(company.cid, 3);
        } else {
            if (c.p("user_name").isEmpty() || c.p("company_name").isEmpty() || !c.p("email").contains("@")) {
                throw Fail.of("Enter your name, e-mail address and company");
            }
            boss = store.copyDemoCompany(c.p("zone"), c.p("phone"), c.p("user_name"), c.p("company_name"),
                    c.p("email")).get(3);
            store.server.log("demo company " + boss.cid + " for +" + Store.digits(c.p("zone")) + " " + c.p("phone"));
        }
        if (boss == null) {
            throw Fail.of("The demo company has no boss");
        }
        store.consume(code);
        return credentials(boss);
    }

    /** In a demo company: the log-in of the colleague who holds the role job_type. */
    private Object switchRoles(Call c) {
        Company company = c.company(store);
        if (company.demo != 1) {
            throw Fail.of("Roles can only be switched in a demo company");
        }
        User member = store.firstWithRole(company.cid, c.i("job_type", -1));
        if (member == null) throw Fail.of("Nobody in this demo company has that role");
        return credentials(member);
    }

    // ---- the user's own settings ---------------------------------------------------------------

    /** One of: user_icon (an uploaded object's key), user_name, phone, uid (the agents, comma list). */
    private Object saveUserInfo(Call c) {
        User user = c.user;
        if (c.has("user_icon")) {
            user.user_icon = c.p("user_icon");
        }
        if (c.has("user_name")) {
            user.user_name = c.need("user_name");
        }
        if (c.has("phone")) {
            User owner = store.userByPhone(user.zone, c.need("phone"));
            if (owner != null && owner != user) {
                throw Fail.of("This phone number belongs to another account");
            }
            user.phone = c.p("phone");
        }
        if (c.has("uid")) {
            List<String> agents = new ArrayList<>();
            for (String uid : c.p("uid").split(",")) {
                if (uid.trim().isEmpty()) continue;
                User agent = store.users.get(uid.trim());
                if (agent == null || agent == user || !agent.cid.equals(user.cid)) {
                    throw Fail.of("An agent must be another person of your company");
                }
                agents.add(agent.uid);
            }
            user.agent_uids = agents;
        }
        return Views.user(store, user, c.session.sid);
    }

    /** The account one's reimbursements are paid to. */
    private Object saveAccount(Call c) {
        c.user.bank_name = c.need("bank_name");
        c.user.bank_number = c.need("number");
        c.user.account_place = c.p("account_place");
        return "";
    }

    private Object feedback(Call c) {
        Store.Feedback feedback = new Store.Feedback();
        feedback.uid = c.user.uid;
        feedback.text = c.need("feedtext");
        feedback.created_at = Store.now();
        store.feedback.add(feedback);
        store.server.log("feedback from " + c.user.uid + ": " + feedback.text);
        return "";
    }

    /**
     * Saves one notification switch: type -1 both channels, 0 e-mail, 1 phone; remind_type 0 the
     * channel as a whole, 1 applications, 2 approvals; status 1 on, 0 off.
     */
    private Object remindSet(Call c) {
        int status = c.i("status", -1), remindType = c.i("remind_type", -1);
        String type = c.p("type");
        if (status != 0 && status != 1 || remindType < 0 || remindType > 2
                || !type.equals("-1") && !type.equals("0") && !type.equals("1")) {
            throw Fail.of("Unknown notification setting");
        }
        User u = c.user;
        if (!type.equals("1")) {
            if (remindType == 0) u.remind_email_total = status;
            if (remindType == 1) u.remind_email_apply = status;
            if (remindType == 2) u.remind_email_approval = status;
        }
        if (!type.equals("0")) {
            if (remindType == 0) u.remind_phone_total = status;
            if (remindType == 1) u.remind_phone_apply = status;
            if (remindType == 2) u.remind_phone_approval = status;
        }
        return Views.remind(u, type.equals("1"));
    }

    /** Marks one of one's messages read. */
    private Object msgSet(Call c) {
        Store.Message message = store.messages.get(c.p("id"));
        if (message == null || !message.uid.equals(c.user.uid)) {
            throw Fail.of("No such message");
        }
        message.is_read = 1;
        return "";
    }

    /**
     * The "remind" of the company's approvals per person: the people whose step awaits on the
     * colleague's (uid, named in user_name) documents are reminded by e-mail. There is no mail
     * gateway: the reminder is logged.
     */
    private Object emailNotice(Call c) {
        User colleague = store.users.get(c.p("uid"));
        if (colleague == null || !colleague.cid.equals(c.user.cid)) {
            throw Fail.of("No such person in your company");
        }
        Set<String> approvers = new LinkedHashSet<>();
        for (Store.Doc d : store.docs.values()) {
            if (!d.uid.equals(colleague.uid) || d.status != Flows.PENDING) continue;
            for (Store.Node node : d.flow) if (node.status == Flows.PENDING) approvers.add(node.uid);
            if (d.finance != null && d.finance.status == Flows.PENDING) approvers.add(d.finance.uid);
        }
        if (approvers.isEmpty()) {
            throw Fail.of("Nothing of " + colleague.user_name + " awaits approval");
        }
        store.server.log("reminder to " + approvers + " about the approvals of " + colleague.user_name);
        return "";
    }
}
