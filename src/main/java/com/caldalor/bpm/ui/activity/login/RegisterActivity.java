/*
 * Drives a sign-up screen where the user enters a phone number or email, requests a verification
 * code, sets a password, ticks the agreement box and submits. The flag icon's visibility, set by
 * the account watcher, decides phone versus email for getCode, submitRegistration, onSmsSent and
 * onRegistered. Submission has two steps: submit validates and sends a password-less RegBean
 * through the register presenter. onRegistered then rebuilds the bean with the password, stores it
 * in a field and calls the create-account presenter, whose success hands that bean to the wait
 * screen. The area code and flag arrive over EventBus from the flag picker.
 */
package com.caldalor.bpm.ui.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseFullActivity;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.core.presenter.CreateAccountPresenter;
import com.caldalor.bpm.core.presenter.GetSmsCodePresenter;
import com.caldalor.bpm.core.presenter.RegPresenter;
import com.caldalor.bpm.core.view.ICreateAccountView;
import com.caldalor.bpm.core.view.IGetSmsCodeView;
import com.caldalor.bpm.core.view.IRegView;
import com.caldalor.bpm.utils.CountDownTimerUtils;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.bpm.utils.TopToastUtils;
import com.caldalor.library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseFullActivity implements ICreateAccountView, IGetSmsCodeView, IRegView {

    @Bind(R.id.et_email_tel)
    EditText etEmailOrTel;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.iv_reg_check)
    ImageView ivCheck;
    @Bind(R.id.iv_reg_select_box)
    ImageView ivSelectBox;
    @Bind(R.id.tv_register_quhao)
    TextView tvQuhao;
    @Bind(R.id.iv_reg_flag)
    ImageView ivFlag;
    @Bind(R.id.et_reg_pwd)
    EditText etPwd;
    @Bind(R.id.iv_reg_eye_open)
    ImageView ivEyeOpen;
    @Bind(R.id.iv_reg_eye_close)
    ImageView ivEyeClose;
    @Bind(R.id.btn_submit)
    TextView tvSubmit;

    private CreateAccountPresenter createAccountPresenter;
    private GetSmsCodePresenter smsCodePresenter;
    private RegPresenter regPresenter;

    private int selectColor;
    private int normalTextColor;
    /**
     * Set only in onRegistered and read by onAccountCreated, so it holds the most recently created
     * account, including its password.
     */
    private RegBean regBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the lookups find the inflated layout, and precede
        // initView, which touches the bound fields.
        ButterKnife.bind(this);
        // The guard skips registration if this instance is already a subscriber, since EventBus
        // rejects a duplicate register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private void initView() {
        selectColor = getResources().getColor(R.color.login_select_normal);
        normalTextColor = getResources().getColor(R.color.normal_text_color);
        smsCodePresenter = new GetSmsCodePresenter(this);
        regPresenter = new RegPresenter(this);
        createAccountPresenter = new CreateAccountPresenter(this);
        etEmailOrTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field leaves the flag and area code as they were, so deleting a phone
                // number keeps the phone path selected until non-phone text is typed.
                if (s.length() > 0) {
                    if (StringUtils.isPhoneNumber(etEmailOrTel.getText().toString())) {
                        tvQuhao.setVisibility(View.VISIBLE);
                        ivFlag.setVisibility(View.VISIBLE);

                    } else {
                        tvQuhao.setVisibility(View.GONE);
                        ivFlag.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // When the password is already shown (close icon visible), the open icon stays
                    // hidden, so only one eye icon appears.
                    if (ivEyeClose.getVisibility() != View.VISIBLE) {
                        ivEyeOpen.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Clearing the password hides only the open icon; a visible close icon is left
                    // as it is.
                    ivEyeOpen.setVisibility(View.GONE);
                }
                // Restyles the submit button on every keystroke; the style only signals readiness,
                // because submit runs its own checks either way.
                if (isFormFilled()) {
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
                // This is the same restyling as in the password watcher, so typing a code can
                // light the button once the other fields and the tick are in place.
                if (isFormFilled()) {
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

    /**
     * True only when account, code and password are all non-empty and the tick is shown; for
     * example, a filled form with the box unticked returns false. The account is not trimmed here,
     * so spaces alone count as filled.
     */
    private boolean isFormFilled() {
        if (TextUtils.isEmpty(etEmailOrTel.getText().toString()) || TextUtils.isEmpty(etCode.getText().toString()) ||
                TextUtils.isEmpty(etPwd.getText().toString()) || ivCheck.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            return true;
        }
    }

    @OnClick(R.id.iv_reg_eye_close)
    void closePwd() {
        // Masks the password again and swaps back to the open icon; setSelection keeps the cursor
        // at the end after the input type change.
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        //显示
        ivEyeOpen.setVisibility(View.VISIBLE);
        ivEyeClose.setVisibility(View.GONE);
        //移动光标
        etPwd.setSelection(etPwd.length());
    }

    @OnClick(R.id.iv_reg_eye_open)
    void openPwd() {
        // The visible-password variation shows the typed characters, and the close icon then
        // offers the way back to masked input.
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        ivEyeOpen.setVisibility(View.GONE);
        ivEyeClose.setVisibility(View.VISIBLE);
        etPwd.setSelection(etPwd.length());
    }

    @OnClick(R.id.tv_reg_user_service)
    void goUserService() {
        navigateTo(UserServiceActivity.class);
    }

    @OnClick(R.id.iv_reg_select_box)
    void checkBox() {
        // The tick image's visibility is itself the agreement state; isFormFilled and submit read
        // it, and there is no separate flag.
        if (ivCheck.getVisibility() == View.VISIBLE) {
            ivCheck.setVisibility(View.GONE);
        } else {
            ivCheck.setVisibility(View.VISIBLE);
        }
        if (isFormFilled()) {
            tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color));
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.yanzheng_bg));
        } else {
            tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color_hint));
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
        }
    }

    @OnClick(R.id.tv_get_code)
    void getCode() {
        // The account is trimmed here, so an all-space entry is rejected before any countdown
        // starts or request is sent.
        if (TextUtils.isEmpty(etEmailOrTel.getText().toString().trim())) {
            new TopToastUtils(getResources().getString(R.string.input_tel_email), 0).show(activity);
            return;
        }
        // The countdown bound to the get-code button is started with 60000 and 1000 ms before the
        // request is sent, and nothing here stops it if sending fails.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000L, 1000L, activity);
        countDownTimerUtils.start();

        // The phone path sends the untrimmed account with the area code and 1 as the third
        // argument; the email path sends an empty area code and 0, matching the reg types set in
        // submitRegistration.
        if (ivFlag.getVisibility() == View.VISIBLE) {
            smsCodePresenter.sendSmsCode(etEmailOrTel.getText().toString(), tvQuhao.getText().toString(),
                    1, 1);
        } else {
            smsCodePresenter.sendSmsCode(etEmailOrTel.getText().toString(), "",
                    0, 1);
        }
    }

    @OnClick(R.id.tv_reg_back)
    void backToLogin() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Checks run in this order and stop at the first failure: account, then code, then
        // password format, then the agreement tick.
        String account = etEmailOrTel.getText().toString().trim();      //邮箱或者手机号码
        if (ivFlag.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(account)) {
                new TopToastUtils(getResources().getString(R.string.tel_hint), 0).show(activity);
                return;
            }
        } else {
            if (TextUtils.isEmpty(account)) {
                new TopToastUtils(getResources().getString(R.string.email_hint), 0).show(activity);
                return;
            }
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            new TopToastUtils(getResources().getString(R.string.code_hint), 0).show(activity);
            return;
        }
        if (!StringUtils.isValidPassword(etPwd.getText().toString())) {
            new TopToastUtils(getResources().getString(R.string.pwd_format), 0).show(activity);
            return;
        }
        // An unticked box ends submit without any message; the button's grey style is the only
        // cue.
        if (ivCheck.getVisibility() != View.VISIBLE) {
            return;
        }
        submitRegistration();
    }
    private void submitRegistration() {
        // The dialog opened here is closed by showError, onAccountCreated or
        // showCreateAccountError, so a successful register call leaves it open through
        // onRegistered into account creation.
        showProgressDialog();
        String account = etEmailOrTel.getText().toString().trim();      //邮箱或者手机号码
        String code = etCode.getText().toString().trim();               //验证码
        String quhao = tvQuhao.getText().toString();                    //区号
        // This is a local bean, not the field: the request carries account, type and code but no
        // password.
        RegBean regBean = new RegBean();                                //要注册的Bean
        int regType;                                                    //注册方式
        if (ivFlag.getVisibility() == View.VISIBLE) {
            regType = 1;
            regBean.setZone(quhao);
            regBean.setPhone(account);
        } else {
            regType = 0;
            regBean.setEmail(account);
        }
        regBean.setReg_type(regType);
        regBean.setVerify_code(code);
        regPresenter.register(regBean);
    }

    @Override
    public void onSmsSent() {
        // The message names phone or email from the flag visibility at callback time, so editing
        // the account meanwhile can change which text appears.
        String str = "";
        if (ivFlag.getVisibility() == View.VISIBLE) {
            str = getResources().getString(R.string.top_toast_get_code_suc_tel);
        } else {
            str = getResources().getString(R.string.top_toast_get_code_suc_email);
        }
        new TopToastUtils(str, 1).show(activity);
    }

    @Override
    public void showSmsCodeError(String msg) {
        new TopToastUtils(msg, 0).show(activity);
    }

    @Override
    public void onRegistered() {
        // Reads the fields again rather than reusing the register request, so edits made while
        // that request was in flight go into the created account.
        String email = etEmailOrTel.getText().toString().trim();      //邮箱或者手机号码
        String code = etCode.getText().toString().trim();           //验证码
        String quhao = tvQuhao.getText().toString();                 //区号
        regBean = new RegBean();                                     //要注册的Bean
        int regType;                                            //注册方式
        if (ivFlag.getVisibility() == View.VISIBLE) {
            regType = 1;
            regBean.setZone(quhao);
            regBean.setPhone(email);
        } else {
            regType = 0;
            regBean.setEmail(email);
        }
        regBean.setReg_type(regType);
        regBean.setVerify_code(code);
        // The one password goes into both the password and the confirmation, since this screen has
        // a single password field.
        regBean.setPassword(etPwd.getText().toString());
        regBean.setPassword_confirmation(etPwd.getText().toString());
        createAccountPresenter.createAccount(regBean);

    }

    @OnClick(R.id.iv_reg_flag)
    void selectFlag() {
        navigateTo(SelectFlagActivity.class);
    }

    @Override
    public void showError(String msg) {
        new TopToastUtils(msg, 0).show(activity);
        this.dismissProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(SelectFlagActivity.SelectFlagEvent event) {
        tvQuhao.setText(event.address.getQuhao());
        if (event.address.getFlag() != 0) {
            ivFlag.setImageResource(event.address.getFlag());


        } else if (!TextUtils.isEmpty(event.address.getIcon())) {
            MyImageLoader.getInstance().load(this, event.address.getIcon(), ivFlag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onAccountCreated() {
        this.dismissProgressDialog();
        Bundle bundle = new Bundle();
        // Passes the bean stored by onRegistered, including its password, to the wait screen under
        // the key bean.
        bundle.putSerializable("bean", regBean);
        navigateTo(WaitActivity.class, true, bundle);
    }

    @Override
    public void showCreateAccountError(String msg) {
        // Closes the dialog opened in submitRegistration before showing the message, and leaves
        // the form as entered for another attempt.
        this.dismissProgressDialog();
        new TopToastUtils(msg, 0).show(activity);
    }
}
