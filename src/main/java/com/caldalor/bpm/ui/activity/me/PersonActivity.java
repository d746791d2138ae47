/*
 * Shows the signed-in user's profile summary and routes to settings, feedback, the store listing
 * and logout. The name and icon come from AppManage's current user on create. The name is
 * refreshed later by an UpdateUserEvent posted on EventBus, which the activity registers for in
 * onCreate and unregisters from in onDestroy. Logout asks for confirmation and calls the logout
 * service; on success it replaces this screen and MainActivity with LoginActivity.
 */
package com.caldalor.bpm.ui.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.base.Constant;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.login.LoginActivity;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;

import io.intercom.android.sdk.Intercom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonActivity extends BaseActivity {

    @Bind(R.id.tv_usericon)
    TextView tvUser;
    @Bind(R.id.tv_name)
    TextView tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person);
        super.onCreate(savedInstanceState);
        // The guard matters because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        UserBean user = AppManage.getInstance().getCurrentUser();
        tvUser.setText(StringUtils.getShortName(user.getUser_name()));
        tvName.setText(user.getUser_name());
        // uimg must be a decimal index into Constant.userIcons: "3" picks userIcons[3], while a
        // non-numeric value or one past the array's end throws here.
        tvUser.setBackgroundResource(Constant.userIcons[Integer.parseInt(user.getUimg())]);
    }

    @OnClick(R.id.tv_person_info)
    void goPersonSetting() {
        startActivity(new Intent(activity, PersonSettingActivity.class));
    }

    @OnClick(R.id.tv_person_logout)
    void logout() {
        // Only the positive button starts the request; the negative one just closes the dialog.
        new MaterialDialog.Builder(activity)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        requestLogout();
                    }
                })
                .content(getResources().getString(R.string.alter_logout_content))
                .positiveText(R.string.queding)
                .negativeText(R.string.cancel)
                .show();
    }

    @OnClick(R.id.tv_person_score)
    void goScore() {
        //进入应用市场的应用界面
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Adds FLAG_ACTIVITY_NEW_TASK so the store app opens in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.tv_person_setting)
    void goSetting() {
        startActivity(new Intent(activity, SettingActivity.class));
    }

    @OnClick(R.id.tv_person_feedback)
    void goFeedback() {
        startActivity(new Intent(activity, FeedbackActivity.class));
    }

    @OnClick(R.id.iv_person_back)
    void goBack() {
        finishWithTransition();
    }

    /**
     * 注销
     */
    private void requestLogout() {
        showProgressDialog();

        HttpControl.getInstance().createService(UserAPIService.class)
                .logout(new BaseRequestModel(activity).getMap())
                .compose(TransformUtils.<String>applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuc(String msg) {
                        // The order is: close the dialog, show the toast, open LoginActivity,
                        // finish MainActivity's static instance if one exists, log out of
                        // Intercom, then finish this activity.
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.yizhuxiao));
                        Intent login = new Intent(activity, LoginActivity.class);
                        startActivity(login);
                        if (MainActivity.instance != null) {
                            // 退出MainActivity
                            MainActivity.instance.finish();
                        }
                        Intercom.client().logout();
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure nothing is closed; only the dialog is dismissed and the
                        // message shown.
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, msg);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves through finishWithTransition; every key, back included, returns false, and
        // super.onKeyDown is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithTransition();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateName(UpdatePersonActivity.UpdateUserEvent event) {
        // Only the short name and the full name change; the icon background set from uimg in
        // onCreate is left as it was.
        tvUser.setText(StringUtils.getShortName(event.userName));
        tvName.setText(event.userName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销eventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void finishWithTransition() {
        // overridePendingTransition follows finish directly so it applies to this exit: 0 gives
        // the screen underneath no enter animation, and grid_pop_out animates this one out.
        finish();
        overridePendingTransition(0, R.anim.grid_pop_out);
    }
}
