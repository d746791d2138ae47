/*
 * Collects a company name, a phone number with area code, an email and a verification code for a
 * registration passed in from an earlier screen, then creates the company and loads the resulting
 * user. onCreate reads the RegBean stored under "bean", prefills and locks either the email or the
 * phone field by its reg_type, and adds text watchers that restyle the submit button as the form
 * fills. getCode asks GetSmsCodePresenter to send a code, and submit validates the form before
 * calling createCompany. The presenters answer through the ICreateComView, IGetCurrentUserView and
 * IGetSmsCodeView callbacks. A successful creation chains into loadCurrentUser, and
 * showCurrentUser saves the user, posts CloseActEvent and opens VerifyActivity, while area code,
 * flag and industry choices arrive from other screens as EventBus events.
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
import android.widget.Toast;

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
import com.caldalor.bpm.core.view.ICreateComView;
import com.caldalor.bpm.core.view.IGetCurrentUserView;
import com.caldalor.bpm.core.view.IGetSmsCodeView;
import com.caldalor.bpm.event.CloseActEvent;
import com.caldalor.bpm.event.SelectIndustryEvent;
import com.caldalor.bpm.utils.CountDownTimerUtils;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.bpm.utils.TopToastUtils;
import com.caldalor.library.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FillZiyouActivity extends BaseFullActivity implements ICreateComView, IGetCurrentUserView, IGetSmsCodeView {
    @Bind(R.id.et_fill_company_name)
    EditText etName;
    @Bind(R.id.et_fill_tel)
    EditText etTel;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_fill_email)
    EditText etEmail;
    @Bind(R.id.tv_fill_ziyou_hangye)
    TextView tvHangye;
    /**
     * Stays -1 until a SelectIndustryEvent arrives, and createCompany sends it as text, so a form
     * submitted without picking an industry sends "-1".
     */
    private int industryId = -1;

    @Bind(R.id.tv_register_quhao)
    TextView tvQuhao;
    @Bind(R.id.iv_reg_flag)
    ImageView ivFlag;

    @Bind(R.id.btn_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;

    @Bind(R.id.ll_fill_get_code)
    LinearLayout llCode;

    /**
     * Set once in onCreate from the intent extra and read by getCode and onSmsSent; the extra must
     * be present, since onCreate dereferences it immediately.
     */
    private RegBean regBean;

    private GetSmsCodePresenter smsCodePresenter;
    private CreateComPresenter createComPresenter;
    private GetCurrentUserPresenter currentUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_ziyou);
        ButterKnife.bind(this);
        // The guard keeps a second register call from throwing when this instance is already
        // subscribed; onDestroy undoes the registration with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        regBean = (RegBean) getIntent().getSerializableExtra("bean");

        smsCodePresenter = new GetSmsCodePresenter(this);
        createComPresenter = new CreateComPresenter(this);
        currentUserPresenter = new GetCurrentUserPresenter(this);

        // With reg_type 0 the email field is prefilled from the bean and locked; any other value
        // prefills and locks the phone field instead and shows the bean's zone as the area code.
        // setFocusable(false) only stops editing, and the prefilled text still counts in
        // isFormComplete.
        if (regBean.getReg_type() == 0) {
            etEmail.setText(regBean.getEmail());
            etEmail.setFocusable(false);
        } else {
            etTel.setText(regBean.getPhone());
            etTel.setFocusable(false);

            tvQuhao.setVisibility(View.VISIBLE);
            tvQuhao.setText(regBean.getZone());
        }
        // Each watcher below reruns isFormComplete on every change and switches the submit button
        // between the hint colour with the btn_unclick background and the normal colour with
        // yanzheng_bg. The styling is only visual, because submit runs its own checks however the
        // button looks.
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty input reveals the area code text and the flag image; clearing the
                // field does not hide them again.
                if (s.length() > 0) {
                    tvQuhao.setVisibility(View.VISIBLE);
                    ivFlag.setVisibility(View.VISIBLE);
                }
                if (!isFormComplete()) {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color_hint));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
                } else {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.yanzheng_bg));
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
                if (!isFormComplete()) {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color_hint));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
                } else {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.yanzheng_bg));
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
                if (!isFormComplete()) {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color_hint));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
                } else {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.yanzheng_bg));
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
                if (!isFormComplete()) {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color_hint));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
                } else {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.yanzheng_bg));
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
                if (!isFormComplete()) {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color_hint));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
                } else {
                    tvSubmit.setTextColor(getResources().getColor(R.color.normal_text_color));
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.yanzheng_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * With reg_type 1 the code goes to the address in the email field with channel flag 0, and
     * otherwise to the phone field with flag 1; both pass the area code text and a trailing 0. An
     * empty target field shows a top toast and sends nothing.
     */
    @OnClick(R.id.tv_get_code)
    void getCode() {
        if (regBean.getReg_type() == 1) {
            if (TextUtils.isEmpty(etEmail.getText().toString())) {
                TopToastUtils topToastUtils = new TopToastUtils(getResources().getString(R.string.email_hint), Toast.LENGTH_SHORT);
                topToastUtils.show(activity);
                return;
            }
            // The countdown of 60000 ms with 1000 ms ticks on tvGetCode starts before the request
            // is made, and nothing in this class cancels it, even when showSmsCodeError reports a
            // failed send.
            new CountDownTimerUtils(tvGetCode, 60000L, 1000L, activity).start();
            smsCodePresenter.sendSmsCode(etEmail.getText().toString(), tvQuhao.getText().toString(), 0, 0);
        } else {

            if (TextUtils.isEmpty(etTel.getText().toString())) {
                TopToastUtils topToastUtils = new TopToastUtils(getResources().getString(R.string.input_tel_hint), Toast.LENGTH_SHORT);
                topToastUtils.show(activity);
                return;
            }
            new CountDownTimerUtils(tvGetCode, 60000L, 1000L, activity).start();
            smsCodePresenter.sendSmsCode(etTel.getText().toString(), tvQuhao.getText().toString(), 1, 0);
        }


    }

    @OnClick(R.id.iv_reg_flag)
    void selectFlag() {
        // The chosen area code and flag come back through getAddress as an event, not as an
        // activity result.
        navigateTo(SelectFlagActivity.class);
    }

    /**
     * Runs on the main thread because it writes to views. A non-zero flag is used as a drawable
     * resource id; otherwise a non-empty icon string is loaded into ivFlag through MyImageLoader,
     * and with neither the previous image stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(SelectFlagActivity.SelectFlagEvent selectFlagEvent) {
        tvQuhao.setText(selectFlagEvent.address.getQuhao());

        if (selectFlagEvent.address.getFlag() != 0) {
            ivFlag.setImageResource(selectFlagEvent.address.getFlag());
        } else {
            if (!TextUtils.isEmpty(selectFlagEvent.address.getIcon())) {
                MyImageLoader.getInstance().load(this, selectFlagEvent.address.getIcon(), ivFlag);
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single top toast: code
     * (only while llCode is visible), phone, area code, name, name length, then email. Passing
     * every check calls createCompany.
     */
    @OnClick(R.id.btn_submit)
    void submit() {
        // Phone, name, email and code are trimmed before checking, while the area code is used
        // exactly as displayed.
        String tel = etTel.getText().toString().trim();
        String quhao = tvQuhao.getText().toString();
        String name = etName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String code = etCode.getText().toString().trim();

        if (llCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(code)) {
            TopToastUtils topToastUtils = new TopToastUtils(getResources().getString(R.string.fill_com_code), Toast.LENGTH_SHORT);
            topToastUtils.show(activity);
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            TopToastUtils topToastUtils = new TopToastUtils(getResources().getString(R.string.input_tel_hint), Toast.LENGTH_SHORT);
            topToastUtils.show(activity);
            return;
        }

        // Rejects the form while the area code label reads exactly the login_tel_head string,
        // which is also shown as the toast text.
        if (getResources().getString(R.string.login_tel_head).equals(quhao)) {
            TopToastUtils topToastUtils = new TopToastUtils(getResources().getString(R.string.login_tel_head), Toast.LENGTH_SHORT);
            topToastUtils.show(activity);
            return;
        }

        if (TextUtils.isEmpty(name)) {
            TopToastUtils topToastUtils = new TopToastUtils(getResources().getString(R.string.fill_com_name), Toast.LENGTH_SHORT);
            topToastUtils.show(activity);
            return;
        }

        // Accepts trimmed names of 3 to 100 characters: "AB" (length 2) is rejected, "ABC" (length
        // 3) passes, and a 101-character name is rejected.
        if (name.length() <= 2 || name.length() > 100) {
            TopToastUtils topToastUtils = new TopToastUtils(getResources().getString(R.string.fill_name_toast), Toast.LENGTH_SHORT);
            topToastUtils.show(activity);
            return;
        }
        if (TextUtils.isEmpty(email)) {
            TopToastUtils topToastUtils = new TopToastUtils(getResources().getString(R.string.email_hint), Toast.LENGTH_SHORT);
            topToastUtils.show(activity);
            return;
        }

        createCompany();
    }

    /**
     * Works like selectFlag: the picked industry comes back as a SelectIndustryEvent handled by
     * setIndustry.
     */
    @OnClick(R.id.tv_fill_ziyou_hangye)
    void selectHangye() {
        navigateTo(SelectIndustryTypeActivity.class);
    }

    /**
     * The progress dialog opened here stays up until showCreateCompanyError, showCurrentUser or
     * showCurrentUserError closes it. Both company name and user name come from etName, the first
     * untrimmed and the second trimmed. The verify code is sent untrimmed, and company_type is
     * always "1".
     */
    private void createCompany() {
        showProgressDialog();
        CreateCompanyBean createCompanyBean = new CreateCompanyBean();
        createCompanyBean.setCompany_name(etName.getText().toString());
        createCompanyBean.setUser_name(etName.getText().toString().trim());
        createCompanyBean.setZone(tvQuhao.getText().toString());
        createCompanyBean.setPhone(etTel.getText().toString().trim());
        createCompanyBean.setEmail(etEmail.getText().toString().trim());
        createCompanyBean.setVerify_code(etCode.getText().toString());
        createCompanyBean.setCompany_type("1");
        createCompanyBean.setIndustry_id(industryId + "");
        createComPresenter.createCompany(createCompanyBean);
    }

    /**
     * Returns true only when all four fields hold at least one character. Whitespace counts here,
     * so a field of only spaces can style the button as ready while submit, which trims first,
     * still rejects it.
     */
    private boolean isFormComplete() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(etName.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(etTel.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            return false;
        }
        return true;
    }

    @Override
    public void onSmsSent() {
        // reg_type 0 shows the phone success message and any other type the email one. The second
        // argument is 1, the value of Toast.LENGTH_LONG, where the other toasts here pass
        // LENGTH_SHORT.
        if (regBean.getReg_type() == 0) {
            TopToastUtils topToastUtils = new TopToastUtils(getResources().getString(R.string.top_toast_get_code_suc_tel), 1);
            topToastUtils.show(activity);
        } else {
            TopToastUtils topToastUtils = new TopToastUtils(getResources().getString(R.string.top_toast_get_code_suc_email), 1);
            topToastUtils.show(activity);
        }
    }

    @Override
    public void showSmsCodeError(String msg) {
        TopToastUtils topToastUtils = new TopToastUtils(msg, Toast.LENGTH_SHORT);
        topToastUtils.show(activity);
    }

    /**
     * Creation alone does not finish the screen: it chains into loadCurrentUser with the progress
     * dialog still showing, and only showCurrentUser or showCurrentUserError ends the flow.
     */
    @Override
    public void onCompanyCreated() {
        currentUserPresenter.loadCurrentUser();
    }

    @Override
    public void showCreateCompanyError(String msg) {
        dismissProgressDialog();
        TopToastUtils topToastUtils = new TopToastUtils(msg, Toast.LENGTH_SHORT);
        topToastUtils.show(activity);
    }

    /**
     * e.index is kept as the industry id sent with the company, while e.name is only displayed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setIndustry(SelectIndustryEvent e) {
        industryId = e.index;
        tvHangye.setText(e.name);
    }

    @Override
    public void showCurrentUser(UserBean user) {
        AppManage.getInstance().saveUser(user, activity);
        dismissProgressDialog();
        EventBus.getDefault().post(new CloseActEvent());
        navigateTo(VerifyActivity.class);
        SystemUtils.showShortToast(activity, getResources().getString(R.string.peizhi_web));
        finish();
    }

    @Override
    public void showCurrentUserError(String msg) {
        dismissProgressDialog();
        TopToastUtils topToastUtils = new TopToastUtils(msg, Toast.LENGTH_SHORT);
        topToastUtils.show(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
