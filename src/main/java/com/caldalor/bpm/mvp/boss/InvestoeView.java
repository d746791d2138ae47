/*
 * View for the investor screen: account balance and barometer results, each delivered by its own
 * InvestorPresenter request.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.bean.newboss.AccountBalanceBean;
import com.caldalor.bpm.bean.newboss.BarometerBean;
import com.caldalor.bpm.mvp.BaseView;

public interface InvestoeView extends BaseView {

    void showAccountBalance(AccountBalanceBean o);

    void showBarometer(BarometerBean o);
}
