/*
 * Collects a new password twice, either to register an account (flag 1) or to reset a forgotten
 * password (any other flag), and writes it into the RegBean passed in by the caller. After
 * validation, confirmEmail hands the bean to the create-account or reset presenter. A successful
 * reset logs in with the new password, then loads the current user, saves it and routes by company
 * status. A layout listener shrinks and lifts the logo while the keyboard is open, and a
 * CloseActEvent posted on EventBus finishes the screen.
 */
package com.caldalor.bpm.ui.activity.login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseFullActivity;
import com.caldalor.bpm.bean.other.apibean.LoginBean;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.CreateAccountPresenter;
import com.caldalor.bpm.core.presenter.GetCurrentUserPresenter;
import com.caldalor.bpm.core.presenter.LoginPresenter;
import com.caldalor.bpm.core.presenter.RegPresenter;
import com.caldalor.bpm.core.view.ICreateAccountView;
import com.caldalor.bpm.core.view.IGetCurrentUserView;
import com.caldalor.bpm.core.view.ILoginView;
import com.caldalor.bpm.core.view.IResetPwdView;
import com.caldalor.bpm.event.CloseActEvent;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.utils.AndroidBug5497Workaround;
import com.caldalor.bpm.utils.StatusBarUtil;
import com.caldalor.bpm.utils.TopToastUtils;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetActivity extends BaseFullActivity implements ICreateAccountView, IGetCurrentUserView, ILoginView, IResetPwdView {
    @Bind(R.id.tv_forget_login)
    TextView tvLogin;
    @Bind(R.id.et_forget_pwd)
    EditText etPwd;
    @Bind(R.id.btn_forget_confirm)
    TextView btnConfirm;
    @Bind(R.id.et_forget_pwd_again)
    EditText etPwdAgain;

    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;

    private LoginPresenter loginPresenter;
    private GetCurrentUserPresenter currentUserPresenter;
    private RegPresenter regPresenter;
    private CreateAccountPresenter createAccountPresenter;
    /**
     * Read from the "flag" intent extra; when the extra is absent it defaults to 0, which is reset
     * mode.
     */
    private int flag;//1 为注册 0为忘记密码

    //屏幕高度，以及判断键盘弹起/收起的高度阈值
    private int screenHeight = 0;
    /**
     * Set in onCreate to a third of the screen height; root's bottom moving by more than this
     * counts as the keyboard opening or closing.
     */
    private int scrollThreshold = 0;
    /**
     * The logo shrinks to 60% of its size while the keyboard is up.
     */
    private float scaleFactor =0.6f;

    /**
     * Taken from the "bean" extra; confirmEmail writes the password into it, so the caller must
     * supply it.
     */
    private RegBean regBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        PushAgent.getInstance(this).onAppStart();
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.setTranslucentForView(this, null);
        ButterKnife.bind(this);
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        flag = getIntent().getIntExtra("flag", 0);
        regBean = (RegBean) getIntent().getSerializableExtra("bean");
        regPresenter = new RegPresenter(this);
        createAccountPresenter = new CreateAccountPresenter(this);
        currentUserPresenter = new GetCurrentUserPresenter(this);
        loginPresenter = new LoginPresenter(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        // Example: a screen 1920 px tall gives a threshold of 640 px.
        scrollThreshold = screenHeight / 3;
        // Returning true consumes every touch, so the user cannot scroll by hand; the view moves
        // only through the smoothScrollTo calls below.
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        //当键盘弹起或收起时，缩放并移动顶部的logo,防止挤压布局
        root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero bounds are skipped so the first layout pass, where old values are 0, is not
                // mistaken for the keyboard. Example: threshold 640 and bottom dropping from 1800
                // to 1000 is an 800 px shrink, so the logo rises by 800 − 640 = 160 px.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > scrollThreshold)) {
                    Log.e("LayoutWatcher", "up------>" + (oldBottom - bottom));
                    // Posting, even with no delay, runs the scroll after the current layout pass
                    // finishes; the target y is the view's height, so it scrolls as far down as
                    // the content allows.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, scrollView.getHeight());
                        }
                    }, 0);

                    raiseLogo(ivLogo, oldBottom - bottom - scrollThreshold);
                    tvLogin.setVisibility(View.GONE);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > scrollThreshold)) {
                    Log.e("LayoutWatcher", "down------>" + (bottom - oldBottom));
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, scrollView.getHeight());
                        }
                    }, 0);
                    // lowerLogo animates from the logo's current translation back to 0, so the
                    // distance passed in does not change where it ends.
                    lowerLogo(ivLogo, bottom - oldBottom - scrollThreshold);
                    tvLogin.setVisibility(View.VISIBLE);

                }

            }
        });
        bindPasswordWatchers();
        // Registration mode uses the registration hints and hides the back-to-login link; reset
        // mode shows it.
        if(flag == 1){
            etPwd.setHint(getResources().getString(R.string.pwd_hint_reg));
            etPwdAgain.setHint(getResources().getString(R.string.pwd_reg_again_hint));
            tvLogin.setVisibility(View.GONE);
        }else{
            etPwd.setHint(getResources().getString(R.string.pwd_hint));
            etPwdAgain.setHint(getResources().getString(R.string.pwd_again_hint));
            tvLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     *
     * logo被键盘挤上去
     *
     */
    public void raiseLogo(View view,float keyHeight){
        //以底部中点为缩放中心
        view.setPivotY(view.getHeight());
        // The pivot is set to the bottom centre so the logo shrinks toward its base instead of
        // toward its middle.
        view.setPivotX(view.getWidth()/2);
        AnimatorSet set =  new AnimatorSet();

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view,"scaleX",1,scaleFactor);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view,"scaleY",1,scaleFactor);
        // A negative translationY moves the view up by the given number of pixels.
        ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(view,"translationY",0,-keyHeight);
        // Together with the next call, this plays the translation and both scales at once over 300
        // ms.
        set.play(animatorTranslationY).with(animatorScaleX);
        set.play(animatorScaleX).with(animatorScaleY);
        set.setDuration(300);
        set.start();

    }

    /**
     * logo被键盘放下来 恢复正常
     */
    public void lowerLogo(View view,float keyHeight){
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth()/2);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view,"scaleX",scaleFactor,1);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view,"scaleY",scaleFactor,1);
        // The animation starts from wherever raiseLogo left the view, so it also returns correctly
        // if the earlier animation was cut short.
        ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(view,"translationY",view.getTranslationY(),0);
        set.play(animatorTranslationY).with(animatorScaleX);
        set.play(animatorScaleX).with(animatorScaleY);
        set.setDuration(300);
        set.start();

    }

    @OnClick(R.id.tv_forget_login)
    void goToLogin() {
        finish();
    }

    @OnClick(R.id.btn_forget_confirm)
    void confirmEmail() {
        // The first field is the new password and the second its confirmation; both are trimmed
        // before the emptiness and equality checks.
        String text1 = etPwd.getText().toString().trim();

        String pwd = etPwdAgain.getText().toString().trim();

        if (TextUtils.isEmpty(text1)) {
            if(flag == 1){
                new TopToastUtils(getResources().getString(R.string.pwd_hint_reg), 0).show(activity);
            }else {
                new TopToastUtils(getResources().getString(R.string.pwd_hint), 0).show(activity);
            }
            return;
        }

        // The format check runs on the untrimmed field text.
        if (!StringUtils.isValidPassword(etPwd.getText().toString())) {
            new TopToastUtils(getResources().getString(R.string.pwd_format), 0).show(activity);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            if(flag == 1){
                new TopToastUtils(getResources().getString(R.string.pwd_reg_again_hint), 0).show(activity);
            }else{
                new TopToastUtils(getResources().getString(R.string.pwd_again_hint), 0).show(activity);
            }
            return;
        }
        if (!StringUtils.isValidPassword(etPwd.getText().toString())) {
            new TopToastUtils(getResources().getString(R.string.pwd_format), 0).show(activity);
            return;
        }

        // The match compares the trimmed values, so "abc1 " and "abc1" count as equal.
        if (!text1.equals(pwd)) {
            new TopToastUtils(getResources().getString(R.string.pwd_text_smae_hint), 0).show(activity);
            return;
        }

        // The dialog stays up until a success or error callback dismisses it; on the reset path it
        // stays through the login and user load.
        showProgressDialog();
        regBean.setPassword(text1);
        regBean.setPassword_confirmation(pwd);
        // Registration mode (flag 1) creates the account; any other mode resets the password.
        if (flag != 1) {
            regPresenter.resetPassword(regBean);
        } else {
            createAccountPresenter.createAccount(regBean);
        }
    }

    /**
     * Hands the bean, now carrying the password, to CreateCompanyActivity for the next
     * registration step.
     */
    @Override
    public void onAccountCreated() {
        dismissProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", regBean);
        navigateTo(CreateCompanyActivity.class, false, bundle);
    }


    @Override
    public void showCreateAccountError(String error) {
        dismissProgressDialog();
        new TopToastUtils(error, 0).show(activity);
    }

    /**
     * Logs in straight away with the new password. reg_type 0 logs in by email; any other value
     * logs in by zone and phone.
     */
    @Override
    public void onPasswordReset() {
        dismissProgressDialog();
        regBean.setPassword(etPwd.getText().toString());
        LoginBean bean = new LoginBean();
        if (regBean.getReg_type() == 0) {
            bean.setEmail(regBean.getEmail());
        } else {
            bean.setNu(regBean.getZone());
            bean.setPhone(regBean.getPhone());
        }
        bean.setPassword(etPwd.getText().toString());
        loginPresenter.login(bean);
    }

    @Override
    public void showError(String error) {
        dismissProgressDialog();
        new TopToastUtils(error, 0).show(activity);
    }

    /**
     * The chain continues in showCurrentUser or showCurrentUserError.
     */
    @Override
    public void onLoginSuccess() {
        currentUserPresenter.loadCurrentUser();
    }

    /**
     * Runs on the main thread for any posted CloseActEvent, including the one showCurrentUser
     * posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseActEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showCurrentUser(UserBean user) {
        AppManage.getInstance().saveUser(user,activity);

        dismissProgressDialog();
        SystemUtils.showShortToast(activity, getResources().getString(R.string.login_toast));
        // Status 0 and 1 both open MainActivity and post CloseActEvent, which closes this screen
        // too; they differ only in navigateTo's flag. Status -1 goes to WaitActivity. Any other
        // value just leaves the login toast on screen with no navigation.
        switch (user.getCompany_status()) {
            case 0:
                navigateTo(MainActivity.class, true);
                EventBus.getDefault().post(new CloseActEvent());
                break;
            case 1:
                navigateTo(MainActivity.class, false);
                EventBus.getDefault().post(new CloseActEvent());
                break;
            case -1:
                // This local bean shadows the field and is rebuilt from the loaded user.
                RegBean regBean = new RegBean();
                // A non-empty phone selects phone registration (type 1) with its zone; otherwise
                // email registration (type 0).
                if (!TextUtils.isEmpty(user.getPhone())) {
                    regBean.setReg_type(1);
                    regBean.setPhone(user.getPhone());
                    regBean.setZone(user.getZone());
                } else {
                    regBean.setReg_type(0);
                    regBean.setEmail(user.getEmail());
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", regBean);
                navigateTo(WaitActivity.class, true, bundle);
                break;
        }
    }

    @Override
    public void showCurrentUserError(String error) {
        dismissProgressDialog();
        new TopToastUtils(error, 0).show(activity);
    }

    @Override
    public void showLoginError(String error) {
        dismissProgressDialog();
        new TopToastUtils(error, 0).show(activity);
    }

    /**
     * Both watchers apply the same rule on every keystroke in either field. They only restyle the
     * confirm button and never disable it, so confirmEmail still does its own checks.
     */
    private void bindPasswordWatchers() {
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isPasswordFilled()) {
                    btnConfirm.setTextColor(getResources().getColor(R.color.normal_text_color));
                    btnConfirm.setBackground(getResources().getDrawable(R.drawable.yanzheng_bg));
                } else {
                    btnConfirm.setTextColor(getResources().getColor(R.color.normal_text_color_hint));
                    btnConfirm.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isPasswordFilled()) {
                    btnConfirm.setTextColor(getResources().getColor(R.color.normal_text_color));
                    btnConfirm.setBackground(getResources().getDrawable(R.drawable.yanzheng_bg));
                } else {
                    btnConfirm.setTextColor(getResources().getColor(R.color.normal_text_color_hint));
                    btnConfirm.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Uses untrimmed text, so fields holding only spaces count as filled here even though
     * confirmEmail rejects them after trimming.
     */
    private boolean isPasswordFilled() {
        return (!TextUtils.isEmpty(etPwdAgain.getText().toString()) && !TextUtils.isEmpty(etPwd.getText().toString()));
    }
}
