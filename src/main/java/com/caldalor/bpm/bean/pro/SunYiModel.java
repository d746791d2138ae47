/*
 * Holds a profit and loss statement as four row lists in plSheet (income, expenses, other and tax)
 * and two totals in summary. Every row, group or item, is the same IncomeBean. Only its data field
 * has a setter, so the rows arrive as flat lists and a screen nests items under their groups
 * afterwards. The totals are given values and are not summed from the rows here.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * Profit and loss statement of a period (report/profitLoss).
 */
public class SunYiModel extends BaseBean {

    private PlSheetBean plSheet;
    private SummaryBean summary;

    public PlSheetBean getPlSheet() {
        return plSheet;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public static class PlSheetBean extends BaseBean {

        private List<IncomeBean> income;
        /**
         * All four lists use IncomeBean, so expense, other and tax rows have exactly the fields of
         * income rows.
         */
        private List<IncomeBean> expenses;
        private List<IncomeBean> other;
        private List<IncomeBean> tax;

        public List<IncomeBean> getIncome() {
            return income;
        }

        public List<IncomeBean> getExpenses() {
            return expenses;
        }

        public List<IncomeBean> getOther() {
            return other;
        }

        public List<IncomeBean> getTax() {
            return tax;
        }

        /**
         * A row of the statement. Level 1 rows are groups; an item belongs to the group whose code
         * is its code / 100.
         */
        public static class IncomeBean extends BaseBean {

            private String name;
            /**
             * Integer division decides the group. An item with code 101 belongs to the group with
             * code 1 because 101 / 100 is 1, code 199 goes to group 1 as well, and code 200 goes
             * to group 2.
             */
            private int code;
            private int level;
            /**
             * A double, unlike the amounts in Reimburse, which are text.
             */
            private double amount;
            /**
             * The group's items, filled in by the screen.
             */
            private List<IncomeBean> data;

            public String getName() {
                return name;
            }

            public int getCode() {
                return code;
            }

            public int getLevel() {
                return level;
            }

            public double getAmount() {
                return amount;
            }

            public List<IncomeBean> getData() {
                return data;
            }

            /**
             * Stores the given list reference as is, and a second call replaces the first list
             * rather than adding to it.
             */
            public void setData(List<IncomeBean> data) {
                this.data = data;
            }
        }
    }

    public static class SummaryBean extends BaseBean {

        /**
         * These two totals come with the statement and are not computed from the rows in plSheet.
         */
        private double profit_loss_before_tax;
        private double profit_loss_for_period;

        public double getProfit_loss_before_tax() {
            return profit_loss_before_tax;
        }

        public double getProfit_loss_for_period() {
            return profit_loss_for_period;
        }
    }
}
