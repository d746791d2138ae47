package com.caldalor.library.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldalor.library.utils.SystemUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's preferences, kept in one SharedPreferences file: the signed-in user's token, cid, mail
 * and role, the login history, the language, first-start and tip flags, and values stored under a
 * caller's own key (the server URL under "", report selections as JSON).
 * The methods without a Context use the application context given to init.
 */
public class MySP {
    private static final String FILE_NAME = "bpm_sp";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_CID = "cid";
    private static final String KEY_MAIL = "mail";
    private static final String KEY_ROLE = "role";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_LOGIN_HISTORY = "login_history";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_FIRST_START = "first_start";
    private static final String KEY_GUIDE_FLAG = "guide_flag";
    private static final String KEY_NOTIFICATION_TIP = "notification_tip";
    private static final String KEY_SUPPLIER_TIP = "supplier_tip";
    private static final String KEY_BILL_DIALOG = "bill_dialog";
    private static final String KEY_DOWNLOAD_ID = "download_id";

    private static Context appContext;

    /**
     * Called once when the application starts, before any method without a Context is used.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    // ---- values under the caller's own key ----

    /**
     * Returns the value stored under key, or null when nothing is stored there.
     */
    public static <T> T get(String key, Class<T> type) {
        return type.cast(getPrefs(appContext).getAll().get(key));
    }

    public static void put(String key, String value) {
        getPrefs(appContext).edit().putString(key, value).apply();
    }

    /**
     * Reads an object stored by putObject, or null when nothing is stored under key.
     */
    public static <T> T getObject(String key, Class<T> type) {
        String json = getPrefs(appContext).getString(key, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, type);
    }

    /**
     * Stores the object as JSON under key.
     */
    public static void putObject(String key, Object value) {
        getPrefs(appContext).edit().putString(key, new Gson().toJson(value)).apply();
    }

    public static void remove(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }

    // ---- the signed-in user ----

    public static String getToken(Context context) {
        return getPrefs(context).getString(KEY_TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        getPrefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getCid(Context context) {
        return getPrefs(context).getString(KEY_CID, "");
    }

    public static void saveCid(Context context, String cid) {
        getPrefs(context).edit().putString(KEY_CID, cid).apply();
    }

    public static String getMail(Context context) {
        return getPrefs(context).getString(KEY_MAIL, "");
    }

    public static void saveMail(Context context, String mail) {
        getPrefs(context).edit().putString(KEY_MAIL, mail).apply();
    }

    /**
     * The job type of the signed-in user, or -1 when none is stored.
     */
    public static int getRole(Context context) {
        return getPrefs(context).getInt(KEY_ROLE, -1);
    }

    public static void saveRole(Context context, int role) {
        getPrefs(context).edit().putInt(KEY_ROLE, role).apply();
    }

    public static void saveUserName(Context context, String userName) {
        getPrefs(context).edit().putString(KEY_USER_NAME, userName).apply();
    }

    /**
     * Signs the user out locally: removes the token, cid, mail, role and user name. The login
     * history, language, flags and the chosen server stay.
     */
    public static void clearUserData(Context context) {
        getPrefs(context).edit()
                .remove(KEY_TOKEN)
                .remove(KEY_CID)
                .remove(KEY_MAIL)
                .remove(KEY_ROLE)
                .remove(KEY_USER_NAME)
                .apply();
    }

    // ---- login history ----

    /**
     * The accounts that signed in on this device, the most recent first.
     */
    public static List<String> getLoginHistory(Context context) {
        String json = getPrefs(context).getString(KEY_LOGIN_HISTORY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Puts the account first in the history; an account already there moves to the front.
     */
    public static void saveLoginHistory(String account, Context context) {
        List<String> history = getLoginHistory(context);
        history.remove(account);
        history.add(0, account);
        getPrefs(context).edit().putString(KEY_LOGIN_HISTORY, new Gson().toJson(history)).apply();
    }

    // ---- settings and flags ----

    /**
     * The position chosen in the language list: 0 system default, 1 simplified Chinese,
     * 2 traditional Chinese, 3 English.
     */
    public static int getLanguage(Context context) {
        return getPrefs(context).getInt(KEY_LANGUAGE, 0);
    }

    public static void saveLanguageIndex(Context context, int index) {
        getPrefs(context).edit().putInt(KEY_LANGUAGE, index).apply();
    }

    /**
     * True until setFirstStart stores false.
     */
    public static boolean isFirstStart(Context context) {
        return getPrefs(context).getBoolean(KEY_FIRST_START, true);
    }

    public static void setFirstStart(Context context, boolean firstStart) {
        getPrefs(context).edit().putBoolean(KEY_FIRST_START, firstStart).apply();
    }

    public static void saveGuideFlag(Context context, int flag) {
        getPrefs(context).edit().putInt(KEY_GUIDE_FLAG, flag).apply();
    }

    public static int getNotificationTip(Context context) {
        return getPrefs(context).getInt(KEY_NOTIFICATION_TIP, 0);
    }

    public static void setNotificationTip(Context context, int state) {
        getPrefs(context).edit().putInt(KEY_NOTIFICATION_TIP, state).apply();
    }

    public static int getSupplierTipState(Context context) {
        return getPrefs(context).getInt(KEY_SUPPLIER_TIP, 0);
    }

    public static void setSupplierTipState(Context context, int state) {
        getPrefs(context).edit().putInt(KEY_SUPPLIER_TIP, state).apply();
    }

    public static void saveBillDialogState(Context context, int state) {
        getPrefs(context).edit().putInt(KEY_BILL_DIALOG, state).apply();
    }

    // ---- app update ----

    public static String getAppVersion(Context context) {
        return SystemUtils.getAppVersionName(context);
    }

    /**
     * The id of the update download in progress, or "-1" when none was started.
     */
    public static String getDownloadId(Context context) {
        return getPrefs(context).getString(KEY_DOWNLOAD_ID, "-1");
    }

    public static void saveDownloadId(Context context, String downloadId) {
        getPrefs(context).edit().putString(KEY_DOWNLOAD_ID, downloadId).apply();
    }
}
