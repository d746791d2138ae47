/*
 * Gathers what is shown for a project awaiting approval: project holds the basics, user and
 * manager hold the people, bill and the two charge lists hold the billing rule, and flow_infos
 * holds the approval nodes. Which billing data matters depends on other fields: bill applies only
 * when project.isbill is non-zero, and custom_charge_info only when bill_frequency is 0. Inside
 * FlowInfosBean the short name FlowInfoBean means its own nested class, not the package's
 * FlowInfoBean, so the two must not be mixed up when reading flow nodes.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * A project waiting for approval, with its people, billing rule and approval flow (project/get).
 */
public class ProApprovalDetailBean extends BaseBean {

    /**
     * Null until filled, so callers check it before reading project fields.
     */
    private ProjectBean project;
    /**
     * The project members.
     */
    private List<UserBean> user;
    /**
     * Managers come as a separate list of the same UserBean type as the members.
     */
    private List<UserBean> manager;
    /**
     * Only meaningful when project.isbill is not 0.
     */
    private BillBean bill;
    /**
     * One list of charges per billing period.
     */
    private List<List<ChargeInfoBean>> charge_info;
    /**
     * Dated charges when bill_frequency is 0 (custom).
     */
    private List<CustomChargeInfoBean> custom_charge_info;
    /**
     * Wraps the nodes in one more object, so they are read as getFlow_infos().getFlow_info().
     */
    private FlowInfosBean flow_infos;

    public ProjectBean getProject() {
        return project;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public List<UserBean> getManager() {
        return manager;
    }

    public BillBean getBill() {
        return bill;
    }

    /**
     * charge_info.get(i) is one period's list of charges, and each inner list may hold several
     * charges.
     */
    public List<List<ChargeInfoBean>> getCharge_info() {
        return charge_info;
    }

    public List<CustomChargeInfoBean> getCustom_charge_info() {
        return custom_charge_info;
    }

    public FlowInfosBean getFlow_infos() {
        return flow_infos;
    }

    public static class ProjectBean extends BaseBean {

        private String number;
        private String project_name;
        private String client_name;
        /**
         * 0 internal project, otherwise a sales project.
         */
        private int project_type;
        /**
         * A code paired with nature_name, which is its label as text.
         */
        private int nature;
        private String nature_name;
        private String description;
        private long start_at;
        private long end_at;
        /**
         * Per the bill comment, any non-zero value, such as 1 or 2, means bill applies.
         */
        private int isbill;

        public String getNumber() {
            return number;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getClient_name() {
            return client_name;
        }

        public int getProject_type() {
            return project_type;
        }

        public int getNature() {
            return nature;
        }

        public String getNature_name() {
            return nature_name;
        }

        public String getDescription() {
            return description;
        }

        public long getStart_at() {
            return start_at;
        }

        public long getEnd_at() {
            return end_at;
        }

        public int getIsbill() {
            return isbill;
        }
    }

    public static class BillBean extends BaseBean {

        /**
         * The amount stays text, while bill_currency is a numeric code.
         */
        private String bill_amount;
        private int bill_currency;
        /**
         * 0 custom, 1 weekly, 2 monthly, 3 quarterly, 4 yearly.
         */
        private int bill_frequency;
        private long bill_start_at;
        /**
         * Days of credit.
         */
        private int credit_date;

        public String getBill_amount() {
            return bill_amount;
        }

        public int getBill_currency() {
            return bill_currency;
        }

        public int getBill_frequency() {
            return bill_frequency;
        }

        public long getBill_start_at() {
            return bill_start_at;
        }

        public int getCredit_date() {
            return credit_date;
        }
    }

    /**
     * One charge, used both inside charge_info and in a custom row's chargeContent. Every amount
     * and the tax rate are text, and nothing here computes with them.
     */
    public static class ChargeInfoBean extends BaseBean {

        private String name;
        private int currency;
        private String sum;
        private String detail;
        private String tax_rate;
        private String tax_amount;
        private String tax_expenses;

        public String getName() {
            return name;
        }

        public int getCurrency() {
            return currency;
        }

        public String getSum() {
            return sum;
        }

        public String getDetail() {
            return detail;
        }

        public String getTax_rate() {
            return tax_rate;
        }

        public String getTax_amount() {
            return tax_amount;
        }

        public String getTax_expenses() {
            return tax_expenses;
        }
    }

    public static class CustomChargeInfoBean extends BaseBean {

        /**
         * The date the row's charges fall on, as a long.
         */
        private long date;
        private List<ChargeInfoBean> chargeContent;
        /**
         * Whether the row shows all its charges; not sent by the server.
         */
        private boolean open;

        public long getDate() {
            return date;
        }

        public List<ChargeInfoBean> getChargeContent() {
            return chargeContent;
        }

        /**
         * One of only two setters here, with setOpen, so content and open state are the parts of a
         * row a screen can change.
         */
        public void setChargeContent(List<ChargeInfoBean> chargeContent) {
            this.chargeContent = chargeContent;
        }

        public boolean isOpen() {
            return open;
        }

        /**
         * open is not set from the server, so it defaults to false and every row starts collapsed.
         */
        public void setOpen(boolean open) {
            this.open = open;
        }
    }

    public static class FlowInfosBean extends BaseBean {

        /**
         * Null until filled; it holds the nodes of this project's approval flow.
         */
        private List<FlowInfoBean> flow_info;

        public List<FlowInfoBean> getFlow_info() {
            return flow_info;
        }

        /**
         * A node of the project's approval flow. Unlike the top-level FlowInfoBean its date is a
         * number (Unix seconds), 0 when the node has not acted yet.
         */
        public static class FlowInfoBean extends BaseBean {

            private String user_name;
            private String user_icon;
            private int status;
            private String comment;
            private long date;

            public String getUser_name() {
                return user_name;
            }

            public String getUser_icon() {
                return user_icon;
            }

            public int getStatus() {
                return status;
            }

            public String getComment() {
                return comment;
            }

            public long getDate() {
                return date;
            }
        }
    }
}
