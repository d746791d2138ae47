/*
 * Holds a list of budget entries as public fields. Each entry carries its own list of detail lines
 * and its own flow info.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class BudgetBean extends BaseBean {

    public List<BudgetListBean> list;

    /**
     * This nested type is distinct from the top-level BudgetListBean in this package. Inside
     * BudgetBean the simple name resolves to this nested class, so code elsewhere must qualify it
     * as BudgetBean.BudgetListBean.
     */
    public static class BudgetListBean extends BaseBean {
        public List<BudgetInfoBean> budgetInfoList;
        public String amount;
        public long apply_uid;
        public String budget_amount;
        /**
         * budget_cost is a double, while the other amounts here are Strings. It can be summed
         * directly but shows binary rounding, so 0.1 + 0.2 gives 0.30000000000000004.
         */
        public double budget_cost;
        public String budget_id;
        public String budget_uname;
        public String cid;
        public String flow_id;
        public List<FlowInfoBean> flow_info;
        public String flow_info_id;
        public int flow_status;
        public int flows_type;
        public String manager_name;
        public long manager_uid;
        public String new_amount;
        public long operate_at;
        public String owner_name;
        public long owner_uid;
        public String pid;
        public int project_active;
        public String project_name;
        public int status;
        public int t_edit;
        public String user_name;


    }

    public static class BudgetInfoBean extends BaseBean{

        public String amount;
        public String budget_id;
        public long budget_info_id;
        public String budget_type_id;
        public String change_amount;
        public String change_reason;
        public String cid;
        public String cost;
        public String description;
        public String name;
        public String remarks;

    }

}
