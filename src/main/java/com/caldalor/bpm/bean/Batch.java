package com.caldalor.bpm.bean;

import java.util.List;
import java.util.Map;

/**
 * Request body of flow/batchOperate: the action, the company, the client type and one
 * flow_info_id/comment map per selected row. Gson writes it as JSON, so field names are the keys.
 */
public class Batch extends BaseBean {

    private int act;
    private String cid;
    private int client_type;
    private List<Map> list;

    public void setAct(int act) {
        this.act = act;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setClient_type(int client_type) {
        this.client_type = client_type;
    }

    public void setList(List<Map> list) {
        this.list = list;
    }
}
