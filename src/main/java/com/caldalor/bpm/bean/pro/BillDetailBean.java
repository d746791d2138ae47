/*
 * Carries one bill's detail as mutable state: header amounts, parties, status codes, the applying
 * sub-company, payee accounts, approval flow info and itemised lines. Three nested types hold the
 * parts: ListBean for each line, ApplySubcompanyBean for the applying sub-company and BillAccount
 * for each account row. Nothing here computes or checks anything: getters return the stored value
 * or list reference as is, and setters replace it. The flow-info list reuses the nested flow type
 * from ProApprovalDetailBean rather than declaring its own.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class BillDetailBean extends BaseBean {

    /**
     * Amount fields (total, discount, tax, amount to pay, received amount, sum, exchange rate) are
     * Strings. This class keeps no arithmetic relation between them, so callers parse and compare
     * them themselves.
     */
    private String total_amount;
    private String discount;
    private String tax;
    private String pay_amount;
    /**
     * The currency is an int code with no matching text field at this level. The settlement
     * currency below, by contrast, has sum_settlement_currency_text.
     */
    private int currency;
    private int remind;
    private String iid;
    /**
     * This id is a long, while account_id further down is an int. The two are separate fields, and
     * neither is derived from the other or from the bill_account list.
     */
    private long bill_account_id;
    /**
     * Settlement currency kept at bill level. apply_subcompany carries its own settlement_currency
     * and text, and nothing here keeps the two in step.
     */
    private int sum_settlement_currency;
    /**
     * Two parallel groups of name, address and phone fields, prefixed account_ and billing_, are
     * set independently. Only the billing group has an email field.
     */
    private String account_company_name;
    private String account_address;
    private String account_phone;
    private String billing_clients_email;
    private String billing_company_name;
    private String billing_address;
    private String billing_phone;
    /**
     * status, pay_status and remind are bare int codes. The class defines no constants for them,
     * and each reads 0 until set.
     */
    private int status;
    /**
     * A long id kept separate from the flow_info list. No code here checks that the list matches
     * this flow_id.
     */
    private long flow_id;
    private String account_scid;
    /**
     * The _at fields mix int (expect_receive_at, apply_at) and long (final_pay_at, account_at). An
     * int field holds at most 2147483647, so a larger value has to go into a long field.
     */
    private int expect_receive_at;
    private String exchange_rate;
    private String receive_amount;
    /**
     * This is an int, unlike BillAccount.account_id, which is a long. Copying a BillAccount id
     * here needs an explicit narrowing cast.
     */
    private int account_id;
    private String user_name;
    private int apply_order;
    private int apply_at;
    /**
     * num is kept as a String, so any leading zeros or letters in it survive unchanged.
     */
    private String num;
    private long final_pay_at;
    /**
     * sum sits beside total_amount and pay_amount as another String amount. None of them is
     * computed from the line items in list.
     */
    private String sum;
    /**
     * This is null until set, and getApply_subcompany returns that null as is. Callers reading its
     * settlement fields must check it first.
     */
    private ApplySubcompanyBean apply_subcompany;
    private String reject_comment;
    private long account_at;
    /**
     * pid and uid are longs here, whereas Account keeps uid as a String.
     */
    private long pid;
    private long uid;
    private String company_logo;
    private String project_name;
    private int pay_status;
    private String bill_clause;
    /**
     * This field is typed with ProApprovalDetailBean's nested flow type, so changes to that
     * class's structure affect this field too.
     */
    private List<ProApprovalDetailBean.FlowInfosBean.FlowInfoBean> flow_info;
    /**
     * These are wildcard lists: elements come back only as Object, and only null can be added
     * through a List<?> reference. Callers must cast elements to a concrete type they know.
     */
    private List<?> account;
    private List<?> operate_accounts;
    /**
     * The bill's line items, one ListBean each; null until setList is called.
     */
    private List<ListBean> list;
    /**
     * The text form of sum_settlement_currency, stored separately; changing the int code does not
     * update it.
     */
    private String sum_settlement_currency_text;
    /**
     * Declared last but read and written through the first accessor pair below; field order has no
     * effect on behaviour.
     */
    private String billing_client_user_name;

    /**
     * Account rows for the bill, typed as BillAccount, unlike the untyped account and
     * operate_accounts lists. Null until set.
     */
    private List<BillAccount> bill_account;
    public String getBilling_client_user_name() {
        return billing_client_user_name;
    }

    public void setBilling_client_user_name(String billing_client_user_name) {
        this.billing_client_user_name = billing_client_user_name;
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getBill_clause() {
        return bill_clause;
    }

    public void setBill_clause(String bill_clause) {
        this.bill_clause = bill_clause;
    }

    public long getBill_account_id() {
        return bill_account_id;
    }

    public void setBill_account_id(long bill_account_id) {
        this.bill_account_id = bill_account_id;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getApply_order() {
        return apply_order;
    }

    public void setApply_order(int apply_order) {
        this.apply_order = apply_order;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public long getAccount_at() {
        return account_at;
    }

    public void setAccount_at(long account_at) {
        this.account_at = account_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public int getSum_settlement_currency() {
        return sum_settlement_currency;
    }

    public void setSum_settlement_currency(int sum_settlement_currency) {
        this.sum_settlement_currency = sum_settlement_currency;
    }

    public String getAccount_company_name() {
        return account_company_name;
    }

    public void setAccount_company_name(String account_company_name) {
        this.account_company_name = account_company_name;
    }

    public String getAccount_address() {
        return account_address;
    }

    public void setAccount_address(String account_address) {
        this.account_address = account_address;
    }

    public String getAccount_phone() {
        return account_phone;
    }

    public void setAccount_phone(String account_phone) {
        this.account_phone = account_phone;
    }

    public String getBilling_clients_email() {
        return billing_clients_email;
    }

    public void setBilling_clients_email(String billing_clients_email) {
        this.billing_clients_email = billing_clients_email;
    }

    public String getBilling_company_name() {
        return billing_company_name;
    }

    public void setBilling_company_name(String billing_company_name) {
        this.billing_company_name = billing_company_name;
    }

    public String getBilling_address() {
        return billing_address;
    }

    public void setBilling_address(String billing_address) {
        this.billing_address = billing_address;
    }

    public String getBilling_phone() {
        return billing_phone;
    }

    public void setBilling_phone(String billing_phone) {
        this.billing_phone = billing_phone;
    }

    public long getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(long flow_id) {
        this.flow_id = flow_id;
    }

    public String getAccount_scid() {
        return account_scid;
    }

    public void setAccount_scid(String account_scid) {
        this.account_scid = account_scid;
    }

    public int getExpect_receive_at() {
        return expect_receive_at;
    }

    public void setExpect_receive_at(int expect_receive_at) {
        this.expect_receive_at = expect_receive_at;
    }

    public String getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public String getReceive_amount() {
        return receive_amount;
    }

    public void setReceive_amount(String receive_amount) {
        this.receive_amount = receive_amount;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getApply_at() {
        return apply_at;
    }

    public void setApply_at(int apply_at) {
        this.apply_at = apply_at;
    }

    public long getFinal_pay_at() {
        return final_pay_at;
    }

    public void setFinal_pay_at(long final_pay_at) {
        this.final_pay_at = final_pay_at;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getSum_settlement_currency_text() {
        return sum_settlement_currency_text;
    }

    public void setSum_settlement_currency_text(String sum_settlement_currency_text) {
        this.sum_settlement_currency_text = sum_settlement_currency_text;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public ApplySubcompanyBean getApply_subcompany() {
        return apply_subcompany;
    }

    public void setApply_subcompany(ApplySubcompanyBean apply_subcompany) {
        this.apply_subcompany = apply_subcompany;
    }

    public String getReject_comment() {
        return reject_comment;
    }

    public void setReject_comment(String reject_comment) {
        this.reject_comment = reject_comment;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ProApprovalDetailBean.FlowInfosBean.FlowInfoBean> getFlow_info() {
        return flow_info;
    }

    public void setFlow_info(List<ProApprovalDetailBean.FlowInfosBean.FlowInfoBean> flow_info) {
        this.flow_info = flow_info;
    }

    public List<?> getAccount() {
        return account;
    }

    public void setAccount(List<?> account) {
        this.account = account;
    }

    public List<?> getOperate_accounts() {
        return operate_accounts;
    }

    public void setOperate_accounts(List<?> operate_accounts) {
        this.operate_accounts = operate_accounts;
    }

    public List<BillAccount> getBill_account() {
        return bill_account;
    }

    public void setBill_account(List<BillAccount> bill_account) {
        this.bill_account = bill_account;
    }

    /**
     * One bill line: name, code, type, discounted price, tax, currency and sum as the caller sets
     * them, plus an isOpen flag and expense and income classification fields.
     */
    public static class ListBean extends BaseBean {

        /**
         * info_ids is a single String; this class does not split or validate it.
         */
        private String info_ids;
        private String name;
        private String code;
        private int type;
        /**
         * Discounted price, sum, exchange rate, tax rate and tax amount are Strings with no
         * arithmetic here. sum is not derived from price, rate or tax.
         */
        private String discounted_price;
        private int currency;
        private String sum;
        private String exchange_rate;
        /**
         * start_at and end_at are ints with no ordering check, so end_at may be set earlier than
         * start_at.
         */
        private int start_at;
        private int end_at;
        private String detail;
        private String tax_rate;
        private String tax_amount;

        public String getTax_rate() {
            return tax_rate;
        }

        public void setTax_rate(String tax_rate) {
            this.tax_rate = tax_rate;
        }

        public String getTax_amount() {
            return tax_amount;
        }

        public void setTax_amount(String tax_amount) {
            this.tax_amount = tax_amount;
        }

        /**
         * This flag starts false and changes only through setOpen. The isOpen()/setOpen pair
         * follows the JavaBeans boolean form, so bean tools see a property named open rather than
         * isOpen.
         */
        private boolean isOpen;

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        /**
         * A String id declared between accessors; it stays null until setCharge_id runs.
         */
        private String charge_id;


        /**
         * expense_type and account_item_code are int codes, while income_type is a String with a
         * separate income_type_text. No code here maps codes to texts.
         */
        private int expense_type;
        private String income_type;
        private String income_type_text;
        private int account_item_code;
        /**
         * A wildcard list, so each element can be read only as Object and callers cast it.
         */
        private List<?> expense_list;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getDiscounted_price() {
            return discounted_price;
        }

        public void setDiscounted_price(String discounted_price) {
            this.discounted_price = discounted_price;
        }

        public String getCharge_id() {
            return charge_id;
        }

        public void setCharge_id(String charge_id) {
            this.charge_id = charge_id;
        }

        public int getStart_at() {
            return start_at;
        }

        public void setStart_at(int start_at) {
            this.start_at = start_at;
        }

        public int getEnd_at() {
            return end_at;
        }

        public void setEnd_at(int end_at) {
            this.end_at = end_at;
        }

        public int getExpense_type() {
            return expense_type;
        }

        public void setExpense_type(int expense_type) {
            this.expense_type = expense_type;
        }

        public String getInfo_ids() {
            return info_ids;
        }

        public void setInfo_ids(String info_ids) {
            this.info_ids = info_ids;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIncome_type() {
            return income_type;
        }

        public void setIncome_type(String income_type) {
            this.income_type = income_type;
        }

        public String getIncome_type_text() {
            return income_type_text;
        }

        public void setIncome_type_text(String income_type_text) {
            this.income_type_text = income_type_text;
        }

        public int getAccount_item_code() {
            return account_item_code;
        }

        public void setAccount_item_code(int account_item_code) {
            this.account_item_code = account_item_code;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<?> getExpense_list() {
            return expense_list;
        }

        public void setExpense_list(List<?> expense_list) {
            this.expense_list = expense_list;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCurrency() {
            return currency;
        }

        public void setCurrency(int currency) {
            this.currency = currency;
        }

        public String getSum() {
            return sum;
        }

        public String getExchange_rate() {
            return exchange_rate;
        }

        public void setExchange_rate(String exchange_rate) {
            this.exchange_rate = exchange_rate;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }


    }


    /**
     * Identifies the applying sub-company by scid and name. It carries the settlement currency
     * both as an int code and as text, stored independently.
     */
    public static class ApplySubcompanyBean extends BaseBean {

        private String scid;
        private String company_name;
        /**
         * The code and its text are stored separately; setting one leaves the other unchanged.
         */
        private int settlement_currency;
        private String settlement_currency_text;

        public String getScid() {
            return scid;
        }

        public void setScid(String scid) {
            this.scid = scid;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public int getSettlement_currency() {
            return settlement_currency;
        }

        public void setSettlement_currency(int settlement_currency) {
            this.settlement_currency = settlement_currency;
        }

        public String getSettlement_currency_text() {
            return settlement_currency_text;
        }

        public void setSettlement_currency_text(String settlement_currency_text) {
            this.settlement_currency_text = settlement_currency_text;
        }
    }

    /**
     * One row of bill_account, with fields named like those of Account. Here account_id is a long
     * instead of Account's String, and the row adds currency_text and company_name, which Account
     * lacks. Converting between the two means parsing or formatting that id yourself.
     */
    public static class BillAccount extends BaseBean{
        private long account_id;
        private String scid;
        private String account_charger;
        private String account_charger_short;
        private String bank_name;
        private String number;
        /**
         * account_type and third_party_account_type are int codes. Nothing here enforces Account's
         * constants for them, and both read 0 when unset.
         */
        private int account_type;
        private int third_party_account_type;
        private int currency;
        /**
         * Stored next to the int currency code and not derived from it.
         */
        private String currency_text;
        private String company_name;

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getAccount_charger() {
            return account_charger;
        }

        public void setAccount_charger(String account_charger) {
            this.account_charger = account_charger;
        }

        public String getAccount_charger_short() {
            return account_charger_short;
        }

        public void setAccount_charger_short(String account_charger_short) {
            this.account_charger_short = account_charger_short;
        }

        public long getAccount_id() {
            return account_id;
        }

        public void setAccount_id(long account_id) {
            this.account_id = account_id;
        }

        public int getAccount_type() {
            return account_type;
        }

        public void setAccount_type(int account_type) {
            this.account_type = account_type;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public int getCurrency() {
            return currency;
        }

        public void setCurrency(int currency) {
            this.currency = currency;
        }

        public String getCurrency_text() {
            return currency_text;
        }

        public void setCurrency_text(String currency_text) {
            this.currency_text = currency_text;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getScid() {
            return scid;
        }

        public void setScid(String scid) {
            this.scid = scid;
        }

        public int getThird_party_account_type() {
            return third_party_account_type;
        }

        public void setThird_party_account_type(int third_party_account_type) {
            this.third_party_account_type = third_party_account_type;
        }
    }
}
