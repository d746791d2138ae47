/*
 * Lets a user request a verification code by phone or email and submit it to start a password
 * reset. The flag icon's visibility is the shared mode switch: initViews and the input text
 * watcher set it, and getCode, submit, submitRegistration, onSmsSent and onRegistered read it to
 * choose phone data (area code, type 1) or email data (type 0). The presenters report back through
 * the IGetSmsCodeView and IRegView callbacks, and a successful register call forwards the same
 * data to ForgetActivity. A layout listener detects the soft keyboard by height change and
 * animates the logo. EventBus delivers flag choices and close requests on the main thread.
 */
package com.caldalor.bpm.ui.activity.login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.caldalor.bpm.base.BaseFullActivity;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.core.presenter.GetSmsCodePresenter;
import com.caldalor.bpm.core.presenter.RegPresenter;
import com.caldalor.bpm.core.view.IGetSmsCodeView;
import com.caldalor.bpm.core.view.IRegView;
import com.caldalor.bpm.event.CloseActEvent;
import com.caldalor.bpm.utils.AndroidBug5497Workaround;
import com.caldalor.bpm.utils.CountDownTimerUtils;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.bpm.utils.TopToastUtils;
import com.caldalor.library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:重置密码
 */


public class ResetPasswordActivity extends BaseFullActivity implements IGetSmsCodeView, IRegView {

    @Bind(R.id.tv_reg_email)
    TextView tvEmailReg;
    @Bind(R.id.line_email_reg)
    View lineEmailReg;
    @Bind(R.id.et_email_tel)
    EditText etEmailOrTel;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.tv_register_quhao)
    TextView tvQuhao;
    @Bind(R.id.iv_reg_flag)
    ImageView ivFlag;
    @Bind(R.id.btn_submit)
    TextView tvSubmit;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.activity_reset_password)
    RelativeLayout root;

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_reg_back)
    TextView tvBottom;

    /**
     * initViews overwrites these from the launching intent, and getStringExtra returns null for an
     * absent extra, so these empty defaults do not survive onCreate.
     */
    private String email = "";
    private String tel = "";
    private String areaCode = "";

    private GetSmsCodePresenter smsCodePresenter;
    private RegPresenter regPresenter;
    private int screenHeight = 0;//屏幕高度
    private int keyboardThreshold = 0; //键盘高度阈值
    /**
     * Both animations use this value, so the shrink (1 to 0.6) and the restore (0.6 to 1) mirror
     * each other.
     */
    private float scaleRatio = 0.6f; //缩放比例
    private int colorSelected;
    private int colorNormal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);


        AndroidBug5497Workaround.assistActivity(this);
        // Binding has to follow setContentView so the views exist, and has to come before
        // initViews because initViews reads the bound fields.
        ButterKnife.bind(this);
        // The guard avoids registering twice, which EventBus rejects with an exception. onDestroy
        // undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViews();

        //获取屏幕高度
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        //计算键盘高度阈值（屏幕高度的1/3）
        keyboardThreshold = screenHeight / 3;

        // Returning true consumes every touch, so the user cannot drag the scroll view; only the
        // smoothScrollTo calls below move it.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // For example, screenHeight 1920 gives a threshold of 640. If the root's bottom
                // drops from 1920 to 1000, the drop of 920 is above 640, so the keyboard counts as
                // up and the logo lifts by 920 - 640 = 280 px. The zero checks skip layouts where
                // either bottom is still 0.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
                    //监听到软键盘弹起...
                    Log.e("keyboard_debug", "up------>" + (oldBottom - bottom));

                    // Posting defers the scroll until after the current layout pass, so getHeight
                    // and the scroll range reflect the resized view.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            scrollView.smoothScrollTo(0, scrollView.getHeight());
                        }
                    }, 0);

                    // The lift is only the part of the height change above the threshold. The
                    // back-to-login link is hidden while the keyboard is up.
                    liftAndShrink(ivLogo, oldBottom - bottom - keyboardThreshold);
                    tvBottom.setVisibility(View.GONE);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
                    //监听到软键盘关闭...
                    Log.e("keyboard_debug", "down------>" + (bottom - oldBottom));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            scrollView.smoothScrollTo(0, scrollView.getHeight());
                        }
                    }, 0);

                    // Reverses the keyboard-up branch: the logo returns to full size and position,
                    // and the back-to-login link is shown again.
                    restoreLayout(ivLogo, bottom - oldBottom - keyboardThreshold);
                    tvBottom.setVisibility(View.VISIBLE);
                }
            }
        });

        bindTextWatchers();

    }

    /**
     * Each presenter receives this activity as its view, so its callbacks land on the methods
     * below.
     */
    private void initViews() {
        colorSelected = getResources().getColor(R.color.login_select_normal);
        colorNormal = getResources().getColor(R.color.normal_text_color);

        smsCodePresenter = new GetSmsCodePresenter(this);
        regPresenter = new RegPresenter(this);

        email = getIntent().getStringExtra("email");
        tel = getIntent().getStringExtra("tel");
        // The "quhao" extra carries the area code string that is shown in tvQuhao and matched in
        // showFlagForCode.
        areaCode = getIntent().getStringExtra("quhao");

        if (!TextUtils.isEmpty(tel)) {

            etEmailOrTel.setText(tel);
            tvQuhao.setText(areaCode);
            tvQuhao.setVisibility(View.VISIBLE);
            ivFlag.setVisibility(View.VISIBLE);
            showFlagForCode();
        }

        // This block runs after the tel block. When both extras are set, email wins: the input
        // shows the email and the area-code views are hidden, which puts the screen in email mode.
        if (!TextUtils.isEmpty(email)) {
            etEmailOrTel.setText(email);
            tvQuhao.setVisibility(View.GONE);
            ivFlag.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_reg_flag)
    void selectFlag() {
        // The chosen entry comes back as a SelectFlagEvent, which getAddress handles.
        navigateTo(SelectFlagActivity.class);
    }

    /**
     * This runs on the main thread because it touches views. A nonzero flag resource id takes
     * priority, otherwise the icon is loaded from its address, and with neither the previous image
     * stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(SelectFlagActivity.SelectFlagEvent event) {
        tvQuhao.setText(event.address.getQuhao());
        if (event.address.getFlag() != 0) {
            ivFlag.setImageResource(event.address.getFlag());
        } else if (!TextUtils.isEmpty(event.address.getIcon())) {
            MyImageLoader.getInstance().load(this, event.address.getIcon(), ivFlag);
        }
    }

    /**
     * 缩小 并 上移
     *
     * @param view
     * @param upLength 上移的距离
     */
    public void liftAndShrink(View view, float upLength) {
        // With the pivot at the bottom centre, the logo shrinks toward its bottom edge rather than
        // its middle. The two play(...).with calls make all three animators start together, and
        // each runs for 300 ms.
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, scaleRatio);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, scaleRatio);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, -upLength);
        animatorSet.play(translationYAnimator).with(scaleXAnimator);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * 还原布局
     *
     * @param view
     * @param downLength 下移的距离
     */
    public void restoreLayout(View view, float downLength) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleRatio, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleRatio, 1f);
        // The translation starts from the current translationY, so a lift that was interrupted is
        // reversed from wherever it stopped.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
        animatorSet.play(translationYAnimator).with(scaleXAnimator);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    @OnClick(R.id.tv_get_code)
    void getCode() {
        String tempTel = etEmailOrTel.getText().toString().trim();

        // The trimmed text is only used for this emptiness check. A blank or whitespace-only input
        // shows a toast and sends nothing.
        if (TextUtils.isEmpty(tempTel)) {
            new TopToastUtils(getResources().getString(R.string.input_tel_email), 0)
                    .show(activity);
            return;
        }

        // The 60 000 ms countdown with 1 000 ms ticks drives tvGetCode. It starts before the
        // request goes out, whatever the outcome of that request.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60 * 1000, 1000, activity);
        countDownTimerUtils.start();
        // Phone mode sends the area code and type 1; email mode sends an empty area code and type
        // 0. The last argument, 2, is the same in both cases.
        if (ivFlag.getVisibility() == View.VISIBLE) {
            smsCodePresenter.sendSmsCode(etEmailOrTel.getText().toString(), tvQuhao.getText().toString(), 1, 2);
        } else {
            smsCodePresenter.sendSmsCode(etEmailOrTel.getText().toString(), "", 0, 2);
        }
    }

    @OnClick(R.id.tv_reg_back)
    void backToLogin() {

        finish();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Despite its name, this may hold an email. Flag visibility only chooses which hint toast
        // appears when the field is empty. The identifier is checked before the code, and the
        // first empty one stops with a toast.
        String tel = etEmailOrTel.getText().toString().trim();

        if (ivFlag.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(tel)) {
                new TopToastUtils(getResources().getString(R.string.tel_hint), 0)
                        .show(activity);
                return;
            }
        } else if (TextUtils.isEmpty(tel)) {
            new TopToastUtils(getResources().getString(R.string.email_hint), 0)
                    .show(activity);
            return;
        }

        if (TextUtils.isEmpty(etCode.getText().toString())) {
            new TopToastUtils(getResources().getString(R.string.code_hint), 0)
                    .show(activity);
            return;
        }

        // Only emptiness is checked before sending; neither field's format is validated here.
        submitRegistration();
    }

    private void submitRegistration() {
        // The progress dialog stays up until onRegistered or showError dismisses it.
        showProgressDialog();
        String tempTel = etEmailOrTel.getText().toString().trim();
        String tempCode = etCode.getText().toString().trim();
        RegBean regBean = new RegBean();
        int ty;
        // Phone mode fills the zone and phone with reg_type 1; email mode fills only the email
        // with reg_type 0. Both modes set the trimmed code.
        if (ivFlag.getVisibility() == View.VISIBLE) {
            ty = 1;
            regBean.setZone(tvQuhao.getText().toString());
            regBean.setPhone(tempTel);
        } else {
            ty = 0;
            regBean.setEmail(tempTel);
        }
        regBean.setReg_type(ty);
        regBean.setVerify_code(tempCode);

        regPresenter.register(regBean);
    }

    @Override
    public void onSmsSent() {
        // The wording follows the mode when the reply arrives, and the text watcher may have
        // changed that mode since the request was sent.
        String toastMsg = "";
        if (ivFlag.getVisibility() == View.VISIBLE) {
            toastMsg = getResources().getString(R.string.top_toast_get_code_suc_tel);
        } else {
            toastMsg = getResources().getString(R.string.top_toast_get_code_suc_email);
        }
        new TopToastUtils(toastMsg, 1)
                .show(activity);
    }

    @Override
    public void showSmsCodeError(String message) {
        new TopToastUtils(message, 0)
                .show(activity);
    }

    /**
     * Builds a new RegBean from the current field values using the same rules as
     * submitRegistration, and does not reuse the bean that was sent.
     */
    @Override
    public void onRegistered() {
        dismissProgressDialog();
        String tempTel = etEmailOrTel.getText().toString().trim();
        String tempQu = tvQuhao.getText().toString();
        String tempCode = etCode.getText().toString().trim();


        RegBean regBean = new RegBean();
        int ty = 0;
        if (ivFlag.getVisibility() == View.VISIBLE) {
            ty = 1;
            regBean.setZone(tvQuhao.getText().toString());
            regBean.setPhone(tempTel);
        } else {
            ty = 0;
            regBean.setEmail(tempTel);
        }
        regBean.setReg_type(ty);
        regBean.setVerify_code(tempCode);

        Bundle bundle = new Bundle();
        // ForgetActivity receives "flag" = 2 and the serialized bean under "bean". The false
        // argument is passed as-is to navigateTo.
        bundle.putInt("flag", 2);
        bundle.putSerializable("bean", regBean);
        navigateTo(ForgetActivity.class, false, bundle);
    }

    /**
     * Only the register path shows the progress dialog, and this is the only error callback that
     * dismisses it. Code-request errors go to showSmsCodeError, which leaves the dialog alone.
     */
    @Override
    public void showError(String message) {
        new TopToastUtils(message, 0)
                .show(activity);
        dismissProgressDialog();
    }

    /**
     * Any CloseActEvent posted while this activity is registered finishes it, so another screen
     * can close it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseActEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the guarded register in onCreate. Without it, EventBus would keep a
        // reference to the destroyed activity and keep delivering events to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * True only when both fields have at least one character. The text is not trimmed, so
     * whitespace counts.
     */
    private boolean isInputFilled() {
        return !(TextUtils.isEmpty(etEmailOrTel.getText().toString())
                || TextUtils.isEmpty(etCode.getText().toString()));
    }

    /**
     * The match is an exact string match on the intent's area code. An unlisted or null code
     * leaves ivFlag with whatever image it already has.
     */
    private void showFlagForCode() {
        if ("+86".equals(areaCode)) {
            ivFlag.setImageResource(R.drawable.flag_cn);
        } else if ("+65".equals(areaCode)) {
            ivFlag.setImageResource(R.drawable.flag_sg);
        } else if ("+886".equals(areaCode)) {
            ivFlag.setImageResource(R.drawable.flag_tw);
        } else if ("+1".equals(areaCode)) {
            ivFlag.setImageResource(R.drawable.flag_us);
        } else if ("+852".equals(areaCode)) {
            ivFlag.setImageResource(R.drawable.flag_hk);
        } else if ("+44".equals(areaCode)) {
            ivFlag.setImageResource(R.drawable.flag_ac);
        }
    }

    /**
     * Both watchers restyle the submit button after every edit, based on isInputFilled. Only the
     * text colour and background change, and submit still runs its own checks.
     */
    private void bindTextWatchers() {
        etEmailOrTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The mode only switches while the field is non-empty. Clearing the field keeps
                // the last mode, so submit's empty-field toast still matches it.
                if (s.length() > 0) {
                    if (StringUtils.isPhoneNumber(etEmailOrTel.getText().toString())) {
                        tvQuhao.setVisibility(View.VISIBLE);
                        ivFlag.setVisibility(View.VISIBLE);
                    } else {
                        tvQuhao.setVisibility(View.GONE);
                        ivFlag.setVisibility(View.GONE);
                    }
                }

                if (isInputFilled()) {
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

                if (isInputFilled()) {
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
}
