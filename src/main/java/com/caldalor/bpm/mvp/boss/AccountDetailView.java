/*
 * View for account details; it receives the list exactly as the presenter cast it.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.bean.newboss.CompanyAccountBean;
import com.caldalor.bpm.mvp.BaseView;

import java.util.List;

public interface AccountDetailView extends BaseView{

    void showAccountDetails(List<CompanyAccountBean> data);
}
