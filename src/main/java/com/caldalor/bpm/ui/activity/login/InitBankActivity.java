/*
 * Collects the bank setup details: a bank name, the etKaihu text, a currency and an option from
 * the bankPros array. The currency is taken from the current user's currency list and defaults to
 * its first entry. btnOK checks the inputs, shows a progress dialog and hands the values to
 * InitBankPresenter. The result comes back through showError, which leaves the user on the form,
 * or onBankInitSuccess, which moves on to MainActivity.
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
import com.caldalor.bpm.interf.OnSelectOptionsListener;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpActivity;
import com.caldalor.bpm.mvp.reg.InitBankPresenter;
import com.caldalor.bpm.mvp.reg.InitBankView;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.utils.DialogUtils;
import com.caldalor.library.utils.SystemUtils;

import java.util.Arrays;
import java.util.List;

public class InitBankActivity extends MvpActivity implements InitBankView {
    @Bind(R.id.et_init_bank_name)
    EditText etName;
    @Bind(R.id.tv_bank_currency)
    TextView tvCurrency;
    @Bind(R.id.et_bank_kaihu)
    EditText etKaihu;
    @Bind(R.id.tv_bank_pro)
    TextView tvPro;
    private String currencyCode;
    private String proIndex;

    @Override
    public BasePresent createPresenter() {
        return createInitBankPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flag are set before setContentView, since a window
        // feature can only be requested before content is added.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_init_bank);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Defaults to the first listed currency so the form can be sent without opening the
        // picker. With no list or an empty one, no default is set. The + "" turns the code
        // into a String.
        List<?> currencyList = AppManage.getInstance().getCurrentUser().getCurrency_list();
        if (currencyList != null && !currencyList.isEmpty()) {
            currencyCode = ((Currency) currencyList.get(0)).getCode() + "";
        }
    }

    public InitBankPresenter createInitBankPresenter() {
        return new InitBankPresenter();
    }

    @OnClick(R.id.tv_bank_currency)
    void selectCurrency() {
        // Only a null list stops the picker; an empty list still opens the dialog.
        if (AppManage.getInstance().getCurrentUser().getCurrency_list() == null) {
            return;
        }
        DialogUtils.showRegOptionsDialog(getFragmentManager(), AppManage.getInstance().getCurrentUser().getCurrency_list(), new OnSelectOptionsListener() {
            @Override
            public void onOptionSelected(int index) {
                // index points into the same list the dialog showed, read again from AppManage;
                // the text goes on screen and the code becomes currencyCode.
                tvCurrency.setText(((Currency) AppManage.getInstance().getCurrentUser().getCurrency_list().get(index)).getText());
                currencyCode = ((Currency) AppManage.getInstance().getCurrentUser().getCurrency_list().get(index)).getCode() + "";
            }
        });
    }

    @OnClick(R.id.tv_bank_pro)
    void selectBankPro() {
        // The chosen position is kept as text, so picking the third entry gives proIndex "2".
        final List<String> proList = Arrays.asList(getResources().getStringArray(R.array.bankPros));
        DialogUtils.showRegOptionsDialog(getFragmentManager(), proList, new OnSelectOptionsListener() {
            @Override
            public void onOptionSelected(int index) {
                tvPro.setText(proList.get(index));
                proIndex = index + "";
            }
        });
    }

    @OnClick(R.id.tv_init_bank_ok)
    void btnOK() {
        String bankName = etName.getText().toString();
        String kaihu = etKaihu.getText().toString();
        // Checks run in order: name, then etKaihu, then currency. The first failure shows its
        // toast and stops. proIndex is not checked, so it reaches the presenter as null if no
        // option was picked.
        if (TextUtils.isEmpty(bankName)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.init_bank_name));
            return;
        }
        if (TextUtils.isEmpty(kaihu)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.init_bank_kaihu));
            return;
        }
        if (TextUtils.isEmpty(currencyCode)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.init_bank_currency));
            return;
        }
        // The dialog shown here is dismissed by both showError and onBankInitSuccess.
        showProgressDialog();
        ((InitBankPresenter) getPresenter()).submitBankInfo(bankName, kaihu, proIndex, currencyCode);
    }

    @Override
    public void showError(String errorMsg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, errorMsg);
    }

    @Override
    public void onBankInitSuccess() {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, getResources().getString(R.string.init_suc));
        navigateTo(MainActivity.class, true);
    }
}
