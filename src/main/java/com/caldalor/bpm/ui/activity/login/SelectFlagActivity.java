/*
 * Shows a list of countries with dialing codes and flags, and reports the one the user taps.
 * onCreate asks GetCountryCodePresenter for codes and shows a progress dialog. The presenter
 * answers through showCountryCodes or showError; each dismisses the dialog, rebuilds the addresses
 * list and installs a fresh CountryCodeAdapter on lvFlag. A tap posts a SelectFlagEvent carrying
 * the chosen Address on the default EventBus and closes the screen, so the caller learns the
 * choice only through that event.
 */
package com.caldalor.bpm.ui.activity.login;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.CountryCodeAdapter;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.Address;
import com.caldalor.bpm.bean.pro.CountryCodeListBean;
import com.caldalor.bpm.core.presenter.GetCountryCodePresenter;
import com.caldalor.bpm.core.view.IGetCountryCodeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectFlagActivity extends BaseActivity implements IGetCountryCodeView {
    @Bind(R.id.lv_select_flag)
    RecyclerView lvFlag;
    /**
     * Rebuilt on each presenter callback; item clicks index into whichever list was built last.
     */
    private List<Address> addresses;
    private CountryCodeAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so whatever the base class does during its own
        // onCreate already sees the inflated views.
        setContentView(R.layout.activity_select_flag);
        super.onCreate(savedInstanceState);
        setupToolbar(getResources().getString(R.string.select_flag));
        // Binding must come before the presenter call, because the presenter's callbacks write
        // into lvFlag.
        ButterKnife.bind(this);
        new GetCountryCodePresenter(this).loadCountryCodes();
        showProgressDialog();
    }

    @Override
    public void showCountryCodes(List<CountryCodeListBean.DataBean> data) {
        dismissProgressDialog();
        addresses=new ArrayList<>();
        Address address1=new Address();
        address1.setName(getResources().getString(R.string.China));
        address1.setQuhao("+86");
        address1.setFlag(R.drawable.flag_cn);
        addresses.add(address1);

        Address address2=new Address();
        address2.setName(getResources().getString(R.string.Singapore));
        address2.setQuhao("+65");
        address2.setFlag(R.drawable.flag_sg);
        addresses.add(address2);

        Address address3=new Address();
        address3.setName(getResources().getString(R.string.TaiWan));
        address3.setQuhao("+886");
        address3.setFlag(R.drawable.flag_cn);
        addresses.add(address3);

        Address address4=new Address();
        address4.setName(getResources().getString(R.string.UnitedStates));
        address4.setQuhao("+1");
        address4.setFlag(R.drawable.flag_us);
        addresses.add(address4);

        Address address5=new Address();
        address5.setName(getResources().getString(R.string.Hongkong));
        address5.setQuhao("+852");
        address5.setFlag(R.drawable.flag_cn);
        addresses.add(address5);

        Address address6=new Address();
        address6.setName(getResources().getString(R.string.UK));
        address6.setQuhao("+44");
        address6.setFlag(R.drawable.flag_ac);
        addresses.add(address6);

        Address address7=new Address();
        address7.setName(getResources().getString(R.string.Canada));
        // UnitedStates and Canada both carry "+1", so the dialing code alone does not identify an
        // entry; subscribers receive the whole Address.
        address7.setQuhao("+1");
        address7.setFlag(R.drawable.flag_ca);
        addresses.add(address7);

        // With an empty list only the seven fixed entries are shown.
        if (data.size() > 0) {
            for (int i=0;i<data.size();i++){
                Address address=new Address();
                // The display name follows the device locale's country: "CN" takes getCh, "TW"
                // takes getTw, and any other country, for example "US" or "SG", falls back to
                // getEn.
                if (getResources().getConfiguration().locale.getCountry().equals("CN")){
                    address.setName(data.get(i).getCh());
                }else if (getResources().getConfiguration().locale.getCountry().equals("TW")){
                    address.setName(data.get(i).getTw());
                }else {
                    address.setName(data.get(i).getEn());
                }
                // The server code gets a leading plus, so a code of 44 is shown as "+44"; server
                // entries set an icon rather than a drawable flag.
                address.setQuhao("+" + data.get(i).getCode());
                address.setIcon(data.get(i).getIcon());
                addresses.add(address);
            }
        }
        // A new adapter replaces any earlier one, so a second callback leaves no stale rows from
        // the first.
        adapter=new CountryCodeAdapter(this);
        adapter.setNewData(addresses);
        lvFlag.setLayoutManager(new LinearLayoutManager(this));
        lvFlag.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes addresses, the list handed to setNewData just above.
                EventBus.getDefault().post(new SelectFlagActivity.SelectFlagEvent(addresses.get(position)));
                finish();
            }
        });
    }

    @Override
    public void showError(String msg) {
        dismissProgressDialog();
        addresses=new ArrayList<>();
        Address address1=new Address();
        address1.setName(getResources().getString(R.string.China));
        address1.setQuhao("+86");
        address1.setFlag(R.drawable.flag_cn);
        addresses.add(address1);

        Address address2=new Address();
        address2.setName(getResources().getString(R.string.Singapore));
        address2.setQuhao("+65");
        address2.setFlag(R.drawable.flag_sg);
        addresses.add(address2);

        Address address3=new Address();
        address3.setName(getResources().getString(R.string.TaiWan));
        address3.setQuhao("+886");
        address3.setFlag(R.drawable.flag_cn);
        addresses.add(address3);

        Address address4=new Address();
        address4.setName(getResources().getString(R.string.UnitedStates));
        address4.setQuhao("+1");
        address4.setFlag(R.drawable.flag_us);
        addresses.add(address4);

        Address address5=new Address();
        address5.setName(getResources().getString(R.string.Hongkong));
        address5.setQuhao("+852");
        address5.setFlag(R.drawable.flag_cn);
        addresses.add(address5);

        Address address6=new Address();
        address6.setName(getResources().getString(R.string.UK));
        address6.setQuhao("+44");
        address6.setFlag(R.drawable.flag_ac);
        addresses.add(address6);

        Address address7=new Address();
        address7.setName(getResources().getString(R.string.Canada));
        address7.setQuhao("+1");
        address7.setFlag(R.drawable.flag_ca);
        addresses.add(address7);

        Address address8=new Address();
        address8.setName(getResources().getString(R.string.Japan));
        address8.setQuhao("+81");
        address8.setFlag(R.drawable.flag_riben);
        addresses.add(address8);

        adapter=new CountryCodeAdapter(this);
        adapter.setNewData(addresses);
        lvFlag.setLayoutManager(new LinearLayoutManager(this));
        lvFlag.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts and finishes as on the success path, so subscribers see the same event
                // type from both.
                EventBus.getDefault().post(new SelectFlagActivity.SelectFlagEvent(addresses.get(position)));
                finish();
            }
        });
    }

    /**
     * Event carrying the tapped Address to EventBus subscribers; as a non-static inner class, each
     * instance also holds a reference to the SelectFlagActivity that created it.
     */
    public class SelectFlagEvent{
        public Address address;

        public SelectFlagEvent(Address address) {
            this.address = address;
        }
    }
}
