/*
 * Loads the full project list from the server and opens a report detail screen for the project
 * that is tapped. onCreate sets the layout and toolbar, builds the list with an empty adapter,
 * then starts the request. The order matters, because the success callback writes into mAdapter.
 */
package com.caldalor.bpm.newpro.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.caldalor.bpm.R
import com.caldalor.bpm.adapter.GProAdapter
import com.caldalor.bpm.base.BaseActivity
import com.caldalor.bpm.bean.BaseRequestModel
import com.caldalor.bpm.bean.pro.Project
import com.caldalor.bpm.http.Api.UserAPIService
import com.caldalor.bpm.http.HttpControl
import com.caldalor.bpm.http.TransformUtils
import com.caldalor.bpm.widget.RVDividerItemDecoration

class GProReportActivity : BaseActivity() {

    /**
     * Looked up lazily so the search happens only after setContentView has set the layout.
     */
    private val rv: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_pro_report) }
    private lateinit var mAdapter: GProAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gpro_report)
        setupToolbar(resources.getString(R.string.select_project))
        initRecyclerView()
        loadProjects()
    }

    private fun initRecyclerView() {
        mAdapter = GProAdapter(this)
        rv.layoutManager = LinearLayoutManager(this)
        rv.addItemDecoration(RVDividerItemDecoration(activity, 1))
        rv.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The cast assumes every adapter item is a Project.ListBean. The detail screen gets
            // its pid under the key "id".
            bundle.putString("id",(mAdapter.data[position] as Project.ListBean).pid)
            navigateTo(GReportDetailActivity::class.java, false, bundle)
        }
    }

    private fun loadProjects() {
        showProgressDialog()
        HttpControl.getInstance(this).createService(UserAPIService::class.java)
                .getAllProjectList(BaseRequestModel(this).map)
                .compose(TransformUtils.applySchedulers())
                .subscribe({
                    // setNewData replaces the whole list with the server data.
                    mAdapter.setNewData(it.data)
                    mAdapter.notifyDataSetChanged()
                    dismissProgressDialog()
                }, {
                    // On failure the dialog still closes, and the list keeps its earlier contents,
                    // which are empty on first load.
                    dismissProgressDialog()
                })
    }


}
