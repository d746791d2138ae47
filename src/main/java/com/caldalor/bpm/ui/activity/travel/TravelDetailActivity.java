/*
 * Shows one travel request and lets the user act on it. onCreate reads the request id and flow
 * context from intent extras, and one second later GetTravelPresenter loads the record, answering
 * through onTravelLoaded or onTravelFailed. showDetail then fills the views, sums the four budget
 * amounts and picks which action bar is visible from sourceType, tabType, flowUid and the record's
 * status. agree and bohui collect text in an input dialog and send it through OperatePresenter
 * with operation type 3 or 2, while revoke calls the travel API directly. A successful action
 * posts a RefreshListEvent on EventBus and closes the screen.
 */
package com.caldalor.bpm.ui.activity.travel;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.TimeLineAdapter;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.other.apibean.OperateApiBean;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.bean.pro.TravelDetail;
import com.caldalor.bpm.core.model.GetTravelModel;
import com.caldalor.bpm.core.presenter.GetTravelPresenter;
import com.caldalor.bpm.core.presenter.OperatePresenter;
import com.caldalor.bpm.core.view.IGetTravelView;
import com.caldalor.bpm.core.view.IMainView;
import com.caldalor.bpm.core.view.IOperateView;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.http.Api.TravelAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.manage.RecordFactory;
import com.caldalor.bpm.manage.UserManager;
import com.caldalor.bpm.ui.fragment.tongji.BaseExpenseFragment;
import com.caldalor.bpm.utils.DialogUtils;
import com.caldalor.bpm.widget.dialog.CustomInputDialog;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 出差详情
 */

public class TravelDetailActivity extends BaseActivity implements GetTravelModel.OnGetTravelListener, IGetTravelView, IMainView, IOperateView {

    /**
     * Bundle key under which goEdit hands the loaded TravelDetail to AddTravelActivity.
     */
    public static String TRAVEL_BEAN_KEY = "travel_bean";
    @Bind(R.id.tv_travel_date)
    TextView tvDate;
    @Bind(R.id.tv_travel_destination)
    TextView tvDestination;
    @Bind(R.id.tv_travel_menmbers)
    TextView tvMembers;
    @Bind(R.id.tv_travel_project)
    TextView tvProject;
    @Bind(R.id.tv_travel_reason)
    TextView tvReason;
    @Bind(R.id.tv_travel_remark)
    TextView tvRemark;
    @Bind(R.id.tv_travel_total)
    TextView tvTotal;
    @Bind(R.id.tv_travel_traffic)
    TextView tvTraffic;
    @Bind(R.id.ll_travel_traffic)
    RelativeLayout llTraffic;
    @Bind(R.id.tv_travle_traffic_money)
    TextView tvTrafficMoney;
    @Bind(R.id.ll_travel_food)
    RelativeLayout llFood;
    @Bind(R.id.tv_travle_cate_food_money)
    TextView tvFoodMoney;
    @Bind(R.id.ll_travel_hotel)
    RelativeLayout llHotel;
    @Bind(R.id.tv_travle_cate_hotel_money)
    TextView tvHotelMoney;
    @Bind(R.id.ll_travel_other)
    RelativeLayout llOther;
    @Bind(R.id.tv_travle_cate_other_money)
    TextView tvOtherMoney;
    @Bind(R.id.lv_flow_info)
    RecyclerView lvFlowInfo;
    @Bind(R.id.ll_operate)
    LinearLayout llOperate;
    @Bind(R.id.ll_reimburse_resubmit)
    RelativeLayout llResubmit;
    @Bind(R.id.tv_reimburse_resumbit)
    TextView btnResumbit;
    @Bind(R.id.btn_agree)
    TextView btnAgree;
    @Bind(R.id.btn_bohui)
    TextView btnBoHui;
    @Bind(R.id.ll_select_travel)
    RelativeLayout llWantSelect;
    @Bind(R.id.tv_want_select)
    TextView tvWantSelect;
    @Bind(R.id.tv_travel_from)
    TextView tvFrom;
    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_white_titlebar_right)
    TextView tvRight;
    @Bind(R.id.tv_white_titlebar_right_status)
    TextView tvStatus;
    @Bind(R.id.ll_chexiao)
    RelativeLayout rlRevoke;
    @Bind(R.id.tr_agent)
    TableRow trAgent;
    @Bind(R.id.tv_travel_agent)
    TextView tvAgent;
    @Bind(R.id.tr_author)
    TableRow trAuthor;
    @Bind(R.id.tv_travel_author)
    TextView tvAuthor;

    /**
     * Request id from the "id" extra, used for every load and as the "tid" of a revoke; onCreate
     * overwrites the empty default, with null if the extra is missing.
     */
    private String travelId = "";
    /**
     * Sent together with the user's text in every OperateApiBean built by agree and bohui.
     */
    private String flowInfoId = "";
    private GetTravelPresenter travelPresenter;
    private OperatePresenter operatePresenter;
    private TimeLineAdapter timeLineAdapter;
    /**
     * Set only by showDetail; goEdit forwards it and its tid.
     */
    private TravelDetail travelDetail;
    /**
     * Read from the BaseExpenseFragment.bottomKey extra; the value 100 hides every action bar in
     * showDetail.
     */
    private int sourceType;
    /**
     * Passed to RecordFactory.applyRecordStatus to style tvStatus at the end of showDetail.
     */
    private int listStatus = 0;
    private boolean isMsg;
    /**
     * Checked only when tabType is 1; the text "0" makes showDetail return before it chooses the
     * action bars.
     */
    private String flowUid;
    /**
     * The value 1 selects the status-driven resubmit and revoke logic in showDetail; any other
     * value can only show the operate bar.
     */
    private int tabType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and ButterKnife.bind, since binding looks views
        // up in the content view and fails on any id it cannot find.
        setContentView(R.layout.activity_travel_detail);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Shown before the delayed load; it is dismissed by hideLoading, by showRequestError or by
        // a revoke callback.
        showProgressDialog();
        listStatus = getIntent().getIntExtra("list_status", 0);
        travelId = getIntent().getStringExtra("id");
        flowInfoId = getIntent().getStringExtra("flow_info_id");
        tabType = getIntent().getIntExtra("tab_type", 0);
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        flowUid = getIntent().getStringExtra("flow_uid");
        final String msgId = getIntent().getStringExtra("msgid");
        if(!TextUtils.isEmpty(msgId)){
            // Runs loadUserById on a later turn of the main looper, after onCreate returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UserManager.loadUserById(msgId);
                }
            });
        }
        // INVISIBLE keeps the space of tvStatus in the title bar while hiding it on screens opened
        // with isMsg.
        if(isMsg){
            tvStatus.setVisibility(View.INVISIBLE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
        }
        sourceType = getIntent().getIntExtra(BaseExpenseFragment.bottomKey, 0);
        // initView creates both presenters and schedules the load, so it runs last.
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        tvTitle.setText(getResources().getString(R.string.chuchaixiangqing));
        // Making tvReason focusable in touch mode and requesting focus lets it, rather than
        // another view, take the initial focus.
        tvReason.setFocusable(true);
        tvReason.setFocusableInTouchMode(true);
        tvReason.requestFocus();
        // Both presenters report back to this activity through its view interfaces.
        travelPresenter = new GetTravelPresenter(this, activity);
        operatePresenter = new OperatePresenter(this);
        // The first load waits 1000 ms, while retries through reloadData run at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                travelPresenter.loadTravel(travelId);
            }
        }, 1000);
    }

    /**
     * 重新加载数据
     */
    private void reloadData() {
        travelPresenter.loadTravel(travelId);
    }


    @OnClick(R.id.iv_question)
    void goQuestion() {
        openQuestion(this, "0");
    }

    @OnClick(R.id.tv_reimburse_resumbit)
    void goEdit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TRAVEL_BEAN_KEY, travelDetail);
        bundle.putString("id", travelDetail.getTid());
        navigateTo(AddTravelActivity.class, true, bundle);
    }

    @OnClick(R.id.btn_agree)
    void agree() {
        // Dialog type "0"; any text, including empty text, is accepted and sent as operation type
        // 3.
        DialogUtils.showInputDialog(activity, "0", new CustomInputDialog.OnInputClickListener() {
            @Override
            public void onInput(int type, String value) {
                showProgressDialog();
                OperateApiBean operateApiBean = new OperateApiBean(flowInfoId, value, 3);
                operatePresenter.submitOperate(operateApiBean);
            }
        });
    }

    @OnClick(R.id.iv_white_titlebar_back)
    void goBack() {
        finish();
    }

    /**
     * Tapping the title closes the screen the same way the back arrow does.
     */
    @OnClick(R.id.tv_white_titlebar_title)
    void titleClick() {
        finish();
    }

    @OnClick(R.id.btn_bohui)
    void bohui() {
        // Dialog type "1"; unlike agree, empty text is refused with the bohui_hint toast and
        // nothing is sent.
        DialogUtils.showInputDialog(activity, "1", new CustomInputDialog.OnInputClickListener() {
            @Override
            public void onInput(int type, String value) {
                if (!TextUtils.isEmpty(value)) {
                    showProgressDialog();
                    //驳回
                    OperateApiBean operateApiBean = new OperateApiBean(flowInfoId, value, 2);
                    operatePresenter.submitOperate(operateApiBean);
                } else {
                    SystemUtils.showShortToast(activity, getResources().getString(R.string.bohui_hint));
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Left empty; the progress dialog is shown directly in onCreate, agree and bohui.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void onTravelLoaded(TravelDetail detail) {
        toggleErrorLayout();
        showDetail(detail);
    }

    @Override
    public void onTravelFailed(String msg) {
        SystemUtils.showShortToast(activity, msg);
        // The click on the error layout reloads through reloadData, which skips the initial
        // one-second delay.
        showErrorLayout(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadData();
            }
        });
    }

    @Override
    public void onOperateSuccess(int type) {
        // Posts RefreshListEvent(1) before the toast and finish, so subscribed lists hear of the
        // change; revoke posts RefreshListEvent(0) instead.
        EventBus.getDefault().post(new RefreshListEvent(1));
        // Type 2 is the value bohui sends; any other type, such as the 3 from agree, shows the
        // agree toast.
        if (type == 2) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.rejected_toasted));
        } else {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.agree_toasted));
        }
        finish();

    }

    @Override
    public void showRequestError(String msg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }

    /**
     * 展示详情
     */
    private void showDetail(TravelDetail detail) {
        travelDetail = detail;
        // The start and end timestamps are each turned into strings for DateUtils and joined as
        // "start - end".
        tvDate.setText(DateUtils.formatTimestampDate(String.valueOf(detail.getStart_at())) + " - " + DateUtils.formatTimestampDate(String.valueOf(detail.getEnd_at())));
        tvDestination.setText(detail.getDestination());
        tvMembers.setText(detail.getMembers());
        tvProject.setText(detail.getProject_name());
        tvReason.setText(detail.getReason());
        tvTraffic.setText(detail.getTraffic_mode_name());
        tvFrom.setText(detail.getFrom());
        tvRight.setText(DateUtils.formatTimestampDate(String.valueOf(detail.getApply_at())));
        String traffic = detail.getBudget_traffic();
        String food = detail.getBudget_food();
        String hotel = detail.getBudget_hotel();
        String other = detail.getBudget_other();
        // The agent and authorizer rows are shown or hidden together, keyed only on whether
        // agent_id is empty.
        if(!TextUtils.isEmpty(detail.getAgent_id())){
            trAgent.setVisibility(View.VISIBLE);
            tvAgent.setText(detail.getAgent_name());
            trAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setText(detail.getAuthorizer_name());
        } else {
            trAgent.setVisibility(View.GONE);
            trAuthor.setVisibility(View.GONE);
        }
        // Only the exact text "0.00" hides a budget row; any other text, such as "0" or "12.5", is
        // parsed and shown through formatMoney. The same rule applies to food, hotel and other
        // below.
        if ("0.00".equals(traffic)) {
            llTraffic.setVisibility(View.GONE);
        } else {
            llTraffic.setVisibility(View.VISIBLE);
            tvTrafficMoney.setText("" + formatMoney(Double.parseDouble(traffic)));
        }
        if ("0.00".equals(food)) {
            llFood.setVisibility(View.GONE);
        } else {
            llFood.setVisibility(View.VISIBLE);
            tvFoodMoney.setText("" + formatMoney(Double.parseDouble(food)));
        }
        if ("0.00".equals(hotel)) {
            llHotel.setVisibility(View.GONE);
        } else {
            llHotel.setVisibility(View.VISIBLE);
            tvHotelMoney.setText("" + formatMoney(Double.parseDouble(hotel)));
        }
        if ("0.00".equals(other)) {
            llOther.setVisibility(View.GONE);
        } else {
            llOther.setVisibility(View.VISIBLE);
            tvOtherMoney.setText("" + formatMoney(Double.parseDouble(other)));
        }

        // The total is summed as BigDecimal from the raw strings, so it stays exact until the one
        // conversion to double: "12.30" + "45.60" + "0.00" + "100.10" gives 158.00. Hidden zero
        // rows still take part, adding nothing.
        BigDecimal foodDecimal = new BigDecimal(food);
        BigDecimal hotelDecimal = new BigDecimal(hotel);
        BigDecimal otherDecimal = new BigDecimal(other);
        BigDecimal trafficDecimal = new BigDecimal(traffic);
        BigDecimal total = foodDecimal.add(hotelDecimal).add(otherDecimal).add(trafficDecimal);
        tvTotal.setText(formatMoneyWithSymbol(total.doubleValue()));

        // The flow entries are copied into a new list before they reach the adapter.
        List<FlowInfoBean> datas = new ArrayList<>();
        datas.addAll(detail.getFlow_info());
        timeLineAdapter = new TimeLineAdapter(datas, true);
        lvFlowInfo.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        lvFlowInfo.setAdapter(timeLineAdapter);
        // Action bars: sourceType 100 hides all three; otherwise tab 1 uses the status rules
        // below, and other tabs show only llOperate, and only when status is 1.
        if (sourceType == 100) {
            llResubmit.setVisibility(View.INVISIBLE);
            llOperate.setVisibility(View.INVISIBLE);
            rlRevoke.setVisibility(View.INVISIBLE);
        } else if (tabType == 1) {
            // Returning here leaves the bars as the layout declares them and also skips
            // applyRecordStatus.
            if ("0".equals(flowUid)) {
                return;
            }
            // Status 2 shows only the resubmit bar, which leads to goEdit.
            if (detail.getStatus() == 2) {
                llResubmit.setVisibility(View.VISIBLE);
                llOperate.setVisibility(View.INVISIBLE);
                rlRevoke.setVisibility(View.INVISIBLE);
            } else if (detail.getStatus() == 1) {
                llResubmit.setVisibility(View.INVISIBLE);
                llOperate.setVisibility(View.INVISIBLE);
                // Revoke is offered only while the second flow-info entry, at index 1, has status
                // 1.
                if (detail.getFlow_info().get(1).getStatus() == 1) {
                    rlRevoke.setVisibility(View.VISIBLE);
                } else {
                    rlRevoke.setVisibility(View.INVISIBLE);
                }
            } else {
                llResubmit.setVisibility(View.INVISIBLE);
                llOperate.setVisibility(View.INVISIBLE);
                rlRevoke.setVisibility(View.INVISIBLE);
            }
        } else if (detail.getStatus() == 1){
            llResubmit.setVisibility(View.INVISIBLE);
            llOperate.setVisibility(View.VISIBLE);
            rlRevoke.setVisibility(View.INVISIBLE);
        } else {
            llResubmit.setVisibility(View.INVISIBLE);
            llOperate.setVisibility(View.INVISIBLE);
            rlRevoke.setVisibility(View.INVISIBLE);
        }
        // Styles tvStatus from listStatus on every path except the early return above.
        RecordFactory.applyRecordStatus(listStatus, tvStatus, 0, 0);
    }

    /**
     * No call in this class requests a list, so nothing is done here.
     */
    @Override
    public void showTravelList(TravelAndApprovalBean travelList, int totalPages) {

    }

    @OnClick(R.id.ll_chexiao)
    void chexiaoClick() {
        // Only the positive button triggers revoke; cancel just closes the dialog.
        new MaterialDialog.Builder(activity)
                .content(getResources().getString(R.string.chexiao_tixing))
                .positiveText(R.string.queding)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        revoke();
                    }
                }).show();
    }

    private void revoke() {
        // The request body is a map with the single key "tid" set to travelId, passed through
        // BaseRequestModel before sending.
        Map<String, Object> map = new HashMap<>();
        map.put("tid", travelId);
        BaseRequestModel model = new BaseRequestModel(activity);
        model.setMap(map);
        HttpControl.getInstance().createService(TravelAPIService.class).revokeTravel(model.getMap())
                .compose(TransformUtils.applySchedulers()).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuc(Object o) {
                // The result is cast to String for onRevokeSucceeded, which does not use its
                // value.
                onRevokeSucceeded((String) o);
            }

            public void onRevokeSucceeded(String result) {
                EventBus.getDefault().post(new RefreshListEvent(0));
                SystemUtils.showShortToast(activity, getResources().getString(R.string.yichexiao));
                dismissProgressDialog();
                // The qualified this reaches the activity from inside the anonymous subscriber.
                TravelDetailActivity.this.finish();
            }

            @Override
            public void onFail(String message) {
                // On failure the screen stays open and shows the message.
                dismissProgressDialog();
                SystemUtils.showShortToast(activity, message);
            }
        });
    }

}
