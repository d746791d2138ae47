/*
 * Shows a list of payment accounts supplied by the starting screen and returns the one the user
 * taps. onCreate reads the list from the "account_data" extra and builds a QuickAdapter. Its
 * convert method writes one label per row, chosen by account type, plus a balance text from
 * UserManager. A tap posts SelectAccountEvent with that account on EventBus and closes the screen,
 * so the choice reaches only subscribers of that event.
 */
package com.caldalor.bpm.ui.activity.select;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.Account;
import com.caldalor.bpm.event.SelectAccountEvent;
import com.caldalor.bpm.manage.UserManager;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAccountActivity extends BaseActivity {
    @Bind(R.id.lv_account)
    ListView lvAccount;


    private List<Account> accounts;
    private QuickAdapter<Account> accountAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_account);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.zhifuzhanghu));
        // The extra must hold a serialized List<Account>; the unchecked cast trusts the starting
        // screen for the element type.
        accounts = (List<Account>) getIntent().getSerializableExtra("account_data");
        accountAdapter = new QuickAdapter<Account>(activity,R.layout.adapter_add_caigouselect_currency) {
            @Override
            protected void convert(BaseAdapterHelper helper, Account item) {
                switch (item.getAccount_type()){
                    case Account.BANK_ACCOUNT_TYPE:
                        if (!TextUtils.isEmpty(item.getNumber())){
                            // Mask the middle of long account numbers
                            if (item.getNumber().length()>8){
                                // Example: bank name "B" with the 16-character number
                                // "1234567890123456" shows as "B-1234****3456".
                                helper.setText(R.id.tv_adapter_add_caigou_select_depart,item.getBank_name()+"-"+item.getNumber().substring(0,4)+"****"
                                        +item.getNumber().substring(item.getNumber().length()-4,item.getNumber().length()));
                            }else if (item.getNumber().length()>4){
                                // Shorter numbers keep only the last four characters.
                                helper.setText(R.id.tv_adapter_add_caigou_select_depart,item.getBank_name()+"-****"
                                        +item.getNumber().substring(item.getNumber().length()-4));
                            }else {
                                // Example: "123456" has 6 characters and takes the branch above,
                                // showing "B-****3456". A number of at most 4 characters, such as
                                // "1234", is shown whole as "B-1234".
                                helper.setText(R.id.tv_adapter_add_caigou_select_depart,item.getBank_name()+"-"+item.getNumber());
                            }
                        }else{
                            // An empty number still gets the dash, so the row reads as the bank
                            // name followed by "-".
                            helper.setText(R.id.tv_adapter_add_caigou_select_depart,item.getBank_name()+"-"+item.getNumber());
                        }
                        break;
                    case Account.THIRD_ACCOUNT_TYPE:
                        // Only THIRD_WEICHAT gets the weichat label; every other third-party
                        // subtype falls to the alipay label.
                        if (item.getThird_party_account_type()==Account.THIRD_WEICHAT){
                            helper.setText(R.id.tv_adapter_add_caigou_select_depart,getResources().getString(R.string.weichat)+"-"+item.getNumber());
                        }else{
                            helper.setText(R.id.tv_adapter_add_caigou_select_depart,getResources().getString(R.string.alipay)+"-"+item.getNumber());
                        }
                        break;
                    case Account.MONEY_ACCOUNT_TYPE:
                        // Cash accounts show the short charger text alone when there is no number,
                        // and the text plus "-" and the number otherwise.
                        if (TextUtils.isEmpty(item.getNumber())) {
                            helper.setText(R.id.tv_adapter_add_caigou_select_depart, item.getAccount_charger_short());
                        }else {
                            helper.setText(R.id.tv_adapter_add_caigou_select_depart, item.getAccount_charger_short() + "-" + item.getNumber());
                        }

                        break;
                }

                // The currency and balance are looked up by account id for every row, whatever the type.
                helper.setText(R.id.tv_adapter_select_currency,UserManager.getAccountBalanceText(item.getAccount_id()));
            }
        };
        accountAdapter.addAll(accounts);
        lvAccount.setAdapter(accountAdapter);
    }

    @OnItemClick(R.id.lv_account)
    void lvAccountOnItemClick(int position){
        // The position indexes the adapter, which was filled from accounts in the same order, so
        // the event carries the tapped Account object.
        EventBus.getDefault().post(new SelectAccountEvent(accountAdapter.getItem(position)));
        finish();
    }
}
