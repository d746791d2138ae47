/*
 * Saves and restores three SubCompany selections through MySP under the fixed keys cash_flow,
 * zichan and profit.
 */
package com.caldalor.bpm.utils;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.pro.SubCompany;
import com.caldalor.library.sp.MySP;

public class ReportMemUtils {

    public static void saveCashFlow(SubCompany company) {
        // Passing null clears the stored cash-flow choice, whereas saveAsset and saveProfit hand
        // null straight to MySP.putObject.
        if (company == null)
            MySP.remove(AppManage.getInstance(), "cash_flow");
        else
            MySP.putObject("cash_flow", company);
    }

    public static SubCompany getCashFlow() {
        // Getters cast whatever MySP returns for the key to SubCompany.
        return (SubCompany) MySP.getObject("cash_flow", SubCompany.class);
    }

    public static void saveAsset(SubCompany company) {
        MySP.putObject("zichan", company);
    }

    public static SubCompany getAsset() {
        return (SubCompany) MySP.getObject("zichan", SubCompany.class);
    }

    public static void saveProfit(SubCompany company) {
        MySP.putObject("profit", company);
    }

    public static SubCompany getProfit() {
        return (SubCompany) MySP.getObject("profit", SubCompany.class);
    }
}
