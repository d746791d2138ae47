/*
 * Screen callbacks for a company being created or a creation error message.
 */
package com.caldalor.bpm.core.view;

public interface ICreateComView {
    void onCompanyCreated();
    void showCreateCompanyError(String message);
}
