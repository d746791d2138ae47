/*
 * Holds one travel request: origin and destination, dates, travellers, transport, four budget
 * parts, status, the linked project, agent and authorizer, and the approval nodes in flow_info.
 * The dates are longs while the budget parts are text. A reimbursement points back to one of these
 * requests through Reimburse.tid.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * One travel request as travel/get returns it. Dates are Unix seconds.
 */
public class TravelDetail extends BaseBean {

    private String tid;
    private String reason;
    private String destination;
    private String from;
    /**
     * The travellers are held as a single string, not as a list.
     */
    private String members;
    /**
     * These values are Unix seconds, so multiply by 1000 before passing them to java.util.Date or
     * Calendar, which take milliseconds. For example, 1,000,000,000 becomes 1,000,000,000,000.
     */
    private long start_at;
    private long end_at;
    private long apply_at;
    /**
     * 0 plane, 1 high-speed rail, 2 train, 3 car.
     */
    private int traffic_mode;
    private String traffic_mode_name;
    /**
     * Each of the four budget parts is separate text. A total needs each part parsed and then
     * added, because joining "100" and "50" as strings gives "10050", not 150.
     */
    private String budget_traffic;
    private String budget_food;
    private String budget_hotel;
    private String budget_other;
    private int status;
    private String pid;
    private String project_name;
    private String agent_id;
    private String agent_name;
    private String authorizer_id;
    private String authorizer_name;
    /**
     * The approval nodes use the same FlowInfoBean type as Reimburse.flow_info.
     */
    private List<FlowInfoBean> flow_info;

    public String getTid() {
        return tid;
    }

    public String getReason() {
        return reason;
    }

    public String getDestination() {
        return destination;
    }

    public String getFrom() {
        return from;
    }

    public String getMembers() {
        return members;
    }

    public long getStart_at() {
        return start_at;
    }

    public long getEnd_at() {
        return end_at;
    }

    public long getApply_at() {
        return apply_at;
    }

    public int getTraffic_mode() {
        return traffic_mode;
    }

    public String getTraffic_mode_name() {
        return traffic_mode_name;
    }

    public String getBudget_traffic() {
        return budget_traffic;
    }

    public String getBudget_food() {
        return budget_food;
    }

    public String getBudget_hotel() {
        return budget_hotel;
    }

    public String getBudget_other() {
        return budget_other;
    }

    public int getStatus() {
        return status;
    }

    public String getPid() {
        return pid;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public String getAuthorizer_id() {
        return authorizer_id;
    }

    public String getAuthorizer_name() {
        return authorizer_name;
    }

    public List<FlowInfoBean> getFlow_info() {
        return flow_info;
    }
}
