/*
 * Shows a company's cash income and outgoing totals as two proportional bars, with a list of
 * entries under them. On create it loads the sub-company list, takes its default company, then
 * loads the cash detail for that company's cid and scid. The detail result sets the bar widths and
 * the money labels, and shows the income list. Tapping a bar highlights that side and rebuilds the
 * list from the stored detail. Tapping the company label opens a picker that reloads the detail.
 * The network callbacks write companyCid, scid, subCompanyListBean and mAccountCashDetailBean, and
 * the click handlers read them.
 */
package com.caldalor.bpm.ui.activity.tongji

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.app.hubert.library.ScreenUtils
import com.caldalor.bpm.R
import com.caldalor.bpm.base.BaseActivity
import com.caldalor.bpm.bean.AccountCashDetailBean
import com.caldalor.bpm.bean.BaseRequestModel
import com.caldalor.bpm.bean.ListBean
import com.caldalor.bpm.bean.SubCompanyListBean
import com.caldalor.bpm.http.Api.BossApi
import com.caldalor.bpm.http.HttpControl
import com.caldalor.bpm.http.HttpResultSubscriber
import com.caldalor.bpm.http.TransformUtils
import com.caldalor.library.utils.DateUtils
import com.caldalor.library.view.NoScrollListView
import com.joanzapata.android.BaseAdapterHelper
import com.joanzapata.android.QuickAdapter

/**
 * 现金分析
 *
 */
class CashDetailActivity : BaseActivity() {

    /**
     * Sent as company_cid. It stays "0" until a sub-company list or a picker choice replaces it.
     */
    private var companyCid = "0"
    /**
     * Nullable because it is copied from the company beans; loadAccountDetail turns null into "0"
     * before sending.
     */
    private var scid: String? = "0"

    /**
     * Null until the sub-company load succeeds with data. While null, the picker opens with no
     * items and a selection changes nothing.
     */
    private var subCompanyListBean: SubCompanyListBean? = null
    /**
     * Set only in handleAccountDetail, so the click handlers check isInitialized before reading
     * it.
     */
    private lateinit var mAccountCashDetailBean: AccountCashDetailBean
    /**
     * Replaced by a new adapter on every showDetailList call.
     */
    private lateinit var adapter: QuickAdapter<ListBean>

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_detail)
        setupToolbar(getString(R.string.yujifenxi))
        // Starts the load chain: sub-companies first, then the detail for the default company.
        loadSubCompanies()

        findViewById<View>(R.id.view_in).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Income side is highlighted and the outgoing side is greyed, the same styling
                // updateSummary applies after each load.
                findViewById<View>(R.id.view_in).setBackground(resources.getDrawable(R.drawable.bg_green_circle))
                findViewById<TextView>(R.id.tv_in_title).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<TextView>(R.id.tv_in_money).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<TextView>(R.id.tv_yuji).setTextColor(resources.getColor(R.color.colorPrimary))

                findViewById<View>(R.id.view_out).setBackground(resources.getDrawable(R.drawable.bg_grey_circle))
                findViewById<TextView>(R.id.tv_out_money).setTextColor(resources.getColor(R.color.tab_top_text_1))
                findViewById<TextView>(R.id.tv_out_title).setTextColor(resources.getColor(R.color.tab_top_text_1))
                // Needs mAccountCashDetailBean from a finished load; until then no list is shown.
                if (this@CashDetailActivity::mAccountCashDetailBean.isInitialized) {
                    // Throws if the stored detail has a null InComeDetail or a null list.
                    showDetailList(0, mAccountCashDetailBean.InComeDetail!!.list!!)
                }
            }
        })

        findViewById<View>(R.id.view_out).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Mirror of the income handler: the outgoing side takes the swpie_bohui colours
                // and income goes grey.
                findViewById<View>(R.id.view_out).setBackground(resources.getDrawable(R.drawable.bg_bohui_circle))
                findViewById<TextView>(R.id.tv_out_money).setTextColor(resources.getColor(R.color.swpie_bohui))
                findViewById<TextView>(R.id.tv_out_title).setTextColor(resources.getColor(R.color.swpie_bohui))
                findViewById<TextView>(R.id.tv_yuji).setTextColor(resources.getColor(R.color.swpie_bohui))

                findViewById<View>(R.id.view_in).setBackground(resources.getDrawable(R.drawable.bg_grey_circle))
                findViewById<TextView>(R.id.tv_in_title).setTextColor(resources.getColor(R.color.tab_top_text_1))
                findViewById<TextView>(R.id.tv_in_money).setTextColor(resources.getColor(R.color.tab_top_text_1))
                // Needs mAccountCashDetailBean from a finished load; until then no list is shown.
                if (this@CashDetailActivity::mAccountCashDetailBean.isInitialized) {
                    // Throws if OutComeDetail or its list is null.
                    showDetailList(1, mAccountCashDetailBean.OutComeDetail!!.list!!)
                }
            }
        })

        findViewById<View>(R.id.tv_cash_company).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val menus = ArrayList<String> ()
                if (subCompanyListBean != null) {
                    // Menu index 0 is the default company, and the sub-companies follow in list
                    // order, so menu position p > 0 maps to list[p - 1].
                    menus.add(subCompanyListBean!!.default_corp!!.company_name!!)
                    for (subCompanyListItemBean in subCompanyListBean!!.list!!) {
                        menus.add(subCompanyListItemBean.company_name!!)
                    }
                }
                MaterialDialog.Builder(activity).items(menus).itemsCallback(object : MaterialDialog.ListCallback {
                    override fun onSelection(dialog: MaterialDialog, itemView: View, position: Int, text: CharSequence) {
                        if (subCompanyListBean != null) {
                            // Example: picking menu position 2 takes cid, scid and name from
                            // list[1]; position 0 takes them from default_corp.
                            companyCid = if (position == 0)
                                subCompanyListBean!!.default_corp!!.cid!!
                            else
                                subCompanyListBean!!.list!!.get(position - 1).cid!!
                            scid = if (position == 0)
                                subCompanyListBean!!.default_corp!!.scid
                            else
                                subCompanyListBean!!.list!!.get(position - 1).scid
                            findViewById<TextView>(R.id.tv_cash_company).setText(if (position == 0)
                                subCompanyListBean!!.default_corp!!.company_name!!
                            else
                                subCompanyListBean!!.list!!.get(position - 1).company_name!!)
                            // Reloading redraws the bars and switches back to the income list,
                            // whichever side was selected before.
                            loadAccountDetail()
                        }
                    }
                }).show()
            }
        })
        // Makes the company label focusable in touch mode and gives it focus when the screen
        // opens.
        findViewById<TextView>(R.id.tv_cash_company).setFocusable(true)
        findViewById<TextView>(R.id.tv_cash_company).setFocusableInTouchMode(true)
        findViewById<TextView>(R.id.tv_cash_company).requestFocus()


    }

    /**
     * Opens the progress dialog. On failure or null data it is dismissed here. On success it is
     * left open for loadAccountDetail, which dismisses it when the detail load ends.
     */
    private fun loadSubCompanies() {
        showProgressDialog()
        HttpControl.getInstance().createService(BossApi::class.java)
            .listSubCompany(BaseRequestModel(this).getMap()!!)
            .compose(TransformUtils.applySchedulers())
            .subscribe(object : HttpResultSubscriber<SubCompanyListBean>() {
                override fun onSuc(data: SubCompanyListBean?) {
                    handleSubCompanyList(data)
                }

                override fun onFail(str: String) {
                    dismissProgressDialog()
                }

                private fun handleSubCompanyList(subCompanyListBean: SubCompanyListBean?) {
                    if (subCompanyListBean != null) {
                        this@CashDetailActivity.subCompanyListBean = subCompanyListBean
                        // Throws if default_corp, its company_name or its cid is null.
                        findViewById<TextView>(R.id.tv_cash_company).setText(subCompanyListBean.default_corp!!.company_name!!)
                        companyCid = subCompanyListBean.default_corp!!.cid!!
                        scid = subCompanyListBean.default_corp!!.scid
                        loadAccountDetail()
                    } else {
                        dismissProgressDialog()
                    }
                }
            })
    }

    /**
     * Builds a request map with company_cid and scid, sets it on a BaseRequestModel, and sends
     * model.getMap() to getBarometerDetail. Each call shows the progress dialog, and the callback
     * dismisses it on success or failure.
     */
    private fun loadAccountDetail() {
        showProgressDialog()
        val map = HashMap<String, Any?>()
        map.put("company_cid", companyCid)

        // The normalised value is stored back, so later loads for the same selection also send
        // "0".
        if (scid == null) {
            scid = "0"
        }

        map.put("scid", scid!!)

        val model = BaseRequestModel(activity)
        model.setMap(map)
        HttpControl.getInstance().createService(BossApi::class.java).getBarometerDetail(model.getMap()!!)
            .compose(TransformUtils.applySchedulers())
            .subscribe(object : HttpResultSubscriber<AccountCashDetailBean>() {
                override fun onSuc(data: AccountCashDetailBean?) {
                    handleAccountDetail(data)
                }

                override fun onFail(str: String) {
                    dismissProgressDialog()
                }

                // Null data keeps the previous detail and leaves the screen unchanged; the dialog
                // is dismissed either way.
                private fun handleAccountDetail(accountCashDetailBean: AccountCashDetailBean?) {
                    if (accountCashDetailBean != null) {
                        this@CashDetailActivity.mAccountCashDetailBean = accountCashDetailBean
                        updateSummary(accountCashDetailBean)
                    }
                    dismissProgressDialog()
                }
            })
    }

    /**
     * Resets the highlight to the income side, because the list shown at the end is the income
     * list.
     */
    private fun updateSummary(accountCashDetailBean: AccountCashDetailBean?) {

        findViewById<View>(R.id.view_in).setBackground(resources.getDrawable(R.drawable.bg_green_circle))
        findViewById<TextView>(R.id.tv_in_title).setTextColor(resources.getColor(R.color.colorPrimary))
        findViewById<TextView>(R.id.tv_in_money).setTextColor(resources.getColor(R.color.colorPrimary))
        findViewById<TextView>(R.id.tv_yuji).setTextColor(resources.getColor(R.color.colorPrimary))

        findViewById<View>(R.id.view_out).setBackground(resources.getDrawable(R.drawable.bg_grey_circle))
        findViewById<TextView>(R.id.tv_out_money).setTextColor(resources.getColor(R.color.tab_top_text_1))
        findViewById<TextView>(R.id.tv_out_title).setTextColor(resources.getColor(R.color.tab_top_text_1))

        // Throws if the bean or either detail part is null. TotalSum is compared and divided as a
        // Double.
        val totalInSum = accountCashDetailBean!!.InComeDetail!!.TotalSum
        val totalOutSum = accountCashDetailBean.OutComeDetail!!.TotalSum

        // Both totals zero leaves the bars as they were, and avoids dividing 0 by 0 below.
        // The larger total is the divisor, so the rate stays within 0..1 and the larger side gets
        // the full-width bar. Example: in 1000, out 600 gives the out bar 0.6 of screen width.
        // Equal totals give rate 1.
        if (totalInSum > totalOutSum) {
            // Here income is the larger side, so view_in becomes full width and view_out is
            // scaled. The else branch swaps the roles.
            adjustBarWidths(findViewById<View>(R.id.view_out), findViewById<View>(R.id.view_in), totalOutSum / totalInSum)
        } else if (totalOutSum != 0.0) {
            adjustBarWidths(findViewById<View>(R.id.view_in), findViewById<View>(R.id.view_out), totalInSum / totalOutSum)
        }

        // Label text is the currency, a space, the total as formatted by formatMoney, then a
        // trailing space.
        findViewById<TextView>(R.id.tv_in_money).setText(accountCashDetailBean.currency + " " + formatMoney(accountCashDetailBean.InComeDetail!!.TotalSum) + " ")
        findViewById<TextView>(R.id.tv_out_money).setText(accountCashDetailBean.currency + " " + formatMoney(accountCashDetailBean.OutComeDetail!!.TotalSum) + " ")

        showDetailList(0, accountCashDetailBean.InComeDetail!!.list!!)

    }

    /**
     * view2 is always set to full screen width. view1 gets rate times the screen width, but never
     * less than 0.3 of it. Callers pass the smaller total divided by the larger, so rate is at
     * most 1.
     */
    private fun adjustBarWidths(view1: View, view2: View, rate: Double) {

        val lp1 = view1.getLayoutParams()

        // Rates below 0.3 are widened to 0.3 of the screen. Example: in 1000, out 150 gives rate
        // 0.15, so the out bar is drawn at 30% width, not 15%.
        if (rate < 0.3) {
            lp1.width = (ScreenUtils.getScreenWidth(activity) * 0.3).toInt()
        } else {
            lp1.width = (ScreenUtils.getScreenWidth(activity) * rate).toInt()
        }

        val lp2 = view2.getLayoutParams()
        lp2.width = ScreenUtils.getScreenWidth(activity)
        // The new widths take effect only through these setLayoutParams calls.
        view2.setLayoutParams(lp2)
        view1.setLayoutParams(lp1)
    }

    /**
     * Tab 0 uses the income heading and colours; any other value uses the outgoing ones. Each call
     * builds a fresh adapter with a header row followed by the list entries.
     */
    private fun showDetailList(tab: Int, list: List<ListBean>) {
        findViewById<TextView>(R.id.tv_yuji).setText(if (tab == 0) getString(R.string.yujishouru) else getString(R.string.yujizhichu))
        adapter = object : QuickAdapter<ListBean>(activity, R.layout.adapter_accountcash) {
            override fun convert(helper: BaseAdapterHelper?, item: ListBean?) {
                // The header slot at position 0 holds no item.
                if (helper != null) {

                    // Data rows use normal_text_color; only the header at position 0 takes the
                    // side's colour.
                    var color = this@CashDetailActivity.resources.getColor(R.color.normal_text_color)
                    if (tab == 0) {

                        if (helper.getPosition() == 0) {
                            color = this@CashDetailActivity.resources.getColor(R.color.colorPrimary)
                        }
                        helper.setTextColor(R.id.tv_cash_date, color)
                        helper.setTextColor(R.id.tv_cash_apply, color)
                        helper.setTextColor(R.id.tv_cash_type, color)
                        helper.setTextColor(R.id.tv_cash_money, color)

                    } else {

                        if (helper.getPosition() == 0) {
                            color = this@CashDetailActivity.resources.getColor(R.color.swpie_bohui)
                        }
                        helper.setTextColor(R.id.tv_cash_date, color)
                        helper.setTextColor(R.id.tv_cash_apply, color)
                        helper.setTextColor(R.id.tv_cash_type, color)
                        helper.setTextColor(R.id.tv_cash_money, color)
                    }
                    // The header row shows heading strings. Data rows with an empty apply_at pass
                    // "0" to formatTimestampDate instead of the empty value.
                    helper.setText(R.id.tv_cash_date, if (helper.getPosition() == 0)
                        this@CashDetailActivity.resources.getString(R.string.riqi)
                    else
                        DateUtils.formatTimestampDate(if (TextUtils.isEmpty(item!!.apply_at)) "0" else item.apply_at))
                    // item!! here and in the rows below is reached only for positions after 0,
                    // which hold list entries.
                    helper.setText(R.id.tv_cash_apply, if (helper.getPosition() == 0)
                        this@CashDetailActivity.resources.getString(R.string.sheniqngzhe)
                    else
                        item!!.user_name)

                    helper.setText(R.id.tv_cash_type, if (helper.getPosition() == 0)
                        this@CashDetailActivity.resources.getString(R.string.leixing)
                    else
                        item!!.type)
                    // Throws if a data row's amount is null.
                    helper.setText(R.id.tv_cash_money, if (helper.getPosition() == 0)
                        this@CashDetailActivity.resources.getString(R.string.jine)
                    else
                        formatMoney(item!!.amount!!.toDouble()))
                }
            }
        }

        // The first row is the header row
        adapter.add(null)
        // List entries follow the header, so list element i sits at adapter position i + 1.
        adapter.addAll(list)
        // Setting the adapter replaces whatever list was shown before.
        findViewById<NoScrollListView>(R.id.nlv_cash).setAdapter(adapter)

    }


}
