/*
 * Holds one expense line: type and project ids and names, amounts in original and converted form,
 * an exchange rate, invoice and VAT values, pictures, allocation settings and a selection flag.
 * Most fields are private with pass-through accessors. flows, allocation, flows_priority, name,
 * quantity and over_budget are public and have no accessors, so callers read and write them
 * directly. The only method with logic is getPics, which turns the loosely typed pics value into a
 * new list of strings on every call.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpenseDetails extends BaseBean {


    /**
     * 分配方式名称
     */
    private String allocation_names;
    /**
     * 每个费用类型/子类型对应的默认现金流子类型分摊
     */
    public String flows = "";
    /**
     * 公式 x 现金流子类型
     * {
     * "group_ids":"1|2|3",
     * "group_names":"1|2|3",
     * "allocation":"1|2|3", <= 1，公式，2现金流子类型
     * "flows":""1|2|3"  <= 分攤比例 x 现金流子类型
     * "flows_priority": 3 <= 1=添加时需要选择现金流子类型,2=选择的是FLOWS那个,所以不需要选择
     * }
     * <p>
     * 商旅
     * {
     * "group_ids":"1|2|3",
     * "group_names":"1|2|3",
     * "allocation":"1|2|3"
     * }
     */
    public String allocation;
    /**
     * 优先级
     */
    public int flows_priority;

    /**
     * 花费具体信息描述
     */
    public String name;
    /**
     * Public with no accessors, like name above. The private count field is a separate int with
     * its own accessors, and no code here ties the two together or multiplies either by
     * unit_price.
     */
    public int quantity;
    /**
     * Kept as a String, as are sum and original_sum, so any arithmetic needs parsing first; no
     * value is parsed or checked when it is set.
     */
    private String unit_price;
    private int count;
    /**
     * The int currency code and currence_text are set separately, and nothing keeps them
     * consistent.
     */
    private int currency;
    private String uid;
    private String trade_type;
    /**
     * 从list选择时，保存是否选中
     */
    private boolean isSelected = false;


    /**
     * 花费明细id，也就是流水id，send时使用
     */
    private String rid;
    private String cid;
    private String comment;
    /**
     * expense_at is a long while created_at is a String; the two times are stored in different
     * forms and never converted here.
     */
    private long expense_at;
    /**
     * 支出具体父类型的名字
     */
    private String budget_type_id;
    /**
     * 费用名称，对应子类型id
     */
    private String info_id;
    /**
     * 补贴贴名称，对应父类型id
     */
    private String etype_id;
    /**
     * 标题前面名称（父类型名称）
     */
    private String etype_name;
    /**
     * 超预算提醒
     */
    public int over_budget;
    /**
     * 有发票
     */
    private int invoice;
    /**
     * 原币金额
     */
    private String original_sum;
    /**
     * 费用金额
     */
    private String sum;
    /**
     * 原币币种
     */
    private String currence_text;
    /**
     * A float keeps only about seven significant decimal digits. Nothing here multiplies it with
     * original_sum to produce sum; both amounts are stored as given.
     */
    private float exchange_rate;
    /**
     * 支出对应的项目名称
     */
    private String project_name;
    /**
     * 费用单截图
     */
    private Object pics;
    /**
     * 支出对应的项目id
     */
    private String pid;
    private String created_at;
    private String project_budget_info_name;
    private String etype_budget_amount;
    private int vat;

    public int getVat() {
        return vat;
    }

    public void setVat(int vat) {
        this.vat = vat;
    }

    public String getAllocation_names() {
        return allocation_names;
    }

    public void setAllocation_names(String allocation_names) {
        this.allocation_names = allocation_names;
    }

    public String getEtype_budget_amount() {
        return etype_budget_amount;
    }

    public void setEtype_budget_amount(String etype_budget_amount) {
        this.etype_budget_amount = etype_budget_amount;
    }

    public String getBudget_type_id() {
        return budget_type_id;
    }

    public void setBudget_type_id(String budget_type_id) {
        this.budget_type_id = budget_type_id;
    }

    public String getCurrence_text() {
        return currence_text;
    }

    public void setCurrence_text(String currence_text) {
        this.currence_text = currence_text;
    }

    public String getProject_budget_info_name() {
        return project_budget_info_name;
    }

    public void setProject_budget_info_name(String project_budget_info_name) {
        this.project_budget_info_name = project_budget_info_name;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public long getExpense_at() {
        return expense_at;
    }

    public void setExpense_at(long expense_at) {
        this.expense_at = expense_at;
    }

    public String getEtype_name() {
        return etype_name;
    }

    public void setEtype_name(String etype_name) {
        this.etype_name = etype_name;
    }

    public String getOriginal_sum() {
        return original_sum;
    }

    public void setOriginal_sum(String original_sum) {
        this.original_sum = original_sum;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public float getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(float exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * If pics is an ArrayList or a subclass of it, its elements are copied in. If it is a
     * LinkedHashMap, each entry is added as its toString text (key, '=', value) in insertion
     * order, so {"a": "x.jpg"} yields "a=x.jpg". Any other value, including null or a LinkedList,
     * gives an empty list. The ArrayList branch expects String elements, and the cast is
     * unchecked, so a non-String element surfaces as a ClassCastException only where a caller
     * reads it as a String.
     */
    public List<String> getPics() {
        List<String> strings = new ArrayList<>();
        if (pics instanceof ArrayList) {
            strings.addAll((Collection<? extends String>) pics);
        } else if (pics instanceof LinkedHashMap) {
            for (Object o : ((LinkedHashMap) pics).entrySet()) {
                strings.add(o.toString());
            }
        }
        return strings;
    }

    /**
     * Accepts any object and keeps it as given; getPics turns only an ArrayList or a LinkedHashMap
     * into picture strings.
     */
    public void setPics(Object pics) {
        this.pics = pics;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getEtype_id() {
        return etype_id;
    }

    public void setEtype_id(String etype_id) {
        this.etype_id = etype_id;
    }


    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * The flag starts false. Because the getter is isSelected and the setter is setSelected,
     * JavaBeans introspection sees a boolean property named selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    /**
     * Reads 0 when never set, and it is independent of the public quantity field.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
