/*
 * Screen callbacks for an account being created or a creation error message.
 */
package com.caldalor.bpm.core.view;

public interface ICreateAccountView {
    void onAccountCreated();
    void showCreateAccountError(String message);
}
