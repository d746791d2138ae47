/*
 * Drives a demo-account sign-up screen: the user enters a phone number, requests an SMS code and
 * submits, and the server's code reply decides whether name, email and company must also be
 * filled. getCode checks the phone and calls requestSmsCode, whose hasDemo answer shows or hides
 * llOther. reg then validates according to that visibility, posts the form to registerDemo, logs
 * in with the returned credentials through login, and loads the current user; showCurrentUser
 * saves it and opens MainActivity. The zone text and flag come back from SelectFlagActivity as an
 * EventBus event, so the activity stays registered from onCreate to onDestroy.
 */
package com.caldalor.bpm.ui.activity.login;

import android.content.Intent;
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
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.other.apibean.LoginBean;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.bean.pro.SmsDemoBean;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.GetCurrentUserPresenter;
import com.caldalor.bpm.core.presenter.LoginPresenter;
import com.caldalor.bpm.core.view.IGetCurrentUserView;
import com.caldalor.bpm.core.view.ILoginView;
import com.caldalor.bpm.http.Api.RegApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.interf.IChangeRoleListener;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.utils.Base64;
import com.caldalor.bpm.utils.CountDownTimerUtils;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.sp.MySP;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyDemoActivity extends BaseFullActivity implements IGetCurrentUserView {
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.tv_register_quhao)
    TextView tvQuhao;
    @Bind(R.id.iv_reg_flag)
    ImageView ivFlag;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.tv_reg_tel_hint)
    TextView tvTelHint;//手机号提示语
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
    @Bind(R.id.ll_others)
    LinearLayout llOther;

    /**
     * Replaced by each getCode call; requestSmsCode's failure callback calls onFinish on whichever
     * timer is stored here at that moment.
     */
    private CountDownTimerUtils countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_demo);
        ButterKnife.bind(this);

        // Guarded by isRegistered because greenrobot EventBus throws when the same subscriber is
        // registered twice. The subscription delivers SelectFlagEvent to getAddress.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        addTextWatchers();
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one, showing only that field's
     * hint. When llOther is visible, name, email and company are checked first; phone and code are
     * checked in every case. Example: with llOther visible, name filled and email empty, only
     * tvEmailHint appears and the phone is not checked yet.
     */
    @OnClick(R.id.btn_reg_submit)
    void reg() {
        if (!isOtherHidden()) {
            if (TextUtils.isEmpty(etName.getText().toString())) {
                tvNameHint.setVisibility(View.VISIBLE);
                return;
            }
            if (TextUtils.isEmpty(etEmail.getText().toString())) {
                tvEmailHint.setVisibility(View.VISIBLE);
                return;
            }
            if (TextUtils.isEmpty(etComName.getText().toString())) {
                tvComNameHint.setVisibility(View.VISIBLE);
                return;
            }
        }
        if (TextUtils.isEmpty(etTel.getText().toString())) {
            tvTelHint.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            tvCodeHint.setVisibility(View.VISIBLE);
            return;
        }
        // The dialog shown here is dismissed by onFail, by a login error in onRoleSelected, or by
        // showCurrentUserError.
        showProgressDialog();
        // The bean collects every field even when llOther is hidden; only the map below decides
        // what is sent.
        RegBean bean = new RegBean();
        bean.setComName(etComName.getText().toString());
        bean.setName(etName.getText().toString());
        bean.setPhone(etTel.getText().toString());
        bean.setZone(tvQuhao.getText().toString());
        bean.setEmail(etEmail.getText().toString());
        bean.setVerify_code(etCode.getText().toString());
        // The request body has six keys when llOther is visible, and only phone, verify_code and
        // zone when it is hidden. zone is the text currently shown in tvQuhao.
        HashMap<String, Object> map = new HashMap<>();
        if (!isOtherHidden()) {//其他都显示，才需要传下面三个
            map.put("user_name", bean.getName());
            map.put("company_name", bean.getComName());
            map.put("email", bean.getEmail());
        }
        //无论如何都应该传递的字段
        map.put("phone", bean.getPhone());
        map.put("verify_code", bean.getVerify_code());
        map.put("zone", bean.getZone());


        // The model is built from AppManage.getInstance(), and its getMap result is what
        // registerDemo receives.
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(map);
        HttpControl.getInstance().createService(RegApi.class).registerDemo(model.getMap())
                .compose(TransformUtils.<UserBean>applySchedulers())
                .subscribe(new HttpResultSubscriber<UserBean>() {

                    @Override
                    public void onSuc(UserBean bean) {
                        // A successful registration leads straight to a login with the returned
                        // user_name and password, which login Base64-decodes before use.
                        login(bean.getUser_name(), bean.getPassword(), new IChangeRoleListener() {
                            @Override
                            public void onRoleChanged() {
                                //登录成功后获取当前用户数据
                                GetCurrentUserPresenter presenter = new GetCurrentUserPresenter(ApplyDemoActivity.this);
                                // loadCurrentUser answers through this activity's
                                // IGetCurrentUserView methods, showCurrentUser or
                                // showCurrentUserError.
                                presenter.loadCurrentUser();
                            }

                            @Override
                            public void onRoleSelected(String message) {
                                // A login failure ends the chain here, so the progress dialog is
                                // closed before the message is shown.
                                dismissProgressDialog();
                                SystemUtils.showShortToast(activity, message);
                            }
                        });
                    }

                    /**
                     * 请求失败
                     *
                     * @param message 错误信息
                     */
                    @Override
                    public void onFail(String message) {
                        // A registration failure shows the server message and closes the dialog
                        // opened at the start of reg.
                        SystemUtils.showShortToast(activity, message);
                        dismissProgressDialog();

                    }
                });
    }


    /**
     * 请求获取验证码结果
     */
    private void requestSmsCode() {
        // Sends the phone and the displayed zone to sendSmsDemo; the reply's hasDemo value decides
        // which form reg will validate.
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();

        map.put("phone", etTel.getText().toString());
        map.put("zone", tvQuhao.getText().toString());


        BaseRequestModel model = new BaseRequestModel(activity);
        model.setMap(map);

        HttpControl.getInstance().createService(RegApi.class).sendSmsDemo(map)
                .compose(TransformUtils.<SmsDemoBean>applySchedulers())
                .subscribe(new HttpResultSubscriber<SmsDemoBean>() {

                    @Override
                    public void onSuc(SmsDemoBean bean) {
                        // A hasDemo of 0 reveals llOther, so reg will require and send name, email
                        // and company. Any other value hides it, and those fields are then neither
                        // checked nor sent.
                        if(bean.getHasDemo() == 0){
                            llOther.setVisibility(View.VISIBLE);
                        }else{
                            llOther.setVisibility(View.GONE);
                        }
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.top_toast_get_code_suc_tel));
                        dismissProgressDialog();

                    }

                    /**
                     * 请求失败
                     *
                     * @param message 错误信息
                     */
                    @Override
                    public void onFail(String message) {
                        // Runs the countdown's onFinish handling as soon as the code request
                        // fails, rather than when the timer runs out.
                        countDownTimer.onFinish();
                        SystemUtils.showShortToast(activity, message);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 用注册返回的账号密码登录
     *
     * @param name              用户名（Base64）
     * @param password          密码（Base64）
     * @param roleChangeListener 登录结果回调
     */
    private void login(String name, String password, final IChangeRoleListener roleChangeListener) {
        //Base64解码账号和密码
        String mName = new String(Base64.decode(name));
        // new String(byte[]) uses the platform default charset, so both decoded credentials are
        // read as text in that charset.
        String mPassword = new String(Base64.decode(password));

        // Login success is routed to onRoleChanged, and showLoginError is routed to onRoleSelected.
        LoginPresenter presenter = new LoginPresenter(new ILoginView() {
            @Override
            public void onLoginSuccess() {
                roleChangeListener.onRoleChanged();
            }

            @Override
            public void showLoginError(String message) {
                roleChangeListener.onRoleSelected(message);
            }
        });
        // The decoded user name goes into the LoginBean's email field. LoginPresenter.login then
        // reports through the anonymous ILoginView above.
        LoginBean bean = new LoginBean();
        bean.setEmail(mName);
        bean.setPassword(mPassword);
        presenter.login(bean);
    }


    /**
     * Receives the choice made in SelectFlagActivity on the main thread. The zone text is always
     * replaced; a nonzero flag is shown as a drawable resource; otherwise a non-empty icon is
     * loaded through MyImageLoader. If the flag is 0 and the icon is empty, ivFlag keeps its
     * previous image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(SelectFlagActivity.SelectFlagEvent event) {
        tvQuhao.setText(event.address.getQuhao());
        if (event.address.getFlag() != 0) {
            ivFlag.setImageResource(event.address.getFlag());
        } else {
            if (!TextUtils.isEmpty(event.address.getIcon()))
                MyImageLoader.getInstance().load(this, event.address.getIcon(), ivFlag);
        }
    }

    @OnClick(R.id.iv_reg_flag)
    void selectFlag() {
        // No result is awaited here; the selection comes back through SelectFlagEvent to
        // getAddress.
        startActivity(new Intent(activity, SelectFlagActivity.class));
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_get_code)
    void getCode() {
        // An empty phone only shows its hint, so no request is sent and no countdown starts.
        if (TextUtils.isEmpty(etTel.getText().toString())) {
            tvTelHint.setVisibility(View.VISIBLE);
            return;
        }
        //网络请求获取验证码
        requestSmsCode();
        //开始倒计时
        countDownTimer = new CountDownTimerUtils(tvGetCode, 30000, 1000, activity);
        // countDownTimer now refers to this tap's timer, built over tvGetCode with 30000 and 1000;
        // it is the one that requestSmsCode's onFail finishes.
        countDownTimer.start();
    }

    /**
     * Each watcher hides its field's hint as soon as the field has text. None shows a hint again
     * when the field is cleared, because hints are shown only by reg and getCode. The phone
     * watcher also toggles the zone label and the flag together.
     */
    private void addTextWatchers() {
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Zone and flag are visible only while the text passes StringUtils.isPhoneNumber;
                // an empty field or a failing number hides both.
                if (s.length() > 0) {
                    tvTelHint.setVisibility(View.GONE);
                    if (StringUtils.isPhoneNumber(etTel.getText().toString())) {
                        tvQuhao.setVisibility(View.VISIBLE);
                        ivFlag.setVisibility(View.VISIBLE);
                    }else{
                        tvQuhao.setVisibility(View.GONE);
                        ivFlag.setVisibility(View.GONE);
                    }
                }else{
                    tvQuhao.setVisibility(View.GONE);
                    ivFlag.setVisibility(View.GONE);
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

    /**
     * Returns true for both INVISIBLE and GONE, so any state other than VISIBLE makes reg skip the
     * name, email and company checks and keys.
     */
    private boolean isOtherHidden() {
        return llOther.getVisibility() != View.VISIBLE ;
    }

    @OnClick(R.id.iv_demo_back)
    void finishAc() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in onCreate, so getAddress stops receiving events once
        // the activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Final step of a successful reg: the phone text is stored as login history, the user is saved
     * through AppManage, and MainActivity is opened before the success toast.
     */
    @Override
    public void showCurrentUser(UserBean bean) {
        MySP.saveLoginHistory(etTel.getText().toString(), activity);
        AppManage.getInstance().saveUser(bean, activity);
        navigateTo(MainActivity.class);
        SystemUtils.showShortToast(activity, getResources().getString(R.string.reg_suc));
    }

    /**
     * Closes the dialog opened in reg, since this is the last failure point of the registration
     * chain.
     */
    @Override
    public void showCurrentUserError(String message) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, message);

    }
}
