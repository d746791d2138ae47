/*
 * Holds a balance sheet in three parts: assets and liabilities are each split into a current and a
 * non-current list of rows, while equity is one flat list. The three row classes carry the same
 * name, amount and level fields but are separate types, so code that handles every row must handle
 * each class. No class here has setters, and all values are read as received.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * Balance sheet of a (sub)company at a date (report/balanceSheet). Each row has a name, an
 * amount and a level: level 1 rows are headings, level 2 rows their items.
 */
public class BalanceSheet extends BaseBean {

    /**
     * Null until filled, so callers check it before reading its lists.
     */
    private AssetsBean assets;
    private LiabilitiesBean liabilities;
    private List<EquityBean> equity;

    public AssetsBean getAssets() {
        return assets;
    }

    public LiabilitiesBean getLiabilities() {
        return liabilities;
    }

    public List<EquityBean> getEquity() {
        return equity;
    }

    public static class AssetsBean extends BaseBean {

        private List<CurrentAssetsBean> current_assets;
        /**
         * Uses the same row class as the current assets, so both lists are read the same way.
         */
        private List<CurrentAssetsBean> non_current_assets;

        public List<CurrentAssetsBean> getCurrent_assets() {
            return current_assets;
        }

        public List<CurrentAssetsBean> getNon_current_assets() {
            return non_current_assets;
        }

        public static class CurrentAssetsBean extends BaseBean {

            private String name;
            /**
             * A binary double, so summing rows can show rounding: for example, 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double amount;
            /**
             * 1 marks a heading and 2 an item; a row without a level reads 0 and is neither.
             */
            private int level;

            public String getName() {
                return name;
            }

            public double getAmount() {
                return amount;
            }

            public int getLevel() {
                return level;
            }
        }
    }

    public static class LiabilitiesBean extends BaseBean {

        private List<CurrentLiabilitiesBean> current_liabilities;
        /**
         * Like the asset lists, both liability lists share one row class.
         */
        private List<CurrentLiabilitiesBean> non_current_liabilities;

        public List<CurrentLiabilitiesBean> getCurrent_liabilities() {
            return current_liabilities;
        }

        public List<CurrentLiabilitiesBean> getNon_current_liabilities() {
            return non_current_liabilities;
        }

        public static class CurrentLiabilitiesBean extends BaseBean {

            private String name;
            private double amount;
            private int level;

            public String getName() {
                return name;
            }

            public double getAmount() {
                return amount;
            }

            public int getLevel() {
                return level;
            }
        }
    }

    public static class EquityBean extends BaseBean {

        private String name;
        private double amount;
        private int level;

        public String getName() {
            return name;
        }

        public double getAmount() {
            return amount;
        }

        public int getLevel() {
            return level;
        }
    }
}
