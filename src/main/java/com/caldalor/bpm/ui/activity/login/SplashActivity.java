/*
 * Decides which screen follows app start. With no stored token it goes straight to LoginActivity.
 * Otherwise it styles the splash, by the stored role or, for mails found in GConstant's keys, with
 * a fixed background, and asks GetCurrentUserPresenter for the current user. The answer arrives in
 * showCurrentUser, which saves the user and routes to company setup, to bank setup, or after 1500
 * ms to GerMainActivity or MainActivity; a load error goes to MainActivity at once.
 */
package com.caldalor.bpm.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.GetCurrentUserPresenter;
import com.caldalor.bpm.core.view.IGetCurrentUserView;
import com.caldalor.bpm.newpro.GConstant;
import com.caldalor.bpm.newpro.GerMainActivity;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.utils.StatusBarUtil;
import com.caldalor.library.sp.MySP;

public class SplashActivity extends AppCompatActivity implements IGetCurrentUserView {

    private GetCurrentUserPresenter presenter;
    /**
     * Runs the delayed move to the main screen; onDestroy cancels it.
     */
    private final Handler handler = new Handler();
    /**
     * Set in onCreate and cleared in onDestroy; the MySP reads and navigateToWithBundle use it as
     * the Context.
     */
    public static SplashActivity instance;
    @Bind(R.id.ll_splash)
    FrameLayout ll;
    @Bind(R.id.iv_splash)
    ImageView iv;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = View.inflate(this, R.layout.activity_splash, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForView(this, null);
        ButterKnife.bind(this);
        // Must be assigned before routeByLoginState runs, because that method passes instance to
        // MySP.
        instance = this;
        StatusBarUtil.setTranslucentForView(this, null);
        //路由分发
        routeByLoginState();
    }

    /**
     * 根据登录状态做跳转分发
     */
    private void routeByLoginState() {
        // An empty or missing token means no login, so login opens and the splash is closed.
        if (TextUtils.isEmpty(MySP.getToken(instance))) {//未登录
            navigateTo(LoginActivity.class, true);
        } else {//判断是否添加国外, 确定路由
            String mail = MySP.getMail(instance);
            // A mail that is empty or not among GConstant's keys gets the role-based splash; only
            // listed mails take the bg_luanch_ger background. Both branches then load the current
            // user.
            if (TextUtils.isEmpty(mail) || !GConstant.Companion.getKeys().contains(mail)) {
                showRoleSplash();
            } else {
                ll.setBackground(getResources().getDrawable(R.mipmap.bg_luanch_ger));
                presenter = new GetCurrentUserPresenter(this);
                presenter.loadCurrentUser();
            }
        }
    }

    private void showRoleSplash() {
        // Roles 0 to 3, 5 and 6 each pick an image and a background; any other value, such as 4,
        // keeps what the layout defines. The user load starts in every case.
        switch (MySP.getRole(instance)) {
            case 0:
                iv.setImageResource(R.drawable.team_member);
                ll.setBackgroundResource(R.color.qingse_splash);
                break;
            case 1:
                iv.setImageResource(R.drawable.accountant);
                ll.setBackgroundResource(R.color.account_bg);
                break;
            case 2:
                iv.setImageResource(R.drawable.manager);
                ll.setBackgroundResource(R.color.memeber_splash);
                break;
            case 3:
                iv.setImageResource(R.drawable.boss);
                ll.setBackgroundResource(R.color.yellow_splash);
                break;
            case 5:
                iv.setImageResource(R.drawable.investor);
                ll.setBackgroundResource(R.color.green1_splash);
                break;
            case 6:
                iv.setImageResource(R.drawable.member_6);
                ll.setBackgroundResource(R.color.memeber_splash);
                break;
        }
        presenter = new GetCurrentUserPresenter(this);
        presenter.loadCurrentUser();
    }

    private void gotoMain() {
        // Used only when the user load fails; unlike the delayed path it does not check the mail,
        // so every user lands on MainActivity.
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        // Cleared so the static field does not keep this activity alive.
        instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 获取当前数据
     *
     * @param data
     */
    @Override
    public void showCurrentUser(final UserBean data) {
        // A null user triggers nothing, so the splash stays up.
        if (data != null) {
            AppManage.getInstance().saveUser(data, SplashActivity.this);

            // Company setup comes first: company 0 opens InitComActivity whatever the bank state,
            // and only a finished company with bank 0 opens InitBankActivity.
            if (data.getCompany_initialization() == 0) {//初始公司
                navigateTo(InitComActivity.class, true);
            } else if (data.getAccount_initialization() == 0) {//添加银行
                navigateTo(InitBankActivity.class, true);
            }
            // The delayed move runs only when both flags are exactly 1; other combinations, for
            // example company 1 and bank 2, navigate nowhere.
            if (data.getAccount_initialization() == 1 && data.getCompany_initialization() == 1) {//都完成
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The mail is read again when the delay ends, and a listed mail sends the
                        // user to GerMainActivity instead of MainActivity.
                        String haiwai = MySP.getMail(instance);
                        if (!TextUtils.isEmpty(haiwai) && GConstant.Companion.getKeys().contains(haiwai)) {
                            navigateTo(GerMainActivity.class, true);
                        } else {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }, 1500);
            }
        }
    }

    @Override
    public void showCurrentUserError(String msg) {
        gotoMain();
    }


    /**
     * 跳转页面
     *
     * @param clazz
     * @param finishCurrent
     */
    public void navigateTo(Class<?> clazz, boolean finishCurrent) {
        navigateToWithBundle(clazz, finishCurrent, null);
    }

    /**
     * 跳转页面并携带参数
     *
     * @param clazz
     * @param finishCurrent
     * @param bundle
     */
    public void navigateToWithBundle(Class<?> clazz, boolean finishCurrent, Bundle bundle) {
        // Uses the static instance as the Context rather than this. An optional bundle is copied
        // into the intent's extras, and finishCurrent true removes the splash from the back stack.
        Intent intent = new Intent(instance, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finishCurrent) {
            finish();
        }
    }

}
