/*
 * Collects a report filter made of a start day, an end day and a set of members, and posts it over
 * EventBus when the toolbar confirm icon is tapped, then closes. The pickers do not return results
 * directly: each posts an event that setEvent receives on the main thread and stores in startTime,
 * endTime or selectedUserIds. Confirming without any picks sends the current time as both bounds
 * and no member ids.
 */
package com.caldalor.bpm.newpro.ui

import android.os.Bundle
import android.widget.TextView
import com.caldalor.bpm.R
import com.caldalor.bpm.base.BaseActivity
import com.caldalor.bpm.event.EventMap
import com.caldalor.bpm.interf.ITitleBarRightListener
import com.caldalor.bpm.manage.ReportManager
import com.caldalor.bpm.ui.activity.select.SelectAgentActivity
import com.caldalor.library.utils.DateUtils
import com.caldalor.library.utils.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GReportFilterActivity : BaseActivity() {

    /**
     * Read from the "pid" extra in onCreate and passed on to the member picker; it stays null if
     * the extra is absent.
     */
    private var projectId : String ?= null

    private val memberView : TextView by lazy { findViewById<TextView>(R.id.tv_filter_member) }

    private val endDateView : TextView by lazy { findViewById<TextView>(R.id.tv_filter_end) }

    private val startDateView : TextView by lazy { findViewById<TextView>(R.id.tv_filter_start) }

    /**
     * Both bounds are kept as strings in the same form as System.currentTimeMillis().toString(),
     * the value that formatTimestampDay is also given.
     */
    private var startTime = System.currentTimeMillis().toString()
    private var endTime = System.currentTimeMillis().toString()

    /**
     * The whole list is replaced on each member selection and joined with commas when the filter
     * is posted.
     */
    private val selectedUserIds = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_greport_filter)
        setupToolbarWithIcon(resources.getString(R.string.shaixuan),R.mipmap.confirm,object : ITitleBarRightListener{
            override fun onRightClick() {
                EventBus.getDefault().post(EventMap.FilterReport(startTime,endTime,StringUtils.join(selectedUserIds, ",")))
                finish()
            }
        })
        // Without this, setEvent would not receive the picker results.
        setEventBusEnabled(true)
        startDateView.text = DateUtils.formatTimestampDay((System.currentTimeMillis().toString()))
        endDateView.text = DateUtils.formatTimestampDay((System.currentTimeMillis().toString()))

        projectId = intent.getStringExtra("pid")
        // Computed once, so both pickers always open on today rather than on a day already chosen.
        val currentDate =  DateUtils.formatTimestampDate((System.currentTimeMillis().toString()))
        startDateView.setOnClickListener {
            ReportManager.showDayPicker(activity,currentDate,ReportManager.SELECT_DATE_TYPE.TYPE_NEW_PRO_FILTER_START)
        }
        endDateView.setOnClickListener {
            ReportManager.showDayPicker(activity,currentDate,ReportManager.SELECT_DATE_TYPE.TYPE_NEW_PRO_FILTER_END)
        }
        memberView.setOnClickListener {
            val intent = Bundle()
            intent.putInt("flag", 2)
            intent.putString("pid",projectId)
            navigateTo(SelectAgentActivity::class.java, false, intent)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setEvent(event : EventMap.BaseEvent){
        when(event){
            is EventMap.SelectAgentEvent -> {
                val builder = StringBuilder()
                selectedUserIds.clear()
                event.agents.forEach {
                    // Names are comma-separated, as the ids are when the filter is sent.
                    if (builder.isNotEmpty()) builder.append(",")
                    builder.append(it.user_name)
                    selectedUserIds.add(it.uid.toString())
                }
                memberView.text = builder
            }
            is EventMap.SelectDateEvent ->  if (event.dateType == ReportManager.SELECT_DATE_TYPE.TYPE_NEW_PRO_FILTER_START) {
                startDateView.text = DateUtils.formatTimestampDay(event.startDate)
                startTime = event.startDate
            } else if (event.dateType == ReportManager.SELECT_DATE_TYPE.TYPE_NEW_PRO_FILTER_END) {
                endDateView.text = DateUtils.formatTimestampDay(event.startDate)
                endTime = event.startDate
            }
        }
    }
}
