/*
 * Shows a searchable list of suppliers passed in through the launching Intent. Tapping a supplier
 * posts it as a SelectSupplierEvent on the default EventBus and closes the screen. Typing in the
 * search box filters a working copy of the list by substring, while the full list is kept so the
 * filter can be reset. A toolbar button opens AddSupplierActivity; a later RefreshSupplierEvent
 * makes AddInitPresenter reload the list, and the presenter reports back through showInit or
 * showInitError. A tip overlay, tracked in MySP, appears on the first visit.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.bean.pro.Supplier;
import com.caldalor.bpm.core.presenter.AddInitPresenter;
import com.caldalor.bpm.core.view.IAddInitView;
import com.caldalor.bpm.event.RefreshSupplierEvent;
import com.caldalor.bpm.event.SelectSupplierEvent;
import com.caldalor.bpm.interf.ITitleBarRightListener;
import com.caldalor.bpm.ui.activity.select.AddSupplierActivity;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.sp.MySP;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSupplierActivity extends BaseActivity implements IAddInitView {
    @Bind(R.id.lv_select_supplier)
    ListView lvSupplier;
    @Bind(R.id.ll_view)
    LinearLayout llView;
    @Bind(R.id.sv_supplier)
    SearchView sv;
    @Bind(R.id.empty)
    EmptyLayout emptyLayout;
    /**
     * Feeds lvSupplier; its current contents, not suppliers, decide which supplier a tap at a
     * given position selects.
     */
    private QuickAdapter<Supplier> supplierAdapter;
    /**
     * Holds the latest search result; it is rebuilt on every query change and then copied into the
     * adapter.
     */
    private List<Supplier> filteredSuppliers;
    private AddInitPresenter addInitPresenter;
    /**
     * Holds the full, unfiltered list that searches run against; showInit replaces it after a
     * refresh.
     */
    private List<Supplier> suppliers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_supplier);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // EventBus.register throws if this subscriber is already registered, so it is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setupToolbarWithIcon(getResources().getString(R.string.gongyingshang), R.drawable.create, new ITitleBarRightListener() {
            @Override
            public void onRightClick() {
                llView.setVisibility(View.GONE);
                navigateTo(AddSupplierActivity.class);
            }
        });
        addInitPresenter = new AddInitPresenter(this);
        // The tip overlay is shown only on the first visit
        if (MySP.getSupplierTipState(activity) == 0) {
            llView.setVisibility(View.VISIBLE);
            // The state is set to 1 as soon as the overlay is shown, so it appears on this visit
            // only, even if the user never taps it.
            MySP.setSupplierTipState(activity, 1);
        } else {
            llView.setVisibility(View.GONE);
        }
        initSupplierList();
    }

    private void initSupplierList() {
        filteredSuppliers = new ArrayList<>();
        // The "supplier_list" extra is required, because addAll on the next line throws on a null
        // list.
        suppliers = (List<Supplier>) getIntent().getSerializableExtra("supplier_list");
        filteredSuppliers.addAll(suppliers);
        supplierAdapter = new QuickAdapter<Supplier>(activity, R.layout.adapter_select_supplier) {
            @Override
            protected void convert(BaseAdapterHelper helper, Supplier item) {
                helper.setText(R.id.tv_adapter_select_supplier, item.getName());
            }
        };
        supplierAdapter.addAll(filteredSuppliers);
        lvSupplier.setAdapter(supplierAdapter);
        // The empty state is chosen once, from the initial list: an empty list shows the
        // supplier-empty view and a non-empty one hides it.
        if (supplierAdapter.getCount() > 0){
            emptyLayout.hide();
        }else {
            EmptyUtils.showSupplyEmpty(emptyLayout, activity);
        }
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default, since
                // filtering already runs on every keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The list is cleared first so results from earlier keystrokes don't pile up.
                filteredSuppliers.clear();
                // Example: with suppliers "Alpha", "Beta" and "Alphabet", typing "Alp" keeps Alpha
                // and Alphabet in their original order. contains is case-sensitive, so "alp" keeps
                // none. Clearing the query takes the else branch and restores the full list.
                if (!TextUtils.isEmpty(newText)) {
                    for (Supplier supplier : suppliers) {
                        if (supplier.getName().contains(newText)) {
                            filteredSuppliers.add(supplier);
                        }
                    }
                    supplierAdapter.clear();
                    supplierAdapter.addAll(filteredSuppliers);
                    supplierAdapter.notifyDataSetChanged();
                } else {
                    filteredSuppliers.clear();
                    filteredSuppliers.addAll(suppliers);
                    supplierAdapter.clear();
                    supplierAdapter.addAll(filteredSuppliers);
                    supplierAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
    }

    @OnItemClick(R.id.lv_select_supplier)
    void onItemClickLV(int position) {
        // getItem reads from the adapter, so after filtering the position maps to the filtered
        // entry, not to suppliers.get(position).
        EventBus.getDefault().post(new SelectSupplierEvent(supplierAdapter.getItem(position)));
        finish();
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the handler can show the dialog and start
     * the request even when the event is posted from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSupplier(RefreshSupplierEvent event) {
        // The progress dialog is dismissed by whichever of showInit or showInitError the presenter
        // calls.
        showProgressDialog();
        addInitPresenter.requestInit(2);
    }

    @OnClick(R.id.ll_view)
    void viewClick() {
        llView.setVisibility(View.GONE);
    }

    @Override
    public void showInit(AddInitBean addInitBean) {
        // This replaces the adapter contents and suppliers, so a later search filters the
        // refreshed list.
        suppliers = addInitBean.getSupplier_list();
        supplierAdapter.clear();
        supplierAdapter.addAll(suppliers);
        supplierAdapter.notifyDataSetChanged();
        dismissProgressDialog();
    }

    @Override
    public void showInitError(String message) {
        // Closes the dialog opened in refreshSupplier and shows the presenter's message as a short
        // toast; the list keeps its previous contents.
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops events from reaching the activity after it is destroyed; the check avoids
        // unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
