/*
 * Final step of a password reset. The new password is checked locally, written into the RegBean
 * passed to setRegBean, and sent through RegPresenter. When the reset succeeds, the fragment logs
 * in with the same credentials via LoginPresenter. It then loads the current user via
 * GetCurrentUserPresenter, saves that user and routes by company status. Each failure callback
 * hides the progress dialog and toasts the message. setRegBean must be called before the next
 * button is pressed, because confirmEmail and onPasswordReset write into that bean.
 */
package com.caldalor.bpm.ui.activity.login.fg;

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
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.other.apibean.LoginBean;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.GetCurrentUserPresenter;
import com.caldalor.bpm.core.presenter.LoginPresenter;
import com.caldalor.bpm.core.presenter.RegPresenter;
import com.caldalor.bpm.core.view.IGetCurrentUserView;
import com.caldalor.bpm.core.view.ILoginView;
import com.caldalor.bpm.core.view.IResetPwdView;
import com.caldalor.bpm.event.CloseActEvent;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.login.VerifyActivity;
import com.caldalor.bpm.ui.activity.login.WaitActivity;
import com.caldalor.library.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;

public class CorrectPwdFragment extends BaseLoginFragment implements IGetCurrentUserView, ILoginView, IResetPwdView {


    @Bind(R.id.tv_correct_error)
    TextView tvError;
    @Bind(R.id.iv_correct_blind)
    ImageView ivClose;
    @Bind(R.id.iv_correct_open)
    ImageView ivOpen;
    @Bind(R.id.et_correct_pwd)
    EditText etPwd;

    private GetCurrentUserPresenter userPresenter;
    private LoginPresenter loginPresenter;
    private RegPresenter regPresenter;

    /**
     * Holds the account identity for the reset and the follow-up login: an email, or a zone and
     * phone, chosen by reg_type; it stays null until setRegBean is called.
     */
    private RegBean regBean;

    public void setRegBean(RegBean regBean) {
        this.regBean = regBean;
    }

    /**
     * The argument is stored in the fragment's arguments bundle under the key fg_correct, so it
     * survives recreation of the fragment.
     */
    public static CorrectPwdFragment newInstance(String mArgument) {
        CorrectPwdFragment fragment = new CorrectPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fg_correct", mArgument);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_correct_pwd;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // Each presenter takes this fragment as its view, so its results come back through the
        // callback methods below.
        regPresenter = new RegPresenter(this);
        userPresenter = new GetCurrentUserPresenter(this);
        loginPresenter = new LoginPresenter(this);
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the password box hides the previous validation message.
                tvError.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.iv_correct_blind)
    void openClose() {
        // Masks the input again and swaps the icons, so only the icon for the opposite action
        // stays visible.
        etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        ivOpen.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_correct_open)
    void openPwd() {
        // Shows the password as plain text; pressing ivClose switches back to masked input.
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        ivOpen.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_pwd_next)
    void confirmEmail() {
        // Surrounding spaces are trimmed before the checks, so "  abc  " is validated and sent as
        // "abc".
        String strPwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(strPwd)) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getResources().getString(R.string.pwd_hint));
            return;
        }
        // Length counts characters after trimming: "abcdefg" (7) is rejected, "abcdefgh" (8)
        // passes.
        if (strPwd.length() < 8) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getResources().getString(R.string.pwd_text_hint));
            return;
        }
        // The dialog stays up until one of the callbacks hides it, which spans the reset, login
        // and user-load requests.
        showProgressDialog();
        regBean.setPassword(strPwd);
        // The confirmation gets the same value, since this screen has a single password box.
        regBean.setPassword_confirmation(strPwd);
        regPresenter.resetPassword(regBean);
    }

    @Override
    public void onPasswordReset() {
        // The password is read from the box again rather than from the bean, so the login uses
        // whatever the box holds when the reset result arrives.
        regBean.setPassword(etPwd.getText().toString().trim());
        LoginBean loginBean = new LoginBean();
        // reg_type 0 logs in by email; any other value logs in by zone and phone, which LoginBean
        // stores as nu and phone.
        if (regBean.getReg_type() == 0) {
            loginBean.setEmail(regBean.getEmail());
        } else {
            loginBean.setNu(regBean.getZone());
            loginBean.setPhone(regBean.getPhone());
        }
        loginBean.setPassword(etPwd.getText().toString().trim());
        loginPresenter.login(loginBean);
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }

    @Override
    public void onLoginSuccess() {
        // Login success only starts loading the user profile; the progress dialog stays visible
        // until showCurrentUser or an error callback runs.
        userPresenter.loadCurrentUser();
    }

    @Override
    public void showLoginError(String msg) {
        hideProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }

    @Override
    public void showCurrentUser(UserBean userBean) {
        hideProgressDialog();
        AppManage.getInstance().saveUser(userBean, activity);
        hideProgressDialog();
        SystemUtils.showShortToast(activity, getResources().getString(R.string.login_toast));
        // Routes by company_status. -1 opens WaitActivity with a fresh RegBean built from the
        // user, where a phone takes priority over email. 0 opens VerifyActivity, 1 opens
        // MainActivity, and any other value stays on this screen. All three branches finish the
        // host.
        switch (userBean.getCompany_status()) {
            case -1:
                RegBean regBean = new RegBean();
                if (!TextUtils.isEmpty(userBean.getPhone())) {
                    regBean.setReg_type(1);
                    regBean.setPhone(userBean.getPhone());
                    regBean.setZone(userBean.getZone());
                } else {
                    regBean.setReg_type(0);
                    regBean.setEmail(userBean.getEmail());
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", regBean);
                openActivity(WaitActivity.class, true, bundle);
                break;
            case 0:
                //未认证
                openActivity(VerifyActivity.class, true);
                // Posting CloseActEvent lets other screens registered on EventBus close
                // themselves; the -1 branch does not post it.
                EventBus.getDefault().post(new CloseActEvent());
                break;
            case 1:
                //已认证
                openActivity(MainActivity.class, true);
                EventBus.getDefault().post(new CloseActEvent());
                break;
            default:
                break;
        }
    }

    @Override
    public void showCurrentUserError(String msg) {
        hideProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
