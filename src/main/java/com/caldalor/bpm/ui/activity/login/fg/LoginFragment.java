/*
 * Login screen: it validates the account and password, then builds a LoginBean carrying either a
 * phone number plus the tvQuhao text or an email, depending on whether the flag icon is visible,
 * and hands it to LoginPresenter. On success it asks GetCurrentUserPresenter for the user. It then
 * saves the account to login history, stores the user, and either opens a main screen or posts an
 * EventBus event asking for company or bank setup. Typing into etTel toggles the flag and tvQuhao
 * through a phone-number check, and filters a history list that is shown while the field has
 * focus. The fragment registers on EventBus in initView and unregisters in onDetach so it can
 * receive region choices from SelectFlagActivity.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.caldalor.bpm.core.view.IGetCurrentUserView;
import com.caldalor.bpm.core.view.ILoginView;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.newpro.GConstant;
import com.caldalor.bpm.newpro.GerMainActivity;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.login.SelectFlagActivity;
import com.caldalor.bpm.ui.activity.login.UserServiceActivity;
import com.caldalor.bpm.utils.LogUtils;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.sp.MySP;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseLoginFragment implements IGetCurrentUserView, ILoginView {
    @Bind(R.id.et_tel)
    EditText etTel;//账号
    @Bind(R.id.et_pwd)
    EditText etPwd;//密码
    @Bind(R.id.tv_register_quhao)
    TextView tvQuhao;//区号
    @Bind(R.id.iv_reg_flag)
    ImageView ivFlag;//区号旗帜
    @Bind(R.id.iv_open)
    ImageView ivOpen;//明文
    @Bind(R.id.iv_blind)
    ImageView ivBline;//隐文
    @Bind(R.id.tv_login_error)
    TextView tvError;//账号错误提示
    @Bind(R.id.tv_login_pwderror)
    TextView tvPwdError;//密码错误提示

    @Bind(R.id.lv_username_history)
    ListView lvHistory;//输入框记录

    @Bind(R.id.iv_logo)
    ImageView logo;//logo

    private LoginPresenter loginPresenter;
    private GetCurrentUserPresenter currentUserPresenter;
    /**
     * Set through setRegBean and forwarded in InitCompanyEvent when the logged-in user has no
     * company set up.
     */
    private RegBean regBean;

    /**
     * Holds the full history loaded from MySP in initData; filteredHistory is rebuilt from it on
     * every keystroke and copied into historyAdapter.
     */
    private List<String> usernameHistory = new ArrayList<>();//所有历史记录
    private List<String> filteredHistory = new ArrayList<>();//过滤后的历史记录
    private QuickAdapter<String> historyAdapter;//历史记录的adapter

    /**
     * Stores texts in the arguments under the key "fg_login".
     */
    public static LoginFragment newInstance(String texts) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fg_login", texts);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The views must already be bound: etTel is used whenever regBean is non-null. A null regBean
     * only clears the stored bean and leaves etTel as it is.
     */
    public void setRegBean(RegBean regBean) {
        this.regBean = regBean;
        if (regBean != null) etTel.setText(regBean.getEmail());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initView runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        //设置监听
        bindListeners();
        //设置历史
        usernameHistory = MySP.getLoginHistory(activity);
        // Each row shows its string in tv_adapter_search_key. The adapter starts with the full
        // history, so the list has entries before any typing.
        historyAdapter = new QuickAdapter<String>(activity, R.layout.adapter_search_select_pro) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.tv_adapter_search_key, item);
            }
        };
        historyAdapter.addAll(usernameHistory);
        lvHistory.setAdapter(historyAdapter);
        // Picking a row sets etTel, which fires the text watcher and filters the list again, then
        // hides the list.
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                etTel.setText(historyAdapter.getItem(position));
                lvHistory.setVisibility(View.GONE);
            }
        });

        // The presenters are created after the views and listeners are set up; they report back to
        // this fragment through ILoginView and IGetCurrentUserView.
        loginPresenter = new LoginPresenter(this);
        currentUserPresenter = new GetCurrentUserPresenter(this);
    }

    /**
     * 登录
     */
    @OnClick(R.id.btn_login)
    void login() {
        // INVISIBLE rather than GONE keeps the error labels' space in the layout, so showing an
        // error later does not shift the form.
        tvPwdError.setVisibility(View.INVISIBLE);
        tvError.setVisibility(View.INVISIBLE);
        final String account = etTel.getText().toString().trim();
        final String pwd = etPwd.getText().toString().trim();
        // Both values are trimmed, so whitespace-only input counts as empty. The account is
        // checked first, so when both fields are empty only the account error shows.
        if (TextUtils.isEmpty(account)) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getResources().getString(R.string.input_tel_email));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            tvPwdError.setVisibility(View.VISIBLE);
            tvPwdError.setText(getResources().getString(R.string.pwd_toast));
            return;
        }
        // This dialog is closed by showLoginError, showCurrentUserError or showCurrentUser;
        // onLoginSuccess leaves it open while the user is loaded.
        showProgressDialog();
        LoginBean loginBean = new LoginBean();
        // ivFlag's visibility, set by the etTel watcher, is the phone-or-email switch. If
        // isPhoneNumber accepted the typed text, the flag is visible and the account goes into
        // phone with the tvQuhao text as nu; otherwise it is sent as email.
        if (ivFlag.getVisibility() == View.VISIBLE) {
            loginBean.setPhone(account);
            loginBean.setNu(tvQuhao.getText().toString());
        } else {
            loginBean.setEmail(account);
        }
        loginBean.setPassword(pwd);
        LogUtils.logError("Morrow" + System.currentTimeMillis());
        loginPresenter.login(loginBean);
    }

    /**
     * 变成隐文
     */
    @OnClick(R.id.iv_open)
    void openPwd() {
        // Switches the field to masked password input and swaps the icons so that ivBline becomes
        // the visible toggle; openClose does the reverse.
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ivOpen.setVisibility(View.GONE);
        ivBline.setVisibility(View.VISIBLE);
    }

    /**
     * 变成普通文本显示
     */
    @OnClick(R.id.iv_blind)
    void openClose() {
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        ivOpen.setVisibility(View.VISIBLE);
        // Places the cursor at the end of the text after the input type change.
        etPwd.setSelection(etPwd.getText().length());
        ivBline.setVisibility(View.GONE);
    }

    /**
     * 地区
     */
    @OnClick(R.id.iv_reg_flag)
    void selectFlag() {
        // The chosen region does not come back as an activity result; it arrives as a
        // SelectFlagEvent handled by getAddress.
        startActivity(new Intent(getActivity(), SelectFlagActivity.class));
    }

    /**
     * Runs on the main thread because it updates views. A non-zero getFlag is used as a drawable
     * resource; zero falls back to loading the getIcon URL. If both are empty, only the tvQuhao
     * text changes.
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
     * 忘记密码
     */
    @OnClick(R.id.tv_login_forget)
    void goForget() {
        // Navigation to password recovery is left to whatever subscribes to LoginGoPwdEvent.
        EventBus.getDefault().post(new EventMap.LoginGoPwdEvent());
    }

    /**
     * 注册
     */
    @OnClick(R.id.tv_login_reg)
    void goReg() {
        openActivity(UserServiceActivity.class);
    }

    /**
     * 添加监听
     */
    private void bindListeners() {
        //焦点
        etTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The history list is visible only while etTel has focus.
                if (hasFocus) {
                    lvHistory.setVisibility(View.VISIBLE);
                } else {
                    lvHistory.setVisibility(View.GONE);
                }
            }
        });
        //内容变动监听
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvError.setVisibility(View.INVISIBLE);
                if (s.length() > 0) {
                    if (StringUtils.isPhoneNumber(etTel.getText().toString())) {
                        tvQuhao.setVisibility(View.VISIBLE);
                        ivFlag.setVisibility(View.VISIBLE);
                    } else {
                        tvQuhao.setVisibility(View.GONE);
                        ivFlag.setVisibility(View.GONE);
                    }
                    filteredHistory.clear();
                    for (String history : usernameHistory) {
                        if (history.contains(s.toString().toLowerCase())
                                && !filteredHistory.contains(history)) {
                            filteredHistory.add(history);
                        }
                    }
                    historyAdapter.clear();
                    historyAdapter.addAll(filteredHistory);
                    historyAdapter.notifyDataSetChanged();
                } else {
                    // An emptied field hides the region controls and restores the full history.
                    tvQuhao.setVisibility(View.GONE);
                    ivFlag.setVisibility(View.GONE);
                    historyAdapter.clear();
                    historyAdapter.addAll(usernameHistory);
                    historyAdapter.notifyDataSetChanged();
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
                // Any edit to the password clears the password error shown by login.
                tvPwdError.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onLoginSuccess() {
        // Login success alone does not finish the flow: it loads the current user, and the result
        // arrives at showCurrentUser or showCurrentUserError.
        currentUserPresenter.loadCurrentUser();
    }

    @Override
    public void showLoginError(String msg) {
        hideProgressDialog();
        // The toast shows the error_pwd string resource, not msg.
        SystemUtils.showShortToast(activity, getResources().getString(R.string.error_pwd));
    }

    @Override
    public void showCurrentUser(UserBean user) {
        tvError.setVisibility(View.INVISIBLE);
        // The account is added to history only after the user has loaded, using etTel's current
        // text.
        MySP.saveLoginHistory(etTel.getText().toString(), activity);
        AppManage.getInstance().saveUser(user, getActivity());
        hideProgressDialog();
        SystemUtils.showShortToast(activity, getResources().getString(R.string.login_toast));
        // A cid in GConstant's keys opens GerMainActivity. Otherwise company setup is requested
        // first, then bank setup, and MainActivity opens only when both flags are 1. For example,
        // company 1 and account 0 posts InitBankEvent and opens no activity.
        if (GConstant.Companion.getKeys().contains(user.getCid())) {
            openActivity(GerMainActivity.class, true);
        } else {
            if (user.getCompany_initialization() == 0) {//没有公司
                EventBus.getDefault().post(new EventMap.InitCompanyEvent(regBean));
            } else if (user.getAccount_initialization() == 0) {//没有银行
                EventBus.getDefault().post(new EventMap.InitBankEvent());
            }
            if (user.getAccount_initialization() == 1 &&
                    user.getCompany_initialization() == 1) {
                openActivity(MainActivity.class, true);
            }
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
        // This pairs with the registration in initView, so events stop reaching the fragment once
        // it is detached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
