/*
 * Shows the expense breakdown for one person in a report. It reads that person's entry, the date
 * and the currency from the launching intent, then fills the header text views and the total. The
 * per-type lines go into a vertical RecyclerView through GReportExpenseAdapter. The lazy view
 * fields may only be read after setContentView in onCreate.
 */
package com.caldalor.bpm.newpro.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.caldalor.bpm.R
import com.caldalor.bpm.adapter.GReportExpenseAdapter
import com.caldalor.bpm.base.BaseActivity
import com.caldalor.bpm.bean.pro.GReportListBean

class ReportExpenseActivity : BaseActivity() {

    private var nameListBean: GReportListBean.NameListBean? = null
    /**
     * Lazy lookup delays findViewById until first use, which must come after setContentView or the
     * layout would not yet hold these views.
     */
    private val tv_rexpense_name by lazy { findViewById<TextView>(R.id.tv_rexpense_name) }
    private val tv_report_date by lazy { findViewById<TextView>(R.id.tv_report_date) }
    private val tv_report_currency by lazy { findViewById<TextView>(R.id.tv_report_currency) }
    private val rv_types by lazy { findViewById<RecyclerView>(R.id.rv_types) }
    private val tv_report_total by lazy { findViewById<TextView>(R.id.tv_report_total) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_expense)
        // The nullable cast lets a missing "data" extra yield null, in which case the block below
        // is skipped and every view keeps its layout default, including date and currency.
        nameListBean = intent.getSerializableExtra("data") as GReportListBean.NameListBean?
        val date = intent.getStringExtra("date")
        val currency = intent.getStringExtra("currency")
        setupToolbar(resources.getString(R.string.feiyongmingxi))
        nameListBean?.let { nameBean ->
            tv_rexpense_name.text = nameBean.user_name
            tv_report_date.text = date
            tv_report_currency.text = currency
            // The shown total comes from the entry's own name_total and is not summed from
            // type_list here.
            tv_report_total.text = formatMoney(nameBean.name_total)
            rv_types.layoutManager = LinearLayoutManager(this)
            val adapter = GReportExpenseAdapter(this)
            // The adapter gets its rows before it is attached, so the first layout pass already
            // has the data.
            adapter.setNewData(nameBean.type_list.list)
            rv_types.adapter = adapter
        }
    }
}
