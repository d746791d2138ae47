/*
 * Lets a signed-in user change their password and then forces a fresh login. The toolbar's
 * right-hand button starts submitPassword, which checks the three inputs in a fixed order and
 * sends the old and new passwords with the current user's uid through UserAPIService. On success,
 * stored user data is cleared, this screen and any live MainActivity are closed, LoginActivity is
 * started, and a CorrectPwdEvent is posted on the default EventBus. On failure the server's
 * message is shown and the user stays here.
 */
package com.caldalor.bpm.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.event.CorrectPwdEvent;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.interf.ITitleBarRightListener;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.login.LoginActivity;
import com.caldalor.library.sp.MySP;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CorrectPwdActivity extends BaseActivity {

    @Bind(R.id.et_correct_pwd)
    EditText etPwd;
    @Bind(R.id.et_correct_pw_new)
    EditText etPwdNew;
    @Bind(R.id.et_correct_pwd_new_again)
    EditText etPwdNewAgain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_correct_pwd);
        // Binding follows setContentView so the three inputs are found in the inflated layout.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The right-hand toolbar text is the save action; tapping it is the only path to
        // submitPassword.
        setupToolbarWithText(getResources().getString(R.string.reset_pwd)
                , getResources().getString(R.string.baocun),
                new ITitleBarRightListener() {
                    @Override
                    public void onRightClick() {
                        submitPassword();
                    }
                });

    }


    /**
     * Checks run in order and stop at the first failure with one toast: old password empty, new
     * password empty, confirmation empty, new and confirmation differ, then
     * StringUtils.isValidPassword rejects the new one. Only input that passes every check reaches
     * the network.
     */
    private void submitPassword() {
        String pwd = etPwd.getText().toString();
        String pwdNew = etPwdNew.getText().toString();
        String pwdNewAgain = etPwdNewAgain.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.owd_not_empty));
            return;
        }
        if (TextUtils.isEmpty(pwdNew)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.input_pwd_new));
            return;
        }
        if (TextUtils.isEmpty(pwdNewAgain)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.input_pwd_new_again));
            return;
        }
        // Comparison is exact and case-sensitive; for example "abc1" and "Abc1" count as
        // different.
        if (!pwdNew.equals(pwdNewAgain)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.old_new_same));
            return;
        }
        if(!StringUtils.isValidPassword(pwdNew)){
            SystemUtils.showShortToast(activity, getResources().getString(R.string.pwd_text_hint));
            return;
        }
        // The progress dialog opened here is dismissed in both onSuc and onFail.
        showProgressDialog();
        UserAPIService service = HttpControl.getInstance().createService(UserAPIService.class);

        // The request map carries the uid of the current user from AppManage, the old password as
        // typed, and the new password.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppManage.getInstance().getCurrentUser().getUid());
        map.put("old_pwd", pwd);
        map.put("new_pwd", pwdNew);

        // BaseRequestModel is built with this activity and wraps the map; the service receives the
        // map it returns, not the raw one.
        BaseRequestModel mRequestModel = new BaseRequestModel(activity);
        mRequestModel.setMap(map);

        service.setPassword(mRequestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        dismissProgressDialog();
                        // User data is cleared before LoginActivity starts, so the login screen
                        // does not see the old session.
                        MySP.clearUserData(activity);
                        finish();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // NEW_TASK is added because this activity finishes just before the start.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // MainActivity exposes a static instance; it is finished so back
                        // navigation cannot return to the signed-in main screen.
                        if(MainActivity.instance!=null){
                            MainActivity.instance.finish();
                        }
                        // Posted last, after the screens are closed, for any subscriber that
                        // reacts to a password change.
                        EventBus.getDefault().post(new CorrectPwdEvent());
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, msg);
                    }
                });
    }
}
