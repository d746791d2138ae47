/*
 * Reads the current user's package info to classify their plan: a free plan counts as level 0, and
 * a paid plan uses its own level. updateLabels builds on that, giving levels 0 and 1 one set of
 * label strings and higher levels the ruzhang set. Every method that reads the current user does
 * so without a null check.
 */
package com.caldalor.bpm.utils;

import android.content.Context;
import android.widget.TextView;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.pro.UserBean;

public class MealUtils {
    /**** 套餐等级：免费版返回0，否则返回套餐的level ****/
    public static int getMealLevel() {
        UserBean user = AppManage.getInstance().getCurrentUser();
        // A paid plan of any level, including 1, returns that level. An is_free value other than 0
        // or 1 is also treated as paid.
        if (user.getCurrent_package_info().getIs_free() == 1) {
            return 0;
        } else if (user.getCurrent_package_info().getIs_free() == 0
                && user.getCurrent_package_info().getLevel() == 1) {
            return 1;
        }
        return user.getCurrent_package_info().getLevel();
    }

    /**
     * The pairs timeLabel/passTimeLabel and companyLabel/passCompanyLabel always receive the same
     * string.
     */
    public static void updateLabels(Context context, TextView titleTv, TextView timeLabel, TextView companyLabel, TextView passTimeLabel, TextView passCompanyLabel) {
        // getMealLevel may run twice here, reading the user each time.
        if (MealUtils.getMealLevel() == 1 || MealUtils.getMealLevel() == 0) {
            titleTv.setText(context.getResources().getString(R.string.tongguo));
            timeLabel.setText(context.getResources().getString(R.string.shijian));
            passTimeLabel.setText(context.getResources().getString(R.string.shijian));
            companyLabel.setText(context.getResources().getString(R.string.suoshugongsi));
            passCompanyLabel.setText(context.getResources().getString(R.string.suoshugongsi));
        } else {
            titleTv.setText(context.getResources().getString(R.string.ruzhang_title));
            timeLabel.setText(context.getResources().getString(R.string.ruzhangshijian));
            passTimeLabel.setText(context.getResources().getString(R.string.ruzhangshijian));
            companyLabel.setText(context.getResources().getString(R.string.ruzhanggongsi));
            passCompanyLabel.setText(context.getResources().getString(R.string.ruzhanggongsi));
        }
    }

    public static boolean isFreePackage(){
        UserBean user = AppManage.getInstance().getCurrentUser();
        return user.getCurrent_package_info().getIs_free() == 1;
    }

    public static boolean isFreeOrBasic(){
        UserBean user = AppManage.getInstance().getCurrentUser();
        // Unlike a getMealLevel() <= 1 test, this returns false for a paid plan whose level is 0.
        return user.getCurrent_package_info().getIs_free() == 1
                || (user.getCurrent_package_info().getLevel() == 1 && user.getCurrent_package_info().getIs_free() == 0);
    }

    /**
     * 专业版: the paid plan of level 3. Level 2 and below still get upgrade prompts instead of the
     * project, budget and bill approvals.
     */
    public static boolean isProfessional(){
        return getMealLevel() == 3;
    }

    public static boolean isDemo(){
        UserBean user = AppManage.getInstance().getCurrentUser();
        // Only a demo flag of exactly 1 counts as demo.
        return user.getDemo() == 1;
    }
}
