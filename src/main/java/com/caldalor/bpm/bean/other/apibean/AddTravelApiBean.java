/*
 * Request payload for creating a travel document: mutable fields, each behind a getter and setter
 * that store and return values unchanged with no validation or conversion, so callers may fill
 * them in any order before the object is handed on.
 */
package com.caldalor.bpm.bean.other.apibean;

import com.caldalor.bpm.bean.BaseBean;
import com.caldalor.bpm.bean.pro.Author;

/**
 * 新建差旅单据接口
 */

public class AddTravelApiBean extends BaseBean{

    private String reason;
    /**
     * Start and end are plain strings; nothing here parses them or checks that end_at falls after
     * start_at.
     */
    private String start_at;
    private String end_at;
    private String destination;
    /**
     * An unset traffic_mode or status stays at the int default 0, so 0 cannot be told apart from a
     * value never set.
     */
    private int traffic_mode;
    private String pid;
    private String members;
    /**
     * All four budget amounts are held as strings, so any numeric parsing or summing happens
     * outside this class.
     */
    private String budget_traffic;
    private String budget_food;
    private String budget_hotel;
    private String budget_other;
    /**
     * Field and accessors keep the spelling reamrk; code that matches on the property name has to
     * use it as written.
     */
    private String reamrk;
    /**
     * Held as one string; in CreateSupplierBean the same-named field is documented as
     * approval-flow IDs joined by commas.
     */
    private String flow_uids;
    private String from;
    private int status;
    private String type_id;
    /**
     * Exposed through getAuthor and setAuthor rather than names matching the m-prefixed field;
     * null until set.
     */
    private Author.ListBean mAuthor;
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getTraffic_mode() {
        return traffic_mode;
    }

    public void setTraffic_mode(int traffic_mode) {
        this.traffic_mode = traffic_mode;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getBudget_traffic() {
        return budget_traffic;
    }

    public void setBudget_traffic(String budget_traffic) {
        this.budget_traffic = budget_traffic;
    }

    public String getBudget_food() {
        return budget_food;
    }

    public void setBudget_food(String budget_food) {
        this.budget_food = budget_food;
    }

    public String getBudget_hotel() {
        return budget_hotel;
    }

    public void setBudget_hotel(String budget_hotel) {
        this.budget_hotel = budget_hotel;
    }

    public String getBudget_other() {
        return budget_other;
    }

    public void setBudget_other(String budget_other) {
        this.budget_other = budget_other;
    }

    public String getReamrk() {
        return reamrk;
    }

    public void setReamrk(String reamrk) {
        this.reamrk = reamrk;
    }

    public String getFlow_uids() {
        return flow_uids;
    }

    public void setFlow_uids(String flow_uids) {
        this.flow_uids = flow_uids;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Author.ListBean getAuthor() {
        return mAuthor;
    }

    public void setAuthor(Author.ListBean author) {
        mAuthor = author;
    }
}
