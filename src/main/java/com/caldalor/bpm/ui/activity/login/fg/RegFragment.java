/*
 * Collects registration details from a form, checks them and hands them to a RegPresenter, then
 * reports the presenter's callbacks to the user. initView subscribes the fragment to the default
 * EventBus, so the country picker opened by selectFlag can send back a calling code and flag;
 * onDetach unsubscribes. getCode requests a verification code and starts a countdown on the code
 * button, while reg checks the fields in a fixed order before building a RegBean. Text watchers
 * hide each field's hint once it gets text, and a successful registration is posted as a
 * RegAccountEvent.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpFragment;
import com.caldalor.bpm.mvp.reg.RegPresenter;
import com.caldalor.bpm.mvp.reg.RegView;
import com.caldalor.bpm.ui.activity.login.SelectFlagActivity;
import com.caldalor.bpm.ui.activity.login.UserServiceActivity;
import com.caldalor.bpm.utils.CountDownTimerUtils;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册
 */
public class RegFragment extends MvpFragment implements RegView {

    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.tv_register_quhao)
    TextView tvQuhao;
    @Bind(R.id.iv_reg_flag)
    ImageView ivFlag;
    /**
     * Key under which newInstance stores its argument string in the fragment's arguments bundle.
     */
    public static final String PARAMS = "fg_reg";
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * Replaced on each accepted getCode tap and kept so showRegError can reach it; it stays null
     * until the first code request.
     */
    private CountDownTimerUtils countDownTimer;
    @Bind(R.id.tv_reg_tel_hint)
    TextView tvTelHint;
    @Bind(R.id.tv_reg_name_hint)
    TextView tvNameHint;
    @Bind(R.id.et_reg_name)
    EditText etName;
    @Bind(R.id.et_reg_company_name)
    EditText etComName;
    @Bind(R.id.tv_reg_company_name_hint)
    TextView tvComNameHint;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_reg_code_hint)
    TextView tvCodeHint;
    @Bind(R.id.et_reg_email)
    EditText etEmail;
    @Bind(R.id.tv_reg_email_hint)
    TextView tvEmailHint;
    @Bind(R.id.cb_user)
    CheckBox cb;


    public static RegFragment newInstance(String params) {
        RegFragment fragment = new RegFragment();
        Bundle args = new Bundle();
        args.putString(PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reg;
    }

    @Override
    protected void initView(View v) {
        // The isRegistered check keeps a repeated initView call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Only the text watchers are set up at this stage; nothing is fetched here.
     */
    @Override
    protected void loadData () {
        addTextWatchers();
    }

    @OnClick(R.id.tv_reg_user_service)
    void goUserService() {
        openActivity(UserServiceActivity.class);
    }


    /**
     * The RegPresenter casts in reg and sendVerifyCode rely on this returning a RegPresenter,
     * which newPresenter's return type ensures.
     */
    @Override
    public BasePresent createPresenter() {
        return newPresenter();
    }

    public RegPresenter newPresenter() {
        return new RegPresenter();
    }

    /**
     * Pairs with the registration in initView, so flag events stop reaching a detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it updates views. The picked calling code goes into tvQuhao,
     * which reg and sendVerifyCode later read as the zone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(SelectFlagActivity.SelectFlagEvent event) {
        tvQuhao.setText(event.address.getQuhao());
        // A nonzero flag is used as a drawable resource id. With 0 the icon address is loaded
        // instead, and if that is empty too the previous image stays.
        if (event.address.getFlag() != 0) {
            ivFlag.setImageResource(event.address.getFlag());
        } else {
            if (!TextUtils.isEmpty(event.address.getIcon())) {
                MyImageLoader.getInstance().load(getContext(), event.address.getIcon(), ivFlag);
            }
        }

    }

    /**
     * 选择国家地区
     */
    @OnClick(R.id.iv_reg_flag)
    void selectFlag() {
        startActivity(new Intent(getActivity(), SelectFlagActivity.class));
    }


    @OnClick(R.id.tv_get_code)
    void getCode() {
        // An empty phone field only reveals its hint, and no request or countdown starts.
        if (TextUtils.isEmpty(etTel.getText().toString())) {
            tvTelHint.setVisibility(View.VISIBLE);
            return;
        }
        sendVerifyCode();
        // The countdown starts as soon as the request is sent, before any answer: 30000 ms in
        // total, ticking every 1000 ms on tvGetCode.
        countDownTimer = new CountDownTimerUtils(tvGetCode, 30000, 1000, activity);
        countDownTimer.start();
    }

    @OnClick(R.id.btn_reg_submit)
    void reg() {
        // Checks run in order name, company name, code, email, and only the first empty field
        // shows its hint; with name and email both empty, only tvNameHint appears.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            tvNameHint.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(etComName.getText().toString())) {
            tvComNameHint.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            tvCodeHint.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            tvEmailHint.setVisibility(View.VISIBLE);
            return;
        }
        // The terms checkbox is checked last, so its toast appears only once all four checked
        // fields are filled.
        if (!cb.isChecked()) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.regist_agree_hint));
            return;
        }
        // Progress shows before the request and is hidden again by showRegInfo or showRegError.
        showProgress();
        RegBean bean = new RegBean();
        bean.setComName(etComName.getText().toString());
        bean.setName(etName.getText().toString());
        bean.setPhone(etTel.getText().toString());
        // The zone is whatever tvQuhao currently displays, which is the layout's initial text
        // until getAddress sets it.
        bean.setZone(tvQuhao.getText().toString());
        bean.setEmail(etEmail.getText().toString());
        bean.setVerify_code(etCode.getText().toString());
        ((RegPresenter) getPresenter()).register(bean);
    }

    /**
     * Sends the phone text with the current zone; the presenter's callback hides the progress
     * again.
     */
    private void sendVerifyCode() {
        showProgress();
        ((RegPresenter) getPresenter()).requestVerifyCode(etTel.getText().toString(), tvQuhao.getText().toString());
    }

    /**
     * 添加输入监听，输入内容后隐藏对应提示；手机号输入时控制区号和国旗的显示
     */
    private void addTextWatchers() {
        // Besides hiding the phone hint, this watcher shows the zone text and flag only while the
        // input passes StringUtils.isPhoneNumber, and hides them for other or empty input.
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing a field never shows its hint again; hints reappear only through getCode
                // or reg.
                if (s.length() > 0) {
                    tvTelHint.setVisibility(View.GONE);
                    if (StringUtils.isPhoneNumber(etTel.getText().toString())) {
                        tvQuhao.setVisibility(View.VISIBLE);
                        ivFlag.setVisibility(View.VISIBLE);
                    } else {
                        tvQuhao.setVisibility(View.GONE);
                        ivFlag.setVisibility(View.GONE);
                    }

                } else {
                    tvQuhao.setVisibility(View.GONE);
                    ivFlag.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The remaining watchers share one rule: any text in the field hides that field's hint.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tvNameHint.setVisibility(View.GONE);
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
                if (s.length() > 0) {
                    tvCodeHint.setVisibility(View.GONE);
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
                if (s.length() > 0) {
                    tvEmailHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etComName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tvComNameHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void showRegInfo(RegBean bean) {
        SystemUtils.showShortToast(activity, getResources().getString(R.string.reg_suc));
        hideProgress();
        // The returned bean is posted so subscribers receive the registered account data.
        EventBus.getDefault().post(new EventMap.RegAccountEvent(bean));
    }

    @Override
    public void showRegError(String error) {
        SystemUtils.showShortToast(activity, error);
        // The timer is null if no code was ever requested; otherwise its finish handling runs now
        // instead of waiting for the countdown to end.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
        }
        hideProgress();
    }

    @Override
    public void onVerifyCodeSent() {
        SystemUtils.showShortToast(activity, getResources().getString(R.string.top_toast_get_code_suc_tel));
        hideProgress();
    }

    /**
     * Shared error path: it toasts the message and hides progress, but does not touch a running
     * countdown.
     */
    @Override
    public void showError(String error) {
        SystemUtils.showShortToast(activity, error);
        hideProgress();
    }


}
