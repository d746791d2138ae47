/*
 * Shows three child pages, made by GerDaiSPFragment.newInstance with 3, 4 and 5, in a pager, and
 * switches between them from three clickable header rows. initView reads the two text colours
 * first, then loadData fills the page list, attaches the adapter, wires the clicks and opens page
 * 0. All switching goes through selectTab, which clears every header and then highlights only the
 * chosen one.
 */
package com.caldalor.bpm.newpro.ui

import android.support.v4.app.Fragment
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.caldalor.bpm.R
import com.caldalor.bpm.adapter.MainFragmentAdapter
import com.caldalor.bpm.newpro.ui.sp.GerDaiSPFragment
import com.caldalor.bpm.ui.fragment.BaseFragment
import com.caldalor.bpm.widget.NoScrollViewPager
import kotlinx.android.synthetic.main.fragment_purchase.*

class FukuanFragment : BaseFragment() {

    companion object

    // Stays 0 until initView runs, so loadData's call to selectTab(0) depends on initView having
    // run first.
    private var selectedColor: Int = 0
    private var normalColor: Int = 0
    // Index in this list is the pager position that selectTab and the header click handlers use.
    private val fragments = mutableListOf<Fragment>()

    override fun initView(view: View?) {
        selectedColor = resources.getColor(R.color.swipe_green)
        normalColor = resources.getColor(R.color.normal_text_color)
    }

    override fun loadData() {
        fragments.add(GerDaiSPFragment.newInstance(3))
        fragments.add(GerDaiSPFragment.newInstance(4))
        fragments.add(GerDaiSPFragment.newInstance(5))
        ll_fukuan_contain.setAdapter(MainFragmentAdapter(childFragmentManager, this.fragments))
        // A limit of 8 is above the three pages, so all three stay alive while the user switches
        // tabs.
        ll_fukuan_contain.offscreenPageLimit = 8
        selectTab(0)
        rl_expense_analy1.setOnClickListener { selectTab(0) }
        rl_expense_analy2.setOnClickListener { selectTab(1) }
        rl_expense_analy3.setOnClickListener { selectTab(2) }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_purchase
    }

    fun selectTab(i: Int) {
        resetTabColors()
        ll_fukuan_contain.currentItem = i
        // An index outside 0 to 2 still moves the pager but leaves every header in the normal
        // colour. Only tab 0 has a second text view to colour.
        when (i) {
            0 -> {
                tv_expense_analy_num1.setTextColor(selectedColor)
                tv_expense_analy1.setTextColor(selectedColor)
                line1.visibility = View.VISIBLE
            }
            1 -> {
                tv_expense_analy2.setTextColor(selectedColor)
                line2.visibility = View.VISIBLE
            }
            2 -> {
                tv_expense_analy3.setTextColor(selectedColor)
                line3.visibility = View.VISIBLE
            }
        }
    }

    private fun resetTabColors() {
        // Resets all three tabs, whichever was selected before, so exactly one tab ends up
        // highlighted.
        tv_expense_analy_num1.setTextColor(normalColor)
        tv_expense_analy1.setTextColor(normalColor)
        line1.visibility = View.GONE
        line3.visibility = View.GONE
        line2.visibility = View.GONE
        tv_expense_analy2.setTextColor(normalColor)
        tv_expense_analy3.setTextColor(normalColor)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
