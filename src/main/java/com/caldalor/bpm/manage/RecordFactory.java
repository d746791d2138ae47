/*
 * Turns a record's numeric status into the text and colour of a TextView, and finds a bank name
 * among the current user's company accounts. Both static methods read the AppManage singleton.
 * findBankName also needs a logged-in user whose account list is present.
 */
package com.caldalor.bpm.manage;

import android.widget.TextView;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.pro.Account;
import com.caldalor.bpm.utils.MealUtils;

public class RecordFactory {
    /**
     * Status 1 to 5 each pick a string and colour resource. Any other status falls to default and
     * leaves tv's text and colour as they were, so a recycled view keeps its previous status.
     */
    public static void applyRecordStatus(int status, TextView tv, int flag, int candelete) {

        switch (status) {
            case 1:
                tv.setTextColor(AppManage.getInstance().getResources().getColor(R.color.flow_red));
                if (candelete != 0) {
                    tv.setText(AppManage.getInstance().getResources().getString(R.string.daishenpi));
                } else {
                    tv.setText(AppManage.getInstance().getResources().getString(R.string.daishenpi));
                }
                break;
            case 2:
                tv.setText(AppManage.getInstance().getResources().getString(R.string.yibohui));
                tv.setTextColor(AppManage.getInstance().getResources().getColor(R.color.bohui));
                break;
            case 3:
                tv.setText(AppManage.getInstance().getResources().getString(R.string.yitongguo));
                tv.setTextColor(AppManage.getInstance().getResources().getColor(R.color.colorPrimary));
                break;
            //入帐　　待付款
            case 4:
                // Status 4 is the only case that depends on the plan. When
                // MealUtils.isFreeOrBasic() is true it shows daifukuan in the daishenpi colour;
                // otherwise it shows yiruzhang.
                if (MealUtils.isFreeOrBasic()) {
                    tv.setText(AppManage.getInstance().getResources().getString(R.string.daifukuan));
                    tv.setTextColor(AppManage.getInstance().getResources().getColor(R.color.daishenpi));
                } else {
                    tv.setText(AppManage.getInstance().getResources().getString(R.string.yiruzhang));
                    tv.setTextColor(AppManage.getInstance().getResources().getColor(R.color.yiruzahng));
                }
                break;
            // 已付款
            case 5:
                tv.setText(AppManage.getInstance().getResources().getString(R.string.yifukuan));
                tv.setTextColor(AppManage.getInstance().getResources().getColor(R.color.yifukuan));
                break;
            default:
                break;
        }

    }

    /**
     * Scans the account list in order and returns the first account whose id matches. id must be
     * non-null, since equals is called on it.
     */
    public static String findBankName(String id) {
        for (Account account : AppManage.getInstance().getCurrentUser().getCompany_account_info()) {

            if (id.equals(account.getAccount_id())) {
                return account.getBank_name();
            }

        }

        // An empty string, not null, is the result when no account matches or the list is empty,
        // so callers can set it as text directly.
        return "";
    }
}
