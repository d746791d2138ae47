package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.Map;

/**
 * A currency the company uses: its code, its label and its rates to the other currencies.
 */
public class Currency extends BaseBean {

    private int code;
    private String text;
    /**
     * Keyed by the other currency's code as text, e.g. {"1":"1","3":"6.5"}.
     */
    private Map<String,String> exchange_rates;

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public Map<String,String> getExchange_rates() {
        return exchange_rates;
    }
}
