/*
 * Lets the user edit an account's bank, branch and card number, prefilled from an Account passed
 * in the intent under "account_info". Each text field has a clear icon that shows only while its
 * trimmed text is non-empty, and a TextWatcher keeps the icon in step. saveAccount checks the
 * fields, shows a progress dialog and hands a map to SaveAccountPresenter. The presenter answers
 * through onAccountSaved or showError, and both close the dialog. On success a SetAccountEvent
 * carrying the saved values is posted on EventBus and the screen finishes.
 */
package com.caldalor.bpm.ui.activity.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.Account;
import com.caldalor.bpm.core.presenter.SaveAccountPresenter;
import com.caldalor.bpm.core.view.ISaveAccountView;
import com.caldalor.bpm.event.SetAccountEvent;
import com.caldalor.library.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpdateAccountActivity extends BaseActivity implements ISaveAccountView{


    /**
     * Used only for prefilling; onAccountSaved builds a new Account rather than updating this one.
     */
    private Account account;
    @Bind(R.id.et_update_bank) EditText etBank;
    @Bind(R.id.et_update_branch) EditText etBranch;
    @Bind(R.id.et_update_num) EditText etNum;
    @Bind(R.id.iv_update_bank) ImageView ivBankDelete;
    @Bind(R.id.iv_update_branch) ImageView ivBranchDelete;
    @Bind(R.id.iv_update_clear_num) ImageView ivNumDelete;
    private SaveAccountPresenter savePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_account);
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        initData();
    }

    private void initData(){
        setupToolbar(getResources().getString(R.string.shoukuanzhanghao));
        // Null when the caller passes no account; the fields then stay empty and the checks below
        // hide every clear icon.
        account = (Account) getIntent().getSerializableExtra("account_info");
        if(account != null){
            etBank.setText(account.getBank_name());
            etBranch.setText(account.getAccount_place());
            String num = account.getNumber();
            // A null number gives an empty field. Otherwise the number is shown in dash-separated
            // groups, and saveAccount strips the dashes again before sending.
            etNum.setText(num == null ? "" : formatCardNumber(num));
        }

        // The icons' starting state is set by hand, because the watchers are added only afterwards
        // and the setText calls above do not reach them.
        if(etBank.getText().toString().trim().length()>0){
            ivBankDelete.setVisibility(View.VISIBLE);
        }else {
            ivBankDelete.setVisibility(View.GONE);
        }
        if(etBranch.getText().toString().trim().length()>0){
            ivBranchDelete.setVisibility(View.VISIBLE);
        }else {
            ivBranchDelete.setVisibility(View.GONE);
        }
        if(etNum.getText().toString().trim().length()>0){
            ivNumDelete.setVisibility(View.VISIBLE);
        }else {
            ivNumDelete.setVisibility(View.GONE);
        }

        etBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s and trims it, so a field holding only spaces still
                // hides the icon.
                if(etBank.getText().toString().trim().length()>0){
                    ivBankDelete.setVisibility(View.VISIBLE);
                }else {
                    ivBankDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etBranch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(etBranch.getText().toString().trim().length()>0){
                    ivBranchDelete.setVisibility(View.VISIBLE);
                }else {
                    ivBranchDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(etNum.getText().toString().trim().length()>0){
                    ivNumDelete.setVisibility(View.VISIBLE);
                }else {
                    ivNumDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The presenter is created last, once the views and listeners are ready; activity is
        // inherited from BaseActivity.
        savePresenter = new SaveAccountPresenter(this,activity);
    }

    @OnClick(R.id.iv_update_bank)
    void clearBank(){
        // Setting empty text fires the field's watcher, which then hides this icon.
        etBank.setText("");
    }

    @OnClick(R.id.iv_update_branch)
    void clearBranch(){
        etBranch.setText("");
    }

    @OnClick(R.id.iv_update_clear_num)
    void clearNum(){
        etNum.setText("");
    }

    @OnClick(R.id.tv_update)
    void saveAccount(){
        // Only the first empty field gets a toast, checked in the order number, bank, branch.
        // The bank and branch checks trim, so a field holding only spaces fails; the number check does not trim.
        if(TextUtils.isEmpty(etNum.getText().toString())){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.enter_card_num));
            return;
        }
        if(TextUtils.isEmpty(etBank.getText().toString().trim())){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.enter_bank_name));
            return;
        }
        if(TextUtils.isEmpty(etBranch.getText().toString().trim())){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.enter_branch_name));
            return;
        }

        // Either onAccountSaved or showError dismisses this dialog.
        showProgressDialog();
        String bank = etBank.getText().toString().trim();
        String branch = etBranch.getText().toString().trim();
        // Dashes added by formatCardNumber are removed, so "1234-5678-90" is sent as "1234567890".
        String num = etNum.getText().toString().replaceAll("-","");

        // One entry per field, keyed bank_name, account_place and number, matching the Account
        // properties filled in on success.
        Map<String, Object> map = new HashMap();
        map.put("bank_name", bank);
        map.put("account_place", branch);
        map.put("number", num);

        savePresenter.saveAccount(map);
    }

    @Override
    public void onAccountSaved() {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, getResources().getString(R.string.subimt_success_toast));
        // The values are read from the fields again with the same trimming and dash removal as
        // saveAccount, so the event matches what was sent as long as the fields were not edited in
        // the meantime.
        Account account = new Account();
        account.setNumber(etNum.getText().toString().replaceAll("-",""));
        account.setBank_name(etBank.getText().toString().trim());
        account.setAccount_place(etBranch.getText().toString().trim());
        // The new account reaches subscribers through the event; no activity result is set before
        // finish.
        EventBus.getDefault().post(new SetAccountEvent(account));
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        dismissProgressDialog();
        // Unlike on success, the screen stays open with its input, so the user can correct it and
        // resubmit.
        SystemUtils.showShortToast(activity, errorMsg);
    }

    /**
     * Groups the card number in blocks of four separated by dashes.
     */
    private String formatCardNumber(String cardNumber){
        // Existing dashes are removed first, so regrouping a number that is already formatted
        // gives the same result.
        StringBuffer sbf = new StringBuffer(cardNumber.replace("-",""));

        // Each offset counts the dashes already inserted: 4 digits, then 4 digits plus 1 dash (9),
        // and so on. When the text is too short, the remaining dashes are
        // skipped. For example, "1234567890" becomes "1234-5678-90". Exactly 8 digits becomes
        // "1234-5678", with no dash at the end. Digits past the 20th are left
        // unbroken.
        if(sbf.length()>4) sbf.insert(4,"-");
        if(sbf.length()>9) sbf.insert(9,"-");
        if(sbf.length()>14) sbf.insert(14,"-");
        if(sbf.length()>19) sbf.insert(19,"-");

        return sbf.toString();
    }
}
