/*
 * Shows one travel request read-only. onCreate inflates the layout, binds the views, reads the
 * "id" intent extra and asks GetTravelPresenter to load that record. onTravelLoaded and
 * onTravelFailed are the IGetTravelView callbacks for that load. The first fills the text fields,
 * hides zero budget rows, sums the four budgets and lists the flow entries. The second shows an
 * error layout whose click reloads the same id, because travelId and presenter are set once in
 * initView and reused by reloadTravel.
 */
package com.caldalor.bpm.ui.activity.travel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.TimeLineAdapter;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.bean.pro.TravelDetail;
import com.caldalor.bpm.core.presenter.GetTravelPresenter;
import com.caldalor.bpm.core.view.IGetTravelView;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;

import java.math.BigDecimal;
import java.util.List;

public class LookTravelActivity extends BaseActivity implements IGetTravelView {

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
    TableRow llTraffic;

    @Bind(R.id.tv_travle_traffic_money)
    TextView tvTrafficMoney;

    @Bind(R.id.ll_travel_food)
    TableRow llFood;

    @Bind(R.id.tv_travle_cate_food_money)
    TextView tvFoodMoney;

    @Bind(R.id.ll_travel_hotel)
    TableRow llHotel;

    @Bind(R.id.tv_travle_cate_hotel_money)
    TextView tvHotelMoney;


    @Bind(R.id.ll_travel_other)
    TableRow llOther;

    @Bind(R.id.tv_travle_cate_other_money)
    TextView tvOtherMoney;

    @Bind(R.id.rv_flowInfo)
    RecyclerView lvFlowInfo;

    /**
     * Created once in initView, and reloadTravel reuses it rather than building a new one.
     */
    private GetTravelPresenter presenter;

    /**
     * This holds the "id" extra, which is null if the starting intent lacks it, and that value is
     * what each loadTravel call receives.
     */
    private String travelId;

    /**
     * This is the last record passed to onTravelLoaded.
     */
    private TravelDetail travelDetail;

    private TimeLineAdapter timeLineAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind on the next lines, because binding looks
        // the ids up in the content view.
        setContentView(R.layout.activity_look_travel);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setupToolbar(getResources().getString(R.string.chuchaishenpi));
        // These calls let tvReason take the initial focus in touch mode, so no other view starts
        // focused.
        tvReason.setFocusable(true);
        tvReason.setFocusableInTouchMode(true);
        tvReason.requestFocus();
        travelId = getIntent().getStringExtra("id");
        presenter = new GetTravelPresenter(this, activity);
        presenter.loadTravel(travelId);

    }

    /**
     * 前往问题页面
     */
    @OnClick(R.id.iv_question)
    void goQuestion() {
        openQuestion(this, "0");
    }

    private void reloadTravel() {
        presenter.loadTravel(travelId);
    }

    @Override
    public void onTravelLoaded(TravelDetail travelDetail) {
        toggleErrorLayout();
        dismissProgressDialog();

        this.travelDetail = travelDetail;

        // Each timestamp becomes a string by appending "" and is formatted separately, giving the
        // text "start - end".
        tvDate.setText(DateUtils.formatTimestampDate(travelDetail.getStart_at() + "") + " - " + DateUtils.formatTimestampDate(travelDetail.getEnd_at() + ""));
        tvDestination.setText(travelDetail.getDestination());
        tvMembers.setText(travelDetail.getMembers());
        tvProject.setText(travelDetail.getProject_name());
        tvReason.setText(travelDetail.getReason());
        // A traffic mode outside 0 to 3 matches no case, so tvTraffic keeps whatever text it
        // already had.
        switch (travelDetail.getTraffic_mode()) {
            case 0:
                tvTraffic.setText(getResources().getString(R.string.feiji));
                break;
            case 1:
                tvTraffic.setText(getResources().getString(R.string.gaotie));
                break;
            case 2:
                tvTraffic.setText(getResources().getString(R.string.huoche));
                break;
            case 3:
                tvTraffic.setText(getResources().getString(R.string.qiche));
                break;
        }
        String sTravelMoney = travelDetail.getBudget_traffic();
        String sFoodMoney = travelDetail.getBudget_food();
        String sHotelMoney = travelDetail.getBudget_hotel();
        String sOtherMoney = travelDetail.getBudget_other();

        // A row is hidden only when the string is exactly "0.00", so "0" or "0.0" would still show
        // the row with the parsed amount.
        if ("0.00".equals(sTravelMoney)) {
            llTraffic.setVisibility(View.GONE);
        } else {
            llTraffic.setVisibility(View.VISIBLE);
            tvTrafficMoney.setText(formatMoneyWithSymbol(Double.parseDouble(sTravelMoney)));
        }

        if ("0.00".equals(sFoodMoney)) {
            llFood.setVisibility(View.GONE);
        } else {
            llFood.setVisibility(View.VISIBLE);
            tvFoodMoney.setText(formatMoneyWithSymbol(Double.parseDouble(sFoodMoney)));
        }

        if ("0.00".equals(sHotelMoney)) {
            llHotel.setVisibility(View.GONE);
        } else {
            llHotel.setVisibility(View.VISIBLE);
            tvHotelMoney.setText(formatMoneyWithSymbol(Double.parseDouble(sHotelMoney)));
        }
        if ("0.00".equals(sOtherMoney)) {
            llOther.setVisibility(View.GONE);
        } else {
            llOther.setVisibility(View.VISIBLE);
            tvOtherMoney.setText(formatMoneyWithSymbol(Double.parseDouble(sOtherMoney)));
        }
        // 合计
        BigDecimal bFoodMoney = new BigDecimal(sFoodMoney);
        BigDecimal bHotelMoney = new BigDecimal(sHotelMoney);
        BigDecimal bOtherMoney = new BigDecimal(sOtherMoney);
        BigDecimal bTravelMoney = new BigDecimal(sTravelMoney);
        // The total is summed as BigDecimal from the original strings. For example, 120.10 + 0.20
        // + 0.00 + 35.70 gives exactly 156.00 before the single conversion to double for display.
        // Every budget string, hidden "0.00" ones included, must therefore be a valid decimal.
        BigDecimal total = bFoodMoney.add(bHotelMoney).add(bOtherMoney).add(bTravelMoney);
        tvTotal.setText(formatMoneyWithSymbol(total.doubleValue()));
        List<FlowInfoBean> flow_info = travelDetail.getFlow_info();
        // With a null or empty flow list, no layout manager or adapter is set, so on a reload the
        // adapter from an earlier load stays in place.
        if (flow_info != null && flow_info.size() > 0) {
            timeLineAdapter = new TimeLineAdapter(flow_info, true);
            lvFlowInfo.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            lvFlowInfo.setAdapter(timeLineAdapter);
        }
    }

    @Override
    public void onTravelFailed(String error) {
        // The retry listener calls reloadTravel, which requests the same travelId again through
        // the existing presenter.
        showErrorLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadTravel();
            }
        });
        SystemUtils.showShortToast(activity, error);
        dismissProgressDialog();
    }


    @OnClick(R.id.iv_white_titlebar_back)
    void back() {
        finish();
    }

    /**
     * Both loading hooks are empty, so IGetTravelView loading notifications change nothing on this
     * screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
