/*
 * Binds each TravelAndApprovalBean.ListBean into a row of adapter_content_item_ger. Each row shows
 * the type name, status styling, reason, apply time, number, the amount with its currency and an
 * agent marker. BaseQuickAdapter calls convert for each row it binds and reuses holders, so every
 * binding has to overwrite each view's state. Type naming and status styling are handed to
 * ItemUtils, using the row's context.
 */
package com.caldalor.bpm.newpro.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldalor.bpm.R
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean
import com.caldalor.bpm.utils.CurrencyUtils
import com.caldalor.bpm.utils.ItemUtils
import com.caldalor.library.utils.DateUtils

class GApplyAdapter : BaseQuickAdapter<TravelAndApprovalBean.ListBean, BaseViewHolder>(R.layout.adapter_content_item_ger) {

    override fun convert(helper: BaseViewHolder?, item: TravelAndApprovalBean.ListBean?) {
        helper?.let { holder ->
            (holder.getView<View>(R.id.tv_type) as TextView).text = item?.let { ItemUtils.getTypeName(it, holder.itemView.context) }
            item?.let {
                ItemUtils.applyStatusStyle(it, holder.getView<View>(R.id.tv_status) as TextView, holder.itemView.context)
            }
            (holder.getView<View>(R.id.tv_desc) as TextView).text = item?.reason
            (holder.getView<View>(R.id.tv_time) as TextView).text = DateUtils.formatTimestampDay(item?.apply_at)
            (holder.getView<View>(R.id.tv_num) as TextView).text = item?.num
            (holder.getView<View>(R.id.tv_money) as TextView).text = item?.let { bean ->
                bean.money?.let { money -> CurrencyUtils.formatAmountWithCurrency(money.toDouble(), bean.currency) }
            }
            item?.let {
                // Both branches set visibility because holders are reused, and setting only
                // VISIBLE would leave the marker on later non-agent rows.
                if (item.isAgent) {
                    (holder.getView<View>(R.id.tv_content_dai) as TextView).visibility = View.VISIBLE
                } else {
                    (holder.getView<View>(R.id.tv_content_dai) as TextView).visibility = View.GONE
                }
            }
        }
    }
}
