/*
 * Holds a project report as a tree of public fields. Project details and a total sit at the top,
 * then per-user NameListBean entries follow; each has a TypeListBean whose TypeListListBean groups
 * hold DataBean rows. Every class here implements Serializable with no declared serialVersionUID,
 * so the JVM derives one from the class shape, and changing fields breaks reading older serialized
 * forms.
 */
package com.caldalor.bpm.bean.pro;

import java.io.Serializable;
import java.util.List;

public class GReportListBean implements Serializable {
    public long project_id;
    public String project_name;
    public String project_number;
    public String project_budget_amount;
    public long project_start_at;
    public long project_end_at;
    public double project_balance_amount;

    public double total;

    /**
     * Only the List interface is declared here and in the nested list and data fields, so
     * serializing the tree also needs the actual list instances to be serializable.
     */
    public List<NameListBean> name_list;

    public static class DataBean implements Serializable {
        public String et_code;
        public String p_budget_amount;
        public String et_name;
        public String et_en_name;
        public long et_etype_id;
        public String r_num;
        public String ei_original_sum;
        public String ei_sum;
        public int ei_currency;
        public int ei_quantity;
        public String ei_allocation;
        public int ei_sum_account_currency;
        public long u_uid;
        public String u_user_name;
        public int ei_vat;
        public long ei_info_id;
        public long time;
        public long r_apply_at;
    }


    public static class TypeListListBean implements Serializable {
        public String type_name;
        public int type_total;
        public long type_id;
        public String type_en_name;
        public int total;
        public List<DataBean> data;
    }

    public static class TypeListBean implements Serializable {
        public int type_total;
        public List<TypeListListBean> list;
    }

    public static class NameListBean implements Serializable {
        public String user_name;
        public double name_total;
        public TypeListBean type_list;
    }

}
