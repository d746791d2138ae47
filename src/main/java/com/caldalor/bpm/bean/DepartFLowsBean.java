/*
 * Serializable shape for a list of flow entries: each ListBean holds an int id and priority,
 * several string settings and its own list of FlowCompanyConfigsSubBean rows.
 */
package com.caldalor.bpm.bean;

import java.io.Serializable;
import java.util.List;

public class DepartFLowsBean implements Serializable
{

    public List<ListBean> list;

    public static class ListBean implements Serializable
    {
        public int id;
        public String flow_ids;
        public String flow_business_object_condition;
        public String submitters;
        public String flow_business_conditions;
        public int priority;
        public List<FlowCompanyConfigsSubBean> flow_company_configs_sub;
    }

    /**
     * Each row is four strings: table, column, condition and value.
     */
    public static class FlowCompanyConfigsSubBean implements Serializable
    {
        public String table_name;
        public String table_column;
        public String condition;
        public String value;
    }
}
