/*
 * Shows one project budget for approval. onCreate reads the budget and flow ids from the launching
 * intent and fetches the budget from BossApi. When the budget arrives it is stored in budget, and
 * bindBudget fills the header fields, the per-item rows and the approval timeline. The approve and
 * reject buttons do nothing until that fetch has set budget. Either button opens
 * showOperateDialog, which sends the confirmed input through OperateModel, posts a
 * RefreshListEvent and closes the screen. The bottom bar holding those buttons is shown only when
 * the intent's "bottom" extra is true.
 */
package com.caldalor.bpm.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.caldalor.bpm.R
import com.caldalor.bpm.adapter.TimeLineAdapter
import com.caldalor.bpm.base.AppManage
import com.caldalor.bpm.base.BaseActivity
import com.caldalor.bpm.bean.BaseRequestModel
import com.caldalor.bpm.bean.other.apibean.OperateApiBean
import com.caldalor.bpm.bean.pro.BudgetBean
import com.caldalor.bpm.bean.pro.UserBean
import com.caldalor.bpm.core.model.OperateModel
import com.caldalor.bpm.event.RefreshListEvent
import com.caldalor.bpm.http.Api.BossApi
import com.caldalor.bpm.http.BaseCallModel
import com.caldalor.bpm.http.HttpControl
import com.caldalor.bpm.http.TransformUtils
import com.caldalor.bpm.utils.CurrencyUtils
import com.caldalor.bpm.utils.OperateDialogUtil
import com.caldalor.library.utils.DateUtils
import com.caldalor.library.utils.SystemUtils

import kotlinx.android.synthetic.main.activity_budget_detail.*

import org.greenrobot.eventbus.EventBus

class BudgetDetailActivity : BaseActivity(){

    /**
     * Null until the fetch in onCreate succeeds; the click handlers and bindBudget check it before
     * use.
     */
    private var budget:BudgetBean.BudgetListBean?=null
    private var showOperateBar=false
    private lateinit var  budgetId:String
    private lateinit var  flowInfoId:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_budget_detail)
        setupToolbar(getString(R.string.xiangmuyusuanshenpi))

        // Gives tv_budget_pro focus when the screen opens, so initial focus lands on it rather
        // than on another focusable view.
        tv_budget_pro!!.isFocusable = true
        tv_budget_pro!!.isFocusableInTouchMode = true
        tv_budget_pro!!.requestFocus()
        // Both ids must be present in the intent, because a null from getStringExtra cannot be
        // stored in these non-null properties.
        budgetId=intent.getStringExtra("id")
        flowInfoId=intent.getStringExtra("flow_info_id")
        showOperateBar=intent.getBooleanExtra("bottom",false)
        ll_bussiness_operate.visibility = if (showOperateBar) View.VISIBLE else View.GONE
        showProgressDialog()
        val model = BaseRequestModel(this@BudgetDetailActivity)
        val map = model.map
        map["budget_id"] =budgetId
        map["flow_info_id"] = flowInfoId
        map["edit"] = 0
        HttpControl.getInstance().createService(BossApi::class.java)
                .getProjectBudget(map)
                .compose(TransformUtils.applySchedulers())
                .subscribe({ bean: BaseCallModel<BudgetBean.BudgetListBean>? ->
                    if (bean != null) {
                        budget = bean.data
                        bindBudget()
                        dismissProgressDialog()
                    }
                })
                { throwable: Throwable ->
                    dismissProgressDialog()
                    SystemUtils.showShortToast(activity,throwable.message)
                }

        tv_bussiness_agree.setOnClickListener {
            if (budget!=null){
                // Approve sends operate type 3 with dialog title "0"; reject sends type 2 with
                // title "1", and onOperateSucceeded checks for type 2 to pick the rejected toast.
                showOperateDialog(flowInfoId,3,"0")
            }
        }
        tv_bussiness_bohui.setOnClickListener {
            if (budget!=null){
                showOperateDialog(flowInfoId,2,"1")
            }
        }
    }
    /**
     * Opens an input dialog; on confirm, the typed text, flowId and operateType go into an
     * OperateApiBean for OperateModel. Success posts RefreshListEvent(1) for other subscribers,
     * shows the rejected or agreed toast and finishes without dismissing the progress dialog.
     * Failure dismisses the dialog and shows the error, leaving the screen open for another try.
     */
    private fun showOperateDialog(flowId: String, operateType: Int, title:String){
        OperateDialogUtil().showInputDialog(activity,title,
                object : OperateDialogUtil.OnDialogOKCallBack{
                    override fun onConfirm(s: String) {
                        showProgressDialog()
                        val bean =OperateApiBean(flowId,s,operateType)
                        OperateModel().operate(bean,
                                object : OperateModel.onOperateListener {
                                    override fun onOperateSucceeded(operateType: Int) {
                                        EventBus.getDefault().post(RefreshListEvent(1))
                                        if (operateType==2){
                                            SystemUtils.showShortToast(activity,
                                                    resources.getString(R.string.rejected_toasted))
                                        }else{
                                            SystemUtils.showShortToast(activity,
                                                    resources.getString(R.string.agree_toasted))
                                        }
                                        finish()
                                    }
                                    override fun onOperateFailed(errorMsg: String?) {
                                        dismissProgressDialog()
                                        SystemUtils.showShortToast(activity,errorMsg)
                                    }
                                })
                    }
                })
    }
    private fun bindBudget() {
        // Copies the mutable property into a local val, so one null check smart-casts record for
        // the rest of the method.
        val record = budget
        if (record != null) {
            tv_budget_pro!!.text = record.project_name
            tv_budget_manager!!.text = record.manager_name
            tv_budget_applyer!!.text = record.user_name
            tv_budget_apply_time!!.text = DateUtils.formatTimestampDate(record.operate_at.toString())
            val userBean: UserBean =AppManage.getInstance().currentUser
            // The total is the current user's company settlement currency text, a space, then
            // budget_amount formatted by CurrencyUtils.
            tv_budget_total!!.text = CurrencyUtils.getCurrencyText(userBean.company_settlement_currency)+" "+
                    CurrencyUtils.formatAmount(record.budget_amount.toDouble())
            if (record.budgetInfoList != null && record.budgetInfoList.size > 0) {
                // Clears earlier rows first so a repeated bind does not duplicate them; each item
                // then gets its own inflated row with name, formatted amount and remarks.
                ll_budget.removeAllViews()
                for (bean in record.budgetInfoList) {
                    val view = layoutInflater.inflate(R.layout.layout_budget_item, null)
                    val tvBudgetYusuan = view.findViewById<TextView>(R.id.tv_budget_yusuan)
                    val tvBudgetYusuanMoney = view.findViewById<TextView>(R.id.tv_budget_yusuan_money)
                    val tvBudgetBeizhu = view.findViewById<TextView>(R.id.tv_budget_beizhu)
                    tvBudgetYusuan.text = bean.name
                    tvBudgetYusuanMoney.text = formatMoney(bean.amount.toDouble())
                    tvBudgetBeizhu.text = bean.remarks
                    ll_budget.addView(view)
                }
            }
            if (record.flow_info != null && record.flow_info.size > 0) {
                // The timeline is set up only when flow_info has entries, as a vertical,
                // non-reversed list.
                val myAdapter = TimeLineAdapter(record.flow_info, true)
                rv_timeline!!.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                rv_timeline!!.adapter = myAdapter
            }
        }
    }
}
