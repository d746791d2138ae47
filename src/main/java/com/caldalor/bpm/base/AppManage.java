package com.caldalor.bpm.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.other.Cockroach;
import com.caldalor.bpm.other.cockroach.compat.ExceptionHandler;
import com.caldalor.bpm.other.cockroach.ui.DebugSafeModeUI;
import com.caldalor.bpm.service.LangBroadCastReceiver;
import com.caldalor.bpm.utils.LanguageUtil;
import com.caldalor.bpm.utils.MyMessageHandler;
import com.caldalor.library.sp.MySP;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * The application: the global Context (getInstance) and the signed-in user. At start it installs
 * the crash guard, applies the chosen language, points the HTTP client, the image-token URL and
 * the OSS endpoint at the server chosen in CodeActivity (MySP key ""), listens for system
 * language changes and starts the push agent.
 */
public class AppManage extends Application {

    /**
     * Where upload credentials come from while no server is chosen.
     */
    private static final String IMAGE_TOKEN_URL = "https://www.imagehost.example/api/getImageToken";

    private static AppManage instance;

    /**
     * The signed-in user, set by saveUser; null until then.
     */
    public UserBean user;

    private String imageTokenUrl = IMAGE_TOKEN_URL;
    private String ossEndpoint;

    public static AppManage getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MySP.init(this);
        installCrashGuard();
        LanguageUtil.applyLocale(this);
        applyServer();
        registerReceiver(new LangBroadCastReceiver(), new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        initPush();
    }

    /**
     * Rebuilds the HTTP client on the chosen server, or on the default one when none is chosen, so
     * it also picks up the current language. A chosen server such as "http://10.0.0.2:8000/api/"
     * also serves the image token ("http://10.0.0.2:8000/api/getImageToken") and the uploads
     * ("http://10.0.0.2:8000").
     */
    public void applyServer() {
        String url = MySP.get("", String.class);
        if (TextUtils.isEmpty(url)) {
            HttpControl.newHttp();
            imageTokenUrl = IMAGE_TOKEN_URL;
            ossEndpoint = null;
        } else {
            HttpControl.newHttp(url);
            imageTokenUrl = url + "getImageToken";
            Uri uri = Uri.parse(url);
            ossEndpoint = uri.getScheme() + "://" + uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort());
        }
    }

    public String getImageTokenUrl() {
        return imageTokenUrl;
    }

    /**
     * The chosen server's upload endpoint, or null when none is chosen.
     */
    public String getOssEndpoint() {
        return ossEndpoint;
    }

    /**
     * Where an uploaded image (its object key) is shown from: the chosen server, which serves
     * its uploads at "/{key}", or else the public image host the caller names.
     */
    public String imageUrl(String imageHost, String key) {
        return (ossEndpoint != null ? ossEndpoint + "/" : imageHost) + key;
    }

    /**
     * The signed-in user. (A Context's getUser() is the platform's UserHandle, so the accessor
     * cannot be named getUser here.)
     */
    public UserBean getCurrentUser() {
        return user;
    }

    /**
     * Keeps the user and stores what the next start reads before it has loaded the user again:
     * token (signed in at all), cid (request parameter), mail (the cid, which selects the overseas
     * screens) and role (the splash artwork).
     */
    public void saveUser(UserBean user, Context context) {
        this.user = user;
        MySP.saveToken(context, user.getToken());
        MySP.saveCid(context, user.getCid());
        MySP.saveMail(context, user.getCid());
        MySP.saveRole(context, user.getJob_type());
    }

    /**
     * The signed-in user's role (0 employee, 1 finance, 2 manager, 3 boss, 5 investor...), or the
     * stored one while the user is not loaded yet.
     */
    public int getJobType() {
        if (user == null) {
            return MySP.getRole(this);
        }
        return user.getJob_type();
    }

    private void installCrashGuard() {
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            DebugSafeModeUI.install(this);
        }
        Cockroach.install(this, new ExceptionHandler() {
            @Override
            protected void onUncaughtException(Thread thread, Throwable exception) {
                Log.e("AppManage", "uncaught exception in " + thread.getName(), exception);
            }

            @Override
            protected void onException(Throwable e) {
                Log.e("AppManage", "exception on the main thread", e);
            }

            @Override
            protected void onRestart() {
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The app key comes from the manifest (UMENG_APPKEY), the push secret from the meta-data
     * UMENG_MESSAGE_SECRET. Tapped notifications open their detail screen (MyMessageHandler).
     */
    private void initPush() {
        String messageSecret = null;
        try {
            Bundle metaData = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                messageSecret = metaData.getString("UMENG_MESSAGE_SECRET");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, messageSecret);
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setNotificationClickHandler(new MyMessageHandler());
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("AppManage", "push registered: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("AppManage", "push registration failed: " + s + " " + s1);
            }
        });
    }
}
