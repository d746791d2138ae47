/*
 * Request payload for creating an expense claim. Fields are filled either by the ten-argument
 * constructor or by the no-argument constructor plus setters; dates, currency, amounts and IDs are
 * kept as strings, unit price and count as numbers, and nothing here computes or checks one from
 * another. Several properties have two accessor pairs over one field, so a write through either
 * pair is seen by both.
 */
package com.caldalor.bpm.bean.other.apibean;

import com.caldalor.bpm.bean.BaseBean;

/**
 * 新建报销单接口bean
 */

public class CreateExpenseApiBean extends BaseBean{

    /**
     * info	String	否	新建报销单据所属差旅单据信息的ID
     每笔报销单据所属关系基于以下判断依据以及总结：
     (1)	若有info字段传递，则说明新建的报销单据与该info字段对应项目下的某一差旅申请单所对应，此种情况所需的extype参数都为0或者1。
     (2)	若没有info，则代表新建的是独立报销单，并不对应任何差旅单据，与之对应
     2.1	若没有传递info，但传递了pid，则代表的是独立报销单；
     2.2	若没有传递info，也没有传递pid，则判定为错误请求，后台做出相应的错误提示即可，通过业务逻辑判断。
     (3)	若传递了info,则不用传递pid。独立报销单据和项目无对应关系。extype参数只能为0或者1，表示出差费用或者其他费用。
     */
    private String info_id;

    /**
     * 费用发生日期,非必填
     * 当extype = 0  则为初始申请时，申请单开始日期
     extype = 1 则为报销费用的发生日期，默认为系统时间
     */
    private String expense_at;

    // 0. 初始申请， 1. 出差费用  2. 其他费用
    private int trade_type;
    /**
     * 0 特别报销
     * 1 预算内报销
     * 2 预算外报销
     */
    private String budget_type_id;

    /**
     *  0 RMB 1 USD 2 EU 3 GBP 4 NZD 5 AUD 6 THB 7 SGD 8 HKD 9 JPY 10 KRW 11 TWD 12 MYR 13 PHP 14 INR 15 CAD 16 MOP 17 IDR
     */
    private String currency;

    /**
     * 原始金额
     */
    private String original_sum;

    /**

     * 当币种为1时，即美元时，该传参数将返回当日汇率值，默认为人民币
     非必填
     */
    private String exchange_rate;

    // 具体看StaticData的常量extInfo
    private String etype_id;

    /**
     * 费用总额
     */
    private String sum;
    /**
     * 单价
     */
    private float unit_price;
    /**
     * 数量
     */
    private int count;
    /**
     * 备注
     */
    private String comment;
    /**
     * 上传图片路径，以,分割
     */
    private String expensePics;
    /**
     * 当extype=1时需选择项目单号
     */
    private String pid;

    /**
     * 发票信息
     */
    private String invoice_img;

    /**
     * Null until set; the ten-argument constructor does not assign it.
     */
    public String getInvoice_img() {
        return invoice_img;
    }

    public void setInvoice_img(String invoice_img) {
        this.invoice_img = invoice_img;
    }


    /**
     * Leaves every field at its default: strings null, trade_type and count 0, unit_price 0.0f.
     */
    public CreateExpenseApiBean() {
    }

    /**
     * Assigns ten fields in parameter order; expense_type lands in etype_id and pics in
     * expensePics. trade_type, exchange_rate, unit_price, count and invoice_img keep their
     * defaults, and trade_type 0 is the initial-application code in its field comment.
     */
    public CreateExpenseApiBean(String info_id, String expense_at, String expense_type, String budget_type_id, String currency, String original_sum, String sum, String comment, String pics, String pid) {
        this.info_id = info_id;
        this.expense_at = expense_at;
        this.etype_id = expense_type;
        this.budget_type_id = budget_type_id;
        this.currency = currency;
        this.original_sum = original_sum;
        this.sum = sum;
        this.comment = comment;
        this.expensePics = pics;
        this.pid = pid;
    }

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public String getExpense_at() {
        return expense_at;
    }

    public void setExpense_at(String expense_at) {
        this.expense_at = expense_at;
    }

    /**
     * getExpense_type/setExpense_type and getEtype_id/setEtype_id share the etype_id field, so
     * setExpense_type("3") makes getEtype_id return "3".
     */
    public String getExpense_type() {
        return etype_id;
    }

    public void setExpense_type(String expense_type) {
        this.etype_id = expense_type;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * getPics/setPics form a second pair over expensePics beside getExpensePics/setExpensePics;
     * the value is one comma-separated string of image paths.
     */
    public String getPics() {
        return expensePics;
    }

    public void setPics(String pics) {
        this.expensePics = pics;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getExpensePics() {
        return expensePics;
    }

    public void setExpensePics(String expensePics) {
        this.expensePics = expensePics;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * original_sum and sum are separate strings and exchange_rate is not applied here, so deriving
     * sum from original_sum is left to the caller.
     */
    public String getOriginal_sum() {
        return original_sum;
    }

    public void setOriginal_sum(String original_sum) {
        this.original_sum = original_sum;
    }

    public String getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public String getEtype_id() {
        return etype_id;
    }

    public void setEtype_id(String etype_id) {
        this.etype_id = etype_id;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    /**
     * unit_price and count are never multiplied into sum in this class; setting them leaves sum
     * unchanged.
     */
    public float getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(float unit_price) {
        this.unit_price = unit_price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBudget_type_id() {
        return budget_type_id;
    }

    public void setBudget_type_id(String budget_type_id) {
        this.budget_type_id = budget_type_id;
    }
}
