/*
 * Static helpers around the logged-in user kept in AppManage: role checks on job_type, account
 * balance text, job-type display names and a cid allowlist check. The network methods each put
 * parameters in a map and wrap it in BaseRequestModel. They then call a UserAPIService built by
 * HttpControl, compose TransformUtils.applySchedulers() and subscribe with an
 * HttpResultSubscriber. The list loaders pass success or failure on to an OnGetUserListCallBack.
 */
package com.caldalor.bpm.manage;

import android.content.Context;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.Account;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.bean.pro.UserListBean;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.interf.OnGetUserListCallBack;
import com.caldalor.bpm.newpro.GConstant;
import com.caldalor.bpm.utils.CurrencyUtils;
import com.caldalor.bpm.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserManager {

    /**
     * job_type 白名单：1 财务  3 老板
     */
    private static List<Integer> jobTypeWhitelist = new ArrayList<Integer>();

    static {
        // The list is filled once when the class loads, and isPrivilegedJobType only reads it
        // afterward.
        jobTypeWhitelist.add(1);
        jobTypeWhitelist.add(3);
    }

    private static UserManager instance = new UserManager();

    /**
     * 当前用户是否为财务或老板（job_type 1 或 3）
     */
    public static boolean isPrivilegedJobType() {
        // A missing user counts as not privileged instead of throwing.
        if (AppManage.getInstance().getCurrentUser() == null) {
            return false;
        }

        // The job type is boxed to Integer, so List.contains compares by value. Only 1 and 3
        // return true.
        return jobTypeWhitelist.contains(AppManage.getInstance().getCurrentUser().getJob_type());

    }

    /**
     * 当前用户是否为投资人或成员（job_type 5 或 6）
     */
    public static boolean isInvestorOrMember() {

        // Same null guard as isPrivilegedJobType. With no user, the result is false.
        if (AppManage.getInstance().getCurrentUser() == null) {
            return false;
        }

        return AppManage.getInstance().getCurrentUser().getJob_type() == 5
                || AppManage.getInstance().getCurrentUser().getJob_type() == 6;
    }

    /**
     * 当前用户是否是财务角色身份，且 uid 为当前用户
     */
    public static boolean isOwnerUser(int jobtype, String uid) {
        // Both AppManage.getJobType() and the jobtype argument must equal 1. Because of
        // short-circuiting, getCurrentUser() is only read when the first check passes; at that point a
        // null user or null uid throws.
        return AppManage.getInstance().getJobType() == 1 &&
                uid.equals(AppManage.getInstance().getCurrentUser().getUid())
                && jobtype == 1;
    }

    /**
     * Works like RecordFactory.findBankName but returns the currency text followed by the
     * formatted balance. A null current user or account_id throws. A balance string that
     * Double.parseDouble cannot read throws NumberFormatException. The result is "" when no
     * account matches.
     */
    public static String getAccountBalanceText(String account_id) {
        for (Account account : AppManage.getInstance().getCurrentUser().getCompany_account_info()) {

            if (account_id.equals(account.getAccount_id())) {
                return CurrencyUtils.getCurrencyText(account.getCurrency()) + StringUtils.formatAmount(Double.parseDouble(account.getBalance()));
            }

        }

        return "";
    }

    public static void loadUserById(String uid) {

        // The request body holds a single "id" entry with the given uid.
        Map<String, Object> map = new HashMap<>();
        map.put("id", uid);

        BaseRequestModel bm = new BaseRequestModel(AppManage.getInstance());
        bm.setMap(map);
        UserAPIService userAPIService = HttpControl.getInstance().createService(UserAPIService.class);
        userAPIService.setMessageSettings(bm.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuc(String s) {
                        handleResult(s);
                    }

                    public void handleResult(String s) {

                    }

                    @Override
                    public void onFail(String s) {

                    }
                });
    }

    /**
     * Asks for the full user list by sending "all" = true. A UserListBean goes to
     * onUserListLoaded, and an error string goes to onUserListFailed. The callback is captured by
     * the anonymous subscriber and must stay valid until the request ends.
     */
    public static void loadAllUsers(OnGetUserListCallBack onGetUserListCallBack) {
        UserAPIService userAPIService = HttpControl.getInstance().createService(UserAPIService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("all", true);

        BaseRequestModel bm = new BaseRequestModel(AppManage.getInstance());
        bm.setMap(map);
        userAPIService.getUserList(bm.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber<UserListBean>() {
                    @Override
                    public void onSuc(UserListBean userListBean) {
                        notifyUsersLoaded(userListBean);
                    }

                    @Override
                    public void onFail(String s) {
                        onGetUserListCallBack.onUserListFailed(s);
                    }

                    public void notifyUsersLoaded(UserListBean userListBean) {
                        onGetUserListCallBack.onUserListLoaded(userListBean);
                    }
                });
    }

    /**
     * Sends userId as "pid" to getProjectMembers. Results reach the callback in the same way as
     * loadAllUsers.
     */
    public static void loadSubordinateUsers(String userId, OnGetUserListCallBack onGetUserListCallBack) {
        UserAPIService userAPIService = HttpControl.getInstance().createService(UserAPIService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("pid", userId);

        BaseRequestModel bm = new BaseRequestModel(AppManage.getInstance());
        bm.setMap(map);

        userAPIService.getProjectMembers(bm.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber<UserListBean>() {
                    @Override
                    public void onSuc(UserListBean userListBean) {
                        notifyUsersLoaded(userListBean);
                    }

                    @Override
                    public void onFail(String s) {
                        onGetUserListCallBack.onUserListFailed(s);
                    }

                    public void notifyUsersLoaded(UserListBean userListBean) {
                        onGetUserListCallBack.onUserListLoaded(userListBean);
                    }
                });
    }

    /**
     * Codes 0, 1, 2, 3, 5 and 6 have names. Code 4 and any other value give an empty string.
     */
    public static String getJobTypeName(int jobtype, Context context) {
        String name = "";
        switch (jobtype) {
            case 0:
                name = context.getResources().getString(R.string.job_yuangong);
                break;
            case 1:
                name = context.getResources().getString(R.string.job_caiwu);
                break;
            case 2:
                name = context.getResources().getString(R.string.job_manage);
                break;
            case 3:
                name = context.getResources().getString(R.string.laoban);
                break;
            case 5:
                name = context.getResources().getString(R.string.investor);
                break;
            case 6:
                name = context.getResources().getString(R.string.member);
                break;
        }
        return name;
    }

    /**
     * Reads the user field directly, not getCurrentUser(), so a null user throws
     * NullPointerException here. The result is true only when the user's cid is in GConstant's key
     * collection.
     */
    public static boolean isCidAllowed() {
        UserBean user = AppManage.getInstance().user;
        return GConstant.Companion.getKeys().contains(user.getCid());
    }
}
