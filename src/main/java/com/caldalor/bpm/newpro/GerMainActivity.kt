/*
 * Main tabbed screen: after inflating its layout it requests runtime permissions, then builds a
 * ViewPager of fragments, wires a row of tab views to page indices and selects page 0. Both the
 * fragment list and the tab-to-index mapping depend on ItemUtils.isManager(). Managers get an
 * extra fukuan page at index 2, which shifts the write and me pages to 3 and 4, while other users
 * get four pages. selectTab always calls resetTabs first and then highlights one tab, so the pager
 * order and the highlight mapping must agree.
 */
package com.caldalor.bpm.newpro

import android.Manifest
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.caldalor.bpm.R
import com.caldalor.bpm.adapter.MainFragmentAdapter
import com.caldalor.bpm.base.BaseActivity
import com.caldalor.bpm.newpro.ui.FukuanFragment
import com.caldalor.bpm.newpro.ui.GExpenseFragment
import com.caldalor.bpm.newpro.ui.GerApplyFragment
import com.caldalor.bpm.newpro.ui.sp.GerShenPiFragment
import com.caldalor.bpm.newpro.ui.GerMoreFragment
import com.caldalor.bpm.service.UpdateService
import com.caldalor.bpm.utils.ItemUtils
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_new_main.*

class GerMainActivity : BaseActivity() {

    // Resolved on first use, which happens in selectTab or resetTabs after onCreate, so resources
    // are available by then.
    private val selectColor by lazy {
        resources.getColor(R.color.colorPrimary)
    }

    private val normalColor by lazy {
        resources.getColor(R.color.unsel_tab_color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_main)
        requestPermission()
    }

    // Setup continues right after subscribing; the pager and tabs are built without waiting for
    // any grant result, and each result is received and ignored by the empty consumer.
    private fun requestPermission() {
        RxPermissions(this)
            .requestEach(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe(object : Consumer<Permission> {
                override fun accept(p0: Permission) {

                }
            })

        initViewPager()
        initTabListeners()
        selectTab(0)
    }

    // Assigned in initViewPager; reading it before that call throws
    // UninitializedPropertyAccessException.
    private lateinit var mAdapter: MainFragmentAdapter

    private fun initViewPager() {
        // Showing or hiding the fukuan tab here must match whether FukuanFragment is added below,
        // or the tab row and the pages fall out of step.
        if (ItemUtils.isManager()) {
            rl_tab_fukuan.visibility = View.VISIBLE
        } else {
            rl_tab_fukuan.visibility = View.GONE
        }
        //初始化fragment
        val fragments = ArrayList<Fragment>()
        fragments.add(GerApplyFragment())
        fragments.add(GerShenPiFragment())
        // Inserting at position 2 for managers shifts GExpenseFragment from 2 to 3 and
        // GerMoreFragment from 3 to 4, matching the listeners in initTabListeners.
        if (ItemUtils.isManager()) {
            fragments.add(FukuanFragment())
        }
        fragments.add(GExpenseFragment())
        fragments.add(GerMoreFragment())
        // The adapter shows the fragments in list order, so a list position is the index that
        // selectTab passes to setCurrentItem.
        mAdapter = MainFragmentAdapter(supportFragmentManager, fragments)
        vp_new_main.adapter = mAdapter
        //设置ViewPager缓存的页面数
        vp_new_main.offscreenPageLimit = 4

        // Runs each time the activity is created, since onCreate reaches this call through
        // requestPermission.
        UpdateService(activity).checkUpdate(false)
    }

    private fun initTabListeners() {
        rl_tab_faqi.setOnClickListener { selectTab(0) }

        rl_tab_sp.setOnClickListener { selectTab(1) }

        // Same views, different indices: for a manager write is 3 and me is 4, and for anyone else
        // write is 2 and me is 3.
        if (ItemUtils.isManager()) {
            rl_tab_fukuan.setOnClickListener { selectTab(2) }

            rl_tab_write.setOnClickListener { selectTab(3) }

            rl_tab_me.setOnClickListener { selectTab(4) }
        } else {
            rl_tab_write.setOnClickListener { selectTab(2) }

            rl_tab_me.setOnClickListener { selectTab(3) }
        }
    }

    // Switches pages without animation (false), then colours only the tab for index, after
    // resetTabs has cleared every tab.
    private fun selectTab(index: Int) {
        resetTabs()
        //是哪个tab
        vp_new_main.setCurrentItem(index, false)
        //根据位置 -> 处理选中效果
        when (index) {
            0 -> {
                rl_tab_faqi.setBackgroundColor(resources.getColor(R.color.tab_selected))
                tv_tab_faqi.setTextColor(selectColor)
                iv_tab_faqi.setImageResource(R.drawable.sel_apply)
            }
            1 -> {
                rl_tab_sp.setBackgroundColor(resources.getColor(R.color.tab_selected))
                tv_tab_shenpi.setTextColor(selectColor)
                iv_tab_shenpi.setImageResource(R.drawable.sel_approval)
            }
            // Index 2 is the fukuan page for managers but the write page for others, so the role
            // is checked again to pick which views to highlight.
            2 -> {
                if (ItemUtils.isManager()) {
                    rl_tab_fukuan.setBackgroundColor(resources.getColor(R.color.tab_selected))
                    tv_tab_fukuan.setTextColor(selectColor)
                    iv_tab_fukuan.setImageResource(R.drawable.sel_approval)
                } else {
                    rl_tab_write.setBackgroundColor(resources.getColor(R.color.tab_selected))
                    tv_tab_write.setTextColor(selectColor)
                    iv_tab_write.setImageResource(R.drawable.sel_record)
                }
            }
            // Index 3 is write for managers and me for others, mirroring the shift caused by the
            // extra manager page.
            3 -> {
                if (ItemUtils.isManager()) {
                    rl_tab_write.setBackgroundColor(resources.getColor(R.color.tab_selected))
                    tv_tab_write.setTextColor(selectColor)
                    iv_tab_write.setImageResource(R.drawable.sel_record)
                } else {
                    rl_tab_me.setBackgroundColor(resources.getColor(R.color.tab_selected))
                    tv_tab_me.setTextColor(selectColor)
                    iv_tab_me.setImageResource(R.drawable.sel_more)
                }
            }
            // Only reachable for managers, because only they have a fifth page and a listener that
            // passes 4.
            4 -> {
                rl_tab_me.setBackgroundColor(resources.getColor(R.color.tab_selected))
                tv_tab_me.setTextColor(selectColor)
                iv_tab_me.setImageResource(R.drawable.sel_more)
            }
        }
    }

    // Resets all five tabs, including fukuan while it is hidden, so no earlier highlight can
    // remain whichever index is selected next.
    private fun resetTabs() {
        tv_tab_faqi.setTextColor(normalColor)
        tv_tab_shenpi.setTextColor(normalColor)
        tv_tab_fukuan.setTextColor(normalColor)
        tv_tab_write.setTextColor(normalColor)
        tv_tab_me.setTextColor(normalColor)

        iv_tab_faqi.setImageResource(R.drawable.unsel_apply)
        iv_tab_shenpi.setImageResource(R.drawable.unsel_approval)
        iv_tab_fukuan.setImageResource(R.drawable.unsel_approval)
        iv_tab_write.setImageResource(R.drawable.unsel_record)
        iv_tab_me.setImageResource(R.drawable.unsel_more)
        rl_tab_faqi.setBackgroundColor(resources.getColor(R.color.tab_normal))
        rl_tab_sp.setBackgroundColor(resources.getColor(R.color.tab_normal))
        rl_tab_write.setBackgroundColor(resources.getColor(R.color.tab_normal))
        rl_tab_me.setBackgroundColor(resources.getColor(R.color.tab_normal))
        rl_tab_fukuan.setBackgroundColor(resources.getColor(R.color.tab_normal))
    }
}
