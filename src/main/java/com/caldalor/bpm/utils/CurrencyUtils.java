/*
 * Formats money amounts with grouping and two decimals. One variant adds a prefix: the current
 * user's currency text, looked up by numeric code.
 */
package com.caldalor.bpm.utils;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.pro.Currency;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CurrencyUtils {
    /**
     * If several currencies share the code, the last one wins, and no match gives an empty string.
     * Unlike formatAmountWithCurrency, this throws NullPointerException when there is no current
     * user.
     */
    public static String getCurrencyText(int code) {
        String text = "";
        List<Currency> currencyList = new ArrayList<>();
        currencyList.addAll(AppManage.getInstance().getCurrentUser().getCurrency_list());
        for (Currency currency : currencyList) {
            if (currency.getCode() == code) {
                text = currency.getText();
            }
        }
        return text;
    }

    public static String formatAmount(double amount) {
        DecimalFormat decimalFormat = new DecimalFormat();
        // Uses the default locale's symbols and half-even rounding, so in an English locale
        // 1234567.891 gives "1,234,567.89".
        decimalFormat.applyPattern("###,##0.00");
        // -0.0 equals 0, so it also returns "0.00" and not a signed zero.
        if (amount != 0){
            return decimalFormat.format(amount);
        }
        return "0.00";
    }

    public static String formatAmountWithCurrency(double amount, int code) {
        // Stays empty when there is no current user or the code is not found. The pattern then
        // starts with a space.
        String text = "";
        List<Currency> currencyList = new ArrayList<>();
        if (AppManage.getInstance().getCurrentUser() != null) {
            currencyList.addAll(AppManage.getInstance().getCurrentUser().getCurrency_list());
        }
        for (Currency currency : currencyList) {
            if (currency.getCode() == code) {
                text = currency.getText();
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat();
        // text is parsed as pattern syntax, so characters like # 0 , . ; ' in it change the
        // output. For "$", 1234.5 gives "$ 1,234.50" and 0 gives "$ 0.00".
        decimalFormat.applyPattern(text + " ###,##0.00");
        if (amount != 0){
            return decimalFormat.format(amount);
        }
        return text + " 0.00";
    }
}
