/*
 * Maps the integer codes on a TravelAndApprovalBean.ListBean to display text and to a styled
 * status label. getTypeName turns the record type, refined by a sub-type field for types 1 and 2,
 * into a localized name. applyStatusStyle and applyStatusCodeStyle set both the text and the
 * background of a TextView from a status code. isManager reads job_type from the user held by
 * AppManage, and every method is stateless.
 */
package com.caldalor.bpm.utils

import android.content.Context
import android.widget.TextView
import com.caldalor.bpm.R
import com.caldalor.bpm.base.AppManage
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean

object ItemUtils {
    fun getTypeName(item: TravelAndApprovalBean.ListBean, context: Context): String {
        var str: String
        // Types 1 and 2 each split into two labels: for example, type 1 with reimbursement_type 0
        // gives chailvbaoxiao, and any other reimbursement_type gives richangbaoxiao.
        when (item.type) {
            0 -> {
                str = context.resources.getString(R.string.chushaishenqing)
            }
            1 -> {
                if (item.reimbursement_type == 0) {
                    str = context.resources.getString(R.string.chailvbaoxiao)
                }else {
                    str = context.resources.getString(R.string.richangbaoxiao)
                }
            }
            2 -> {
                // Purchase pays types 0 and 1 share one label; every other value, such as 2, falls
                // through to puchase_related_item.
                if (item.purchase_pays_type == 0 || item.purchase_pays_type == 1) {
                    str = context.resources.getString(R.string.caigou_pay)
                }else {
                    str = context.getString(R.string.puchase_related_item)
                }
            } 
            3 -> {
                str = context.resources.getString(R.string.loan)
            }
            else -> {
                // Any type outside 0 to 3 shows a literal placeholder rather than a string
                // resource, so it is not localized.
                str = "---"
            }
        }

        return str
    }

    fun applyStatusStyle(item: TravelAndApprovalBean.ListBean, tvStauts: TextView, context: Context) {
        // Only codes 0 to 5 are styled; for any other status the TextView keeps the text and
        // background it had before the call.
        when (item.status) {
            0 -> {  //已保存
                tvStauts.text = context.resources.getString(R.string.yibaocun)
                tvStauts.background = context.resources.getDrawable(R.drawable.bg_saved_circle)
            }
            1 -> {  //待审批
                tvStauts.background = context.resources.getDrawable(R.drawable.bg_dai_sp_circle)
                tvStauts.text = context.resources.getString(R.string.daishenpi)
            }
            2 -> {  //拒绝
                tvStauts.text = context.resources.getString(R.string.yibohui)
                tvStauts.background = context.resources.getDrawable(R.drawable.bg_reject_circle)
            }
            3 -> {  //待付款
                tvStauts.text = context.resources.getString(R.string.piaojushenhezhong)
                tvStauts.background = context.resources.getDrawable(R.drawable.bg_yifukuan_circle)
            }
            4 -> {  //已入账
                tvStauts.text = context.resources.getString(R.string.daifukuan)
                tvStauts.background = context.resources.getDrawable(R.drawable.bg_saved_circle)
            }
            5 -> {  //已付款
                tvStauts.text = context.resources.getString(R.string.yifukuan)
                tvStauts.background = context.resources.getDrawable(R.drawable.bg_agree_circle)
            }
            else -> {

            }
        }
    }

    /**
     * Works like applyStatusStyle but takes the bare status code; codes 3 and 4 map differently
     * here, and code 4 also depends on MealUtils.isFreeOrBasic().
     */
    fun applyStatusCodeStyle(status: Int, tvStauts: TextView, context: Context) {
        when (status) {
            0 -> {  //已保存
                tvStauts.text = context.resources.getString(R.string.yibaocun)
                tvStauts.background = context.resources.getDrawable(R.drawable.bg_saved_circle)
            }
            1 -> {  //待审批
                tvStauts.background = context.resources.getDrawable(R.drawable.bg_dai_sp_circle)
                tvStauts.text = context.resources.getString(R.string.daishenpi)
            }
            2 -> {  //拒绝
                tvStauts.text = context.resources.getString(R.string.yibohui)
                tvStauts.background = context.resources.getDrawable(R.drawable.bg_reject_circle)
            }
            3 -> {  //待付款
                tvStauts.text = context.resources.getString(R.string.daifukuan)
                tvStauts.background = context.resources.getDrawable(R.drawable.bg_yifukuan_circle)
            }
            4 -> {  //已入账
                // When MealUtils.isFreeOrBasic() is true, status 4 shows daifukuan on
                // bg_dai_sp_circle instead of yiruzhang on bg_ruzhang_circle.
                if (MealUtils.isFreeOrBasic()) {
                    tvStauts.text = context.resources.getString(R.string.daifukuan)
                    tvStauts.background = context.resources.getDrawable(R.drawable.bg_dai_sp_circle)
                }else {
                    tvStauts.text = context.resources.getString(R.string.yiruzhang)
                    tvStauts.background = context.resources.getDrawable(R.drawable.bg_ruzhang_circle)
                }

            }
            5 -> {  //已付款
                tvStauts.text = context.resources.getString(R.string.yifukuan)
                tvStauts.background = context.resources.getDrawable(R.drawable.bg_agree_circle)
            }
            else -> {

            }
        }
    }

    /**
     * 如果管理员返回true, 员工返回false
     */
    fun isManager(): Boolean {
        // Reads currentUser on every call, so the result follows whichever user AppManage holds at
        // that moment; only job_type 1 gives true.
        val user = AppManage.getInstance().currentUser
        return user.job_type == 1
    }
}
