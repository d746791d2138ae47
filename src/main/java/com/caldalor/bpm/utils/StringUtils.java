/*
 * Formats numbers as money text with thousands grouping and two decimals, optionally prefixed by
 * the current user's currency text or shortened with K, M and B suffixes.
 */
package com.caldalor.bpm.utils;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.pro.Currency;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    //格式化货币 ￥ 0.00
    public static String formatCurrency(double num,int currency_type) {
        String currency = "";
        List<Currency> currencyList = new ArrayList<>();
        currencyList.addAll(AppManage.getInstance().getCurrentUser().getCurrency_list());
        // With no matching code the prefix stays empty, and with several matches the last one
        // wins; for 1234.5 and text ￥ the result is ￥ 1,234.50.
        for (Currency c : currencyList) {
            if (c.getCode() == currency_type) {
                currency = c.getText();
            }
        }
        DecimalFormat formater = new DecimalFormat();
        formater.applyPattern(currency+" ###,##0.00");
        // Zero skips formatting and returns the prefix followed by 0.00.
        if (num != 0.0) {
            return formater.format(num);
        }
        return currency + " 0.00";
    }

    //格式化货币 0.00
    public static String formatAmount(double num) {
        DecimalFormat mFormat;
        mFormat = new DecimalFormat();
        // Because the integer part is ###, values below 1 lose the leading zero: 0.5 gives .50,
        // whereas formatAmountFixed gives 0.50.
        mFormat.applyPattern("###,###.00");
        if (num != 0.0) {
            return mFormat.format(num);
        }
        return "0.00";
    }

    public static String formatAmountFixed(double num) {
        DecimalFormat mFormat;
        mFormat = new DecimalFormat();
        mFormat.applyPattern("###,##0.00");
        if (num != 0.0) {
            return mFormat.format(num);
        }
        return "0.00";
    }

    //格式化货币 1K/1M/1B
    public static String formatCompact(double num) {
        String result = "";
        // The sign is dropped before scaling, so -1234567 becomes 1.234567 million and is returned
        // as 1.23M.
        num = Math.abs(num);
        if (num < 1000){
            result = formatDecimal(num);
        }
        else if (num >= 1000 && num < 1000000){
            result = formatDecimal(num/1000)+"K";
        }
        else if (num >= 1000000 && num < 1000000000){
            result = formatDecimal(num/1000000)+"M";
        }else if (num >= 1000000000){
            result = formatDecimal(num/1000000000)+"B";
        }
        return result;
    }

    //格式化为 0.00
    public static String formatDecimal(double num) {
         DecimalFormat formater = new DecimalFormat();
        formater.applyPattern("###,##0.00");
        if (num != 0.0) {
            return formater.format(num);
        }
        return "0.00";
    }
}
