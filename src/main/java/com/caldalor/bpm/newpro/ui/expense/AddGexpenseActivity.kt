/*
 * Runs a screen that creates or edits one expense entry and sends it to the server. initViews
 * reads the intent extras and pre-fills the fields from an ExpenseDetails when one is passed; it
 * also asks AddGInitPresenter for init data, which comes back through showInit. Pickers for
 * project, participants, type, currency and date report back as EventBus events handled in
 * setEvent. On save, images are uploaded one at a time through OssService, each UploadImgEvent
 * starting the next upload, and saveExpense then posts the form. allocations, budgetAmount and the
 * quantity field feed refreshBudgetLimit, which sets overBudget for both the confirmation dialog
 * and the request.
 */
package com.caldalor.bpm.newpro.ui.expense

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.caldalor.bpm.R
import com.caldalor.bpm.adapter.PhotoGridAdapter
import com.caldalor.bpm.base.AppManage
import com.caldalor.bpm.base.BaseActivity
import com.caldalor.bpm.base.BaseExitActivity
import com.caldalor.bpm.bean.BaseRequestModel
import com.caldalor.bpm.bean.FapiaoContentBean
import com.caldalor.bpm.bean.other.Photo
import com.caldalor.bpm.bean.pro.ExpenseDetails
import com.caldalor.bpm.bean.pro.ExpenseTypeListBean
import com.caldalor.bpm.bean.pro.GerAddInitBean
import com.caldalor.bpm.bean.pro.UserBean
import com.caldalor.bpm.core.view.IGerAddInitView
import com.caldalor.bpm.event.AddCaigouSelectProjectEvent
import com.caldalor.bpm.event.AddExpenseEvent
import com.caldalor.bpm.event.AddSelectExpenseEvent
import com.caldalor.bpm.event.EventMap
import com.caldalor.bpm.event.SelectCurrentEvent
import com.caldalor.bpm.event.UploadImgEvent
import com.caldalor.bpm.ext.showToast
import com.caldalor.bpm.http.Api.ExpenseApiService
import com.caldalor.bpm.http.HttpControl
import com.caldalor.bpm.http.HttpResultSubscriberNew
import com.caldalor.bpm.http.TransformUtils
import com.caldalor.bpm.interf.OnOptionClickListener
import com.caldalor.bpm.newpro.mvp.AddGInitPresenter
import com.caldalor.bpm.service.OssService
import com.caldalor.bpm.ui.activity.expense.AddSelectExpenseActivity
import com.caldalor.bpm.ui.activity.expense.RecognizeFapiaoActivity
import com.caldalor.bpm.ui.activity.expense.SelectCurrentActivity
import com.caldalor.bpm.ui.activity.other.LookPdfActivity
import com.caldalor.bpm.ui.activity.select.SelectAgentActivity
import com.caldalor.bpm.ui.activity.select.SelectProjectActivity
import com.caldalor.bpm.utils.CalendarUtils
import com.caldalor.bpm.utils.DialogUtils
import com.caldalor.bpm.utils.LogUtils
import com.caldalor.bpm.widget.dialog.WarnDialog
import com.caldalor.library.utils.DateUtils
import com.caldalor.library.utils.StringUtils
import com.caldalor.library.view.NoScrollGridView

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IGerAddInitView so that AddGInitPresenter can hand its result to showInit and its
 * errors to showGerInitError.
 */
class AddGexpenseActivity : BaseExitActivity(), IGerAddInitView {

    companion object {
    }

    private lateinit var tvDate: TextView
    private lateinit var tvLimit: TextView
    private lateinit var cliCurrent: TextView
    private lateinit var eyEcoFentan: TextView
    private lateinit var tvProject: TextView
    private lateinit var tvCate: TextView
    private lateinit var tvEcoDetXiane: TextView
    private lateinit var etEcoDetJine: EditText
    private lateinit var etRefund: EditText
    private lateinit var riFapiao: RelativeLayout
    private lateinit var svMwst: Switch
    private lateinit var etDesc: EditText
    private lateinit var user: UserBean

    private lateinit var initPresenter: AddGInitPresenter
    /**
     * Stays null until showInit receives a non-null bean; while it is null the project and
     * currency pickers do nothing.
     */
    private var initBean: GerAddInitBean? = null
    /**
     * Taken from the intent and returned unchanged in AddExpenseEvent, so the receiver can tell
     * which entry was saved.
     */
    private var selectedIndex: Int = 0
    /**
     * Assigned just before the camera starts, and read back when the REQUEST_TAKE_PHOTO result
     * arrives.
     */
    private lateinit var filePath: String
    private var adapter: PhotoGridAdapter? = null
    private var ossService: OssService? = null

    /**
     * Position in uploadList of the file being uploaded; submitExpense resets it to 0 and the
     * UploadImgEvent branch advances it.
     */
    private var uploadIndex: Int = 0 //上传array的索引
    /**
     * Chooses the upload mode in submitExpense: 1 keeps entries that are already remote and
     * uploads only local ones, while any other value uploads every entry; it is also sent back in
     * AddExpenseEvent.
     */
    private var uploadImgFlag: Int = 0
    /**
     * 1 marks the amount as above the limit; it comes from the bean or refreshBudgetLimit,
     * triggers the WarnDialog and is sent as over_budget.
     */
    private var overBudget: Int = 0
    private var infoId: String? = null
    private var eb: ExpenseDetails? = null
    /**
     * Every image shown in the grid, either a local file path or a full remote URL; the
     * PhotoGridAdapter is built on this list.
     */
    private val results = ArrayList<String>()
    /**
     * Object keys that are joined with commas into expensePics when the expense is saved.
     */
    private val ossResults = ArrayList<String>() //上传之后成功的地址

    /**
     * Local paths that submitExpense queues for upload, in order.
     */
    private val uploadList = ArrayList<String>()
    /**
     * Currency code sent as currency; it is replaced by the bean, by showInit or by a
     * SelectCurrentEvent.
     */
    private var currencyText = 1
    private var exchangeRateText = "1.000000"
    /**
     * "0" means no project is chosen, and verifyInput refuses to save in that case.
     */
    private var projectId = "0"
    /**
     * Filled from the "url" extra of the invoice recognition result and sent as invoice_img.
     */
    private var invoicePicUrl = ""
    private var etype_id = ""    //消费，类型ID
    /**
     * uids of everyone sharing the expense; its size multiplies the budget limit.
     */
    private val allocations = ArrayList<String>() //选择的参与的人
    /**
     * Filled by showInit and passed to AddSelectExpenseActivity; the type picker ignores clicks
     * while the list is empty.
     */
    private val expenseList: MutableList<ExpenseTypeListBean>


    init {
        expenseList = ArrayList<ExpenseTypeListBean>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_gexpense)
        // Must run before bindListeners, because the listeners use the lateinit views assigned in
        // initViews.
        initViews()
        bindListeners()
    }

    private fun initViews() {
        // Lets setEvent receive the picker and upload events.
        setEventBusEnabled(true)
        setupExitToolbar(resources.getString(R.string.feiyongmingxi))
        uploadImgFlag = intent.getIntExtra("upload_img_flag", 0)
        infoId = intent.getStringExtra("id")
        selectedIndex = intent.getIntExtra("index", 0)
        eb = intent.getSerializableExtra("expense_bean") as ExpenseDetails?

        tvDate = findViewById(R.id.tv_add_gexpense_date)
        cliCurrent = findViewById(R.id.tv_add_gexpense_currency)
        eyEcoFentan = findViewById(R.id.tv_add_gexpense_fentan)
        etDesc = findViewById(R.id.et_add_gexpense_desc)
        etEcoDetJine = findViewById(R.id.et_add_gexpense_amount)
        etRefund = findViewById(R.id.et_add_gexpense_nums)
        tvCate = findViewById(R.id.tv_add_gexpense_cate)
        tvEcoDetXiane = findViewById(R.id.tv_add_gexpense_xiane)
        tvProject = findViewById(R.id.tv_add_expense_project)
        tvLimit = findViewById(R.id.tv_add_gexpense_limit)
        riFapiao = findViewById(R.id.rl_add_fapiao)
        svMwst = findViewById(R.id.switch_add_new_bx)
        user = AppManage.getInstance().user
        // Each finished upload is reported back as an UploadImgEvent, which setEvent uses to
        // continue the chain.
        ossService = createOssService("https://oss-cn-beijing.aliyuncs.com", "yun-img-app")
        // The adapter holds the same results list, so adding paths and notifying is enough to
        // refresh the grid.
        adapter = PhotoGridAdapter(results, activity, 1, true)
        findViewById<NoScrollGridView>(R.id.gv_receipt).setAdapter(adapter)
        cliCurrent.setText(user.company_settlement_text)
        eyEcoFentan.setText(user.user_name)
        allocations.add(user.uid) //默认添加自己

        initPresenter = AddGInitPresenter(this)
        // The date defaults to today, formatted from the current time in milliseconds.
        tvDate.setText(DateUtils.formatTimestampDay("" + System.currentTimeMillis()))
        // The dialog is dismissed in showInit only when a non-null bean arrives.
        showProgressDialog()
        initPresenter.requestAddInit(100)

        //填充数据
        eb?.let {
            currencyText = it.currency
            exchangeRateText = it.exchange_rate.toString()
            etDesc.setText(it.comment)
            etEcoDetJine.setText("" + it.original_sum)
            tvProject.setText(it.project_name)
            svMwst.isChecked = it.vat == 1
            etype_id = it.etype_id
            budgetAmount = it.etype_budget_amount.toDouble()
            overBudget = it.over_budget
            projectId = it.pid
            etRefund.setText("" + it.quantity)

            // Finds the display text for the bean's currency code in the current user's
            // currency_list; with no match, the company settlement text set earlier stays.
            val user1 = AppManage.getInstance().currentUser
            val currencyList = user1.currency_list
            if (currencyList != null && currencyList.isNotEmpty()) {
                for (bean in currencyList) {
                    if (bean.code == it.currency)
                        cliCurrent.text = bean.text
                }
            }
            tvCate.text = it.etype_name
            tvDate.text = DateUtils.formatTimestampDay("" + it.expense_at)
            if (!TextUtils.isEmpty(it.allocation_names)) {
                eyEcoFentan.text = it.allocation_names
            } else {
                eyEcoFentan.text = user.user_name
                allocations.add(user.uid) //默认添加自己
            }
            // The participant list is replaced by the bean's comma-separated uids. When there are
            // none, only the own uid is kept.
            allocations.clear()
            for (uid in it.allocation.split(","))
                if (uid.isNotEmpty()) allocations.add(uid)
            if (allocations.isEmpty())
                allocations.add(user.uid) //默认添加自己

            // Limit is quantity times the unit budget, e.g. quantity 2 with budget 50 shows
            // "100.0".
            tvLimit.text = (it.quantity * it.etype_budget_amount.toFloat()).toString()
            // Stored keys are expanded to full URLs, and submitExpense later recognises them by
            // "http" and strips the same prefix to get the keys back.
            if (it.pics.isNotEmpty()) {
                for (value in it.pics) {
                    results.add(AppManage.getInstance().imageUrl("https://images.example/", value))
                    LogUtils.logError(value)
                }
                adapter?.notifyDataSetChanged()
            }
            it.pid = it.pid
        }
    }

    private fun bindListeners() {
        findViewById<RelativeLayout>(R.id.rl_add_expense_pro).setOnClickListener {
            val bundle = Bundle()
            // Needs the project list from the init data; without it the click is ignored. The
            // choice returns as AddCaigouSelectProjectEvent.
            val projectList = initBean?.project_list?.list as? Serializable ?: return@setOnClickListener
            bundle.putSerializable("project_list", projectList)
            navigateTo(SelectProjectActivity::class.java, false, bundle)
        }

        findViewById<RelativeLayout>(R.id.rl_add_expense_fentan).setOnClickListener {
            val bundle = Bundle()
            // The selection returns as EventMap.SelectAgentEvent, which replaces allocations.
            bundle.putInt("flag", 1)
            navigateTo(SelectAgentActivity::class.java, false, bundle)
        }

        findViewById<RelativeLayout>(R.id.rl_add_expense_cate).setOnClickListener {
            if (expenseList.size <= 0)
                return@setOnClickListener
            val bundle = Bundle()
            // The chosen type returns as AddSelectExpenseEvent.
            bundle.putSerializable("expense", expenseList as Serializable)
            navigateTo(AddSelectExpenseActivity::class.java, false, bundle)
        }

        cliCurrent.setOnClickListener {
            if (initBean != null) {
                val intent = Bundle()
                // The current code goes to the picker as a string, and the choice returns as
                // SelectCurrentEvent.
                intent.putString("currency", currencyText.toString())
                intent.putSerializable("current_list", initBean?.currency_list as Serializable)
                navigateTo(SelectCurrentActivity::class.java, false, intent)
            }
        }

        // The tag 110 comes back as endIndex in SelectDateRangeEvent, which is how setEvent knows
        // the date belongs to this field.
        findViewById<RelativeLayout>(R.id.rl_add_gexpense_date).setOnClickListener { CalendarUtils.openDateRange(activity, 110) }

        findViewById<RelativeLayout>(R.id.rl_add_fapiao).setOnClickListener {
            when {
                // Nine or more images show a toast instead of the picker; for example, with 9
                // images no picker opens.
                results.size > 8 -> showToast(this@AddGexpenseActivity, resources.getString(R.string.msg_maxi_capacity))
                else -> showPhotoOptions()
            }
        }

        findViewById<TextView>(R.id.tv_add_expense_baocun).setOnClickListener { verifyInput() }

        // Recomputes the over-limit state after every change to the amount; exceptions, such as
        // toInt failing on an empty quantity field, are only logged.
        etEcoDetJine.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                try {
                    refreshBudgetLimit()
                } catch (e: Exception) {
                    LogUtils.logError(e.message)
                }

            }
        })

        findViewById<TextView>(R.id.tv_how_to_use).setOnClickListener {
            startActivity(Intent(this@AddGexpenseActivity, LookPdfActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.rl_fapiao).setOnClickListener {
            // Request code 100 is handled in onActivityResult, which fills date, amount and
            // description from the recognised invoice.
            startActivityForResult(Intent(this@AddGexpenseActivity, RecognizeFapiaoActivity::class.java), 100)
        }
        etRefund.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty quantity leaves the limit as it is.
                if (s == null || TextUtils.isEmpty(s))
                    return
                // Limit is quantity × participants × budgetAmount, e.g. 3 × 2 × 40.0 = 240.0;
                // refreshBudgetLimit then recomputes the same product and sets the flag.
                val money = Integer.valueOf(s.toString()) * allocations.size * budgetAmount
                tvLimit.text = BaseActivity.formatMoney(money)
                refreshBudgetLimit()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    /** 验证输入 */
    private fun verifyInput() {
        // Checks run in order (type, then amount, then project), and only the first failure is
        // shown.
        when {
            TextUtils.isEmpty(etype_id) -> showToast(this@AddGexpenseActivity, resources.getString(R.string.feiyongfenlei_hint))
            TextUtils.isEmpty(etEcoDetJine.text.toString()) -> showToast(this@AddGexpenseActivity, getString(R.string.tianiejine))
            "0" == projectId -> {
                showToast(this@AddGexpenseActivity, resources.getString(R.string.please_select_project))
            }
            else -> {
                // When the amount is over the limit, saving waits for confirmation in a
                // WarnDialog.
                if (overBudget == 1) {
                    val warnDialog = WarnDialog(this)
                    warnDialog.setOnPositiveListener { v ->
                        warnDialog.dismiss()
                        submitExpense()
                    }
                    warnDialog.setOnNegativeListener { v -> warnDialog.dismiss() }
                    warnDialog.show()

                } else
                    submitExpense()
            }
        }

    }

    /**
     * Starts at most one upload; later uploads are chained from the UploadImgEvent handler, and
     * saveExpense runs after the last one, or at once when there is nothing to upload.
     */
    private fun submitExpense() {
        showProgressDialog()
        uploadIndex = 0
        when (uploadImgFlag) {
            1 -> {
                if (results.size > 0) {
                    uploadList.clear()
                    ossResults.clear()
                    for (i in results.indices) {
                        val str = results[i]
                        // Entries containing "http" are already on the server; removing the URL
                        // prefix gives back the object key that ossResults holds.
                        if (str.contains("http"))
                            ossResults.add(str.replace(AppManage.getInstance().imageUrl("https://images.example/", ""), ""))
                        else
                            uploadList.add(str)
                    }
                }
                if (uploadList.size > 0)
                    // The object key is a random UUID followed by the upload index.
                    ossService?.putLocalFile("" + UUID.randomUUID() + uploadIndex, uploadList[uploadIndex], 0)
                else
                    saveExpense()
            }
            else -> {
                // In this mode every entry in results is uploaded, including remote ones.
                if (results.size <= 0) {
                    saveExpense()
                } else {
                    uploadList.clear()
                    ossResults.clear()
                    uploadList.addAll(results)
                    ossService?.putLocalFile("" + UUID.randomUUID() + uploadIndex, uploadList[uploadIndex], 0)
                }
            }
        }
    }

    /**
     * Builds the request map from the current field values; both sum and original_sum take the
     * typed amount.
     */
    private fun saveExpense() {
        val eExpenseInfo = HashMap<String, Any>()
        // The displayed day text is parsed back into Unix seconds.
        eExpenseInfo.put("expense_at", DateUtils.parseDateToUnixSeconds(tvDate.text.toString()))
        eExpenseInfo["exchange_rate"] = exchangeRateText
        eExpenseInfo["uid"] = user!!.uid
        eExpenseInfo["vat"] = if (svMwst.isChecked) 1 else 0    //发票信息 状态，0=>默认，1=>表示按钮按下去
        if (!TextUtils.isEmpty(infoId))
            eExpenseInfo["info_id"] = infoId!!
        eExpenseInfo["quantity"] = etRefund.text.toString()
        val s = StringUtils.join(allocations, ",")
        eExpenseInfo["allocation"] = s
        val s1 = StringUtils.join(ossResults, ",")
        eExpenseInfo["expensePics"] = s1
        eExpenseInfo["pid"] = projectId
        eExpenseInfo["comment"] = etDesc.text.toString()
        eExpenseInfo["currency"] = currencyText
        eExpenseInfo["sum"] = etEcoDetJine.text.toString()
        eExpenseInfo["original_sum"] = etEcoDetJine.text.toString()
        eExpenseInfo["expense_type"] = etype_id //类型ID
        eExpenseInfo["cid"] = user!!.cid
        eExpenseInfo["invoice_img"] = invoicePicUrl
        eExpenseInfo["client_type"] = 2
        // Commas are removed before parsing; a zero limit (no budget) forces overBudget to 0
        // whatever was set before.
        if (tvLimit.text.toString().replace(",", "").toDouble() == 0.0) {
            overBudget = 0
        }
        eExpenseInfo["over_budget"] = overBudget //超出额度
        // The model is created from AppManage and then its map is replaced by the one built here.
        val base = BaseRequestModel(AppManage.getInstance())
        base.map = eExpenseInfo
        HttpControl.getInstance().createService(ExpenseApiService::class.java).createGermanExpenseInfo(base.map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(object : HttpResultSubscriberNew<ExpenseDetails>() {
                    override fun onSuc(expenseDetails: ExpenseDetails?) {
                        // Passes the saved details, upload flag and index to subscribers before
                        // the screen closes.
                        EventBus.getDefault().post(AddExpenseEvent(expenseDetails, uploadImgFlag, selectedIndex))
                        showToast(this@AddGexpenseActivity, resources.getString(R.string.yibaocun))
                        finish()
                    }

                    // Shows the server message, if there is one, and dismisses the dialog so the
                    // user can try again.
                    override fun onFail(s: String?, s2: String?) {
                        s?.let { showToast(this@AddGexpenseActivity, s) }
                        dismissProgressDialog()
                    }
                })
    }


    //选择图片
    private fun showPhotoOptions() {
        DialogUtils.showImageSourceDialog(this, object : OnOptionClickListener {
            override fun onOptionClick(index: Int) {
                // Option 0 takes a photo into a new path; option 1 opens the gallery with the
                // current image count and a maximum of 9; any other index does nothing. Both
                // results return in onActivityResult.
                when (index) {
                    0 -> {
                        filePath = BaseActivity.getImagePath(activity)
                        BaseActivity.takePhoto(activity, filePath)
                    }
                    1 -> adapter?.let { openPhotoPicker(activity, it.count, 9) }
                    else -> {
                    }
                }
            }
        })
    }

    override fun showInit(bean: GerAddInitBean?) {
        // A null bean is ignored, and the progress dialog then stays open.
        if (bean != null) {
            initBean = bean
            cliCurrent.text = bean.company_currency_text
            currencyText = bean.company_currency_code
            // Appends to the list, so the type picker uses whatever showInit has delivered.
            expenseList.addAll(bean.expense_type_list)
            dismissProgressDialog()
        }
    }

    override fun showGerInitError(errorMsg: String?) {

    }

    /**
     * A single main-thread subscriber that dispatches on the concrete event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setEvent(event: EventMap.BaseEvent) {
        if (event is EventMap.SelectAgentEvent) {
            //选择代理
            val sb = StringBuilder()
            // The new selection replaces the participant list, and the names are joined with
            // commas for display.
            allocations.clear()
            for (agentBean in event.agents) {
                if (sb.isNotEmpty()) sb.append(",")
                sb.append(agentBean.user_name)
                allocations.add("" + agentBean.uid)
            }
            eyEcoFentan.text = sb
            if (TextUtils.isEmpty(etRefund.text.toString())) return
            // Multiplies the shown limit by participants and quantity; refreshBudgetLimit then
            // overwrites the text with budgetAmount × quantity × participants.
            val money = java.lang.Double.parseDouble(tvLimit.text.toString().replace(",", "")) * allocations.size * Integer.parseInt(etRefund.text.toString())
            tvLimit.text = BaseActivity.formatMoney(money)
            refreshBudgetLimit()
        } else if (event is AddCaigouSelectProjectEvent) {
            val p = event.project
            // A null project resets projectId to "0", which verifyInput rejects.
            if (p == null) {
                tvProject.text = ""
                projectId = "0"
            } else {
                projectId = p!!.pid
                tvProject.text = p.project_name
            }

        } else if (event is AddSelectExpenseEvent) {
            val e = event.expenseType
            tvCate.text = e.name
            etype_id = e.etype_id
            budgetAmount = e.budget_amount.toDouble()
            if (TextUtils.isEmpty(etRefund.text.toString())) return
            // e.g. quantity 2, budget 30.0 and 3 participants gives 180.0.
            val money = etRefund.text.toString().toInt() * budgetAmount * allocations.size
            tvLimit.text = BaseActivity.formatMoney(money)
            refreshBudgetLimit()
        } else if (event is SelectCurrentEvent) {
            val currency = event.currency
            cliCurrent.text = currency.text
            currencyText = currency.code
        } else if (event is EventMap.SelectDateRangeEvent) {
            // Only the range picker opened with tag 110 updates this date.
            if (event.endIndex == 110) {
                // The start date is turned into seconds and formatted back into the day format.
                tvDate.text = DateUtils.formatTimestampDay(DateUtils.parseDateToUnixSeconds(event.startDate))
            }
        } else if (event is UploadImgEvent) {
            val request = event.request
            // Each finished upload adds its object key. With 3 files, indexes 0, 1 and 2 are
            // uploaded in turn, and the event for index 2 triggers saveExpense.
            ossResults.add(request.getObjectKey())
            when {
                uploadIndex == uploadList.size - 1 -> saveExpense()
                else -> {
                    uploadIndex++
                    ossService?.putLocalFile("" + UUID.randomUUID() + uploadIndex, uploadList[uploadIndex], 0)
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 图片选择结果回调
        if (requestCode == REQUEST_PICK_PHOTOS) {
            if (resultCode == RESULT_OK) {
                // Picked photos are appended by their path.
                val pics = data?.getParcelableArrayListExtra<Photo>("picker_result")
                if (pics != null) {
                    for (item in pics)
                        results.add(item.path)
                }
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {  //拍照的图片
            if (resultCode == RESULT_OK) {
                results.add(filePath)
            }
        } else if (requestCode == 100 && data != null) {
            val bean = data.getSerializableExtra("data") as FapiaoContentBean
            if (bean != null) {
                if (bean.date != null && !TextUtils.isEmpty(bean.date)) {
                    // The year and month markers become dots and the day marker is dropped.
                    tvDate.text = bean.date.replace("年", ".").replace("月", ".").replace("日", "")
                }
                if (bean.money != null && !TextUtils.isEmpty(bean.money)) {
                    etEcoDetJine.setText(bean.money)
                }
                if (bean.destination != null && !TextUtils.isEmpty(bean.destination)) {
                    etDesc.setText(bean.destination)
                }
            }
            // The invoice image URL is kept even when the bean has no fields.
            invoicePicUrl = data.getStringExtra("url")
        }


        // After any result, the adapter gets the current paths and is attached to the grid again.
        adapter?.let {
            it.setPaths(results)
            findViewById<NoScrollGridView>(R.id.gv_receipt).setAdapter(adapter)
        }
    }

    /**
     * Budget per unit and per participant of the chosen type; 0.0 means no budget, and then the
     * amount is never flagged as over the limit.
     */
    private var budgetAmount = 0.0

    /** 刷新预算额度 */
    private fun refreshBudgetLimit() {

        // Treats an empty participant list as one person.
        val size = if (allocations.size == 0) 1 else allocations.size
        val money = budgetAmount * size * etRefund.text.toString().toInt()
        val budgetLimit = budgetAmount * Integer.parseInt(etRefund.text.toString()) * size
        tvLimit.setText(BaseActivity.formatMoney(budgetLimit))
        /* 超限*/
        if (money < (if (TextUtils.isEmpty(etEcoDetJine.text.toString())) 0f else etEcoDetJine.text.toString().toFloat()) && budgetAmount != 0.0) {
            tvEcoDetXiane.visibility = View.VISIBLE
            tvEcoDetXiane.text = getString(R.string.chaoxiane)
            tvEcoDetXiane.setTextColor(resources.getColor(R.color.light_red))
            overBudget = 1
        } else {
            tvEcoDetXiane.visibility = View.VISIBLE
            tvEcoDetXiane.text = resources.getString(R.string.xianene)
            tvEcoDetXiane.setTextColor(resources.getColor(R.color.colorPrimary))
            overBudget = 0
        }
    }
}
