/*
 * Collects company setup details: a name, a contact, a currency and a phone number. The form is
 * prefilled from the current user's company where one exists. nextClick checks each field, shows a
 * progress dialog and passes the values to InitComPresenter. The presenter reports back through
 * showError, which leaves the user on the form, or onCompanyInitSuccess, which opens
 * InitBankActivity as the next setup step.
 */
package com.caldalor.bpm.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.interf.OnSelectOptionsListener;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpActivity;
import com.caldalor.bpm.mvp.reg.InitComPresenter;
import com.caldalor.bpm.mvp.reg.InitComView;
import com.caldalor.bpm.utils.DialogUtils;
import com.caldalor.library.utils.SystemUtils;

import java.util.List;

public class InitComActivity extends MvpActivity implements InitComView {
    @Bind(R.id.et_com_name)
    EditText etName;
    @Bind(R.id.tv_com_currency)
    TextView tvCurrency;
    @Bind(R.id.et_contact_name)
    EditText etContact;
    @Bind(R.id.et_com_tel)
    EditText etTel;
    private String currencyCode;

    @Override
    public BasePresent createPresenter() {
        return createInitComPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and fullscreen settings have to come before setContentView, while a window
        // feature can still be requested.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_init_com);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        UserBean user = AppManage.getInstance().getCurrentUser();
        // Prefill and the default currency happen only when the user has a company. A user with a
        // currency list but no company starts with currencyCode null.
        if (user != null && user.getCompany() != null) {
            etName.setText(user.getCompany().getCompany_name());
            etContact.setText(user.getCompany().getUser_name());
            etTel.setText(user.getCompany().getPhone());
            if (user.getCurrency_list() != null && !user.getCurrency_list().isEmpty()) {
                currencyCode = ((Currency) user.getCurrency_list().get(0)).getCode() + "";
            }
        }
    }

    public InitComPresenter createInitComPresenter() {
        return new InitComPresenter();
    }

    @OnClick(R.id.tv_com_currency)
    void selectCurrency() {
        UserBean user = AppManage.getInstance().getCurrentUser();
        // With no user or no list, the picker does not open; an empty list still opens it.
        final List<Currency> currencyList = user == null ? null : user.getCurrency_list();
        if (currencyList == null) {
            return;
        }
        DialogUtils.showRegOptionsDialog(getFragmentManager(), currencyList, new OnSelectOptionsListener() {
            @Override
            public void onOptionSelected(int index) {
                tvCurrency.setText(currencyList.get(index).getText());
                // The code is turned into text, so a code of 1 is sent as "1".
                currencyCode = currencyList.get(index).getCode() + "";
            }
        });
    }

    @OnClick(R.id.tv_init_com_next)
    void nextClick() {
        String comName = etName.getText().toString();
        String contact = etContact.getText().toString();
        String tel = etTel.getText().toString();

        // Checks run in order: name, contact, currency, phone. Only the first failing one shows a
        // toast, and nothing is submitted.
        if (TextUtils.isEmpty(comName)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.init_com_name));
            return;
        }

        if (TextUtils.isEmpty(contact)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.init_com_contact));
            return;
        }

        if (TextUtils.isEmpty(currencyCode)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.init_com_currency));
            return;
        }

        if (TextUtils.isEmpty(tel)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.init_com_contact_tel));
            return;
        }

        showProgressDialog();
        ((InitComPresenter) getPresenter()).submitCompanyInfo(comName, contact, currencyCode, tel);
    }

    @Override
    public void showError(String errorMsg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, errorMsg);
    }

    @Override
    public void onCompanyInitSuccess() {
        dismissProgressDialog();
        // On success the user goes straight to the bank setup step, the same screen
        // GuidingActivity opens when only the account flag is 0.
        navigateTo(InitBankActivity.class, true);
    }
}
