/*
 * Builds the screen for creating, editing or deleting a reimbursement from a reason, a payment
 * type, expense details, approval members and an optional applicant on whose behalf it is filed.
 * onCreate calls initViews, which wires the adapters and starts four independent requests: init
 * data, department members, department flow rules and applicant list. Their answers fill shared
 * lists that later steps read. An "id" extra switches the screen to edit mode, where showInit
 * chains into loadReimburseDetail and submit sends an update. Picker screens report back through
 * EventBus events handled in setEvent, except the expense picker, which returns via
 * onActivityResult and re-runs the flow filtering.
 */
package com.caldalor.bpm.newpro.ui.reimburse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.caldalor.bpm.R
import com.caldalor.bpm.adapter.SelectFriendRecyclerViewAdapter
import com.caldalor.bpm.base.AppManage
import com.caldalor.bpm.base.BaseActivity
import com.caldalor.bpm.base.BaseExitActivity
import com.caldalor.bpm.bean.BaseRequestModel
import com.caldalor.bpm.bean.DepartFLowsBean
import com.caldalor.bpm.bean.pro.AddInitBean
import com.caldalor.bpm.bean.pro.Author
import com.caldalor.bpm.bean.pro.Department
import com.caldalor.bpm.bean.pro.ExpenseDetails
import com.caldalor.bpm.bean.pro.FlowInfoBean
import com.caldalor.bpm.bean.pro.Reimburse
import com.caldalor.bpm.core.model.AddReimburseModel
import com.caldalor.bpm.core.model.ApplyFlowModel
import com.caldalor.bpm.core.model.GetAgentModel
import com.caldalor.bpm.core.model.UpdateReimburseModel
import com.caldalor.bpm.core.presenter.AddInitPresenter
import com.caldalor.bpm.core.view.IAddInitView
import com.caldalor.bpm.event.AddExpenseEvent
import com.caldalor.bpm.event.EventMap
import com.caldalor.bpm.event.OnItemClickEvent
import com.caldalor.bpm.event.OnItemLongClickEvent
import com.caldalor.bpm.event.SelectApplyerEvent
import com.caldalor.bpm.event.SelectIndexEvent
import com.caldalor.bpm.event.SelectPersonEvent
import com.caldalor.bpm.ext.showToast
import com.caldalor.bpm.http.Api.DepartmentAPIService
import com.caldalor.bpm.http.Api.TravelAPIService
import com.caldalor.bpm.http.HttpControl
import com.caldalor.bpm.http.HttpResultSubscriber
import com.caldalor.bpm.http.TransformUtils
import com.caldalor.bpm.newpro.mvp.GReimburseModel
import com.caldalor.bpm.newpro.ui.adapter.AddBxExpenseAdapter
import com.caldalor.bpm.newpro.ui.expense.AddGexpenseActivity
import com.caldalor.bpm.newpro.ui.expense.SelectGerExpenseActivity
import com.caldalor.bpm.ui.activity.select.SelectApplyerActivity
import com.caldalor.bpm.ui.activity.select.SelectClientActivity
import com.caldalor.bpm.ui.activity.select.SelectDepartActivity
import com.caldalor.bpm.utils.UserGuideUtils
import com.caldalor.library.utils.StringUtils
import com.caldalor.library.utils.SystemUtils

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddGReimburseActivity : BaseExitActivity(), IAddInitView {

    companion object {
        /**
         * Request code for the expense picker. onActivityResult must read it as
         * Companion.requestCode because its parameter of the same name hides it.
         */
        private const val requestCode = 100
        /**
         * Bundle key for a flag of 1 passed to AddGexpenseActivity when an existing expense is
         * opened.
         */
        private const val uploadImgFlag = "upload_img_flag"
    }

    /**
     * This same list instance is given to flowInfoAdapter in initViews, so adding to or clearing
     * it changes what the adapter shows. The code re-sets the adapter afterwards to make the
     * RecyclerView rebind.
     */
    private val selectedFlowInfos = mutableListOf<FlowInfoBean>()
    /**
     * Index into R.array.pay, kept as a string because it is sent as account_type. The default "2"
     * shows the third array entry on a new form.
     */
    private var accountType = "2"
    private var expenseList = mutableListOf<ExpenseDetails>()
    private var authorizerName = ""//委托人姓名
    private var authorizerId = "0" //委托人id
    private var agentId = "0"//代办人id
    /**
     * Read from the "id" extra. When non-empty the delete button is shown, details are loaded
     * after init, and submit sends an update with "rid".
     */
    private var reimburseId: String? = null
    /**
     * Comma-separated uids returned by the expense picker. When non-empty, filterSelectedFlows
     * picks members by these ids instead of applying department rules.
     */
    private var selectedFlowIds: String? = null
    /**
     * Set by loadApplyers; while it or its list is null, tapping the applicant row does nothing.
     */
    private var author: Author? = null
    private var initBean: AddInitBean? = null

    /**
     * Current user whose did and uid decide which department flow rule applies in
     * filterSelectedFlows.
     */
    private val user by lazy { AppManage.getInstance().currentUser }

    private val moneyView by lazy { findViewById<TextView>(R.id.tv_add_ger_money) }
    private val addPersonView by lazy { findViewById<ImageView>(R.id.iv_add_person) }
    private val titleRightView by lazy { findViewById<TextView>(R.id.tv_tool_bar_right) }
    private val flowInfoRecyclerView by lazy { findViewById<RecyclerView>(R.id.gv_bx_select_person) }
    private val payTypeView by lazy { findViewById<TextView>(R.id.tv_add_ger_bx_pay) }
    private val applyerView by lazy { findViewById<TextView>(R.id.tv_add_ger_bx_applyer) }
    private val reasonInput by lazy { findViewById<EditText>(R.id.et_add_bx_reason) }
    private val expenseRecyclerView by lazy { findViewById<RecyclerView>(R.id.nlv_add_bx_expense) }

    private lateinit var initPresenter: AddInitPresenter
    private lateinit var flowInfoAdapter: SelectFriendRecyclerViewAdapter
    private lateinit var expenseDetailAdapter: AddBxExpenseAdapter
    private lateinit var addReimburseModel: AddReimburseModel

    /**
     * Pool of selectable approvers, built from the members of every department in loadDepartments;
     * all flow filtering picks entries from here.
     */
    private var allFlowInfos = mutableListOf<FlowInfoBean>()
    /**
     * Department flow rules from loadDepartFlows, requested with a limit of 1000.
     */
    private var departFlows = mutableListOf<DepartFLowsBean.ListBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_greimburse)
        // Needed so setEvent receives the results posted by the picker screens.
        setEventBusEnabled(true)
        // initViews must run first: it assigns the lateinit adapters that the click handlers read.
        initViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // The chosen approver comes back as a SelectPersonEvent.
        addPersonView.setOnClickListener {
            navigateTo(SelectDepartActivity::class.java)
        }

        // The chosen payment type comes back as a SelectIndexEvent carrying its array index and
        // label.
        findViewById<RelativeLayout>(R.id.rl_add_ger_bx_pay).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", resources.getString(R.string.zhifufangshi))
            navigateTo(SelectClientActivity::class.java, false, bundle)
        }

        findViewById<ImageView>(R.id.iv_add_expense).setOnClickListener {
            // Passes the expenses already chosen so the picker can show them; the result returns
            // to onActivityResult under requestCode.
            val intent = Intent(activity, SelectGerExpenseActivity::class.java)
            val bundle = Bundle()
            // The cast throws ClassCastException at runtime if the adapter's list object is not
            // Serializable.
            bundle.putSerializable("select_expense_list", expenseDetailAdapter.data as Serializable)//已选中的科目
            intent.putExtras(bundle)
            startActivityForResult(intent, requestCode)

        }

        // Status 0 and 1 are sent as "status" and also choose the toast shown on success.
        findViewById<TextView>(R.id.tv_add_ger_save).setOnClickListener { submit(0) }
        findViewById<TextView>(R.id.tv_add_business_upload).setOnClickListener { submit(1) }

        // Visible only in edit mode; the positive dialog button runs deleteReimburseRequest, which
        // relies on reimburseId being set.
        titleRightView.setOnClickListener {
            MaterialDialog.Builder(activity)
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            run {
                                deleteReimburseRequest()
                            }
                        }
                    }).content(resources.getString(R.string.delete_loan_msg))
                    .positiveText(R.string.queding).negativeText(R.string.cancel).show()
        }

        applyerView.setOnClickListener {
            val bundle = Bundle()
            // Returns from the click without navigating when author or its list is null; the
            // choice comes back as a SelectApplyerEvent.
            bundle.putSerializable("applyer", (author?.getList() ?: return@setOnClickListener) as Serializable)
            navigateTo(SelectApplyerActivity::class.java, false, bundle)
        }
    }

    private fun initViews() {
        reimburseId = intent.getStringExtra("id")
        if (!TextUtils.isEmpty(reimburseId)) {
            titleRightView.visibility = View.VISIBLE
            titleRightView.text = resources.getString(R.string.shanchu)
        } else {
            titleRightView.visibility = View.GONE
        }
        setupExitToolbar(resources.getString(R.string.baoxiaoshenqing))
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        flowInfoRecyclerView.layoutManager = manager
        flowInfoRecyclerView.setHasFixedSize(true)
        flowInfoAdapter = SelectFriendRecyclerViewAdapter(activity, selectedFlowInfos)
        flowInfoAdapter.editable = false
        flowInfoRecyclerView.adapter = flowInfoAdapter
        val payType = resources.getStringArray(R.array.pay)
        // With the default "2" this reads payType[2], so R.array.pay needs at least three entries.
        payTypeView.text = payType[accountType.toInt()]
        expenseRecyclerView.layoutManager = LinearLayoutManager(this)
        // New forms use TYPE_CATEGORY; loadReimburseDetail swaps in a TYPE_BUDGET adapter for
        // existing ones.
        expenseDetailAdapter = AddBxExpenseAdapter(AddBxExpenseAdapter.TYPE_CATEGORY)
        expenseRecyclerView.adapter = expenseDetailAdapter
        addReimburseModel = AddReimburseModel(this)
        initPresenter = AddInitPresenter(this)
        // Dismissed by showInit or showInitError once the init request answers.
        showProgressDialog()
        initPresenter.requestInit(1)
        // These three requests run alongside the init request and finish in no fixed order. Until
        // they answer, allFlowInfos, departFlows and author stay empty or null.
        loadDepartments()
        loadDepartFlows()
        loadApplyers()
    }

    //获取报销单详情
    private fun loadReimburseDetail() {
        // Only in edit mode; called from showInit, so it runs after the init data has arrived.
        if (!TextUtils.isEmpty(reimburseId)) {
            showProgressDialog()
            val reimburseModel = GReimburseModel(activity)
            reimburseModel.fetchReimburse(reimburseId, object : ApplyFlowModel.OnApplyFlowListener {
                override fun onSuccess(reimburse: Reimburse?) {
                    if (reimburse != null) {
                        reasonInput.setText(reimburse.getDescription())
                        val payType = resources.getStringArray(R.array.pay)
                        // The server's account type is used directly as the index into
                        // R.array.pay.
                        payTypeView.text = payType[reimburse.getAccount_type()]
                        // Replaces the adapter built in initViews. Later clicks and events read
                        // the field again, so they act on this new adapter.
                        expenseDetailAdapter = AddBxExpenseAdapter(AddBxExpenseAdapter.TYPE_BUDGET)
                        expenseDetailAdapter.setNewData(reimburse.getExpense_info())
                        expenseRecyclerView.layoutManager = LinearLayoutManager(activity)
                        expenseRecyclerView.adapter = expenseDetailAdapter
                        // Keeps accountType in step with the loaded record, so a resubmission
                        // sends the same payment type.
                        accountType = reimburse.getAccount_type().toString()
                        if (reimburse.getFlow_info() != null && reimburse.getFlow_info().size > 0) {
                            val pendingFlowInfoBeans = mutableListOf<FlowInfoBean>()
                            for (flowInfoBean in reimburse.getFlow_info()!!) {
                                // Flow entries with status -1 are dropped. The rest are appended
                                // to selectedFlowInfos without clearing it first.
                                if (flowInfoBean.getStatus() != -1) {
                                    pendingFlowInfoBeans.add(flowInfoBean)
                                }
                            }
                            selectedFlowInfos.addAll(pendingFlowInfoBeans)
                            flowInfoRecyclerView.adapter = flowInfoAdapter
                        }
                        calculateTotal()
                        // A record filed for someone else restores the applicant name and both
                        // ids, so a resubmission keeps them. Otherwise the owner's name is shown
                        // and the defaults stay.
                        if (!TextUtils.isEmpty(reimburse.getAuthorizer_name())) {
                            applyerView.text = reimburse.getAuthorizer_name()
                            authorizerId = reimburse.getAuthorizer_id()
                            agentId = reimburse.getAgent_id()
                            authorizerName = reimburse.getAuthorizer_name()
                        } else {
                            applyerView.text = reimburse.getUser_name()
                        }
                        // Stops new approvers from being added to an existing record.
                        addPersonView.setEnabled(false)
                    }
                    dismissProgressDialog()
                }

                override fun onFailure(s: String?) {
                    dismissProgressDialog()
                    if (s != null) {
                        showToast(this@AddGReimburseActivity, s)
                    }
                }
            })
        }
    }

    override fun showInit(g: AddInitBean?) {
        if (g != null) {
            initBean = g
            // Placeholder amount using the company currency text; calculateTotal later replaces it
            // with a formatted sum.
            moneyView.text = g.getCompany_currency_text() + " 0.00"
            if (g.getFlow_info() != null) {
                dismissProgressDialog()
            }
            // Edit mode hands over to loadReimburseDetail, which opens its own progress dialog;
            // new forms simply close the dialog.
            if (!TextUtils.isEmpty(reimburseId)) {
                loadReimburseDetail()
            } else {
                dismissProgressDialog()
            }
        }
    }

    override fun showInitError(error: String?) {
        dismissProgressDialog()
        if (error != null) {
            showToast(this, error)
        }
    }

    /***
     * EventBus订阅函数，处理各种事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setEvent(event: EventMap.BaseEvent) {
        when {
            // The person is appended without a duplicate check, so choosing the same person twice
            // lists them twice and sends their uid twice.
            event is SelectPersonEvent -> {
                selectedFlowInfos.add(event.flowInfo)
                flowInfoRecyclerView.adapter = flowInfoAdapter
            }
            event is SelectIndexEvent -> {
                accountType = event.index.toString()
                payTypeView.text = event.name
            }

            event is OnItemLongClickEvent -> {

            }
            // Opens the tapped expense with its position. The edited item returns as an
            // AddExpenseEvent whose count is that position.
            event is OnItemClickEvent -> {
                val list = expenseDetailAdapter.data
                val expenseBean = list.get(event.position)
                val bundle = Bundle()
                bundle.putInt(uploadImgFlag, 1)
                bundle.putInt("index", event.position)
                bundle.putSerializable("expense_bean", expenseBean as Serializable)
                navigateTo(AddGexpenseActivity::class.java, false, bundle)

            }
            event is AddExpenseEvent -> {
                // Remove then insert at the same index replaces one item in place. For example,
                // [A,B,C] with count 1 becomes [A,C] and then [A,B',C]. Inserting first would
                // shift the old item to count+1 and remove the new one.
                expenseDetailAdapter.remove(event.count)
                expenseDetailAdapter.addData(event.count, event.expenseDetails)
                expenseDetailAdapter.notifyDataSetChanged()
                calculateTotal()

            }
            event is SelectApplyerEvent -> {
                // An authorizer name of "0" means the user applies for themselves, so the current
                // user's name is shown. The ids are still copied and sent in submit.
                applyerView.text = if ("0" == event.applyer.getAuthorizer_name())
                    AppManage.getInstance().getCurrentUser().getUser_name()
                else
                    event.applyer.getAuthorizer_name()
                agentId = event.applyer.getUid().toString()
                authorizerId = event.applyer.getAuthorizer_id().toString()
                authorizerName = event.applyer.getAuthorizer_name()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Companion.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            val bundle = data.extras
            // The picker's result replaces the whole expense list instead of merging with it.
            expenseList = bundle?.getSerializable("select_expense_list") as MutableList<ExpenseDetails>
            selectedFlowIds = bundle!!.getString("select_flow_list")
            expenseDetailAdapter.setNewData(expenseList)
            expenseDetailAdapter.notifyDataSetChanged()
            expenseRecyclerView.visibility = View.VISIBLE
            if (expenseDetailAdapter.data.size > 0) {
                // The guide overlay is shown only when at least one expense was chosen.
                UserGuideUtils.showBxGuide(activity, expenseRecyclerView)
            }
            calculateTotal()
            // Approvers are recomputed after every expense selection, because the picker may
            // return flow ids.
            filterSelectedFlows()
        }

    }

    /**
     * Sums getOriginal_sum as floats. For example, 12.5 plus 7.25 gives 19.75, passed to
     * formatMoneyWithSymbol; an empty list gives 0 and hides the list.
     */
    private fun calculateTotal() {
        var total = 0.0f
        for (expenseDetails in expenseDetailAdapter.data) {
            total += expenseDetails.getOriginal_sum().toFloat()
        }
        expenseRecyclerView.visibility = if (expenseDetailAdapter.data.size > 0) View.VISIBLE else View.GONE
        moneyView.text = BaseActivity.formatMoneyWithSymbol(total.toDouble())
    }

    /**
     * 筛选可用的审批流程
     */
    private fun filterSelectedFlows() {
        // Cleared first so only the current rules decide the result. If nothing matches, the list
        // stays empty and submit stops with select_person_toast.
        selectedFlowInfos.clear()

        if (!TextUtils.isEmpty(selectedFlowIds)) {
            // For example, "5,9" keeps the pool members with uid 5 or 9, in the pool's order
            // rather than the id order. Ids with no pool member are ignored.
            val ids = selectedFlowIds?.split(",")
            for (allInfo in allFlowInfos) {
                if (ids != null) {
                    if (ids.contains(allInfo.getUid())) {
                        selectedFlowInfos.add(allInfo)
                    }
                }
            }
            flowInfoRecyclerView.adapter = flowInfoAdapter
            // Picker-supplied flows are fixed: adding and editing approvers is turned off.
            addPersonView.setEnabled(false)
            flowInfoAdapter.editable = false
            return
        }
        // Only rules that have sub-configs can match a department.
        val configBeans = departFlows.filter { t -> t.flow_company_configs_sub != null && t.flow_company_configs_sub.size > 0 }
        if (departFlows.size <= 0) {
            skipFlowSelection()
        } else {
            // rules1：部门选择，优先部门对应的流程
            val filterConfigs = mutableListOf<DepartFLowsBean.ListBean>()
            //筛选部门流程
            for (bean in configBeans) {
                // A rule matches when a sub-entry with table_column "did" has a value equal to the
                // user's did. A rule with two such matching entries is added twice.
                for (departFLowBean in bean.flow_company_configs_sub) {
                    if ("did" == departFLowBean.table_column) {
                        if (departFLowBean.value == user.getDid()) {
                            filterConfigs.add(bean)
                        }
                    }
                }

            }

            if (filterConfigs.size > 0) {
                var allowFlowIds = listOf<String>()
                for (bean in filterConfigs) {
                    // Rules open to everyone (submitters empty or "0") set a fallback and the loop
                    // continues, so a later one overrides an earlier one. A rule naming the user's
                    // uid with non-empty flow_ids wins and stops the loop. Example: X(submitters
                    // "0", flow_ids "5,6") and Y(submitters "3,9", flow_ids "7"); uid "9" gives
                    // [7], while uid "4" gives [5,6].
                    if (TextUtils.isEmpty(bean.submitters) || "0" == bean.submitters) {
                        allowFlowIds = bean.flow_ids.split(",")
                        continue
                    }
                    if (bean.submitters.split(",").contains(user.getUid()) && !TextUtils.isEmpty(bean.flow_ids)) {
                        allowFlowIds = bean.flow_ids.split(",")
                        break
                    }
                }
                // Members are taken from the department pool, so an allowed flow id missing from
                // allFlowInfos adds nobody.
                for (allInfo in allFlowInfos) {
                    if (allowFlowIds.contains(allInfo.getUid())) {
                        selectedFlowInfos.add(allInfo)
                    }
                }
                flowInfoAdapter.editable = false
                flowInfoRecyclerView.adapter = flowInfoAdapter
                return
            } else
                skipFlowSelection();
        }
    }

    private fun skipFlowSelection() {
    }

    private fun submit(status: Int) {
        val remark = reasonInput.text.toString()
        // Checks run in order (reason, expenses, approvers). The first failure shows a toast and
        // returns before any progress dialog or request.
        if (TextUtils.isEmpty(remark)) {
            val reason = resources.getString(R.string.baoxiaoshiyouhint)
            showToast(this, reason)
            return
        }
        if (expenseDetailAdapter.data.size == 0) {
            val expense = resources.getString(R.string.add_expense_toast)
            showToast(this, expense)
            return
        }
        if (selectedFlowInfos.size == 0) {
            val selectPerson = resources.getString(R.string.select_person_toast)
            showToast(this, selectPerson)
            return
        }
        showProgressDialog()
        val map = HashMap<String, Any>()
        map["status"] = status
        map["account_type"] = accountType
        map["type"] = 1
        map["description"] = remark
        // Approver uids are joined with commas, for example "12,15"; expense info ids are joined
        // the same way below.
        val flowUids = StringUtils.join(selectedFlowInfos.map { t -> t.getUid() }, ",")
        map["flow_uids"] = flowUids
        val expenses = expenseDetailAdapter.data
        val expenseInfoIds = StringUtils.join(expenses.map { t -> t.getInfo_id() }, ",")
        map["expense_info_ids"] = expenseInfoIds

        // Without an applicant choice these send "0", "" and "0", the field defaults.
        map["uid"] = agentId
        map["authorizer_name"] = authorizerName
        map["authorizer_id"] = authorizerId

        // No reimburseId means a new record; otherwise the same map plus "rid" is sent as an
        // update.
        if (TextUtils.isEmpty(reimburseId)) {
            addReimburseModel.submitReimburse(map, object : AddReimburseModel.OnAddReimburseListener {
                override fun onSuccess() {
                    dismissProgressDialog()
                    // Both refresh events are posted before finish so the list screens reload.
                    EventBus.getDefault().post(EventMap.RefreshGApply())
                    EventBus.getDefault().post(EventMap.RefreshGExpenseList())
                    val msg = if (status == 0) resources.getString(R.string.yibaocun) else resources.getString(R.string.subimt_success_toast)
                    showToast(this@AddGReimburseActivity, msg)
                    finish()
                }

                override fun onFailure(s: String?) {
                    dismissProgressDialog()
                    if (s != null) {
                        showToast(this@AddGReimburseActivity, s)
                    }
                }
            })
        } else {
            // Safe to force here: this branch runs only when reimburseId is non-empty.
            map["rid"] = reimburseId!!
            addReimburseModel.updateReimburse(map, object : UpdateReimburseModel.OnUpdateReimburseListener {
                override fun onSuccess() {
                    dismissProgressDialog()
                    EventBus.getDefault().post(EventMap.RefreshGApply())
                    EventBus.getDefault().post(EventMap.RefreshGExpenseList())
                    val msg = if (status == 0) resources.getString(R.string.yibaocun) else resources.getString(R.string.subimt_success_toast)
                    showToast(this@AddGReimburseActivity, msg)
                    finish()
                }

                override fun onFailure(s: String?) {
                    dismissProgressDialog()
                    if (s != null) {
                        showToast(this@AddGReimburseActivity, s)
                    }
                }
            })
        }


    }

    /**
     * 删除报销请求
     */
    private fun deleteReimburseRequest() {
        showProgressDialog()
        val params = HashMap<String, Any>()
        // The delete button that reaches this is shown only when reimburseId is set.
        params["rid"] = reimburseId!!
        val requestModel = BaseRequestModel(activity)
        requestModel.map = params
        // applySchedulers sets the threads on which the request and its callbacks run. Success
        // shows a toast, posts only RefreshGApply and closes the screen.
        HttpControl.getInstance().createService(TravelAPIService::class.java)
                .deleteGermanReimburse(requestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(object : HttpResultSubscriber<String>() {
                    override fun onSuc(response: String) {
                        onDeleteSuccess(response)
                    }

                    private fun onDeleteSuccess(bean: String) {
                        dismissProgressDialog()
                        SystemUtils.showShortToast(activity, resources.getString(R.string.delete_success))
                        EventBus.getDefault().post(EventMap.RefreshGApply())
                        finish()
                    }

                    override fun onFail(message: String?) {
                        dismissProgressDialog()
                        SystemUtils.showShortToast(activity, message)
                    }
                })
    }

    /**
     * 获取部门
     */
    private fun loadDepartments() {
        HttpControl.getInstance().createService(DepartmentAPIService::class.java)
                .getDepartmentMembers(BaseRequestModel(activity).map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(object : HttpResultSubscriber<Department>() {
                    override fun onSuc(response: Department) {
                        onDepartmentLoaded(response)

                    }

                    private fun onDepartmentLoaded(bean: Department) {
                        if (bean.list != null && bean.list.size > 0) {
                            for (department in bean.list) {
                                // Members of each department are appended to the shared pool;
                                // nothing clears it, so it only grows.
                                allFlowInfos.addAll(department.members)
                            }
                        }
                    }

                    override fun onFail(message: String?) {
                        // Failure shows a toast, and the pool stays empty, so flow filtering can
                        // select nobody.
                        SystemUtils.showShortToast(applicationContext, message)
                    }
                })
    }

    private fun loadDepartFlows() {
        val departService = HttpControl.getInstance().createService(DepartmentAPIService::class.java)
        var model = BaseRequestModel(activity).getMap()
        // Asks for up to 1000 rules in one page.
        model.put("limit", 1000)
        departService
                .listDepartFlows(model)
                .compose(TransformUtils.applySchedulers())
                .subscribe(object : HttpResultSubscriber<DepartFLowsBean>() {
                    override fun onSuc(response: DepartFLowsBean?) {
                        onDepartFlowsLoaded(response)
                    }

                    private fun onDepartFlowsLoaded(bean: DepartFLowsBean?) {
                        if (bean != null) {
                            departFlows.addAll(bean.list)
                        }
                    }

                    // Errors are ignored; departFlows then stays empty and filterSelectedFlows
                    // takes its no-rules branch.
                    override fun onFail(message: String?) {

                    }
                })
    }

    /**
     * 代办申请，委托人列表
     */
    private fun loadApplyers() {
        showProgressDialog()
        val model = GetAgentModel()
        model.getAuthorHttp(object : GetAgentModel.OnGetAuthorListener {
            // The applicant row is hidden when data is null, its list is null or empty, or its one
            // entry has authorizer_id "0", meaning the user can only apply for themselves.
            override fun onAuthorLoaded(data: Author?) {
                author = data
                if (data == null) {
                    findViewById<RelativeLayout>(R.id.rl_add_ger_bx_applyer).visibility = View.GONE
                }
                if (data != null && data!!.getList() != null && data!!.getList().size != 0) {
                    if (data!!.getList().size == 1
                            && data!!.getList().get(0).getAuthorizer_id().toString().equals("0")) {
                        findViewById<RelativeLayout>(R.id.rl_add_ger_bx_applyer).visibility = View.GONE
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.rl_add_ger_bx_applyer).visibility = View.GONE
                }
            }

            // Failure only closes the progress dialog; author stays null, so tapping the applicant
            // row does nothing.
            override fun onAuthorFailed(message: String?) {
                dismissProgressDialog()
            }
        })
    }
}
