/*
 * Read-only screen that shows one expense record passed in the launching intent under "data".
 * onCreate sets the layout, makes the toolbar back button finish the screen, reads the extra and
 * then calls bindExpense, which fills every view from that record. The limit shown is the quantity
 * times the per-unit budget. The limit tag appears only when that product is non-zero, and its
 * text and color follow over_budget. Receipt images go into a grid whose adapter is built on
 * picUrls before the image URLs are added and the grid is refreshed.
 */
package com.caldalor.bpm.newpro.ui.expense

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Switch
import android.widget.TextView

import com.caldalor.bpm.R
import com.caldalor.bpm.adapter.PhotoGridAdapter
import com.caldalor.bpm.base.AppManage
import com.caldalor.bpm.base.BaseActivity
import com.caldalor.bpm.bean.pro.ExpenseDetails
import com.caldalor.library.utils.DateUtils
import com.caldalor.library.view.NoScrollGridView

/**
 * 类描述：查看费用
 */
class GerLookExpenseActivity : BaseActivity() {
    /**
     * Resolved on first use, which happens in bindExpense only when allocation_names is empty.
     */
    private val mUser by lazy {
        AppManage.getInstance().user
    }
    private var expense: ExpenseDetails? = null
    private var photoAdapter: PhotoGridAdapter? = null
    /**
     * The same list is handed to photoAdapter, so bindExpense appends URLs to it and then calls
     * notifyDataSetChanged.
     */
    private val picUrls = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ger_look_expense)
        findViewById<TextView>(R.id.tool_bar_back).setOnClickListener { finish() }
        // The non-null cast throws if the "data" extra is missing, so the null check in
        // bindExpense never skips after onCreate.
        expense = intent.getSerializableExtra("data") as ExpenseDetails
        bindExpense()
    }

    fun bindExpense() {
        expense?.let { expense ->
            findViewById<TextView>(R.id.tv_add_gexpense_date).text = DateUtils.formatTimestampDate(expense.created_at)
            findViewById<TextView>(R.id.tv_add_gexpense_cate).text = expense.etype_name
            findViewById<TextView>(R.id.et_add_gexpense_nums).text = expense.quantity.toString()
            findViewById<TextView>(R.id.tv_add_gexpense_currency).text = expense.currence_text.toString()
            findViewById<TextView>(R.id.et_add_gexpense_amount).text = expense.original_sum.toString()
            // Limit = quantity × etype_budget_amount, both converted with toFloat; e.g. quantity 3
            // and budget 50 show "150.0".
            findViewById<TextView>(R.id.tv_add_gexpense_limit).text = (expense.quantity.toFloat() * expense.etype_budget_amount.toFloat()).toString()
            // With no allocation names, the current user's name fills the allocation field.
            if (!TextUtils.isEmpty(expense.allocation_names)) {
                findViewById<TextView>(R.id.tv_add_gexpense_fentan).text = expense.allocation_names
            } else {
                findViewById<TextView>(R.id.tv_add_gexpense_fentan).text = mUser.user_name
            }
            findViewById<TextView>(R.id.et_add_gexpense_desc).text = expense.comment
            findViewById<TextView>(R.id.tv_add_expense_project).text = expense.project_name
            // Only vat == 1 turns the switch on; any other value leaves it off.
            findViewById<Switch>(R.id.switch_add_new_bx).isChecked = (expense.vat == 1)
            // Same product as the limit above: a zero result, e.g. a budget of 0, hides the limit
            // tag.
            if ((expense.quantity.toFloat() * expense.etype_budget_amount.toFloat()) == 0.0f) {
                findViewById<TextView>(R.id.tv_add_gexpense_xiane).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_add_gexpense_xiane).visibility = View.VISIBLE
            }
            val tv_add_gexpense_xiane = findViewById<TextView>(R.id.tv_add_gexpense_xiane)
            val resource = resources
            // over_budget == 1 picks R.string.chaoxiane in light_red; any other value picks
            // R.string.xianene in colorPrimary.
            if (expense.over_budget == 1){
                tv_add_gexpense_xiane.text= resource.getString(R.string.chaoxiane)
                tv_add_gexpense_xiane.setTextColor(resource.getColor(R.color.light_red))
            }else{
                tv_add_gexpense_xiane.text= resource.getString(R.string.xianene)
                tv_add_gexpense_xiane.setTextColor(resource.getColor(R.color.colorPrimary))
            }
            var gv_receipt = findViewById<NoScrollGridView>(R.id.gv_receipt)
            // The adapter is built while picUrls may still be empty; the URLs are added
            // afterwards.
            photoAdapter = PhotoGridAdapter(picUrls,activity,1,false)
            gv_receipt.adapter=photoAdapter
              // With no pics the list stays empty and no refresh is issued.
              if (expense.pics.size>0){
                  for (pic in expense.pics) {
                      // Each stored pic is an object key, shown from the image host.
                      picUrls.add(AppManage.getInstance().imageUrl("https://cdn.example/", pic))
                  }
                  // One refresh after all URLs are appended, rather than one per image.
                  photoAdapter?.notifyDataSetChanged()
              }
        }
    }


}
