/*
 * Shows a navigation screen with two rows, one opening GProReportActivity and one opening
 * OtherMeActivity, and sets the report heading and row visible at runtime; it loads no data.
 */
package com.caldalor.bpm.newpro.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.caldalor.bpm.R
import com.caldalor.bpm.ui.fragment.BaseFragment

class GerMoreFragment : BaseFragment() {

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_ger_more
    }

    override fun initView(v: View?) {
        v?.run {
            // Each lookup uses ?., so a layout without one of these ids simply gets no listener or
            // visibility change.
            v.findViewById<RelativeLayout>(R.id.rl_pro)?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                        openActivity(GProReportActivity::class.java)
                    }

            })

            v.findViewById<RelativeLayout>(R.id.rl_other)?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    openActivity(OtherMeActivity::class.java)
                }

            })

            v.findViewById<TextView>(R.id.tv_baobiao)?.visibility = View.VISIBLE
            v.findViewById<RelativeLayout>(R.id.rl_pro)?.visibility = View.VISIBLE
        }
    }

    /**
     * Left empty because this screen only navigates and has nothing to fetch.
     */
    override fun loadData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
