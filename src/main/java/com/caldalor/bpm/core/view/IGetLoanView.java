/*
 * Screen callbacks for showing a Loan or a loan error message.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.Loan;

public interface IGetLoanView {
    void showLoan(Loan loan);
    void showLoanError(String message);
}
