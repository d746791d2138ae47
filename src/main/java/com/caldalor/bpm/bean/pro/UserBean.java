package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * The signed-in user (user/current, user/login) or a user in a list, with his company's settings.
 */
public class UserBean extends BaseBean {

    private String uid;
    /**
     * The company; a few company ids switch the app to its German variant.
     */
    private String cid;
    /**
     * The (sub)company the user's documents are booked to by default.
     */
    private String scid;
    /**
     * The session token that saveUser stores; while one is stored the app skips the login screen.
     */
    private String token;
    /**
     * Base64 of the login name in the answers of user/registerDemo and user/switchRoles.
     */
    private String user_name;
    /**
     * Only in the answers of user/registerDemo and user/switchRoles: Base64 of the password.
     */
    private String password;
    private String email;
    private String phone;
    private String zone;
    /**
     * OSS key of the avatar.
     */
    private String user_icon;
    /**
     * Index of the built-in avatar, as text.
     */
    private String uimg;
    /**
     * 0 employee, 1 finance, 2 manager, 3 boss, 5 investor, 6 member (observer).
     */
    private int job_type;
    private String job_title;
    private String did;
    private String department_name;
    private String company_name;
    private CompanyBean company;
    private int company_initialization;
    private int account_initialization;
    /**
     * -1 no company yet, 0 awaiting verification, 1 verified.
     */
    private int company_status;
    /**
     * 1 in a demo company, where the roles can be switched.
     */
    private int demo;
    private CurrentPackageInfoBean current_package_info;
    private int salesReturn;
    private int isProjectBudget;
    /**
     * 1 when the user may apply on behalf of others.
     */
    private int agent_user;
    /**
     * Most approvers one flow may have.
     */
    private int flow_limit;
    private int company_settlement_currency;
    private String company_settlement_text;
    private List<Currency> currency_list;
    private List<SubCompany> subCompanys;
    /**
     * The company's bank accounts.
     */
    private List<Account> company_account_info;
    /**
     * The user's own bank account for reimbursements.
     */
    private Account account_info;
    private List<String> agent_name_list;
    private List<Long> agent_uid_list;
    private List<Author.ListBean> authorizer_list;
    private List<ReimndSetBean.RemindSetBean> remindSet;

    public String getUid() {
        return uid;
    }

    public String getCid() {
        return cid;
    }

    public String getScid() {
        return scid;
    }

    public String getToken() {
        return token;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getZone() {
        return zone;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public String getUimg() {
        return uimg;
    }

    public int getJob_type() {
        return job_type;
    }

    public void setJob_type(int job_type) {
        this.job_type = job_type;
    }

    public String getJob_title() {
        return job_title;
    }

    public String getDid() {
        return did;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public int getCompany_initialization() {
        return company_initialization;
    }

    public int getAccount_initialization() {
        return account_initialization;
    }

    public int getCompany_status() {
        return company_status;
    }

    public int getDemo() {
        return demo;
    }

    public CurrentPackageInfoBean getCurrent_package_info() {
        return current_package_info;
    }

    public int getSalesReturn() {
        return salesReturn;
    }

    public int getIsProjectBudget() {
        return isProjectBudget;
    }

    public int getAgent_user() {
        return agent_user;
    }

    public int getFlow_limit() {
        return flow_limit;
    }

    public int getCompany_settlement_currency() {
        return company_settlement_currency;
    }

    public String getCompany_settlement_text() {
        return company_settlement_text;
    }

    public List<Currency> getCurrency_list() {
        return currency_list;
    }

    public List<SubCompany> getSubCompanys() {
        return subCompanys;
    }

    public List<Account> getCompany_account_info() {
        return company_account_info;
    }

    public Account getAccount_info() {
        return account_info;
    }

    public List<String> getAgent_name_list() {
        return agent_name_list;
    }

    public List<Long> getAgent_uid_list() {
        return agent_uid_list;
    }

    public List<Author.ListBean> getAuthorizer_list() {
        return authorizer_list;
    }

    public List<ReimndSetBean.RemindSetBean> getRemindSet() {
        return remindSet;
    }

    /**
     * The company as entered at registration, used to pre-fill the company set-up.
     */
    public static class CompanyBean extends BaseBean {

        private String company_name;
        private String user_name;
        private String phone;

        public String getCompany_name() {
            return company_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * The company's plan: is_free 1 on the free plan, otherwise level gives the paid plan.
     */
    public static class CurrentPackageInfoBean extends BaseBean {

        private int is_free;
        private int level;

        public int getIs_free() {
            return is_free;
        }

        public int getLevel() {
            return level;
        }
    }
}
