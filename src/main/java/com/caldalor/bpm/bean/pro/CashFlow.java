/*
 * Holds a cash-flow summary as a tree of plain value holders. A CashFlow wraps one CashsTotalBean,
 * which carries a balance, a settlement currency in both int and text form, a closing balance as
 * text, and two grouping objects for money coming in and going out. Each grouping object holds one
 * List<CashFlowItem> per category: seven on the inflow side and eight on the outflow side. No
 * method computes anything: every getter returns the stored reference and every setter replaces
 * it.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class CashFlow extends BaseBean {
    /**
     * The only content of the outer object. It stays null until setCashs_total is called, so
     * callers walking down the tree must check it before reaching into the inflow or outflow
     * groups.
     */
    private CashsTotalBean cashs_total;

    public CashsTotalBean getCashs_total() {
        return cashs_total;
    }

    public void setCashs_total(CashsTotalBean cashs_total) {
        this.cashs_total = cashs_total;
    }

    /**
     * Static nested, so it can be created without a CashFlow instance; unlike the two groups
     * inside it, it extends BaseBean.
     */
    public static class CashsTotalBean extends BaseBean {
        /**
         * Held as a double, so decimal amounts such as 0.1 are stored only approximately.
         * closing_balance below is a String instead, and nothing here converts between the two or
         * derives either from the flows.
         */
        private double balance;
        /**
         * The int code and settlement_currency_text are set independently and no code here keeps
         * them in step, so a caller that updates one must update the other.
         */
        private int settlement_currency;
        private String settlement_currency_text;
        private CashInFlowBean cash_inFlow;
        private CashOutFlowBean cash_outFlow;

        private String closing_balance;

        public String getClosing_balance() {
            return closing_balance;
        }

        public void setClosing_balance(String closing_balance) {
            this.closing_balance = closing_balance;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getSettlement_currency() {
            return settlement_currency;
        }

        public void setSettlement_currency(int settlement_currency) {
            this.settlement_currency = settlement_currency;
        }

        public String getSettlement_currency_text() {
            return settlement_currency_text;
        }

        public void setSettlement_currency_text(String settlement_currency_text) {
            this.settlement_currency_text = settlement_currency_text;
        }

        /**
         * Returns the live inflow group, not a copy, so changes made through it show up in this
         * object; it is null until a group is set.
         */
        public CashInFlowBean getCash_inFlow() {
            return cash_inFlow;
        }

        public void setCash_inFlow(CashInFlowBean cash_inFlow) {
            this.cash_inFlow = cash_inFlow;
        }

        public CashOutFlowBean getCash_outFlow() {
            return cash_outFlow;
        }

        public void setCash_outFlow(CashOutFlowBean cash_outFlow) {
            this.cash_outFlow = cash_outFlow;
        }

        /**
         * Plain holder that does not extend BaseBean. Each of its seven category lists is null
         * until set, and callers see a null list and an empty list as different states.
         */
        public static class CashInFlowBean {
            private List<CashFlowItem> income;

            private List<CashFlowItem> deposit_receipt;
            private List<CashFlowItem> capital_collection;
            private List<CashFlowItem> bank_account_transfer;
            private List<CashFlowItem> transfer_money_transfer;
            private List<CashFlowItem> bank_interest;
            private List<CashFlowItem> others;

            /**
             * Hands back the stored list itself, so adding or removing items through the result
             * edits this bean's data.
             */
            public List<CashFlowItem> getIncome() {
                return income;
            }

            public void setIncome(List<CashFlowItem> income) {
                this.income = income;
            }

            public List<CashFlowItem> getDeposit_receipt() {
                return deposit_receipt;
            }

            public void setDeposit_receipt(List<CashFlowItem> deposit_receipt) {
                this.deposit_receipt = deposit_receipt;
            }

            public List<CashFlowItem> getCapital_collection() {
                return capital_collection;
            }

            public void setCapital_collection(List<CashFlowItem> capital_collection) {
                this.capital_collection = capital_collection;
            }

            public List<CashFlowItem> getBank_account_transfer() {
                return bank_account_transfer;
            }

            public void setBank_account_transfer(List<CashFlowItem> bank_account_transfer) {
                this.bank_account_transfer = bank_account_transfer;
            }

            public List<CashFlowItem> getTransfer_money_transfer() {
                return transfer_money_transfer;
            }

            public void setTransfer_money_transfer(List<CashFlowItem> transfer_money_transfer) {
                this.transfer_money_transfer = transfer_money_transfer;
            }

            public List<CashFlowItem> getBank_interest() {
                return bank_interest;
            }

            public void setBank_interest(List<CashFlowItem> bank_interest) {
                this.bank_interest = bank_interest;
            }

            /**
             * Last of the seven inflow lists; like the others it is returned exactly as stored,
             * which may be null.
             */
            public List<CashFlowItem> getOthers() {
                return others;
            }

            public void setOthers(List<CashFlowItem> others) {
                this.others = others;
            }
        }

        /**
         * Outflow counterpart of CashInFlowBean, with eight category lists; it also does not
         * extend BaseBean. The two groups share no type, so code totalling both sides must visit
         * each list through its own getter.
         */
        public static class CashOutFlowBean {
            private List<CashFlowItem> cost_expenditure;
            private List<CashFlowItem> deposit_expenditure;
            private List<CashFlowItem> pay_employee_loan;
            private List<CashFlowItem> capital_expenditure;
            private List<CashFlowItem> operating_expenses;
            private List<CashFlowItem> transfer_expenditure;
            private List<CashFlowItem> current_account_transfer;
            private List<CashFlowItem> pay_tax;

            public List<CashFlowItem> getCost_expenditure() {
                return cost_expenditure;
            }

            public void setCost_expenditure(List<CashFlowItem> cost_expenditure) {
                this.cost_expenditure = cost_expenditure;
            }

            public List<CashFlowItem> getDeposit_expenditure() {
                return deposit_expenditure;
            }

            public void setDeposit_expenditure(List<CashFlowItem> deposit_expenditure) {
                this.deposit_expenditure = deposit_expenditure;
            }

            public List<CashFlowItem> getPay_employee_loan() {
                return pay_employee_loan;
            }

            public void setPay_employee_loan(List<CashFlowItem> pay_employee_loan) {
                this.pay_employee_loan = pay_employee_loan;
            }

            public List<CashFlowItem> getCapital_expenditure() {
                return capital_expenditure;
            }

            public void setCapital_expenditure(List<CashFlowItem> capital_expenditure) {
                this.capital_expenditure = capital_expenditure;
            }

            public List<CashFlowItem> getOperating_expenses() {
                return operating_expenses;
            }

            public void setOperating_expenses(List<CashFlowItem> operating_expenses) {
                this.operating_expenses = operating_expenses;
            }

            public List<CashFlowItem> getTransfer_expenditure() {
                return transfer_expenditure;
            }

            public void setTransfer_expenditure(List<CashFlowItem> transfer_expenditure) {
                this.transfer_expenditure = transfer_expenditure;
            }

            public List<CashFlowItem> getCurrent_account_transfer() {
                return current_account_transfer;
            }

            public void setCurrent_account_transfer(List<CashFlowItem> current_account_transfer) {
                this.current_account_transfer = current_account_transfer;
            }

            /**
             * As with every list getter here, the result is null when no tax list was set, so
             * iterate only after a null check.
             */
            public List<CashFlowItem> getPay_tax() {
                return pay_tax;
            }

            public void setPay_tax(List<CashFlowItem> pay_tax) {
                this.pay_tax = pay_tax;
            }
        }
    }
}
