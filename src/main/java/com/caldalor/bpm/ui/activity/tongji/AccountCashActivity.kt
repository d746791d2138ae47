/*
 * Shows a list of receivable items filtered by company, by an item chosen on another screen and by
 * a period, and lets the user send a row onward through sendReceivableAnalysisMail. Three string
 * fields hold the filters: the date dialog changes one, and EventBus events posted by the
 * selection screens opened from here change the other two. Nothing loads until the update view is
 * tapped. loadCashData then sends the filters and rebuilds the list and total, and each row's
 * dialog passes its item to submitCashItem. The activity stays registered on EventBus from
 * onCreate to onDestroy so it receives the selection events.
 */
package com.caldalor.bpm.ui.activity.tongji

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.caldalor.bpm.R
import com.caldalor.bpm.adapter.CashItemAdapter
import com.caldalor.bpm.base.AppManage
import com.caldalor.bpm.base.BaseActivity
import com.caldalor.bpm.bean.BaseRequestModel
import com.caldalor.bpm.bean.CashDataBean
import com.caldalor.bpm.bean.CashItemBean
import com.caldalor.bpm.event.AddProjectItemEvent
import com.caldalor.bpm.event.SelectCompanyEvent
import com.caldalor.bpm.http.Api.UserAPIService
import com.caldalor.bpm.http.HttpControl
import com.caldalor.bpm.http.HttpResultSubscriber
import com.caldalor.bpm.http.TransformUtils
import com.caldalor.bpm.ui.activity.select.SelectCompanyActivity
import com.caldalor.bpm.ui.activity.select.SelectProjectActivity
import com.caldalor.bpm.widget.dialog.CashDialog
import com.caldalor.library.utils.StringUtils
import com.caldalor.library.utils.SystemUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class AccountCashActivity : BaseActivity() {

    private lateinit var mAdapter:CashItemAdapter

    private val rv_cash by lazy { findViewById<RecyclerView>(R.id.rv_cash) }
    private val tv_date by lazy { findViewById<TextView>(R.id.tv_date) }
    private val tv_update by lazy { findViewById<TextView>(R.id.tv_update) }

    private val tv_kehu by lazy { findViewById<TextView>(R.id.tv_kehu) }
    private val tv_company by lazy { findViewById<TextView>(R.id.tv_company) }

    private val tv_total by lazy { findViewById<TextView>(R.id.tv_total) }
    /**
     * These filter values go out with every load and keep these defaults until changed;
     * sectionType "2" matches entry 2 of age_date, which tv_date shows at start.
     */
    private var budgetTypeId = "0"
    private var companyId = "0"
    private var sectionType = "2"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before the layout lets events from the selection screens reach setEvent and
        // setComEvent; the isRegistered check stops the same instance being registered twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        setContentView(R.layout.activity_account_cash)
        val ivTitlebarBackLazy = findViewById<TextView>(R.id.iv_white_titlebar_back)
        ivTitlebarBackLazy.setOnClickListener {
            finish()
        }
        initViews()
    }

    private fun initViews() {
        // The label starts as the signed-in user's company while companyId stays "0" until a
        // SelectCompanyEvent arrives.
        tv_company.text = AppManage.getInstance().currentUser.company.company_name
        tv_date.text = resources.getStringArray(R.array.age_date)[2]
        tv_kehu.setOnClickListener {
            val bundle = Bundle()
            // The choice made on that screen comes back as an AddProjectItemEvent handled in
            // setEvent, not as an activity result.
            bundle.putInt("type", 3)
            navigateTo(SelectProjectActivity::class.java,false,bundle)
        }
        tv_company.setOnClickListener {
            val bundle = Bundle()
            // The chosen company comes back as a SelectCompanyEvent handled in setComEvent.
            bundle.putBoolean("showall", true)
            navigateTo(SelectCompanyActivity::class.java,false,bundle)
        }
        tv_date.setOnClickListener {
           MaterialDialog.Builder(activity)
                   .items(R.array.age_date)
                   .itemsCallback { dialog, view, position, charSequence ->
                       sectionType = position.toString()
                       tv_date.text = charSequence
               }
                   .show()
        }
        tv_update.setOnClickListener {
            // Only this tap loads data, so the screen opens with an empty list and no total.
            loadCashData()
        }
    }

    private fun loadCashData() {
        showProgressDialog()
        val brm = BaseRequestModel(this)
        val map = brm.map
        // The three filter fields are added as scid, section and client_id to the map taken from
        // BaseRequestModel.
        map["scid"] = companyId
        map["section"] = sectionType
        map["client_id"] = budgetTypeId
        val service = HttpControl.getInstance().createService(UserAPIService::class.java)
        service.getReceivableAnalysisList(map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(object : HttpResultSubscriber<CashDataBean>() {
                    override fun onSuc(cashData: CashDataBean?) {
                        dismissProgressDialog()
                        // A null body only hides the progress dialog and leaves the previous list
                        // and total on screen.
                        if (cashData != null) {
                            setupRecyclerView(cashData.list)
                            tv_total.text = resources.getString(R.string.zongji) + "：" +formatMoney(cashData.total)
                        }
                    }

                    override fun onFail(s: String?) {
                        dismissProgressDialog()
                        SystemUtils.showShortToast(activity, s)
                    }
                })
    }

    /**
     * Runs after each successful load and builds a new adapter each time, so the list b captured
     * by the click listener is the one on screen.
     */
    private fun setupRecyclerView(b:List<CashItemBean>) {
        rv_cash.layoutManager = LinearLayoutManager(this)
        mAdapter = CashItemAdapter(this,b)
        rv_cash.adapter = mAdapter
        mAdapter.setListener(object : CashItemAdapter.OnRVItemClickListener{
            override fun onItemClick(position: Int) {
                // The dialog is bound to the tapped row's item, and its right button hands back
                // that item with the entered text for submitCashItem.
                val dialog = CashDialog(activity).bindItem(b[position])
                dialog.setOnRightClickListener(object : CashDialog.OnRightClickListener{
                    override fun onRightClick(bean: CashItemBean, s: String) {
                        dialog.dismiss()
                        submitCashItem(bean,s)
                    }
                }).show()
            }

        })
    }

    private fun submitCashItem(bean:CashItemBean,s:String) {
        showProgressDialog()
        val map = BaseRequestModel(this).map
        map["amount"] = bean.amount
        // An empty annotation leaves the key out of the request entirely.
        if (!TextUtils.isEmpty(s)){
            map["annotation"] = s
        }
        map["currency"] = bean.currency
        map["iid"] = bean.iid
        map["num"] = bean.num
        map["type"] = bean.type
        // The users' uid values are joined with commas, so uids "7" and "9" become "7,9"; a null
        // or empty users list still sends users as an empty string.
        if (bean.users != null && bean.users.size >0){
            val uidsList = ArrayList<String>()
            for (u in bean.users){
                uidsList.add(u.uid)
            }
            map["users"] = StringUtils.join(uidsList,",")
        }else{
            map["users"] = ""
        }
        val service = HttpControl.getInstance().createService(UserAPIService::class.java)
        service.sendReceivableAnalysisMail(map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(object : HttpResultSubscriber<String>() {
                    // Success only hides the progress dialog and shows no confirmation.
                    override fun onSuc(any: String?) {
                        dismissProgressDialog()
                    }

                    override fun onFail(s: String?) {
                        // On failure the message from the subscriber is shown as a short toast.
                        dismissProgressDialog()
                        SystemUtils.showShortToast(activity, s)
                    }
                })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setEvent(event: AddProjectItemEvent){
        // budget_type_id of the chosen item becomes the client_id filter, but the list is not
        // refreshed until update is tapped.
        tv_kehu.text = event.budgetItem.name
        budgetTypeId = event.budgetItem.budget_type_id
    }


    /**
     * 设置选择的公司id和公司name
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setComEvent(event: SelectCompanyEvent) {
        // An empty company name falls back to the user's own company label, while companyId takes
        // event.scid in both cases.
        if (TextUtils.isEmpty(event.companyName)) {
            tv_company.text = AppManage.getInstance().currentUser.company.company_name
        } else {
            tv_company.text = event.companyName
        }
        companyId = event.scid
    }


    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate, so EventBus no longer holds the destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }
}
