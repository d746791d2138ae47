/*
 * Shows one reimbursement's details and, depending on its status and the tab and list index passed
 * in the intent, offers revoke, re-edit, approve, reject, pay, reject-payment or account-entry
 * actions. onCreate reads the intent extras, sets the default pay date, wires every click handler
 * and then loads the reimbursement. Its onSuccess callback fills the views, stores the record in
 * reimburse and decides which action bars become visible. Each action handler returns early or
 * fails while reimburse or flowInfoId is unset. Each action ends by posting RefreshGApply and
 * finishing, while a failure leaves the screen open.
 */
package com.caldalor.bpm.newpro.ui.reimburse

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.caldalor.bpm.R
import com.caldalor.bpm.adapter.FlowRecordAdapter
import com.caldalor.bpm.adapter.TimeLineAdapter
import com.caldalor.bpm.base.AppManage
import com.caldalor.bpm.base.BaseActivity
import com.caldalor.bpm.bean.BaseRequestModel
import com.caldalor.bpm.bean.other.apibean.OperateApiBean
import com.caldalor.bpm.bean.pro.ExpenseDetails
import com.caldalor.bpm.bean.pro.Reimburse
import com.caldalor.bpm.core.model.ApplyFlowModel
import com.caldalor.bpm.core.view.IOperateView
import com.caldalor.bpm.event.EventMap
import com.caldalor.bpm.event.OnItemClickEvent
import com.caldalor.bpm.ext.showToast
import com.caldalor.bpm.http.Api.TravelAPIService
import com.caldalor.bpm.http.Api.UserAPIService
import com.caldalor.bpm.http.HttpControl
import com.caldalor.bpm.http.HttpResultSubscriber
import com.caldalor.bpm.http.TransformUtils
import com.caldalor.bpm.newpro.mvp.GReimburseModel
import com.caldalor.bpm.newpro.mvp.GerOperatePresenter
import com.caldalor.bpm.newpro.ui.adapter.AddBxExpenseAdapter
import com.caldalor.bpm.newpro.ui.expense.GerLookExpenseActivity
import com.caldalor.bpm.utils.CalendarUtils
import com.caldalor.bpm.utils.DialogUtils
import com.caldalor.bpm.utils.ItemUtils
import com.caldalor.bpm.widget.dialog.CustomInputDialog
import com.caldalor.library.utils.DateUtils
import com.caldalor.library.utils.SystemUtils

import kotlinx.android.synthetic.main.activity_ger_rimburse.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The screen's result callbacks come through IOperateView: approve and reject go through
 * GerOperatePresenter and end in onOperateSuccess or showRequestError, while pay, reject-payment,
 * account entry and revoke call the API services directly and handle their own results inline.
 */
class GerRimburseActivity : BaseActivity(), IOperateView {

    /**
     * Copied from the intent's list_status and passed to showStatus, so the status label follows
     * the caller's list, not the loaded record's status.
     */
    private var listStatus: Int = 0
    /**
     * Copied from tab_type; 1 enables revoke or re-edit and 2 enables the approval or pay bars,
     * both decided in loadReimburse.
     */
    private var tabType: Int = 0

    /**
     * Unix time in seconds as a decimal string, sent as pay_at or account_at; it is assigned in
     * onCreate before any click handler can read it.
     */
    private lateinit var mPayAt: String

    /**
     * The id of the reimbursement to fetch; when it is null or empty, loadReimburse fetches
     * nothing and the action handlers all return early or throw.
     */
    private var reimburseId: String? = null

    /**
     * Created only in loadReimburse's success path; setEvent reads it for item clicks, so an
     * item-click event that arrives before a successful load finds it uninitialised.
     */
    private lateinit var  expenseDetailAdapter: AddBxExpenseAdapter

    private lateinit var timelineAdapter: TimeLineAdapter

    private val tv_greimburse_desc by lazy { findViewById<TextView>(R.id.tv_greimburse_desc) }
    private val tv_bohui by lazy { findViewById<TextView>(R.id.tv_bohui) }
    private val tv_pay by lazy { findViewById<TextView>(R.id.tv_pay) }
    private val tv_agree by lazy { findViewById<TextView>(R.id.tv_agree) }
    private val tv_bohui_pay by lazy { findViewById<TextView>(R.id.tv_bohui_pay) }
    private val tvStatus by lazy { findViewById<TextView>(R.id.tv_greimburse_status) }
    private val tv_greimburse_amount by lazy { findViewById<TextView>(R.id.tv_greimburse_amount) }
    private val tv_greimburse_pay_status by lazy { findViewById<TextView>(R.id.tv_greimburse_pay_status) }
    private val tv_pay_time by lazy { findViewById<TextView>(R.id.tv_pay_time) }
    private val tv_pay_comment by lazy { findViewById<TextView>(R.id.tv_pay_comment) }
    private val tv_greimburse_date by lazy { findViewById<TextView>(R.id.tv_greimburse_date) }
    private val tv_greimburse_applyer by lazy { findViewById<TextView>(R.id.tv_greimburse_applyer) }
    private val tv_greimburse_pay by lazy { findViewById<TextView>(R.id.tv_greimburse_pay) }
    private val nlv_greimburse_expense by lazy { findViewById<RecyclerView>(R.id.nlv_greimburse_expense) }
    private val rv_line by lazy { findViewById<RecyclerView>(R.id.rv_line) }
    private val rv_line_his by lazy { findViewById<RecyclerView>(R.id.rv_line_his) }
    private val ll_bussiness_operate by lazy { findViewById<LinearLayout>(R.id.ll_bussiness_operate) }
    private val ll_chexiao by lazy { findViewById<RelativeLayout>(R.id.ll_chexiao) }
    private val ll_redit by lazy { findViewById<RelativeLayout>(R.id.ll_redit) }
    private val ll_pay by lazy { findViewById<LinearLayout>(R.id.ll_pay) }
    private val ll_bottom_pay by lazy { findViewById<RelativeLayout>(R.id.ll_bottom_pay) }
    private val ll_pay_comment by lazy { findViewById<LinearLayout>(R.id.ll_pay_comment) }
    private val ll_flow_his by lazy { findViewById<LinearLayout>(R.id.ll_flow_his) }
    private val iv_reimburse_arrow_bottom_his by lazy { findViewById<ImageView>(R.id.iv_reimburse_arrow_bottom_his) }
    private val iv_g_pay by lazy { findViewById<ImageView>(R.id.iv_g_pay) }
    private val tv_g_pay_time by lazy { findViewById<TextView>(R.id.tv_g_pay_time) }
    private val et_g_pay_suggest by lazy { findViewById<EditText>(R.id.et_g_pay_suggest) }
    private val ll_g_pay by lazy { findViewById<LinearLayout>(R.id.ll_g_pay) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so the layout already exists when the
        // base class's onCreate runs.
        setContentView(R.layout.activity_ger_rimburse)
        super.onCreate(savedInstanceState)
        // setEvent is an event-bus subscriber and needs this to receive the date picked from
        // tv_g_pay_time and the expense item clicks.
        setEventBusEnabled(true)

        setupToolbar(resources.getString(R.string.baoxiao_detail))

        // The default pay date is now, in seconds since epoch, kept as a string. It is sent
        // as pay_at or account_at unless a date is picked in setEvent.
        mPayAt = (System.currentTimeMillis() / 1000).toString()
        tv_g_pay_time.text = DateUtils.formatTimestampDay(mPayAt)

        // The intent extras: id is the reimbursement id, flow_info_id is the approval step that
        // every operate, pay and account request sends, and index is the caller's list position
        // (default 0) used to show the bottom pay bar or the operate bar.
        reimburseId = intent.getStringExtra("id")
        flowInfoId = intent.getStringExtra("flow_info_id")
        index = intent.getIntExtra("index", 0)
        listStatus = intent.getIntExtra("list_status", 0)
        tabType = intent.getIntExtra("tab_type", 0)

        presenter = GerOperatePresenter(this)

        // Focus goes to the read-only status label, so the comment EditText et_g_pay_suggest is
        // not the focused view when the screen opens.
        tvStatus.isFocusable = true
        tvStatus.isFocusableInTouchMode = true
        tvStatus.requestFocus()

        // Listeners are bound before the data arrives; each handler that needs the record checks
        // reimburse for null or dereferences it.
        bindClicks()
        loadReimburse()
    }

    private val mUser by lazy {
        AppManage.getInstance().user
    }

    /**
     * Wires every action button. The approve and reject buttons branch on reimburse.status: status
     * 1 asks for a comment in a dialog, status 3 takes the comment from et_g_pay_suggest.
     */
    private fun bindClicks() {
        ll_redit.setOnClickListener {
            val bundle = Bundle()
            // type_id is stringified, so a missing record or type_id sends the text "null" as id;
            // tab_type 1 opens the editor in the applicant's mode.
            bundle.putString("id", reimburse?.type_id.toString())
            reimburse?.let { bundle.putInt("list_status", it.status) }
            bundle.putInt("tab_type", 1)
            navigateTo(AddGReimburseActivity::class.java, true, bundle)
        }

        ll_chexiao.setOnClickListener {
            // Revoking needs a confirmation; only the positive button calls cancelReimburse.
            MaterialDialog.Builder(activity)
                    .onPositive { dialog, which -> cancelReimburse() }
                    .content(resources.getString(R.string.chexiao_tixing))
                    .positiveText(R.string.queding)
                    .negativeText(R.string.cancel)
                    .show()
        }

        // Reject uses operation code 2 in both branches. Any status other than 1 or 3 makes the
        // tap do nothing.
        tv_bohui.setOnClickListener {
            if (reimburse == null) { return@setOnClickListener }
            if (reimburse?.status == 1) {
                DialogUtils.showInputDialog(activity, "1", object : CustomInputDialog.OnInputClickListener {
                    override fun onInput(position: Int, inputStr: String) {
                        // A reject must carry a reason; an empty input only shows bohui_hint and
                        // sends nothing.
                        if (!TextUtils.isEmpty(inputStr)) {
                            showProgressDialog()
                            presenter?.submitOperate(OperateApiBean(flowInfoId, inputStr, 2))
                        } else {
                            SystemUtils.showShortToast(activity, resources.getString(R.string.bohui_hint))
                        }
                    }
                })
            } else if (reimburse?.status == 3) {
                // At status 3 the reason is read from the pay comment field instead of a dialog,
                // and an empty field likewise only shows the hint.
                if (!TextUtils.isEmpty(et_g_pay_suggest.text.toString())) {
                    showProgressDialog()
                    presenter?.submitOperate(OperateApiBean(flowInfoId, et_g_pay_suggest.text.toString(), 2))
                } else {
                    SystemUtils.showShortToast(activity, resources.getString(R.string.bohui_hint))
                }
            }

        }

        tv_agree.setOnClickListener {
            if (reimburse == null) { return@setOnClickListener }
            if (reimburse?.status == 1) {
                // Approval with code 3 accepts an empty comment, unlike reject.
                DialogUtils.showInputDialog(activity, "0", object : CustomInputDialog.OnInputClickListener {
                    override fun onInput(position: Int, inputStr: String) {
                        showProgressDialog()
                        presenter?.submitOperate(OperateApiBean(flowInfoId, inputStr, 3))
                    }
                })
            } else if (reimburse?.status == 3) {
                // At status 3 approval is an account entry rather than a presenter operation, so
                // it goes through callSubmitAccountAt.
                showProgressDialog()
                callSubmitAccountAt()
            }
        }

        // Confirms payment: sends flow_info_id, rid, the comment field and mPayAt as pay_at. The
        // !! operators throw if flowInfoId or rid is null, which the reimburse null check does not
        // cover for flowInfoId.
        tv_bottom_pay.setOnClickListener {
            if (reimburse == null) { return@setOnClickListener }
            val map = HashMap<String,Any?>()
            map.put("flow_info_id", flowInfoId!!)
            map.put("rid", reimburse?.rid!!)
            map.put("comment", et_g_pay_suggest.text.toString())
            map.put("pay_at", mPayAt.toString())
            val requestModel = BaseRequestModel(this@GerRimburseActivity)
            requestModel.map.putAll(map)
            showProgressDialog()
            HttpControl.getInstance(this)
                    .createService(UserAPIService::class.java)
                    .payGerman(requestModel.map)
                    .compose(TransformUtils.applySchedulers())
                    .subscribe({ result ->
                        showToast(this, resources.getString(R.string.yifukuan))
                        // On success the screen closes and RefreshGApply is posted so list screens
                        // can reload; on failure the progress dialog is dismissed and the screen
                        // stays open for a retry.
                        dismissProgressDialog()
                        finish()
                        EventBus.getDefault().post(EventMap.RefreshGApply())
                    }, { e ->
                        e.message?.let { showToast(this, it) }
                        dismissProgressDialog()
                    })
        }

        // The preset pay comments, read once and shared by the chooser below.
        val data = resources.getStringArray(R.array.ger_pay_type)

        iv_g_pay.setOnClickListener {
            // Picking an entry writes that text into et_g_pay_suggest; the OK button only closes
            // the dialog.
            AlertDialog.Builder(this)
                    .setSingleChoiceItems(data, 0) { dialogInterface, i -> et_g_pay_suggest.setText(data[i]) }
                    .setPositiveButton(resources.getString(R.string.ok)) { dialogInterface, i -> }
                    .create()
                    .show()

            // Runs right after show(), so the field is filled with the first entry, matching the
            // preselected index 0, even if the user picks nothing.
            et_g_pay_suggest.setText(data[0])
        }

        // 111 tags the date-range request; setEvent accepts only SelectDateRangeEvent with
        // endIndex 111 and uses its start date as the pay date.
        tv_g_pay_time.setOnClickListener { CalendarUtils.openDateRange(activity, 111) }

        // Rejects the payment step; a blank or whitespace-only comment is refused with
        // agree_hint1, otherwise it sends the same fields as the pay request to
        // rejectGermanPayment.
        tv_bohui_pay.setOnClickListener {
            if (TextUtils.isEmpty(et_g_pay_suggest.text.toString().trim())) {
                showToast(this,resources.getString(R.string.agree_hint1))
            } else {
                val map = HashMap<String, Any?>()
                map.put("flow_info_id", flowInfoId!!)
                map.put("rid", reimburse?.rid!!)
                map.put("comment", et_g_pay_suggest.text.toString())
                map.put("pay_at", mPayAt.toString())
                val requestModel = BaseRequestModel(this@GerRimburseActivity)
                requestModel.map.putAll(map)
                showProgressDialog()
                HttpControl.getInstance(this)
                        .createService(UserAPIService::class.java)
                        .rejectGermanPayment(requestModel.map)
                        .compose(TransformUtils.applySchedulers())
                        .subscribe({ result ->
                            showToast(this, resources.getString(R.string.yibohui))
                            dismissProgressDialog()
                            finish()
                            EventBus.getDefault().post(EventMap.RefreshGApply())
                        }, { e ->
                            e.message?.let { showToast(this, it) }
                            dismissProgressDialog()
                        })
            }
        }
    }

    /**
     * Records the account entry for a status-3 reimbursement. It sends the same fields as the pay
     * request, with mPayAt under account_at instead of pay_at, and closes the screen on success.
     */
    private fun callSubmitAccountAt() {
        if (reimburse == null) {
            return
        }
        val map = HashMap<String, Any?>()
        // The !! operators throw on a null flowInfoId or rid rather than sending a partial
        // request.
        map["flow_info_id"] = flowInfoId!!
        map["rid"] = reimburse?.rid!!
        map["comment"] = et_g_pay_suggest.text.toString()
        map["account_at"] = mPayAt.toString()
        val requestModel = BaseRequestModel(this@GerRimburseActivity)
        requestModel.map.putAll(map)
        showProgressDialog()
        HttpControl.getInstance(this)
                .createService(UserAPIService::class.java)
                .payGermanAccount(requestModel.map)
                .compose(TransformUtils.applySchedulers())
                .subscribe({ result ->
                    showToast(this@GerRimburseActivity,
                            this@GerRimburseActivity.getString(R.string.yichenggong))
                    dismissProgressDialog()
                    finish()
                    EventBus.getDefault().post(EventMap.RefreshGApply())
                }, { e ->
                    if (e.message != null) {
                        showToast(this@GerRimburseActivity, e.message!!)
                    }
                    dismissProgressDialog()
                })
    }

    /**
     * Set only by a successful load; null until then, and every action handler reads it.
     */
    private var reimburse: Reimburse? = null
    /**
     * The caller's index extra, default 0. Index 3 or 4 with status 4 shows the bottom pay bar,
     * and index 1 with status 3 shows the operate bar.
     */
    private var index: Int = 0
    /**
     * Created in onCreate; reject and approve at status 1 submit through it, and its results
     * arrive in onOperateSuccess or showRequestError.
     */
    private var presenter: GerOperatePresenter? = null
    private var flowInfoId: String? = null


    /**
     * Fetches the reimbursement and builds the whole screen from it. An empty id only dismisses
     * the progress dialog, leaving the views unfilled and reimburse null.
     */
    private fun loadReimburse() {
        if (TextUtils.isEmpty(reimburseId)) {
            dismissProgressDialog()
        } else {
            showProgressDialog()
            GReimburseModel(activity).fetchReimburse(reimburseId,
                    object : ApplyFlowModel.OnApplyFlowListener {

                        // A null record dismisses the dialog and changes nothing else, so the
                        // screen stays as if nothing was loaded.
                        override fun onSuccess(reimburse: Reimburse?) {
                            if (reimburse != null) {
                                this@GerRimburseActivity.reimburse = reimburse

                                tv_greimburse_desc.text = reimburse.description

                                // The amount is the currency text, a space, then sum passed
                                // through formatMoney.
                                tv_greimburse_amount.text = "${reimburse.settlement_currency_text} ${formatMoney(reimburse.sum.toDouble())}"

                                tv_greimburse_date.text = DateUtils.formatTimestampDay(reimburse.apply_at)

                                tv_greimburse_applyer.text = reimburse.user_name

                                // account_type is used directly as an index into the pay array, so
                                // a value outside the array throws.
                                tv_greimburse_pay.text = resources.getStringArray(R.array.pay)[reimburse.account_type]

                                // The label follows listStatus from the intent, not
                                // reimburse.status.
                                showStatus(listStatus, 0, 1)

                                // The adapter is rebuilt from expense_info on each success;
                                // setEvent opens item details from this adapter's data.
                                expenseDetailAdapter = AddBxExpenseAdapter(AddBxExpenseAdapter.TYPE_BUDGET)
                                expenseDetailAdapter.setNewData(reimburse.expense_info)
                                nlv_greimburse_expense.layoutManager = LinearLayoutManager(activity)
                                nlv_greimburse_expense.adapter = expenseDetailAdapter
                                
                                // 审批流程
                                if (reimburse.flow_info != null && reimburse.flow_info.isNotEmpty()) {
                                    // The timeline is only built when flow_info has entries;
                                    // otherwise rv_line keeps no adapter.
                                    timelineAdapter = TimeLineAdapter(reimburse.flow_info, false)
                                    rv_line.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                                    rv_line.isNestedScrollingEnabled = false
                                    rv_line.adapter = timelineAdapter
                                }

                                // 流程历史记录
                                if (reimburse.flow_info_records != null && reimburse.flow_info_records.isNotEmpty()) {
                                    ll_flow_his.visibility = View.VISIBLE
                                    val flowRecordAdapter = FlowRecordAdapter(activity)
                                    flowRecordAdapter.setNewData(reimburse.flow_info_records)
                                    rv_line_his.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                                    rv_line_his.isNestedScrollingEnabled = false
                                    rv_line_his.adapter = flowRecordAdapter

                                    // Tapping the history header toggles the list; the arrow
                                    // points down while the list is hidden and up while it is
                                    // shown.
                                    ll_flow_his.setOnClickListener { v ->
                                        if (rv_line_his.visibility == View.VISIBLE) {
                                            rv_line_his.visibility = View.GONE
                                            iv_reimburse_arrow_bottom_his.setImageResource(R.drawable.arrow_down)
                                        } else {
                                            rv_line_his.visibility = View.VISIBLE
                                            iv_reimburse_arrow_bottom_his.setImageResource(R.drawable.arrow_up)
                                        }
                                    }
                                } else {
                                    ll_flow_his.visibility = View.GONE
                                }
                                // Statuses 5 and 2 show the last payment step. Only the first
                                // finance_flow_info entry is shown, an empty comment falls back to
                                // no_comment, and an empty list leaves the section visible but
                                // unfilled.
                                if (reimburse.status == 5 || reimburse.status == 2) {
                                    ll_pay_comment.visibility = View.VISIBLE
                                    if (reimburse.finance_flow_info != null && reimburse.finance_flow_info.size > 0) {
                                        val payinfo = reimburse.finance_flow_info[0]
                                        tv_pay_time!!.text = DateUtils.formatTimestampDay(payinfo.date.toString())
                                        tv_pay_comment!!.text = if (!TextUtils.isEmpty(payinfo.comment)) payinfo.comment else getString(R.string.no_comment)
                                        val statusCode = payinfo.status
                                        ItemUtils.applyStatusCodeStyle(statusCode, tv_greimburse_pay_status, this@GerRimburseActivity)
                                    }
                                } else {
                                    ll_pay_comment.visibility = View.GONE
                                }

                                // The bars below are only ever made visible here, never hidden.
                                // Example: tabType 1 with status 1 shows revoke, with status 2
                                // shows re-edit; tabType 2 with status 1 shows approve/reject,
                                // with status 3 shows the pay comment section.
                                when (tabType) {
                                    1 -> when (reimburse.status) {

                                        1 -> {
                                            ll_chexiao.visibility = View.VISIBLE
                                        }

                                        2 -> {
                                            ll_redit.visibility = View.VISIBLE
                                        }
                                    }
                                    2 -> {
                                        val status = reimburse.status
                                        if (status == 1) {
                                            ll_bussiness_operate.visibility = View.VISIBLE
                                        } else if (status == 3) {
                                            ll_pay.visibility = View.VISIBLE
                                            ll_g_pay.visibility = View.VISIBLE
                                        }
                                    }
                                }

                                // Status 4 with list index 3 or 4 shows the bottom pay bar and the
                                // comment chooser, independent of tabType.
                                if (reimburse.status == 4 && (index == 3 || index == 4)){
                                    ll_bottom_pay.visibility = View.VISIBLE
                                    ll_g_pay.visibility = View.VISIBLE
                                }

                                // Status 3 with index 1 also shows approve/reject; with tabType 2
                                // this case shows both that bar and the pay section.
                                if (reimburse.status == 3 && index == 1){
                                    ll_bussiness_operate.visibility = View.VISIBLE
                                }

                            }
                            dismissProgressDialog()
                        }

                        // A failed fetch dismisses the dialog and shows the message when there is
                        // one, leaving reimburse null.
                        override fun onFailure(message: String?) {
                            dismissProgressDialog()
                            if (message != null)
                                showToast(this@GerRimburseActivity, message)
                        }

                    })
        }
    }


    /**
     * Revokes the reimbursement through revokeGermanReimburse. The !! throws if reimburse or its
     * rid is null, which the confirmation dialog does not check.
     */
    private fun cancelReimburse() {
        showProgressDialog()
        val map = HashMap<String, Any?>()
        map.put("rid", reimburse?.rid!!)
        val requestModel = BaseRequestModel(activity)
        // The map is assigned rather than merged, so the request map holds only rid.
        requestModel.map = map
        HttpControl.getInstance()
                .createService(TravelAPIService::class.java)
                .revokeGermanReimburse(requestModel.map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(object : HttpResultSubscriber<String>() {
                    // A failure keeps the screen open and shows the server message.
                    override fun onFail(message: String) {
                        dismissProgressDialog()
                        SystemUtils.showShortToast(activity, message)
                    }

                    override fun onSuc(data: String) {
                        onCancelSuccess(data)
                    }
                })
    }

    /**
     * Posts RefreshGApply before finishing so list screens can reload; the returned data is not
     * read.
     */
    private fun onCancelSuccess(data: String) {
        EventBus.getDefault().post(EventMap.RefreshGApply())
        SystemUtils.showShortToast(activity, resources.getString(R.string.yichexiao))
        dismissProgressDialog()
        finish()
    }



    /**
     * Called after a presenter operation succeeds. Types 2 to 5 choose the toast (rejected,
     * approved, entered in the accounts, paid); any other type shows no toast, but the screen
     * still posts RefreshGApply and finishes.
     */
    override fun onOperateSuccess(type: Int) {
        dismissProgressDialog()
        EventBus.getDefault().post(EventMap.RefreshGApply())
        when (type) {
            2 -> {
                SystemUtils.showShortToast(activity, resources.getString(R.string.rejected_toasted))
            }
            3 -> {
                SystemUtils.showShortToast(activity, resources.getString(R.string.agree_toasted))
            }
            4 -> {
                SystemUtils.showShortToast(activity, resources.getString(R.string.yiruzhang))
            }
            5 -> {
                SystemUtils.showShortToast(activity, resources.getString(R.string.yifukuan))
            }
        }
        finish()
    }


    /**
     * A failed operation only shows the message and dismisses the dialog, so the user can retry
     * from the same screen.
     */
    override fun showRequestError(message: String?) {
        SystemUtils.showShortToast(activity, message)
        dismissProgressDialog()
    }

    /**
     * Runs on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setEvent(event: EventMap.BaseEvent) {
        if (event is EventMap.SelectDateRangeEvent){
            // Only answers the picker opened from tv_g_pay_time with tag 111; the start date
            // becomes both the shown day and mPayAt, so later pay or account requests send that
            // date.
            if (event.endIndex == 111) {
                tv_g_pay_time.text = DateUtils.formatTimestampDay(DateUtils.parseDateToUnixSeconds(event.startDate))
                mPayAt = DateUtils.parseDateToUnixSeconds(event.startDate).toString()
            }
        } else if (event is OnItemClickEvent){
            // Any OnItemClickEvent is treated as a tap on this expense list: its position indexes
            // the adapter's data, so a position outside the list throws.
            val data = expenseDetailAdapter.data[event.position] as ExpenseDetails

            val args = Bundle()
            args.putSerializable("data", data)
            navigateTo(GerLookExpenseActivity::class.java, false,args)
        }
    }





    /**
     * Maps codes 0 to 5 to status texts. Code 2 also sets the reject background and code 3 the
     * text colour; any other code leaves the label unchanged.
     */
    private fun showStatus(status: Int, warn: Int, tip: Int) {
        when (status) {
            0 -> tvStatus!!.text = resources.getString(R.string.yibaocun)
            1 -> tvStatus!!.text = resources.getString(R.string.daishenpi)
            2 -> {
                tvStatus!!.text = resources.getString(R.string.yibohui)
                tvStatus!!.background = resources.getDrawable(R.drawable.bg_reject_circle)
            }
            3 -> {
                tvStatus!!.text = resources.getString(R.string.piaojushenhezhong)
                tvStatus!!.setTextColor(resources.getColor(R.color.yifukuan))
            }
            4 -> tvStatus!!.text = resources.getString(R.string.daifukuan)
            5 -> tvStatus!!.text = resources.getString(R.string.yifukuan)
        }
    }

}
