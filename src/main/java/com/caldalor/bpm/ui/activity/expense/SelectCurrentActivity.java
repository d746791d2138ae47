/*
 * Lets the user pick a currency from the list passed in the "current_list" extra. When
 * UserManager.isCidAllowed is true, only entries named RMB or EUR are kept. Each row shows the
 * currency name and its rate toward the company settlement currency. A tap posts a
 * SelectCurrentEvent carrying the filtered entry on the default EventBus, then closes the screen.
 */
package com.caldalor.bpm.ui.activity.expense;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.event.SelectCurrentEvent;
import com.caldalor.bpm.manage.UserManager;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCurrentActivity extends BaseActivity {


    @Bind(R.id.lv_select_current)
    ListView lvCurrent;
    private List<Currency> currencyList;
    private QuickAdapter<Currency> currencyAdapter;
    /**
     * Filled in source order and given to the adapter in that order, so list positions index this
     * list directly.
     */
    private List<Currency> filteredCurrencies = new ArrayList<>();
    /**
     * The settlement code as a string, e.g. 1 becomes "1", because it is used as a key into each
     * currency's exchange_rates map.
     */
    private String companySettlementCurrency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_current);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.bizhong_hint));
        // A missing extra leaves this null, and size() below then throws.
        currencyList = (List<Currency>) getIntent().getSerializableExtra("current_list");
        companySettlementCurrency = AppManage.getInstance().getCurrentUser().getCompany_settlement_currency() + "";
        // An empty list sets no adapter, so the list view shows nothing and no click can occur.
        if (currencyList.size() > 0) {
            showCurrencies();
        }
    }

    private void showCurrencies() {
        // In this mode only RMB and EUR are offered
        if (UserManager.isCidAllowed()) {
            for (Currency currency : currencyList) {
                if ("RMB".equals(currency.getText()) || "EUR".equals(currency.getText())) {
                    filteredCurrencies.add(currency);
                }
            }
        } else {
            filteredCurrencies.addAll(currencyList);
        }

        currencyAdapter = new QuickAdapter<Currency>(activity, R.layout.adapter_add_caigouselect_currency) {
            @Override
            protected void convert(BaseAdapterHelper helper, Currency item) {
                helper.setText(R.id.tv_adapter_add_caigou_select_depart, item.getText());
                // Example: settlement "1" with a map holding "1" shows that stored rate. Without
                // the key, the row shows "1.0000".
                if (item.getExchange_rates().containsKey(companySettlementCurrency)) {
                    helper.setText(R.id.tv_adapter_select_currency, item.getExchange_rates().get(companySettlementCurrency));
                } else {
                    helper.setText(R.id.tv_adapter_select_currency, "1.0000");
                }
            }
        };
        currencyAdapter.addAll(filteredCurrencies);
        lvCurrent.setAdapter(currencyAdapter);
    }

    @OnItemClick(R.id.lv_select_current)
    void onItemClickLV(int position) {
        // Uses the filtered list, matching what the adapter shows at this position.
        EventBus.getDefault().post(new SelectCurrentEvent(filteredCurrencies.get(position)));
        finish();
    }
}
