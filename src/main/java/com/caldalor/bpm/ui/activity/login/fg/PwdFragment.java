/*
 * Forgot-password step that requests a verification code. getCode reads an email or phone number
 * from etEmailOrTel and calls GetSmsCodePresenter, using phone mode when ivFlag is visible. The
 * watcher on etEmailOrTel sets that visibility, and the region chosen in SelectFlagActivity
 * arrives over EventBus to fill tvQuhao and the flag. Once the code is sent, onSmsSent posts
 * LogingetCodeEvent with the account, smsType and tvQuhao text for the next step.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.core.presenter.GetSmsCodePresenter;
import com.caldalor.bpm.core.view.IGetSmsCodeView;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.ui.activity.login.SelectFlagActivity;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PwdFragment extends BaseLoginFragment implements IGetSmsCodeView {
    @Bind(R.id.tv_pwd_error)
    TextView tvError;//提示
    @Bind(R.id.iv_pwd_flag)
    ImageView ivFlag;//旗帜
    @Bind(R.id.et_pwd_tel)
    EditText etEmailOrTel;//手机号或邮箱
    @Bind(R.id.tv_pwd_quhao)
    TextView tvQuhao;//区号
    @Bind(R.id.tv_get_code)
    TextView tvCode;

    private GetSmsCodePresenter smsPresenter;
    /**
     * 1 for phone and 0 for email. It is set in getCode and read again in onSmsSent, so the posted
     * event carries the mode used for the request.
     */
    private int smsType;

    /**
     * Stores texts in the arguments under the key "fg_pwd".
     */
    public static PwdFragment newInstance(String texts) {
        PwdFragment fragment = new PwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fg_pwd", texts);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pwd;
    }

    @Override
    protected void initView(View view) {
        // Guarded because EventBus throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        // The presenter reports back through IGetSmsCodeView, calling onSmsSent or
        // showSmsCodeError.
        smsPresenter = new GetSmsCodePresenter(this);
        addTextWatcher();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This pairs with the registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 地区
     */
    @OnClick(R.id.iv_pwd_flag)
    void selectFlag() {
        // The chosen region comes back as a SelectFlagEvent handled by getAddress.
        openActivity(SelectFlagActivity.class);
    }

    /**
     * Runs on the main thread. A non-zero getFlag is used as a drawable resource; otherwise the
     * getIcon URL is loaded when present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(SelectFlagActivity.SelectFlagEvent event) {
        tvQuhao.setText(event.address.getQuhao());
        if (event.address.getFlag() != 0) {
            ivFlag.setImageResource(event.address.getFlag());
        } else {
            if (!TextUtils.isEmpty(event.address.getIcon())) {
                MyImageLoader.getInstance().load(getContext(), event.address.getIcon(), ivFlag);
            }
        }
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_get_code)
    void getCode() {
        final String etEmailOrPhone = etEmailOrTel.getText().toString().trim();
        // Trimmed empty input shows the error and returns before the dialog opens; the watcher
        // hides the error again on the next edit.
        if (TextUtils.isEmpty(etEmailOrPhone)) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getResources().getString(R.string.input_tel_email));
            return;
        }
        showProgressDialog();
        // Phone mode sends the number, the tvQuhao text and type 1. Email mode sends an empty
        // string and type 0. The last argument is 2 in both cases.
        if (ivFlag.getVisibility() == View.VISIBLE) {
            smsType = 1;
            smsPresenter.sendSmsCode(etEmailOrPhone,
                    tvQuhao.getText().toString(), smsType, 2);
        } else {
            smsType = 0;
            smsPresenter.sendSmsCode(etEmailOrPhone,
                    "", smsType, 2);
        }
    }

    @Override
    public void onSmsSent() {
        hideProgressDialog();
        String text;
        // The success text is chosen by ivFlag's visibility at the moment the reply arrives.
        if (ivFlag.getVisibility() == View.VISIBLE) {
            text = getResources().getString(R.string.top_toast_get_code_suc_tel);
        } else {
            text = getResources().getString(R.string.top_toast_get_code_suc_email);
        }
        // The event carries the field's current text, smsType and the tvQuhao text; the tvQuhao
        // text is included even in email mode.
        EventBus.getDefault().post(new EventMap.LogingetCodeEvent(
                etEmailOrTel.getText().toString(), smsType, tvQuhao.getText().toString()));
        SystemUtils.showShortToast(activity, text);
    }

    @Override
    public void showSmsCodeError(String msg) {
        // The dialog is closed on failure too, and the presenter's message is shown as is.
        hideProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }

    private void addTextWatcher() {
        etEmailOrTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvError.setVisibility(View.INVISIBLE);
                // Non-empty input shows tvQuhao and the flag only when isPhoneNumber accepts it;
                // empty input hides both, which switches getCode to email mode.
                if (s.length() > 0) {
                    if (StringUtils.isPhoneNumber(etEmailOrTel.getText().toString())) {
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
    }
}
