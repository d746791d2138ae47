/*
 * Collects contact and company details after a registration step and creates a company from them.
 * onCreate reads the RegBean passed in the intent extra "bean", fills in and locks the contact
 * that was already registered, and adds text watchers that restyle the submit button. submit
 * validates the fields and calls createCompany, which shows a progress dialog and hands a
 * CreateCompanyBean to the presenter. Success flows through onCompanyCreated and then
 * showCurrentUser, which saves the user, posts CloseActEvent, opens VerifyActivity and finishes.
 * EventBus registration spans onCreate to onDestroy so that events from SelectFlagActivity can
 * update the zone and the flag.
 */
package com.caldalor.bpm.ui.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseFullActivity;
import com.caldalor.bpm.bean.other.apibean.CreateCompanyBean;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.CreateComPresenter;
import com.caldalor.bpm.core.presenter.GetCurrentUserPresenter;
import com.caldalor.bpm.core.presenter.GetSmsCodePresenter;
import com.caldalor.bpm.core.presenter.RegPresenter;
import com.caldalor.bpm.core.view.ICreateComView;
import com.caldalor.bpm.core.view.IGetCurrentUserView;
import com.caldalor.bpm.core.view.IGetSmsCodeView;
import com.caldalor.bpm.core.view.IRegView;
import com.caldalor.bpm.event.CloseActEvent;
import com.caldalor.bpm.utils.CountDownTimerUtils;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.bpm.utils.TopToastUtils;
import com.caldalor.library.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FillCompanyActivity extends BaseFullActivity implements ICreateComView, IGetCurrentUserView,IGetSmsCodeView,IRegView {

    @Bind(R.id.et_fill_name)
    EditText etName;
    @Bind(R.id.et_fill_tel)
    EditText etTel;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.et_fill_email)
    EditText etEmail;
    @Bind(R.id.et_fill_company_address)
    EditText etAddress;
    @Bind(R.id.ll_fill_get_code)
    LinearLayout llCode;
    @Bind(R.id.et_fill_company_name)
    EditText etCompanyName;
    @Bind(R.id.tv_register_quhao)
    TextView tvQuhao;
    @Bind(R.id.iv_reg_flag)
    ImageView ivFlag;
    @Bind(R.id.btn_submit)
    TextView tvSubmit;

    /**
     * Set only in onCreate and read without a null check by onCreate, getCode and onSmsSent, so
     * the launching intent must carry the "bean" extra; reg_type 0 is treated as the email case
     * and any other value as the phone case.
     */
    private RegBean regBean;
    private GetCurrentUserPresenter currentUserPresenter;
    private CreateComPresenter createComPresenter;
    private RegPresenter regPresenter;
    private GetSmsCodePresenter smsCodePresenter;
    private String placeholder = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_company);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        regBean= (RegBean) getIntent().getSerializableExtra("bean");
        smsCodePresenter = new GetSmsCodePresenter(this);
        createComPresenter = new CreateComPresenter(this);
        regPresenter=new RegPresenter(this);
        currentUserPresenter = new GetCurrentUserPresenter(this);
        if (regBean.getReg_type() == 0) {
            etEmail.setText(regBean.getEmail());
            // Making the registered contact unfocusable keeps it from being edited, so the value
            // that was registered is the one submitted.
            etEmail.setFocusable(false);
        }else {
            etTel.setText(regBean.getPhone());
            etTel.setFocusable(false);
            // Only the phone case shows the zone up front; in the email case the etTel watcher
            // shows it once the user types a number.
            tvQuhao.setVisibility(View.VISIBLE);
            tvQuhao.setText(regBean.getZone());
        }
        // All six watchers run the same check and only change the button's colour and background;
        // the button stays clickable either way, and submit does its own validation.
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing hides the zone or the flag again if the number is later cleared.
                if (s.length()>0){
                    tvQuhao.setVisibility(View.VISIBLE);
                    ivFlag.setVisibility(View.VISIBLE);
                }
                // areAllFieldsFilled tests the untrimmed text, so a field holding only spaces
                // counts as filled here, although submit trims it and rejects it.
                if (areAllFieldsFilled()) {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.yanzheng_bg));
                } else {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color_hint));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (areAllFieldsFilled()) {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.yanzheng_bg));
                } else {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color_hint));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (areAllFieldsFilled()) {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.yanzheng_bg));
                } else {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color_hint));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (areAllFieldsFilled()) {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.yanzheng_bg));
                } else {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color_hint));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (areAllFieldsFilled()) {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.yanzheng_bg));
                } else {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color_hint));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (areAllFieldsFilled()) {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.yanzheng_bg));
                } else {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color_hint));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // Sends the verification code to the contact that was not used for registration.
    @OnClick(R.id.tv_get_code)
    void getCode() {
        // The third argument is 0 when the code goes to the email address and 1 when it goes to
        // the phone; the zone text is passed in both cases.
        if (regBean.getReg_type() == 1) {
            if (TextUtils.isEmpty(etEmail.getText().toString())) {
                new TopToastUtils(getResources().getString(R.string.email_hint), 0).show(activity);
                return;
            }
            // The countdown runs for 60000 ms with 1000 ms ticks, which is 60 ticks on tvGetCode.
            // It starts before the request is sent, so it keeps running even if sending fails.
            new CountDownTimerUtils(tvGetCode, 60000L, 1000L, activity).start();
            smsCodePresenter.sendSmsCode(etEmail.getText().toString(), tvQuhao.getText().toString(), 0, 0);
        }else {
            if (TextUtils.isEmpty(etTel.getText().toString())) {
                new TopToastUtils(getResources().getString(R.string.input_tel_hint), 0).show(activity);
                return;
            }
            new CountDownTimerUtils(tvGetCode, 60000L, 1000L, activity).start();
            smsCodePresenter.sendSmsCode(etTel.getText().toString(), tvQuhao.getText().toString(), 1, 0);
        }
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        String tel = etTel.getText().toString().trim();
        String quhao = tvQuhao.getText().toString();
        String name = etName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // The code is required only while llCode is visible; nothing in this class changes that
        // visibility.
        if (llCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(code)) {
            new TopToastUtils(getResources().getString(R.string.fill_com_code), 0).show(activity);
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            new TopToastUtils(getResources().getString(R.string.input_tel_hint), 0).show(activity);
            return;
        }
        // Submission stops while the zone text still equals the login_tel_head resource string,
        // and that same string is shown as the message.
        if (getResources().getString(R.string.login_tel_head).equals(quhao)) {
            new TopToastUtils(getResources().getString(R.string.login_tel_head), 0).show(activity);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            new TopToastUtils(getResources().getString(R.string.fill_com_name), 0).show(activity);
            return;
        }
        // After trimming, the name must be 3 to 100 characters long. For example, "Li" (2) is
        // rejected and "Ann" (3) is accepted.
        if (name.length() <= 2||name.length()>100) {
            new TopToastUtils(getResources().getString(R.string.fill_name_toast), 0).show(activity);
            return;
        }
        if (TextUtils.isEmpty(email)) {
            new TopToastUtils(getResources().getString(R.string.email_hint), 0).show(activity);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            new TopToastUtils(getResources().getString(R.string.fill_com_address), 0).show(activity);
            return;
        }
        // Checks run in order and stop at the first failure, so only one message is shown. For the
        // company name, the field takes focus and its own hint is used as the message.
        if (TextUtils.isEmpty(etCompanyName.getText().toString().trim())) {
            etCompanyName.requestFocus();
            new TopToastUtils(String.valueOf(etCompanyName.getHint()), 0).show(activity);
            return;
        }
        // createCompany reads the views again rather than using these locals.
        createCompany();
    }

    @OnClick(R.id.iv_reg_flag)
    void selectFlag() {
        navigateTo(SelectFlagActivity.class);
    }

    /**
     * This runs on the main thread because it touches views. A non-zero flag is used as a drawable
     * resource; otherwise a non-empty icon is loaded through MyImageLoader, and if both are
     * missing the old image stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(SelectFlagActivity.SelectFlagEvent eventMainThread) {
        tvQuhao.setText(eventMainThread.address.getQuhao());
        if (eventMainThread.address.getFlag() != 0) {
            ivFlag.setImageResource(eventMainThread.address.getFlag());
        } else {
            if (!TextUtils.isEmpty(eventMainThread.address.getIcon())) {
                MyImageLoader.getInstance().load(this, eventMainThread.address.getIcon(), ivFlag);
            }
        }
    }

    @Override
    public void onCompanyCreated() {
        // The progress dialog opened in createCompany stays up until the current-user request
        // succeeds or fails.
        currentUserPresenter.loadCurrentUser();
    }

    @Override
    public void showCurrentUser(UserBean user) {
        // The user is saved before CloseActEvent is posted and VerifyActivity opens, so the stored
        // user is in place when they run; finish comes last and closes this screen.
        AppManage.getInstance().saveUser(user, activity);
        dismissProgressDialog();
        EventBus.getDefault().post(new CloseActEvent());
        navigateTo(VerifyActivity.class);
        SystemUtils.showShortToast(activity, getResources().getString(R.string.peizhi_web));
        finish();
    }

    private void createCompany() {
        showProgressDialog();
        CreateCompanyBean bean = new CreateCompanyBean();
        // The company name and the verification code are sent as typed, while the other text
        // fields are trimmed; company_type is always "0".
        bean.setCompany_name(etCompanyName.getText().toString());
        bean.setAddress(etAddress.getText().toString().trim());
        bean.setUser_name(etName.getText().toString().trim());
        bean.setZone(tvQuhao.getText().toString());
        bean.setPhone(etTel.getText().toString().trim());
        bean.setEmail(etEmail.getText().toString().trim());
        bean.setVerify_code(etCode.getText().toString());
        bean.setCompany_type("0");
        createComPresenter.createCompany(bean);
    }

    @Override
    public void showSmsCodeError(String msg) {
        // The dialog is not dismissed here because getCode never opens one, and the countdown
        // keeps running after a send error.
        new TopToastUtils(msg, 0).show(activity);
    }

    @Override
    public void showError(String msg) {
        // The dialog is dismissed so that a failure in the create or load steps does not leave the
        // screen blocked.
        new TopToastUtils(msg,0).show(activity);
        dismissProgressDialog();
    }

    @Override
    public void showCreateCompanyError(String msg) {
        dismissProgressDialog();
        new TopToastUtils(msg,0).show(activity);
    }

    @Override
    public void showCurrentUserError(String msg) {
        dismissProgressDialog();
        new TopToastUtils(msg,0).show(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in onCreate, so events are not delivered to a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSmsSent() {
        // When reg_type is 0, getCode sent the code to the phone, so the phone success message is
        // shown; otherwise the email message is shown.
        if (regBean.getReg_type() == 0) {
            new TopToastUtils(getResources().getString(R.string.top_toast_get_code_suc_tel), 1).show(activity);
        } else {
            new TopToastUtils(getResources().getString(R.string.top_toast_get_code_suc_email), 1).show(activity);
        }
    }

    private boolean areAllFieldsFilled() {
        // Returns true only when all six inputs are non-empty; etCode is included even though
        // submit needs a code only while llCode is visible.
        return !TextUtils.isEmpty(etCompanyName.getText().toString()) &&
                        !TextUtils.isEmpty(etAddress.getText().toString()) &&
                        !TextUtils.isEmpty(etName.getText().toString()) &&
                        !TextUtils.isEmpty(etTel.getText().toString()) &&
                        !TextUtils.isEmpty(etEmail.getText().toString()) &&
                        !TextUtils.isEmpty(etCode.getText().toString());
    }

    @Override
    public void onRegistered() {
        // Calls createCompany directly, without the field checks in submit.
        createCompany();
    }
}
