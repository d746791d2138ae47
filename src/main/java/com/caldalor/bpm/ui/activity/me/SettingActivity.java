/*
 * Shows app settings: the version label, the cache size with a confirm-to-clear action, and
 * entries for language, update check, about and message reminders, each of which logs an analytics
 * event. Seven taps on the code label within two seconds toggle a hidden entry that opens
 * CodeActivity. checkContinuousClick keeps recent tap times in a sliding window, and
 * codeWayVisible tracks which way the next toggle goes.
 */
package com.caldalor.bpm.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.service.LangBroadCastReceiver;
import com.caldalor.bpm.service.UpdateService;
import com.caldalor.bpm.ui.activity.other.CodeActivity;
import com.caldalor.bpm.ui.activity.select.SelectLangActivity;
import com.caldalor.library.utils.DataCleanManager;
import com.caldalor.library.utils.SystemUtils;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.tv_set_cache)
    TextView tvCache;
    @Bind(R.id.rl_set_clear)
    RelativeLayout rlClear;
    @Bind(R.id.tv_set_version)
    TextView tvVsesion;
    @Bind(R.id.tv_set_lang)
    TextView tvLang;
    @Bind(R.id.tv_code_way)
    TextView tvCodeWay;
    LangBroadCastReceiver langReceiver = new LangBroadCastReceiver();
    /**
     * Uptime stamps of the last seven taps, oldest first; null until the first tap and reset to
     * null after each toggle.
     */
    long[] tapTimes = null;
    /**
     * Mirrors tvCodeWay's visibility so each toggle knows which way to flip; it starts false.
     */
    boolean codeWayVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.shezhi));
        tvVsesion.setText("V" + SystemUtils.getAppVersionName(this));
        try {
            // The cache size is read once at start; a failure leaves the label's layout text in
            // place and is only logged.
            tvCache.setText(DataCleanManager.getTotalCacheSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //切换语言
    @OnClick(R.id.rl_set_lang)
    void selectLang() {
        MobclickAgent.onEvent(activity, "set_language");
        navigateTo(SelectLangActivity.class);
    }

    //检查更新
    @OnClick(R.id.rl_set_update)
    void update() {
        MobclickAgent.onEvent(activity, "set_update");
        SystemUtils.showShortToast(this, getResources().getString(R.string.check_new_version));
        new UpdateService(this).checkUpdate(true);
    }

    //关于我们
    @OnClick(R.id.rl_set_about)
    void goAbout() {
        MobclickAgent.onEvent(activity, "set_about");
        startActivity(new Intent(this, AboutActivity.class));
    }

    //清除缓存
    @OnClick(R.id.rl_set_clear)
    void clearCache() {
        new MaterialDialog.Builder(activity)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Runs only on the positive button; the size is recomputed afterwards so
                        // the label shows what remains.
                        DataCleanManager.clearAllCache(activity);
                        try {
                            tvCache.setText(DataCleanManager.getTotalCacheSize(activity));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .content(getResources().getString(R.string.alter_clear_content))
                .positiveText(R.string.queding)
                .negativeText(R.string.cancel)
                .show();
        // Logged as soon as the dialog opens, whether or not the user confirms.
        MobclickAgent.onEvent(activity, "set_clear_cache");
    }

    //消息推送
    @OnClick(R.id.rl_set_msg)
    void goMsg() {
        MobclickAgent.onEvent(activity, "set_recommind");
        navigateTo(MsgRemindActivity.class);
    }

    //2秒内连点7次切换显示tvCodeWay
    @OnClick(R.id.tv_code)
    void code() {
        checkContinuousClick();
    }

    @OnClick(R.id.tv_code_way)
    void goCode() {
        navigateTo(CodeActivity.class);
    }

    public void checkContinuousClick() {
        if (tapTimes == null)
            tapTimes = new long[7];
        // Shifts the window left by one, dropping the oldest stamp, then stores the newest stamp
        // at the end.
        System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
        tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();
        // Toggles when the seventh-last tap is within 2000 ms of now: taps at 1000, 1200, and so
        // on up to 2200 ms give 2200 - 1000 = 1200, so the entry flips.
        if (SystemClock.uptimeMillis() - tapTimes[0] <= 2000) {
            // Resetting means the next toggle needs seven fresh taps rather than one more.
            tapTimes = null;
            if (codeWayVisible) {
                codeWayVisible = false;
                tvCodeWay.setVisibility(View.GONE);
            } else {
                codeWayVisible = true;
                tvCodeWay.setVisibility(View.VISIBLE);
            }
        }
    }

}
