/*
 * Shows the signed-in user's profile page and routes each menu entry to another screen. onCreate
 * binds the views, registers with EventBus and fills the header from the current user in initView,
 * where demo, meal-level and package checks decide which entries are visible. Two main-thread
 * subscribers keep the name and icon current until onDestroy unregisters. Logout runs a
 * confirmation dialog, push-alias removal and a server logout request. Only a successful request
 * clears stored user data, opens the login screen and closes both this activity and MainActivity.
 */
package com.caldalor.bpm.newpro.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.event.UpdateUserIconEvent;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.CashFlowActivity;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.login.LoginActivity;
import com.caldalor.bpm.ui.activity.me.FeedbackActivity;
import com.caldalor.bpm.ui.activity.me.MessageReminderActivity;
import com.caldalor.bpm.ui.activity.me.PersonSettingActivity;
import com.caldalor.bpm.ui.activity.me.SettingActivity;
import com.caldalor.bpm.ui.activity.me.UpdatePersonActivity;
import com.caldalor.bpm.ui.activity.me.VersionDetailActivity;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.sp.MySP;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.CircleImageView;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherMeActivity extends BaseActivity {
    @Bind(R.id.iv_usericon)
    CircleImageView ivUser;

    /**
     * The avatar opens the same screen as the personal-info entry handled by goPersonSetting.
     */
    @OnClick(R.id.iv_usericon)
    void userIconClick() {
        navigateTo(PersonSettingActivity.class);
    }

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.line_register)
    View lineTry;
    @Bind(R.id.tv_me_job)
    TextView tvJob;
    @Bind(R.id.tv_person_cash)
    TextView tvCashFlow;

    @Bind(R.id.tv_person_version)
    TextView tvVersionD;

    @Bind(R.id.line_version)
    View lineVersion;

    @Bind(R.id.tv_me_version)
    TextView tvVersion;

    @Bind(R.id.tv_register_try)
    TextView tvTyr;

    @Bind(R.id.tv_me_deparment)
    TextView tvDepartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_me_other);
        // Views must be bound before registering and before initView, since both the
        // subscriber methods and that method write to these fields.
        ButterKnife.bind(this);
        // EventBus throws when a subscriber that is already registered registers again, so the
        // check skips registration in that case.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupToolbar(getResources().getString(R.string.wode));
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView() {
        // Example: a version name of 2.3.1 is shown as V2.3.1.
        tvVersion.setText("V" + SystemUtils.getAppVersionName(this));
        // These lists are initialized when the object is constructed, before onCreate runs, so
        // they are already non-null here even though they are declared after this method; each
        // call appends the ids again.
        primaryTypeIds.add(1);
        primaryTypeIds.add(2);
        secondaryTypeIds.add(2);
        secondaryTypeIds.add(9);
        UserBean userBean = AppManage.getInstance().getCurrentUser();
        // With no current user, the header texts and the version and trial entries keep whatever
        // the layout sets.
        if (userBean != null) {
            if (!TextUtils.isEmpty(userBean.getDepartment_name())) {
                // Example: company A with department B shows A-(B); an empty or null department
                // shows the company name alone.
                tvDepartment.setText(userBean.getCompany_name() + "-" + "(" + userBean.getDepartment_name() + ")");
            } else {
                tvDepartment.setText(userBean.getCompany_name());
            }
            if (!TextUtils.isEmpty(userBean.getUser_icon())) {
                // AppManage.imageUrl combines a fixed image host with the stored icon path; an
                // empty path leaves the avatar view untouched.
                MyImageLoader.getInstance().load(this, AppManage.getInstance().imageUrl("https://img.cashflow.example/", userBean.getUser_icon()), ivUser);
            }
            tvName.setText(userBean.getUser_name());
            tvJob.setText(userBean.getJob_title());
            // The version entry is hidden for demo accounts, meal level 9 and free packages
            if (MealUtils.isDemo() || MealUtils.getMealLevel() == 9) {
                tvVersionD.setVisibility(View.GONE);
                lineVersion.setVisibility(View.GONE);
            } else {
                if (MealUtils.isFreePackage()) {
                    tvVersionD.setVisibility(View.GONE);
                    lineVersion.setVisibility(View.GONE);
                } else {
                    tvVersionD.setVisibility(View.VISIBLE);
                    lineVersion.setVisibility(View.VISIBLE);
                }
            }
            // The trial-registration entry and its divider depend on the demo flag alone, whatever
            // the meal level or package.
            if (MealUtils.isDemo()) {
                tvTyr.setVisibility(View.VISIBLE);
                lineTry.setVisibility(View.VISIBLE);
            } else {
                tvTyr.setVisibility(View.GONE);
                lineTry.setVisibility(View.GONE);
            }
        }
    }

    List<Integer> primaryTypeIds = new ArrayList<Integer>();
    List<Integer> secondaryTypeIds = new ArrayList<Integer>();

    @OnClick(R.id.tv_person_cash)
    void goCash() {
        navigateTo(CashFlowActivity.class);
    }

    @OnClick(R.id.tv_person_info)
    void goPersonSetting() {
        navigateTo(PersonSettingActivity.class);
    }

    @OnClick(R.id.tv_person_logout)
    void logout() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // Only the positive button runs doLogout; the negative button has no callback, so
        // cancelling changes nothing.
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                doLogout();
            }
        }).content(getResources().getString(R.string.alter_logout_content)).positiveText(R.string.queding).negativeText(R.string.cancel).show();
    }

    @OnClick(R.id.tv_person_version)
    void goVersion() {
        navigateTo(VersionDetailActivity.class);
    }

    @OnClick(R.id.tv_person_score)
    void goScore() {
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // market scheme, and the catch turns that into a toast.
            Uri uri = Uri.parse("market://search?q=CanCan");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            SystemUtils.showShortToast(this, getResources().getString(R.string.no_market));
        }
    }

    @OnClick(R.id.tv_person_setting)
    void goSetting() {
        navigateTo(SettingActivity.class);
    }

    @OnClick(R.id.tv_person_feedback)
    void goFeedback() {
        navigateTo(FeedbackActivity.class);
    }

    @OnClick(R.id.tv_person_msg)
    void goMsg() {
        navigateTo(MessageReminderActivity.class);
    }

    @OnClick(R.id.tv_person_share)
    void share() {
        shareApp();
    }

    private void shareApp() {
        // Offers fixed plain-text content through a chooser; FLAG_ACTIVITY_NEW_TASK starts the
        // chosen app in a new task.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain"); // 纯文本
        intent.putExtra(Intent.EXTRA_SUBJECT, "CanCan");
        intent.putExtra(
                Intent.EXTRA_TEXT,
                "CanCan-专注于现金流管理,预测公司财务走向。了解详情请点击CanCan官网:"
                        + "http://www.cashflow.example/");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "CanCan"));
    }

    @OnClick(R.id.tv_register_try)
    void goTry() {
        // The login screen receives try set to true in its bundle, which is what separates this
        // route from a normal login.
        Bundle bundle = new Bundle();
        bundle.putBoolean("try", true);
        navigateTo(LoginActivity.class, false, bundle);
    }

    private void doLogout() {
        // Alias removal runs asynchronously and its result is only logged; the server logout below
        // starts without waiting for it.
        PushAgent.getInstance(this).deleteAlias(
                AppManage.getInstance().getCurrentUser().getUid(), "appMsg",
                new UTrack.ICallBack() {

                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        Log.e("qqq", message);
                    }
                });
        // The progress dialog is dismissed in both onLogoutDone and onFail, so either outcome
        // closes it.
        showProgressDialog();
        UserAPIService apiService = HttpControl.getInstance().createService(
                UserAPIService.class);
        BaseRequestModel model = new BaseRequestModel(this);
        Map<String, Object> param = model.getMap();
        apiService.logout(param).compose(TransformUtils.<String>applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuc(String result) {
                        onLogoutDone(result);
                    }

                    // Stored user data is cleared before the login screen starts; then
                    // MainActivity's static instance, if set, and this activity are finished,
                    // leaving the login screen in front.
                    public void onLogoutDone(String result) {
                        dismissProgressDialog();
                        SystemUtils
                                .showShortToast(
                                        OtherMeActivity.this,
                                        getResources().getString(
                                                R.string.yizhuxiao));
                        MySP.clearUserData(OtherMeActivity.this);
                        Intent intent = new Intent(OtherMeActivity.this,
                                LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        if (MainActivity.instance != null) {
                            MainActivity.instance.finish();
                        }
                        OtherMeActivity.this.finish();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(OtherMeActivity.this, errMsg);
                    }
                });
    }

    /**
     * Runs on the main thread because it writes to a view, and receives events only while this
     * activity is registered, between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateName(UpdatePersonActivity.UpdateUserEvent event) {
        tvName.setText(event.userName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateicon(UpdateUserIconEvent event) {
        // An empty iconUrl is ignored and the current image stays.
        if (!TextUtils.isEmpty(event.iconUrl)) {
            MyImageLoader.getInstance().load(this, AppManage.getInstance().imageUrl("https://img.cashflow.example/", event.iconUrl), ivUser);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register in onCreate, so the subscriber is removed whenever it was
        // added and no exception is raised otherwise.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
