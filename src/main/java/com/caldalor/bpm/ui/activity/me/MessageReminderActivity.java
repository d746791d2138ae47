/*
 * Shows a paged list of messages with pull-to-refresh and load-more. MessagePresenter fetches a
 * page and reports back through showMessages or showError. The mode argument 1 replaces the list
 * and 2 appends to it. pageIndex and lastPageSize are shared between these callbacks and the
 * refresh and load-more handlers. Tapping a message opens the travel, reimbursement, purchase or
 * loan detail screen chosen by its type, then marks it read locally.
 */
package com.caldalor.bpm.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.MessageAdapter;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.Message;
import com.caldalor.bpm.core.presenter.MessagePresenter;
import com.caldalor.bpm.core.view.IMessageView;
import com.caldalor.bpm.ui.activity.caigou.CaiGouFaQiDetailActivity;
import com.caldalor.bpm.ui.activity.caigou.CaiGouSPDetailActivity;
import com.caldalor.bpm.ui.activity.loan.LoanDetailActivity;
import com.caldalor.bpm.ui.activity.reimburse.ReimburseSPActivity;
import com.caldalor.bpm.ui.activity.travel.TravelDetailActivity;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.widget.CustomLoadMoreView;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.bpm.widget.RVDividerItemDecoration;
import com.caldalor.library.utils.SystemUtils;

import java.util.Collection;

public class MessageReminderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, IMessageView {
    @Bind(R.id.refresh_msg)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.empty_msg)
    EmptyLayout emptyLayout;
    @Bind(R.id.rv_msg)
    RecyclerView rv;

    private MessageAdapter adapter;
    /**
     * One-based number of the page last requested.
     */
    private int pageIndex = 1;
    private MessagePresenter presenter;
    /**
     * Item count of the most recently delivered page, whether replaced or appended; load-more uses
     * it to decide whether another page exists.
     */
    private int lastPageSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_reminder);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Wires the list and the swipe container to this activity's onRefresh.
        setupRefresh(rv, refreshLayout, this);
        initView();
    }

    private void initView() {

        setupToolbar(getResources().getString(R.string.xiaoxi));
        // The dialog stays up until the first showMessages or showError call dismisses it.
        showProgressDialog();
        rv.addItemDecoration(new RVDividerItemDecoration(activity, 1));
        adapter = new MessageAdapter(activity);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(adapter);
        presenter = new MessagePresenter(this, this);
        // First load asks for page 1 in replace mode.
        presenter.loadMessages(1, 1);
    }

    @Override
    public void onRefresh() {
        // The page is reset before the delayed reload, so a load-more that fails after this sees
        // pageIndex 1 and shows the error layout.
        pageIndex = 1;
        rv.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadMessages(pageIndex, 1);
            }
        }, 1000);

    }


    @Override
    public void showMessages(Message message, int type) {
        lastPageSize = message.getList().size();
        if (type == 1) {
            if (message.getList().size() > 0) {
                adapter.setNewData(message.getList());
                adapter.notifyDataSetChanged();
                emptyLayout.hide();
            } else {
                EmptyUtils.showSmsEmpty(emptyLayout, activity);
            }
        } else {
            adapter.addData((Collection) message.getList());
            adapter.notifyDataSetChanged();
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
        dismissProgressDialog();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
        refreshLayout.setRefreshing(false);
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        } else {
            emptyLayout.showError();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every detail screen gets the same base extras, with isMsg true to mark a launch from a
        // message.
        Message.ListBean bean = (Message.ListBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMsg", true);
        bundle.putString("flow_info_id", bean.getFlow_info_id());
        bundle.putString("id", bean.getType_id());
        bundle.putString("msgid", bean.getId());
        bundle.putString("flow_uid", bean.getFlow_uid());
        bundle.putInt("list_status", bean.getStatus());
        if (bean != null) {
            // Types 0 to 3 map to travel, reimbursement, purchase and loan. A flow_uid other than
            // "0" sets tab_type 2 for travel and 4 for the rest; "0" sets 1 for all. Any other
            // type opens nothing but is still marked read.
            switch (bean.getType()) {
                case 0://差旅（出差）
                    if (!"0".equals(bean.getFlow_uid())) {
                        bundle.putInt("tab_type", 2);
                    } else {
                        bundle.putInt("tab_type", 1);
                    }
                    navigateTo(TravelDetailActivity.class, false, bundle);
                    break;
                case 1://报销
                    if (!"0".equals(bean.getFlow_uid())) {
                        bundle.putInt("tab_type", 4);
                    } else {
                        bundle.putInt("tab_type", 1);
                    }
                    navigateTo(ReimburseSPActivity.class, false, bundle);
                    break;
                case 2://采购
                    if (!"0".equals(bean.getFlow_uid())) {
                        bundle.putInt("tab_type", 4);
                    } else {
                        bundle.putInt("tab_type", 1);
                    }
                    bundle.putString("purchase_type_id", bean.getPurchase_type_id());
                    // For purchases, flow_uid also picks the screen: "0" opens
                    // CaiGouFaQiDetailActivity, any other value opens CaiGouSPDetailActivity.
                    if (!"0".equals(bean.getFlow_uid())) {
                        navigateTo(CaiGouSPDetailActivity.class, false, bundle);
                    } else {
                        navigateTo(CaiGouFaQiDetailActivity.class, false, bundle);
                    }
                    break;
                case 3://借款
                    if (!"0".equals(bean.getFlow_uid())) {
                        bundle.putInt("tab_type", 4);
                    } else {
                        bundle.putInt("tab_type", 1);
                    }
                    navigateTo(LoanDetailActivity.class, false, bundle);
                    break;
            }
            // Only the local item is marked read, and the list is redrawn to show it.
            bean.setIs_read(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs after a 100 ms delay. Pull-to-refresh is disabled while the decision is made.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setEnabled(false);
                // A last page below 19 items ends paging. For example, 18 items call loadMoreEnd,
                // while 19 or more raise pageIndex and request the next page in append mode.
                if (lastPageSize < 19) {
                    adapter.loadMoreEnd(false);
                } else {
                    pageIndex++;
                    presenter.loadMessages(pageIndex, 2);
                }
                refreshLayout.setEnabled(true);
            }
        }, 100);
    }

}
