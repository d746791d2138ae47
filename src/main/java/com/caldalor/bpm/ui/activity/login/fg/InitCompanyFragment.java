/*
 * Collects company details: name, contact person, currency code and contact phone. loadData
 * prefills the boxes from the current user's company. setRegBean prefills them from the given bean
 * and falls back to the user's company when the bean is null. Both methods reset currencyCode to
 * the first currency in the user's list. nextClick validates the values and hands them to
 * InitComPresenter; on success an InitBankEvent is posted on EventBus for a subscriber to move on
 * to the bank step.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.interf.OnSelectOptionsListener;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpFragment;
import com.caldalor.bpm.mvp.reg.InitComPresenter;
import com.caldalor.bpm.mvp.reg.InitComView;
import com.caldalor.bpm.utils.DialogUtils;
import com.caldalor.library.utils.SystemUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InitCompanyFragment extends MvpFragment implements InitComView {


    @Bind(R.id.et_com_name)
    EditText etName;  //公司名称
    @Bind(R.id.tv_com_currency)
    TextView tvCurrency;  //币种
    @Bind(R.id.et_contact_name)
    EditText etContact;  //联络人
    @Bind(R.id.et_com_tel)
    EditText etTel;   //联络人电话

    private RegBean regBean;

    private String currencyCode;

    public static InitCompanyFragment newInstance(String mArgument) {
        InitCompanyFragment fragment = new InitCompanyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fg_init_com", mArgument);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_init_company;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void loadData() {

        UserBean user = AppManage.getInstance().getCurrentUser();

        // The boxes are prefilled only when the user has a company record; otherwise they keep the
        // layout's contents.
        if (user != null && user.getCompany() != null) {
            etName.setText(user.getCompany().getCompany_name());
            etContact.setText(user.getCompany().getUser_name());
            etTel.setText(user.getCompany().getPhone());
        }

        // The default currency is the first entry, which needs a current user with a non-empty
        // currency list.
        currencyCode = user.getCurrency_list().get(0).getCode() + "";

    }

    /**
     * setRegBean writes to the bound views, so it must be called after onCreateView has bound
     * them.
     */
    public void setRegBean(RegBean bean) {
        regBean = bean;
        UserBean user = AppManage.getInstance().getCurrentUser();
        // A non-null bean takes priority: its comName, name and phone fill the company name,
        // contact and contact-phone boxes.
        if (bean != null) {
            etName.setText(bean.getComName());
            etContact.setText(bean.getName());
            etTel.setText(bean.getPhone());

        } else if (user != null && user.getCompany() != null) {

            etName.setText(user.getCompany().getCompany_name());
            etContact.setText(user.getCompany().getUser_name());
            etTel.setText(user.getCompany().getPhone());
        }

        // Resets currencyCode to the first currency in the user's list, replacing any earlier
        // pick, while tvCurrency keeps its text.
        currencyCode = user.getCurrency_list().get(0).getCode() + "";
    }


    @Override
    public BasePresent createPresenter() {
        return newPresenter();
    }

    public InitComPresenter newPresenter() {
        return new InitComPresenter();
    }

    //选择币种
    @OnClick(R.id.tv_com_currency)
    void selectCurrency() {
        // The list is captured once, so the listener's index refers to the same list that the
        // dialog shows.
        final List<Currency> list = AppManage.getInstance().getCurrentUser().getCurrency_list();
        if (list != null) {

            DialogUtils.showRegOptionsDialog(activity.getFragmentManager(), list, new OnSelectOptionsListener() {
                @Override
                public void onOptionSelected(int index) {
                    tvCurrency.setText(list.get(index).getText());
                    // For example, a currency with code 3 stores "3".
                    currencyCode = list.get(index).getCode() + "";
                }
            });
        }
    }

    @OnClick(R.id.tv_init_com_next)
    void nextClick() {
        // Values are read without trimming, so text of only spaces counts as filled in.
        String strName = etName.getText().toString();
        String strContact = etContact.getText().toString();
        String strTel = etTel.getText().toString();

        // Checks run in the order name, contact, currency, phone; the first failure shows a toast
        // and stops.
        if (TextUtils.isEmpty(strName)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.init_com_name));
            return;
        }
        if (TextUtils.isEmpty(strContact)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.init_com_contact));
            return;
        }

        if (TextUtils.isEmpty(currencyCode)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.init_com_currency));
            return;
        }

        if (TextUtils.isEmpty(strTel)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.init_com_contact_tel));
            return;
        }
        // The cast depends on createPresenter returning an InitComPresenter; progress is hidden
        // again by showError or onCompanyInitSuccess.
        showProgress();
        ((InitComPresenter) getPresenter()).submitCompanyInfo(strName, strContact, currencyCode, strTel);
    }

    @Override
    public void showError(String error) {
        hideProgress();
        SystemUtils.showShortToast(activity, error);
    }

    @Override
    public void onCompanyInitSuccess() {
        hideProgress();
        // The event carries no data, and this fragment does not navigate by itself; moving to the
        // bank step is left to whatever receives the event.
        EventBus.getDefault().post(new EventMap.InitBankEvent());
    }
}
