/*
 * Collects bank account details for the current user: a bank name, an account holder, a currency
 * from the user's currency list, and a bank from the bankPros string array. loadData preselects
 * the first currency, and the two pickers overwrite currencyCode and bankProIndex. btnOK validates
 * the input and passes all four values to the InitBankPresenter returned by MvpFragment's
 * getPresenter. Results come back through showError or onBankInitSuccess, which opens
 * MainActivity.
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
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.interf.OnSelectOptionsListener;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpFragment;
import com.caldalor.bpm.mvp.reg.InitBankPresenter;
import com.caldalor.bpm.mvp.reg.InitBankView;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.utils.DialogUtils;
import com.caldalor.library.utils.SystemUtils;

import java.util.Arrays;
import java.util.List;

public class InitBankFragment extends MvpFragment implements InitBankView {

    @Bind(R.id.et_init_bank_name)
    EditText etName;
    @Bind(R.id.tv_bank_currency)
    TextView tvCurrency;  //币种
    @Bind(R.id.et_bank_kaihu)
    EditText etKaihu;  //开户人

    @Bind(R.id.tv_bank_pro)
    TextView tvPro;  //开户银行

    /**
     * Currency code kept as text, for example code 2 becomes "2" through the + "" concatenation.
     */
    private String currencyCode;
    /**
     * Position of the chosen bank in the bankPros array, as text; it stays null until a bank is
     * picked, and btnOK passes it on without a check.
     */
    private String bankProIndex;

    public static InitBankFragment newInstance(String mArgument) {
        InitBankFragment fragment = new InitBankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fg_init_bank", mArgument);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_init_bank;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void loadData() {
        // The default currency is the first entry in the user's currency list. This needs a loaded
        // user with at least one currency; otherwise get(0) or getCurrentUser() fails.
        currencyCode = AppManage.getInstance().getCurrentUser().getCurrency_list().get(0).getCode() + "";
    }

    /**
     * createPresenter delegates to newPresenter, so the presenter instance is supplied in one
     * place.
     */
    @Override
    public BasePresent createPresenter() {
        return newPresenter();
    }

    public InitBankPresenter newPresenter() {
        return new InitBankPresenter();
    }

    //选择币种
    @OnClick(R.id.tv_bank_currency)
    void selectCurrency() {
        // No dialog is shown when the user has no currency list.
        if (AppManage.getInstance().getCurrentUser().getCurrency_list() == null) {
            return;
        }
        DialogUtils.showRegOptionsDialog(activity.getFragmentManager(), AppManage.getInstance().getCurrentUser().getCurrency_list(), new OnSelectOptionsListener() {
            @Override
            public void onOptionSelected(int index) {
                // The list is fetched again from AppManage when an option is selected, so index is
                // applied to the list held at that moment.
                tvCurrency.setText(AppManage.getInstance().getCurrentUser().getCurrency_list().get(index).getText());
                currencyCode = AppManage.getInstance().getCurrentUser().getCurrency_list().get(index).getCode() + "";
            }
        });
    }

    @OnClick(R.id.tv_bank_pro)
    void selectBankPro() {
        // Arrays.asList gives a fixed-size list over the resource array; the listener captures it,
        // so index maps straight to the string shown in the dialog.
        final List<String> bankPros = Arrays.asList(getResources().getStringArray(R.array.bankPros));
        DialogUtils.showRegOptionsDialog(activity.getFragmentManager(), bankPros, new OnSelectOptionsListener() {
            @Override
            public void onOptionSelected(int index) {
                tvPro.setText(bankPros.get(index));
                // For example, picking the third entry stores "2".
                bankProIndex = index + "";
            }
        });
    }

    @OnClick(R.id.tv_init_bank_ok)
    void btnOK() {
        // The text is not trimmed, so a value of only spaces passes the emptiness check.
        String strName = etName.getText().toString();
        String strKaihu = etKaihu.getText().toString();
        if (TextUtils.isEmpty(strName)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.init_bank_name));
            return;
        }
        if (TextUtils.isEmpty(strKaihu)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.init_bank_kaihu));
            return;
        }

        // Checks run in the order name, holder, currency, and only the first failure is toasted.
        if (TextUtils.isEmpty(currencyCode)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.init_bank_currency));
            return;
        }
        // The cast depends on createPresenter returning an InitBankPresenter; progress is hidden
        // again by showError or onBankInitSuccess.
        showProgress();
        ((InitBankPresenter) getPresenter()).submitBankInfo(strName, strKaihu, bankProIndex, currencyCode);
    }

    @Override
    public void showError(String error) {
        hideProgress();
        SystemUtils.showShortToast(activity, error);
    }

    @Override
    public void onBankInitSuccess() {
        hideProgress();
        SystemUtils.showShortToast(activity, getResources().getString(R.string.init_suc));
        // Progress is hidden and a success toast shown before moving on to MainActivity through
        // MvpFragment's openActivityFinish.
        openActivityFinish(MainActivity.class, true);
    }
}
