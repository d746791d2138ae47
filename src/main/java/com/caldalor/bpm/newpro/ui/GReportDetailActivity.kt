/*
 * Shows a project report screen. It fetches one project's report from the server and fills the
 * summary views and a member list, then lets the user open a filter screen and reload with
 * filters. The project id comes from the launching intent and is kept in pid, and loadReport sends
 * it with each request. Filter values arrive as an EventBus event in setEvent, which stores them
 * in three fields and calls loadReport again, so each later request carries the latest filters.
 */
package com.caldalor.bpm.newpro.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldalor.bpm.R
import com.caldalor.bpm.adapter.GPromenberAdapter
import com.caldalor.bpm.base.AppManage
import com.caldalor.bpm.base.BaseActivity
import com.caldalor.bpm.bean.BaseRequestModel
import com.caldalor.bpm.event.EventMap
import com.caldalor.bpm.http.Api.UserAPIService
import com.caldalor.bpm.http.HttpControl
import com.caldalor.bpm.http.TransformUtils
import com.caldalor.bpm.interf.ITitleBarRightListener
import com.caldalor.library.utils.DateUtils

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GReportDetailActivity : BaseActivity() {

    /**
     * Read from the "id" extra in onCreate; sent as "pid" in every request and passed on to the
     * filter screen.
     */
    private var pid:String? = null
    private val tv_report_proname : TextView by lazy { findViewById(R.id.tv_report_proname) as TextView }
    private val tv_report_time : TextView by lazy { findViewById(R.id.tv_report_time) as TextView }
    private val tv_report_yusuan : TextView by lazy { findViewById(R.id.tv_report_yusuan) as TextView }
    private val tv_report_date : TextView by lazy { findViewById(R.id.tv_report_date) as TextView }
    private val tv_report_currency : TextView by lazy { findViewById(R.id.tv_report_currency) as TextView }
    private val rv_members : RecyclerView by lazy { findViewById(R.id.rv_members) as RecyclerView }
    private val tv_report_total : TextView by lazy { findViewById(R.id.tv_report_total) as TextView }
    private val tv_report_total_yue : TextView by lazy { findViewById(R.id.tv_report_total_yue) as TextView }
    private val tv_report_status : TextView by lazy { findViewById(R.id.tv_report_status) as TextView }

    /**
     * Assigned only when a response carries data; each successful load builds a fresh adapter.
     */
    private lateinit var mAdapter:GPromenberAdapter
    /**
     * The three filter fields start as null and are replaced only by a FilterReport event; a null
     * or empty value is left out of the request.
     */
    private var filterBeginning:String? = null
    private var filterEnding:String? = null
    private var filterAllNameId:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_greport_detail)
        pid = intent.getStringExtra("id")
        setEventBusEnabled(true)
        // The right toolbar icon opens GReportFilterActivity without waiting for a result; this
        // screen reloads only when setEvent receives a filter event.
        setupToolbarWithIcon(resources.getString(R.string.xinagmubaobiao),R.mipmap.gsort,object : ITitleBarRightListener{
            override fun onRightClick() {
                val bundle = Bundle()
                bundle.putString("pid",pid)
                navigateTo(GReportFilterActivity::class.java, false,bundle)
            }
        })
        // With no id, no request is made and the views keep their layout defaults.
        if (pid!=null){
            loadReport()
        }
    }

    /**
     * Shows a progress dialog and builds the request map with pid and any non-empty filters. It
     * calls getProjectReportList on the service and fills the views on success; both success and
     * failure dismiss the dialog.
     */
    private fun loadReport() {
        showProgressDialog()
        val map = BaseRequestModel(this).map
        map["pid"] = pid!!
        // Only non-empty filters are added, so an empty beginning string sends no "beginning" key
        // at all.
        if (filterBeginning!=null&&!TextUtils.isEmpty(filterBeginning)){
            map["beginning"] = filterBeginning!!
        }
        if (filterEnding!=null&&!TextUtils.isEmpty(filterEnding)){
            map["ending"] = filterEnding!!
        }
        if (filterAllNameId!=null&&!TextUtils.isEmpty(filterAllNameId)){
            map["allNameID"] = filterAllNameId!!
        }
        val s = HttpControl.getInstance(this).createService(UserAPIService::class.java)
        s.getProjectReportList(map)
                .compose(TransformUtils.applySchedulers())
                .subscribe({
                    // A response without data changes no views, but the dialog is still dismissed
                    // below.
                    if (it.data!=null){
                        tv_report_proname.text=it.data.project_name
                        val project_start_at = it.data.project_start_at
                        val project_end_at = it.data.project_end_at
                        // Start and end timestamps are each formatted by DateUtils and joined with
                        // "-"; the same range text goes into two views.
                        tv_report_time.text=DateUtils.formatTimestampDay(it.data.project_start_at.toString())+"-"+DateUtils.formatTimestampDay(it.data.project_end_at.toString())
                        tv_report_date.text=DateUtils.formatTimestampDay(it.data.project_start_at.toString())+"-"+DateUtils.formatTimestampDay(it.data.project_end_at.toString())
                        val data = it.data
                        // The budget line is set only when the amount text is non-empty. It is
                        // prefixed with the user's settlement text, e.g. "USD" and "5000" give
                        // "USD 5000".
                        if (!TextUtils.isEmpty(data.project_budget_amount)){
                            tv_report_yusuan.text = "${AppManage.getInstance().currentUser.company_settlement_text} ${data.project_budget_amount}"
                        }
                        tv_report_currency.text = AppManage.getInstance().currentUser.company_settlement_text
                        tv_report_total.text = formatMoney(data.total)
                        tv_report_total_yue.text = formatMoney(data.project_balance_amount)
                        // Only a strictly positive balance is green with the status view hidden; a
                        // balance of 0 or less turns red and shows the status view.
                        if (data.project_balance_amount>0){
                            tv_report_total_yue.setTextColor(resources.getColor(R.color.new_green))
                            tv_report_status.visibility = View.GONE
                        }else{
                            tv_report_total_yue.setTextColor(resources.getColor(R.color.light_red))
                            tv_report_status.visibility = View.VISIBLE
                        }

                        mAdapter = GPromenberAdapter(this)
                        mAdapter.setNewData(data.name_list)
                        rv_members.layoutManager = LinearLayoutManager(this)
                        rv_members.adapter=mAdapter
                        mAdapter.setOnItemClickListener(object:BaseQuickAdapter.OnItemClickListener{
                            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                                val b = Bundle()
                                // The tapped item is cast to Serializable for the bundle, and the
                                // date range and currency are read back from the views already
                                // filled above.
                                b.putSerializable("data",adapter!!.getData()[position] as Serializable)
                                b.putString("date",tv_report_time.text.toString())
                                b.putString("currency",tv_report_currency.text.toString())
                                navigateTo(ReportExpenseActivity::class.java,false,b)
                            }
                        })
                    }
                    dismissProgressDialog()
                },{
                    // On failure only the dialog is dismissed, so the views keep whatever the
                    // previous load showed.
                    dismissProgressDialog()
                })
    }

    /**
     * Delivered on the main thread; only FilterReport is handled and other BaseEvent types are
     * ignored. filterName becomes beginning, filterValue becomes ending and filterType becomes
     * allNameID before the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setEvent(event: EventMap.BaseEvent) {
        when(event) {
            is EventMap.FilterReport -> {
                filterBeginning = event.filterName
                filterEnding = event.filterValue
                filterAllNameId = event.filterType
                loadReport()
            }
        }
    }
}
