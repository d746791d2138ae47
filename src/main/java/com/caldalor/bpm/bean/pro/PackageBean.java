/*
 * Holds a currency as an int code and a string, plus a list of item entries. Three string getters
 * uppercase on read, and the balance getter rounds on read, so a stored value and its getter's
 * value can differ. The static formatPrice turns a number into a two-decimal string for display.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Describe: 功能套餐接口Bean
 */

public class PackageBean extends BaseBean {

    /**
     * The int code and the string below are set independently, and nothing here checks that they
     * agree.
     */
    private int currecny;
    private String currecny_str;

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getCurrecny() {
        return currecny;
    }

    public void setCurrecny(int currecny) {
        this.currecny = currecny;
    }

    /**
     * Calls toUpperCase() with the default locale, so the string must have been set to a non-null
     * value before it is read, or the call throws NullPointerException. The stored field itself
     * stays in its original case.
     */
    public String getCurrecny_str() {
        return currecny_str.toUpperCase();
    }

    public void setCurrecny_str(String currecny_str) {
        this.currecny_str = currecny_str;
    }

    /**
     * One entry of the list. It extends BaseBean, and several of its getters transform values on
     * read.
     */
    public static class ListBean extends BaseBean {
        private int level;
        private String title;
        private String unit;
        /**
         * The price is kept as a string and returned untouched, unlike the balance, which is
         * rounded by its getter.
         */
        private String price;
        private List<String> function_desc;
        private List<String> remark;
        private String currency_str;

        private int current_currency;
        private String current_currency_str;

        private int currency;
        private int package_price_id;
        private int quantity;
        private double balance;
        /**
         * Returned as stored, without the two-decimal rounding that the balance getter applies.
         */
        private double balance_old;

        private double rate;
        private double exp_days;

        public int getCurrent_currency() {
            return current_currency;
        }

        public void setCurrent_currency(int current_currency) {
            this.current_currency = current_currency;
        }



        /**
         * Uses the same uppercasing rule as the outer currency string: the default locale, and
         * NullPointerException if the field is still null.
         */
        public String getCurrent_currency_str() {
            return current_currency_str.toUpperCase();
        }

        public void setCurrent_currency_str(String current_currency_str) {
            this.current_currency_str = current_currency_str;
        }


        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public double getBalance_old() {
            return balance_old;
        }

        public void setBalance_old(double balance_old) {
            this.balance_old = balance_old;
        }

        //保留两位小数
        public double getBalance() {
            // Formats with US symbols so the decimal separator is always a dot, which
            // Double.parseDouble needs. With a comma-separator locale, parsing "3,14" would throw
            // NumberFormatException. For example, a balance of 3.14159 becomes "3.14" and then
            // 3.14, while 2.5 becomes "2.50" and then 2.5. The pattern rounds with DecimalFormat's
            // default HALF_EVEN mode.
            DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String p = decimalFormat.format(balance);
            return Double.parseDouble(p);
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public double getExp_days() {
            return exp_days;
        }

        public void setExp_days(double exp_days) {
            this.exp_days = exp_days;
        }

        public int getPackage_price_id() {
            return package_price_id;
        }

        public void setPackage_price_id(int package_price_id) {
            this.package_price_id = package_price_id;
        }

        public int getCurrency() {
            return currency;
        }

        public void setCurrency(int currency) {
            this.currency = currency;
        }

        /**
         * Like the other string getters, it uppercases on every read and needs a non-null field.
         */
        public String getCurrency_str() {
            return currency_str.toUpperCase();
        }

        public void setCurrency_str(String currency_str) {
            this.currency_str = currency_str;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<String> getFunction_desc() {
            return function_desc;
        }

        public void setFunction_desc(List<String> function_desc) {
            this.function_desc = function_desc;
        }

        public List<String> getRemark() {
            return remark;
        }

        public void setRemark(List<String> remark) {
            this.remark = remark;
        }
    }

    /**
     * Unlike the balance getter, it builds its DecimalFormat with the default locale's symbols, so
     * the result may use a comma separator. It is meant as display text, not input for
     * Double.parseDouble. For example, 7 becomes "7.00" under a US locale.
     */
    public  static String formatPrice(double money) {
        //保留两位小数
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(money);
    }
}
