/*
 * Shows the user's application list from MainApiService.getGermanApplyList and lets it be filtered
 * through two drop-down menus, one setting status and one setting type. initView registers with
 * EventBus, fills the menu labels from string arrays, and wires the two menus and the add button.
 * loadData uses the views that initView assigned: it attaches the adapter and then calls
 * loadData2. Every reload goes through loadData2 with the current status and type fields, whether
 * it comes from a menu choice, a swipe or a RefreshGApply event.
 */
package com.caldalor.bpm.newpro.ui

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.caldalor.bpm.R
import com.caldalor.bpm.base.AppManage
import com.caldalor.bpm.bean.BaseRequestModel
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean
import com.caldalor.bpm.event.EventMap
import com.caldalor.bpm.http.Api.MainApiService
import com.caldalor.bpm.http.HttpControl
import com.caldalor.bpm.http.HttpResultSubscriber
import com.caldalor.bpm.http.TransformUtils
import com.caldalor.bpm.newpro.ui.adapter.GApplyAdapter
import com.caldalor.bpm.newpro.ui.reimburse.AddGReimburseActivity
import com.caldalor.bpm.newpro.ui.reimburse.GerRimburseActivity
import com.caldalor.bpm.ui.fragment.BaseFragment
import com.caldalor.bpm.widget.EmptyLayout
import com.caldalor.bpm.widget.dialog.ServiceDialog
import com.caldalor.bpm.widget.popwindow.MainSelectPopWindow
import com.caldalor.library.sp.MySP

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GerApplyFragment : BaseFragment(),SwipeRefreshLayout.OnRefreshListener {

    companion object


    /**
     * Both menus share this field. Each click builds a new window and stores it here, so the
     * onSelect and dismiss callbacks act on whichever menu was opened last.
     */
    private lateinit var popWindow: MainSelectPopWindow


    /**
     * Position chosen in the category menu. It is passed back in so the popup opens on the current
     * choice, and it starts at 0, the first entry.
     */
    private var typeIndex: Int = 0
    private var typeNames: MutableList<String>? = null

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var emptyLayout: EmptyLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: GApplyAdapter
    /**
     * Status filter for the request. It holds the chosen status menu position minus one, so -1
     * matches position 0 and the menu reopens at status + 1.
     */
    private var status = -1
    /**
     * Type filter for the request, set only by the category menu: position 0 gives -1, 1 gives 1
     * and 2 gives 4.
     */
    private var type = -1
    private var categoryNames: MutableList<String>? = ArrayList()


    override fun getLayoutId(): Int {
        return R.layout.fragment_ger_apply
    }

    override fun initView(v: View?) {
        // The check stops a recreated view from registering the same subscriber twice;
        // onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The service dialog appears only while the first-start flag is set, and clearing the flag
        // right after showing it keeps the dialog from returning on later launches.
        val isFirst = MySP.isFirstStart(activity)

        if(isFirst){
            ServiceDialog(activity).show()
            MySP.setFirstStart(activity,false)
        }

        typeNames = ArrayList();
        var typeName = resources.getStringArray(R.array.gmenusListTypes)
        for (str in typeName) {
            typeNames?.add(str)
        }

        var categoryName = resources.getStringArray(R.array.gmenusListCates)
        for (str in categoryName) {
            categoryNames?.add(str)
        }

        v?.run {
            refreshLayout = v.findViewById(R.id.refresh_apply_ger)
            emptyLayout = v.findViewById(R.id.empty_apply)
            recyclerView = v.findViewById(R.id.rv_apply)

            var tvStatus = v.findViewById<TextView>(R.id.tv_main_right)
            var ivStatus = v.findViewById<ImageView>(R.id.iv_main_right)

            var llStatus = v.findViewById<LinearLayout>(R.id.ll_right_ger)
            llStatus.setOnClickListener {
                ivStatus.setImageResource(R.drawable.arrow_top_normal)
                // The result of let is forced non-null, so this throws if the view has no context.
                popWindow = v.context?.let {
                    // The menu opens at position status + 1. For example, status 2 opens with
                    // position 3 selected.
                    MainSelectPopWindow(it, status + 1, typeNames!!, object : MainSelectPopWindow.OnSelectListener {
                        override fun onSelect(pos: Int) {
                            if (pos == 0) {
                                tvStatus.text = (typeNames!!)[pos]
                                tvStatus.setTextColor(v.resources.getColor(R.color.normal_text_color))
                            } else {
                                tvStatus.text = (typeNames!!)[pos]
                                tvStatus.setTextColor(v.resources.getColor(R.color.colorPrimary))
                            }

                            // Converts the position back to a status: position 0 restores -1, and
                            // position 3 gives status 2.
                            status = pos - 1
                            ivStatus.setImageResource(R.drawable.arrow_top_normal)
                            popWindow.dismiss()
                            showProgress()
                            loadData2()
                        }
                    }, 1)
                }!!
                popWindow.showAsDropDown(llStatus)
                //设置一个监听器，监听pw消失
                popWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        ivStatus.setImageResource(R.drawable.arrow_bottom_normal)
                    }
                })
            }

            var tvCateGory = v.findViewById<TextView>(R.id.tv_main_left)
            var ivCategory = v.findViewById<ImageView>(R.id.iv_main_left)


            var llCategory = v.findViewById<LinearLayout>(R.id.ll_left_ger)
            llCategory.setOnClickListener {
                ivCategory.setImageResource(R.drawable.arrow_top_normal)
                popWindow = v.context?.let {
                    MainSelectPopWindow(it, typeIndex, categoryNames!!, object : MainSelectPopWindow.OnSelectListener {
                        override fun onSelect(pos: Int) {
                            // Remembered so the next opening of the menu highlights this position.
                            typeIndex = pos;
                            if (pos == 0) {
                                type = -1;
                                tvCateGory.text = categoryNames!![pos]
                                tvCateGory.setTextColor(v.resources.getColor(R.color.normal_text_color))
                            } else {
                                tvCateGory.text = categoryNames!![pos]
                                tvCateGory.setTextColor(v.resources.getColor(R.color.colorPrimary))

                            }
                            // Only positions 1 and 2 set a type here, and position 0 was handled
                            // above. Any further position leaves type as it was.
                            if (pos == 1) {
                                type = 1
                            } else if (pos == 2){
                                type = 4
                            }
                            popWindow.dismiss()
                            showProgress()
                            loadData2()
                        }
                    }, 1)
                }!!
                popWindow.showAsDropDown(llCategory)
                //设置一个监听器，监听pw消失
                popWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        ivCategory.setImageResource(R.drawable.arrow_bottom_normal)
                    }
                })
            }

            //新增申请
            v.findViewById<ImageView>(R.id.iv_add_apply).setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    openActivity(AddGReimburseActivity::class.java)
                }
            })
        }
    }

    override fun loadData() {
        // recyclerView and refreshLayout are lateinit fields assigned in initView, so this line
        // must run after initView.
        setupRefreshWithList(recyclerView, refreshLayout, this)
        adapter = GApplyAdapter()
        recyclerView.adapter = adapter
        // Items with status 0 open AddGReimburseActivity and all others open GerRimburseActivity.
        // Both receive the item's type_id as a string under "id", its status, tab_type 1 and
        // flow_info_id.
        adapter.setOnItemClickListener { adapter, view, position ->
            var bean = this@GerApplyFragment.adapter.getData()[position] as TravelAndApprovalBean.ListBean
            var bundle = Bundle();
            bundle.putString("id", bean.type_id.toString());
            bundle.putInt("list_status", bean.status);
            bundle.putInt("tab_type", 1);
            bundle.putString("flow_info_id", bean.flow_info_id)
            if (bean.status == 0){
                openActivityWithBundle(AddGReimburseActivity::class.java, false, bundle)
            } else {
                openActivityWithBundle(GerRimburseActivity::class.java, false, bundle)
            }
        }
        loadData2()
    }


    private fun loadData2() {
        var map = HashMap<String, Any>()

        // A status of 4 is sent as 5. For example, status menu position 5 gives status 4 and the
        // request carries 5; any other value, including -1, goes out unchanged.
        map["status"] = if (status == 4) 5 else status
        map["type"] = type
        // Everything comes back in one request of up to 1000 rows; no paging is done here.
        map["limit"] = 1000
        var baseRequest = BaseRequestModel(AppManage.getInstance())
        baseRequest.map = map
        HttpControl.getInstance().createService(MainApiService::class.java)
                .getGermanApplyList(baseRequest.map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(object : HttpResultSubscriber<TravelAndApprovalBean>() {
                    override fun onSuc(t: TravelAndApprovalBean) {
                        handleResult(t)
                    }
                    private fun handleResult(approvalBean: TravelAndApprovalBean) {
                        // Clears the swipe spinner, which a swipe reload starts without
                        // showProgress; onFail clears it as well.
                        refreshLayout.isRefreshing = false
                        // A null or empty list shows the empty view and does not pass anything to
                        // the adapter.
                        if (approvalBean.list != null && approvalBean.list.size > 0) {
                            adapter.setNewData(approvalBean.list)
                            adapter.notifyDataSetChanged()
                            hideProgress()
                            emptyLayout.hide()
                        } else {
                            emptyLayout.showEmpty()
                            hideProgress()
                        }
                    }

                    override fun onFail(message: String) {
                        refreshLayout.isRefreshing = false
                        hideProgress()
                        // On failure the empty layout shows its error state, and the adapter keeps
                        // whatever it already held.
                        emptyLayout.showError()

                    }
                })
    }

    /**
     * Called by swipe gestures and by the RefreshGApply event, and reloads with the current
     * filters.
     */
    override fun onRefresh() {
        loadData2()
    }

    /**
     * Delivered on the main thread, so views can be touched directly. Only RefreshGApply triggers
     * a reload; any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setEvent(baseEvent: EventMap.BaseEvent) {

        when (baseEvent) {
            is EventMap.RefreshGApply -> {
                onRefresh()
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregistering here stops the bus from delivering events to this fragment once its view
        // is gone.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }
}
