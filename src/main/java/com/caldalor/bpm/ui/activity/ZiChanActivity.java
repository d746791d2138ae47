/*
 * Shows a balance sheet for one sub-company as of a chosen end date, in five collapsible lists
 * with subtotals and grand totals. onCreate picks the company (the one remembered by
 * ReportMemUtils, else the user's first sub-company), sets the end date to now and calls
 * loadBalanceSheet. Its success callback stores the response in balanceSheet, and bindBalanceSheet
 * rebuilds every adapter and total from that field. Picking another company in the popup
 * (onItemSelected) or another date (setDaterange, via EventBus) updates companyId or endDate and
 * reloads, keeping the other value. companyId, endDate and currency are the shared state that
 * every reload reads.
 */
package com.caldalor.bpm.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.BalanceSheet;
import com.caldalor.bpm.bean.pro.SubCompany;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.utils.CalendarUtils;
import com.caldalor.bpm.utils.ReportMemUtils;
import com.caldalor.bpm.widget.popwindow.SelectCashPopWindow;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资产负债表
 */

public class ZiChanActivity extends BaseActivity implements SelectCashPopWindow.ICashOnItemClick {
    /**
     * The view fields are package-private so the binder can assign them. They hold views only
     * after ButterKnife.bind has run in onCreate.
     */
    @Bind(R.id.id_tree1)
    NoScrollListView nlvZichan;
    @Bind(R.id.id_tree2)
    NoScrollListView nlvFeiliudong;
    @Bind(R.id.id_tree5)
    NoScrollListView nlvSuoyouzhe;
    @Bind(R.id.iv_liudong)
    ImageView ivLiudong;
    @Bind(R.id.iv_feiliudong)
    ImageView ivFeiliudong;
    @Bind(R.id.id_tree3)
    NoScrollListView nlvLiudongFuzhai;
    @Bind(R.id.id_tree4)
    NoScrollListView nlvFeiliudongFuzhai;
    @Bind(R.id.iv_feifuzhai)
    ImageView ivFeifuzhai;
    @Bind(R.id.iv_liudong_fuzhai)
    ImageView ivFuzhai;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tv_cash_flow_company)
    TextView tvCompany;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_time_range)
    TextView tvTime;
    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_liudong_total)
    TextView tvLiudongTotal;
    @Bind(R.id.tv_feiliudong_total)
    TextView tvFeiliudongTotal;
    @Bind(R.id.tv_zichan_total)
    TextView tvZichanTotal;
    @Bind(R.id.tv_liudong_fuzhai_total)
    TextView tvLiudongFuzhaiTotal;
    @Bind(R.id.tv_feiliudong_fuzhai_total)
    TextView tvFeiLiuDongFuZhaiTotal;
    @Bind(R.id.tv_fuzhai_total)
    TextView tvFuzhaiTotal;
    @Bind(R.id.tv_suoyouzhe_total)
    TextView tvSuoyouzhe;
    @Bind(R.id.tv_close_banlance)
    TextView tvFuzhaiAndSuoyou;

    /**
     * Holds the last successful response. It is replaced on every load and read only by
     * bindBalanceSheet, so a failed load leaves the previous sheet on screen.
     */
    private BalanceSheet balanceSheet;
    /**
     * There is one adapter per section, and each is recreated on every bindBalanceSheet call
     * rather than refilled. The non-current lists reuse the bean types of the current rows.
     */
    private QuickAdapter<BalanceSheet.AssetsBean.CurrentAssetsBean> currentAssetsAdapter;
    private QuickAdapter<BalanceSheet.AssetsBean.CurrentAssetsBean> nonCurrentAssetsAdapter;
    private QuickAdapter<BalanceSheet.EquityBean> equityAdapter;
    private QuickAdapter<BalanceSheet.LiabilitiesBean.CurrentLiabilitiesBean> currentLiabilitiesAdapter;
    private QuickAdapter<BalanceSheet.LiabilitiesBean.CurrentLiabilitiesBean> nonCurrentLiabilitiesAdapter;
    /**
     * Id of the selected sub-company, sent as scid. It stays null when onCreate finds neither a
     * remembered company nor any sub-company.
     */
    private String companyId;
    /**
     * End date as a Unix-seconds string, sent as applyEnd. It is set in onCreate and by
     * setDaterange, and kept when the company changes.
     */
    private String endDate;
    /**
     * Settlement currency of the selected company. It is passed to formatCurrency for the grand
     * totals only; rows and section subtotals go through formatMoney without it.
     */
    private int currency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind below, because that call requires every bound
        // id to be present.
        setContentView(R.layout.activity_zi_chan);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, hence the check. onDestroy
        // undoes the registration with the matching guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText(getResources().getString(R.string.zichan_fuzhai));
        // A saved choice from ReportMemUtils wins over the first sub-company, so the company last
        // picked in onItemSelected is shown when this screen opens again.
        if (ReportMemUtils.getAsset() != null) {
            companyId = ReportMemUtils.getAsset().getScid();
            currency = ReportMemUtils.getAsset().getSettlement_currency();
            tvCompanyName.setText(ReportMemUtils.getAsset().getCompany_name());
        } else {
            // When neither source is present, companyId stays null, currency keeps 0, and the
            // first load below is still sent.
            if (AppManage.getInstance().getCurrentUser().getSubCompanys() != null
                    && !AppManage.getInstance().getCurrentUser().getSubCompanys().isEmpty()) {
                companyId = AppManage.getInstance().getCurrentUser().getSubCompanys().get(0).getScid();
                currency = AppManage.getInstance().getCurrentUser().getSubCompanys().get(0).getSettlement_currency();
                tvCompanyName.setText(AppManage.getInstance().getCurrentUser().getSubCompanys().get(0).getCompany_name());
            }
        }
        findViewById(R.id.ll_select_company).setVisibility(View.VISIBLE);
        tvCompany.getPaint().setFakeBoldText(true);
        // The dialog is shown before each load and closed only in the request callbacks. Every
        // caller of loadBalanceSheet shows it first.
        showProgressDialog();
        // The current time in Unix seconds as a decimal string, e.g. 1234567890123 ms becomes
        // "1234567890".
        long now = System.currentTimeMillis();
        endDate=now/1000+"";
        // The label gets the millisecond value as a string, while the request gets the seconds
        // value computed above.
        tvTime.setText(DateUtils.formatTimestampDateShort(now+""));
        loadBalanceSheet(companyId,endDate);
    }

    @OnClick(R.id.ll_select_company)
    void showCompany() {
        // Names are added in the order of getSubCompanys(), so the position the popup reports to
        // onItemSelected indexes that same list. A null list returns without a popup; an empty one
        // still opens it with no entries.
        List<String> mData = new ArrayList<>();
        if (AppManage.getInstance().getCurrentUser().getSubCompanys() == null) {
            return;
        }
        for (SubCompany subCompany : AppManage.getInstance().getCurrentUser().getSubCompanys()) {
            mData.add(subCompany.getCompany_name());
        }
        // The popup is anchored to llTop and reports the pick back through this activity's
        // ICashOnItemClick implementation.
        new SelectCashPopWindow(activity, llTop, mData, this);
    }
    /**
     * 加载资产负债表
     *
     * @param scid
     * @param enDate
     */
    private void loadBalanceSheet(String scid, String enDate) {
        // The service receives this map directly, carrying scid and applyEnd.
        Map<String, Object> map = new HashMap<>();
        map.put("scid", scid);
        map.put("applyEnd", enDate);
        BaseRequestModel model = new BaseRequestModel(activity);
        model.setMap(map);
        // Each call starts an independent request. If several are in flight, each success
        // overwrites balanceSheet and rebinds, so the last response to arrive is the one left on
        // screen.
        HttpControl.getInstance().createService(UserAPIService.class)
                .getBalanceSheet(map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        // onSuc receives an untyped Object. The cast relies on getBalanceSheet
                        // delivering a BalanceSheet.
                        setBalanceSheet((BalanceSheet) o);
                    }

                    // The field must be assigned before bindBalanceSheet runs, because it reads
                    // balanceSheet rather than the argument.
                    public void setBalanceSheet(BalanceSheet balanceSheet1) {
                        balanceSheet = balanceSheet1;
                        bindBalanceSheet();
                        // The dialog is dismissed after binding, so the lists are already filled
                        // when it closes.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFail(String message) {
                        // A failed load closes the dialog and shows the message passed to onFail
                        // as a short toast.
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, message);
                    }
                });
    }

    /**
     * Builds five sections from balanceSheet with one pattern: keep rows whose level is 1 and
     * whose amount is not zero, give them to a new adapter, and sum only the kept rows for the
     * subtotal. For example, current assets of 100 at level 1, 40 at level 2 and 0 at level 1 show
     * one row, and liudongTotal is 100. The level-2 row counts in neither the list nor the total.
     */
    private void bindBalanceSheet() {
        List<BalanceSheet.AssetsBean.CurrentAssetsBean> mDatas = new ArrayList<>();
        for (BalanceSheet.AssetsBean.CurrentAssetsBean assets : balanceSheet.getAssets().getCurrent_assets()) {
            if (assets.getLevel() == 1 && assets.getAmount() != 0) {
                mDatas.add(assets);
            }
        }
        currentAssetsAdapter = new QuickAdapter<BalanceSheet.AssetsBean.CurrentAssetsBean>(activity, R.layout.adapter_liudong) {
            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper, BalanceSheet.AssetsBean.CurrentAssetsBean assets) {
                baseAdapterHelper.setText(R.id.id_treenode_label, assets.getName());
                baseAdapterHelper.setText(R.id.tv_money, formatMoney(assets.getAmount()) + "");
            }
        };
        currentAssetsAdapter.addAll(mDatas);
        nlvZichan.setAdapter(currentAssetsAdapter);
        // Zero-amount rows are dropped before summing, so each subtotal always equals the sum of
        // exactly the rows shown.
        double liudongTotal = 0;
        for (BalanceSheet.AssetsBean.CurrentAssetsBean currentAssetsBean : mDatas) {
            liudongTotal += currentAssetsBean.getAmount();
        }
        tvLiudongTotal.setText(formatMoney(liudongTotal));

        List<BalanceSheet.AssetsBean.CurrentAssetsBean> nonCurrentAssetsList = new ArrayList<>();
        nonCurrentAssetsAdapter = new QuickAdapter<BalanceSheet.AssetsBean.CurrentAssetsBean>(activity, R.layout.adapter_liudong) {
            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper, BalanceSheet.AssetsBean.CurrentAssetsBean nonCurrentAsset) {
                baseAdapterHelper.setText(R.id.id_treenode_label, nonCurrentAsset.getName());
                baseAdapterHelper.setText(R.id.tv_money, formatMoney(nonCurrentAsset.getAmount())+"");
            }
        };
        for (BalanceSheet.AssetsBean.CurrentAssetsBean nonCurrent : balanceSheet.getAssets().getNon_current_assets()) {
            if (nonCurrent.getLevel() == 1&&nonCurrent.getAmount()!=0) {
                nonCurrentAssetsList.add(nonCurrent);
            }
        }
        nonCurrentAssetsAdapter.addAll(nonCurrentAssetsList);
        nlvFeiliudong.setAdapter(nonCurrentAssetsAdapter);
        double fliudongTotal = 0;
        for (BalanceSheet.AssetsBean.CurrentAssetsBean nonCurrent : nonCurrentAssetsList) {
            fliudongTotal += nonCurrent.getAmount();
        }
        tvFeiliudongTotal.setText(formatMoney(fliudongTotal)+"");
        // The asset total adds the two subtotals, for example 100 current plus 250 non-current
        // gives 350, formatted with the company currency.
        tvZichanTotal.setText(formatCurrency(liudongTotal + fliudongTotal, currency));

        List<BalanceSheet.EquityBean> equityList = new ArrayList<>();
         equityAdapter = new QuickAdapter<BalanceSheet.EquityBean>(activity, R.layout.adapter_liudong) {
            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper, BalanceSheet.EquityBean equity) {
                baseAdapterHelper.setText(R.id.id_treenode_label, equity.getName());
                baseAdapterHelper.setText(R.id.tv_money, formatMoney(equity.getAmount())+"");
            }
        };
        // Equity rows pass through the same level and amount filter, though the equity list sits
        // directly on the sheet rather than inside a section bean.
        for (BalanceSheet.EquityBean equity : balanceSheet.getEquity()) {
            if (equity.getLevel() == 1 && equity.getAmount() != 0) {
                equityList.add(equity);
            }
        }
        equityAdapter.addAll(equityList);
        nlvSuoyouzhe.setAdapter(equityAdapter);
        double equityTotal = 0;
        for (BalanceSheet.EquityBean equity : equityList) {
            equityTotal += equity.getAmount();
        }
        // The equity subtotal is formatted with the currency, unlike the four asset and liability
        // subtotals.
        tvSuoyouzhe.setText(formatCurrency(equityTotal, currency));

        List<BalanceSheet.LiabilitiesBean.CurrentLiabilitiesBean> currentLiabilitiesList = new ArrayList<>();
        //流动负债
        currentLiabilitiesAdapter = new QuickAdapter<BalanceSheet.LiabilitiesBean.CurrentLiabilitiesBean>(activity, R.layout.adapter_liudong) {
            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper, BalanceSheet.LiabilitiesBean.CurrentLiabilitiesBean currentLiabilities) {
                baseAdapterHelper.setText(R.id.id_treenode_label, currentLiabilities.getName());
                baseAdapterHelper.setText(R.id.tv_money, formatMoney(currentLiabilities.getAmount()));
            }
        };
        for (BalanceSheet.LiabilitiesBean.CurrentLiabilitiesBean currentLiabilities : balanceSheet.getLiabilities().getCurrent_liabilities()) {
            if (currentLiabilities.getLevel() == 1 && currentLiabilities.getAmount() != 0) {
                currentLiabilitiesList.add(currentLiabilities);
            }
        }
        currentLiabilitiesAdapter.addAll(currentLiabilitiesList);
        nlvLiudongFuzhai.setAdapter(currentLiabilitiesAdapter);
        double liudongFuzhai = 0;
        for (BalanceSheet.LiabilitiesBean.CurrentLiabilitiesBean currentLiabilities : currentLiabilitiesList) {
            liudongFuzhai += currentLiabilities.getAmount();
        }
        // This is the current liability subtotal. Both liability lists are built from
        // CurrentLiabilitiesBean rows.
        tvLiudongFuzhaiTotal.setText(formatMoney(liudongFuzhai)+"");
        //非流动负债
        List<BalanceSheet.LiabilitiesBean.CurrentLiabilitiesBean> nonCurrentLiabilitiesList = new ArrayList<>();
         nonCurrentLiabilitiesAdapter = new QuickAdapter<BalanceSheet.LiabilitiesBean.CurrentLiabilitiesBean>(activity, R.layout.adapter_liudong) {
            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper, BalanceSheet.LiabilitiesBean.CurrentLiabilitiesBean nonCurrentLiabilities) {
                baseAdapterHelper.setText(R.id.id_treenode_label, nonCurrentLiabilities.getName());
                baseAdapterHelper.setText(R.id.tv_money, formatMoney(nonCurrentLiabilities.getAmount())+"");
            }
        };
        for (BalanceSheet.LiabilitiesBean.CurrentLiabilitiesBean nonCurrentLiabilities : balanceSheet.getLiabilities().getNon_current_liabilities()) {
            if (nonCurrentLiabilities.getLevel() == 1 && nonCurrentLiabilities.getAmount() != 0) {
                nonCurrentLiabilitiesList.add(nonCurrentLiabilities);
            }
        }
        nonCurrentLiabilitiesAdapter.addAll(nonCurrentLiabilitiesList);
        nlvFeiliudongFuzhai.setAdapter(nonCurrentLiabilitiesAdapter);
        double feiLiudongFuzhai = 0;
        for (BalanceSheet.LiabilitiesBean.CurrentLiabilitiesBean nonCurrentLiabilities : nonCurrentLiabilitiesList) {
            feiLiudongFuzhai += nonCurrentLiabilities.getAmount();
        }
        tvFeiLiuDongFuZhaiTotal.setText(formatMoney(feiLiudongFuzhai)+"");
        // Total liabilities add the two liability subtotals, for example 80 + 120 = 200.
        tvFuzhaiTotal.setText(formatCurrency(liudongFuzhai + feiLiudongFuzhai, currency));
        // The closing figure adds total liabilities and equity, for example 200 + 150 = 350, so it
        // equals tvZichanTotal when the filtered figures balance.
        tvFuzhaiAndSuoyou.setText(formatCurrency(liudongFuzhai + feiLiudongFuzhai + equityTotal, currency));
    }

    @OnClick(R.id.iv_white_titlebar_back)
    void back() {
        finish();
    }

    @OnClick(R.id.rl_liudong)
    void shwLiudong() {
        // Each header toggles its list between GONE and VISIBLE and swaps the icon: tree_ex when
        // the list is shown, tree_ec when it is hidden. A list that is INVISIBLE counts as shown
        // and is hidden on the first click.
        if (nlvZichan.getVisibility() == View.GONE) {
            nlvZichan.setVisibility(View.VISIBLE);
            ivLiudong.setImageResource(R.drawable.tree_ex);
        } else {
            nlvZichan.setVisibility(View.GONE);
            ivLiudong.setImageResource(R.drawable.tree_ec);
        }
    }

    @OnClick(R.id.rl_feiliudong)
    void showFeiliudong() {
        // Same toggle, for the non-current asset list and ivFeiliudong.
        if (nlvFeiliudong.getVisibility() == View.GONE) {
            nlvFeiliudong.setVisibility(View.VISIBLE);
            ivFeiliudong.setImageResource(R.drawable.tree_ex);
        } else {
            nlvFeiliudong.setVisibility(View.GONE);
            ivFeiliudong.setImageResource(R.drawable.tree_ec);
        }
    }

    @OnClick(R.id.rl_feifuzhai)
    void showFuzhai() {
        // rl_feifuzhai drives the non-current liability list and ivFeifuzhai.
        if (nlvFeiliudongFuzhai.getVisibility() == View.GONE) {
            nlvFeiliudongFuzhai.setVisibility(View.VISIBLE);
            ivFeifuzhai.setImageResource(R.drawable.tree_ex);
        } else {
            nlvFeiliudongFuzhai.setVisibility(View.GONE);
            ivFeifuzhai.setImageResource(R.drawable.tree_ec);
        }
    }

    @OnClick(R.id.rl_liudong_fuzhai)
    void showLiuFuzhai() {
        // rl_liudong_fuzhai drives the current liability list and ivFuzhai.
        if (nlvLiudongFuzhai.getVisibility() == View.GONE) {
            nlvLiudongFuzhai.setVisibility(View.VISIBLE);
            ivFuzhai.setImageResource(R.drawable.tree_ex);
        } else {
            nlvLiudongFuzhai.setVisibility(View.GONE);
            ivFuzhai.setImageResource(R.drawable.tree_ec);
        }
    }

    @OnClick(R.id.ll_select_time)
    void showTime() {
        // 108 comes back as endIndex in SelectDateRangeEvent. setDaterange acts only on events
        // carrying it, so range picks made with another value are ignored here.
        CalendarUtils.openDateRange(activity, 108);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDaterange(EventMap.SelectDateRangeEvent s) {
        // Only the picked startDate is used, as the sheet's end date in both the label and the
        // request. The company stays the same.
        if (s.endIndex == 108) {
            // This yields the same seconds-string form that onCreate stores in endDate.
            endDate = DateUtils.dateStringToUnixSeconds(s.startDate);
            tvTime.setText(s.startDate);
            showProgressDialog();
            loadBalanceSheet(companyId,endDate);
        }
    }

    @Override
    public void onItemSelected(int postion, String name) {
        tvCompanyName.setText(name);
        companyId = AppManage.getInstance().getCurrentUser().getSubCompanys().get(postion).getScid();
        currency = AppManage.getInstance().getCurrentUser().getSubCompanys().get(postion).getSettlement_currency();
        ReportMemUtils.saveAsset(AppManage.getInstance().getCurrentUser().getSubCompanys().get(postion));
        showProgressDialog();
        loadBalanceSheet(companyId,endDate);
    }

    @Override
    protected void onDestroy() {
        // The EventBus registration made in onCreate is dropped here, so no more date events reach
        // this finished activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
