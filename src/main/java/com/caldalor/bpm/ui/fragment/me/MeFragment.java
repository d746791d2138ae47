/*
 * Shows the signed-in user's profile screen. When data loads, it fills in the user's name, job,
 * company and department, icon and app version, and shows or hides the version-detail and trial
 * rows based on the meal state. Tapping a row opens another screen, the market app, a share
 * chooser, or a confirm dialog. The dialog's positive button removes the push alias and calls the
 * server logout, and on success clears stored user data and goes back to login. While its view
 * exists, the fragment listens on the default EventBus for name and icon updates. activity2, set
 * in onAttach, is the context used throughout.
 */
package com.caldalor.bpm.ui.fragment.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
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
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.sp.MySP;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.CircleImageView;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description :我的界面
 */
public class MeFragment extends BaseFragment{

    @Bind(R.id.iv_usericon)
    CircleImageView ivUser;
    @Bind(R.id.tv_name)
    TextView tvName;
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
    @Bind(R.id.line_register)
    View lineTry;
    @Bind(R.id.tv_register_try)
    TextView tvTyr;
    @Bind(R.id.tv_me_deparment)
    TextView tvDepartment;
    /**
     * Set only in onAttach, so it is null before the fragment is attached and must not be used
     * earlier.
     */
    private Activity activity2;

    List<Integer> typeIdsA = new ArrayList<>();
    List<Integer> typeIdsB = new ArrayList<>();
    /**
     * The content string is stored in the arguments under the key "me_fg".
     */
    public static MeFragment newInstance(String content) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putString("me_fg",content);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Goes to the same screen as the personal-info row in goPersonSetting.
     */
    @OnClick(R.id.iv_usericon) void userIconClick() {
        openActivity(PersonSettingActivity.class);
    }
    /**
     * Registering an object that is already registered makes EventBus throw, so the check lets
     * initView run again safely. onDestroyView pairs with this by unregistering.
     */
    @Override
    protected void initView(View view) {
        //注册event
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void loadData() {
        tryLoadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The version label is "V" plus the version name, so version name 2.1.0 shows V2.1.0. With
     * company C and department D the department label reads C-(D), and with no department name it
     * reads just C. If there is no current user, every label and row keeps its layout default.
     */
    private void tryLoadData(){
        tvVersion.setText("V" + SystemUtils.getAppVersionName(activity2));
        typeIdsA.add(1);typeIdsA.add(2);
        typeIdsB.add(2);typeIdsB.add(9);
        UserBean bean = AppManage.getInstance().getCurrentUser();

        if (bean != null){
            if (!TextUtils.isEmpty(bean.getDepartment_name())){
                tvDepartment.setText(bean.getCompany_name() + "-("+bean.getDepartment_name() + ")");
            }else {
                tvDepartment.setText(bean.getCompany_name());
            }
        }


        if(bean != null){

            // The icon is loaded only when a path is set. The stored path is appended to the image
            // host (the chosen server's, when one is chosen).
            if (!TextUtils.isEmpty(bean.getUser_icon())){
                MyImageLoader.getInstance().load(activity2,AppManage.getInstance().imageUrl("https://img.app.example/", bean.getUser_icon()),ivUser);
            }
            tvName.setText(bean.getUser_name());
            tvJob.setText(bean.getJob_title());

            // The version row and its divider are shown only when the user is not on trial, the
            // meal level is not 9, and the package is not free.
            if (MealUtils.isDemo() || MealUtils.getMealLevel() == 9){
                tvVersionD.setVisibility(View.GONE);
                lineVersion.setVisibility(View.GONE);
            }else if (MealUtils.isFreePackage()){
                tvVersionD.setVisibility(View.GONE);
                lineVersion.setVisibility(View.GONE);
            }else {
                tvVersionD.setVisibility(View.VISIBLE);
                lineVersion.setVisibility(View.VISIBLE);
            }

            // The trial row follows only isDemo, the opposite of the first branch above. So a demo
            // user always sees the trial row and never the version row.
            if (MealUtils.isDemo()){
                tvTyr.setVisibility(View.VISIBLE);
                lineTry.setVisibility(View.VISIBLE);
            }else {
                tvTyr.setVisibility(View.GONE);
                lineTry.setVisibility(View.GONE);
            }

        }
    }

    @OnClick(R.id.tv_person_cash) void goCash() {
        openActivity(CashFlowActivity.class);
    }

    @OnClick(R.id.tv_person_info) void goPersonSetting(){
        openActivity(PersonSettingActivity.class);
    }

    /**
     * Only the positive button has a callback. Cancel just closes the dialog, and nothing is sent
     * to the server.
     */
    @OnClick(R.id.tv_person_logout) void logout(){
        new MaterialDialog.Builder(activity2)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        logoutUser();
                    }
                })
                .content(getResources().getString(R.string.alter_logout_content))
                .positiveText(R.string.queding)
                .negativeText(R.string.cancel)
                .show();
    }

    @OnClick(R.id.tv_person_version) void goVersion(){
        openActivity(VersionDetailActivity.class);
    }

    /**
     * If no installed app handles the market: scheme, startActivity throws. The catch turns that
     * into a toast instead of a crash.
     */
    @OnClick(R.id.tv_person_score) void goScore(){
        try{
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=CanCan"));
            startActivity(intent);
        }catch (Exception e){
            SystemUtils.showShortToast(activity2,getResources().getString(R.string.no_market));
        }
    }

    @OnClick(R.id.tv_person_setting) void goSetting(){
        openActivity(SettingActivity.class);
    }

    @OnClick(R.id.tv_person_feedback) void goFeedback(){
        openActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.tv_person_msg) void goMsg(){
        openActivity(MessageReminderActivity.class);
    }

    @OnClick(R.id.tv_person_share) void share(){
        shareApp();
    }

    /**
     * The share text is plain text with a subject. Wrapping it in a chooser makes the user pick
     * the target app each time.
     */
    private void shareApp(){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "CanCan");
        intent.putExtra(Intent.EXTRA_TEXT, "CanCan-专注于现金流管理,预测公司财务走向。了解详情请点击CanCan官网:http://www.app.example/");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "CanCan"));
    }

    /**
     * The login screen is opened with the boolean extra "try" set to true.
     */
    @OnClick(R.id.tv_register_try) void goTry(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("try",true);
        openActivityWithBundle(LoginActivity.class,false,bundle);
    }

    /**
     * Removing the alias runs on its own, and its result is only logged. The logout request below
     * neither waits for it nor depends on it. A progress indicator is shown first, and both
     * outcomes hide it again.
     */
    private void logoutUser(){
        PushAgent mPushAgent = PushAgent.getInstance(getActivity());
        // This reads the current user's uid directly, so it needs a signed-in user when the dialog
        // is confirmed.
        mPushAgent.deleteAlias(AppManage.getInstance().getCurrentUser().getUid(), "appMsg", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.e("qqq",message);
            }
        });
        showProgress();
        HttpControl.getInstance()
                .createService(UserAPIService.class)
                .logout(new BaseRequestModel(activity2).getMap())
                .compose(TransformUtils.<String>applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuc(String o) {

                        onLogoutSuccess(o);
                    }

                    @Override
                    public void onFail(String s) {
                        hideProgress();
                        SystemUtils.showShortToast(activity2,s);
                    }
                });
    }

    /**
     * The steps run in order. Stored user data is cleared before the login screen starts, so the
     * login screen finds no saved user. Then the main activity is finished through its static
     * instance, when one exists, so the back button does not return to the signed-in screens.
     */
    private void onLogoutSuccess(String o) {
        hideProgress();
        SystemUtils.showShortToast(activity2,getResources().getString(R.string.yizhuxiao));
        MySP.clearUserData(activity2);
        Intent intent = new Intent(activity2,LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        if (MainActivity.instance!=null){
            MainActivity.instance.finish();
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which is needed because the handler
     * writes to a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateName(UpdatePersonActivity.UpdateUserEvent event){
        tvName.setText(event.userName);
    }

    /**
     * An empty icon path is ignored. Otherwise the icon URL is built the same way as in
     * tryLoadData, so both paths load from the same host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateicon(UpdateUserIconEvent event){
        if (!TextUtils.isEmpty(event.iconUrl)){
            MyImageLoader.getInstance().load(activity2,AppManage.getInstance().imageUrl("https://img.app.example/", event.iconUrl),ivUser);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Unregistering here stops name and icon events from reaching views that no longer exist. A
     * new view registers again in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The host context must be an Activity, or this cast throws. The fragment keeps that activity
     * as activity2 for dialogs, toasts, image loading and requests.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity2 = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
