/*
 * Screen for choosing and buying a package, with packages grouped by currency. onCreate binds
 * views and starts a request for the user's current package on a separate thread and a request for
 * the package list, then hooks gallery selection and gallery clicks. Two shared indices drive
 * refreshPackageList, updatePriceTexts and updateVersionImage: currencyIndex picks the currency
 * group and selectIndex picks the package inside it, so packages must be loaded before these
 * methods run. A gallery click compares the selected package's level with currentPackage and
 * either opens PayActivity via goPay or shows a toast; a PaySycEvent from EventBus closes the
 * screen.
 */
package com.caldalor.bpm.ui.activity.other;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.FullyLinearLayoutManager;
import com.caldalor.bpm.adapter.VersionGalleryAdapter;
import com.caldalor.bpm.adapter.VersionItemAdapter;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.PackageBean;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.widget.coverflow.CoverFlowLayoutManger;
import com.caldalor.bpm.widget.coverflow.RecyclerCoverFlow;
import com.caldalor.bpm.widget.dialog.VersionHintDialog;
import com.caldalor.library.utils.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 版本更新
 */
public class VersionActivity extends BaseActivity {

    @Bind(R.id.rv)
    RecyclerCoverFlow gallery;

    @Bind(R.id.lv_function)
    RecyclerView nlv;

    @Bind(R.id.tv_version_select_currency)
    TextView tvSelectCurrency;

    @Bind(R.id.vs_a)
    ViewStub vsA;

    @Bind(R.id.vs_b)
    ViewStub vsB;

    @Bind(R.id.vs_c)
    ViewStub vsC;

    @Bind(R.id.vs_d)
    ViewStub vsD;

    @Bind(R.id.iv_version)
    ImageView ivVsersion;

    /**
     * Built in onCreate; receives the function descriptions of the selected package.
     */
    private VersionItemAdapter itemAdapter;
    private VersionGalleryAdapter galleryAdapter;
    /**
     * Rebuilt by updatePriceTexts with one label per package of the current currency.
     */
    private List<String> priceTexts;
    /**
     * One entry per PackageBean, in the order of packages, so a position in this list is also an
     * index into packages.
     */
    private List<String> currencyNames;
    private String selectedCurrency;
    private static String versionKey = "version";
    /**
     * Index into packages of the currency group in use; changed only through the currency dialog.
     */
    private int currencyIndex = 0;
    /**
     * Position of the selected package within the current currency's list, set by the gallery; it
     * also picks the stub and image in updateVersionImage.
     */
    private int selectIndex = 0;
    private List<PackageBean> packages;
    /**
     * Same list instance handed to galleryAdapter, so it is refilled in place rather than
     * reassigned.
     */
    private List<PackageBean.ListBean> packageItems;
    /**
     * The user's current package from the server; stays null until that request succeeds.
     */
    private PackageBean.ListBean currentPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_version_new);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // EventBus rejects registering the same subscriber twice, hence the check; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        currencyNames = new ArrayList<>();
        priceTexts = new ArrayList<>();
        packageItems = new ArrayList<>();
        // The current package is fetched independently of the package list below, so either
        // response may come first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                VersionActivity.this.loadCurrentPackage();
            }
        }).start();
        // selectIndex is still 0 here, so the first stub and image are shown.
        updateVersionImage();
        packages = new ArrayList<PackageBean>();
        galleryAdapter = new VersionGalleryAdapter(activity, packageItems);
        nlv.setLayoutManager(new FullyLinearLayoutManager(activity));
        itemAdapter = new VersionItemAdapter(activity);
        nlv.setAdapter(itemAdapter);
        showProgressDialog();

        // The whole list is fetched with the request parameters of BaseRequestModel; on success it
        // fills the currency names and the first currency's packages.
        HttpControl.getInstance().createService(UserAPIService.class).getPackageList(new BaseRequestModel(activity).getMap()).compose(TransformUtils.<List<PackageBean>>applySchedulers()).subscribe(new HttpResultSubscriber<List<PackageBean>>() {
            @Override
            public void onSuc(List<PackageBean> data) {
                onPackagesLoaded(data);
            }

            private void onPackagesLoaded(List<PackageBean> data) {
                if (null != data) {

                    packages = data;
                    for (PackageBean packageBean : packages) {
                        currencyNames.add(packageBean.getCurrecny_str());
                    }
                    // The gallery starts on the first currency group, matching currencyIndex 0.
                    packageItems.addAll(packages.get(0).getList());
                    refreshPackageList();
                    // The current package is highlighted only if its own request has already
                    // succeeded.
                    if (currentPackage != null) {
                        galleryAdapter.setSelectedBean(currentPackage);
                    }
                    gallery.setAdapter(galleryAdapter);
                    updatePriceTexts();
                }
                // Runs even when data is null; both this request and the current-package request
                // dismiss the same progress dialog, so whichever finishes first closes it.
                dismissProgressDialog();
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                SystemUtils.showShortToast(activity, message);
            }
        });

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gallery.getLayoutParams();
        // Gallery height is three tenths of the real screen height, with integer division: a 1920
        // px screen gives 1920 * 3 / 10 = 576 px.
        layoutParams.height = SystemUtils.getRealScreenHeight(activity) * 3 / 10;
        gallery.setLayoutParams(layoutParams);

        gallery.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onSelected(int position) {
                // The new position becomes the selected package index, then the item list, price
                // labels and image are rebuilt for it.
                selectIndex = position;
                galleryAdapter.setSelectedPosition(position);
                refreshPackageList();
                updatePriceTexts();
                updateVersionImage();

            }
        });

        galleryAdapter.setOnItemClickListener(new VersionGalleryAdapter.OnGalleryItemClick() {
            @Override
            public void onItemClick(int position) {
                // The clicked position is not used; the package compared is the one at
                // selectIndex. For example, with a current level of 2, a selected level of 3 goes
                // straight to payment. A selected level of 2 asks for confirmation unless the
                // current package is free, and a level of 1 only shows a toast.
                if (currentPackage.getLevel() <= packages.get(currencyIndex).getList().get(selectIndex).getLevel()) {
                    if (currentPackage.getLevel() == packages.get(currencyIndex).getList().get(selectIndex).getLevel() && !MealUtils.isFreePackage()) {
                        new MaterialDialog.Builder(activity)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        goPay();
                                    }
                                })
                                .content(getResources().getString(R.string.version_update_high_toast))
                                .positiveText(R.string.queding)
                                .negativeText(R.string.cancel)
                                .show();
                    } else {
                        goPay();
                    }

                } else {
                    SystemUtils.showShortToast(activity, getResources().getString(R.string.version_update_toast));

                }
            }
        });


    }

    /**
     * Passes the whole package list, the selected package and both indices to PayActivity; the
     * current package is added only when it is not a free one.
     */
    private void goPay() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) packages);
        bundle.putSerializable("select", (Serializable) packages.get(currencyIndex).getList().get(selectIndex));
        if(!MealUtils.isFreePackage()){
        bundle.putSerializable("currentPackage", currentPackage);
        }
        bundle.putInt("selectIndex", selectIndex);
        bundle.putInt("currencyIndex", currencyIndex);
        navigateTo(PayActivity.class, false, bundle);

    }


    /**
     * Shows the selected package's function descriptions and reloads the gallery with the current
     * currency's packages; both lookups need packages to contain currencyIndex and selectIndex.
     */
    private void refreshPackageList() {
        if (null != itemAdapter) {
            itemAdapter.setNewData(packages.get(currencyIndex).getList().get(selectIndex).getFunction_desc());
            itemAdapter.notifyDataSetChanged();
        }
        // Cleared and refilled rather than replaced, because galleryAdapter holds this same list
        // object.
        packageItems.clear();
        packageItems.addAll(packages.get(currencyIndex).getList());
        // Because of the ||, the notify is skipped only when the gallery is both scrolling and
        // computing layout.
        if (gallery.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !gallery.isComputingLayout()) {
            galleryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each label joins the currency string, price and unit: a currency "$", price 5 and unit
     * "month" give "$ 5/month".
     */
    private void updatePriceTexts() {
        priceTexts.clear();
        tvSelectCurrency.setText(currencyNames.get(currencyIndex));
        for (PackageBean.ListBean data : packages.get(currencyIndex).getList()) {
            priceTexts.add(data.getCurrency_str() + " " + data.getPrice() + "/" + data.getUnit());
        }
    }


    @OnClick(R.id.tv_version_select_currency)
    void selectCurrency() {
        new MaterialDialog.Builder(activity)
                .items(currencyNames)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // which is the position in currencyNames, and so the matching index into
                        // packages; selectIndex is kept as it is.
                        selectedCurrency = which + "";
                        tvSelectCurrency.setText(text);
                        currencyIndex = which;
                        refreshAll();
                    }
                })
                .show();
    }

    /**
     * Stores a non-null response in currentPackage, which the gallery click handler and goPay
     * read.
     */
    private void loadCurrentPackage() {
        Map<String, String> params = new HashMap<>();
        HttpControl.getInstance().createService(UserAPIService.class).getCurrentPackage(new BaseRequestModel(activity).getMap()).compose(TransformUtils.<PackageBean.ListBean>applySchedulers()).subscribe(new HttpResultSubscriber<PackageBean.ListBean>() {
            @Override
            public void onSuc(PackageBean.ListBean data) {
                onCurrentPackageLoaded(data);
            }

            private void onCurrentPackageLoaded(PackageBean.ListBean data) {
                if (data != null) {

                    currentPackage = data;
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                SystemUtils.showShortToast(activity, message);
            }
        });


    }

    /**
     * Delivered on the main thread; any PaySycEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receEvent(EventMap.PaySycEvent paySycEvent) {

        finish();
    }

    private void refreshAll() {
        refreshPackageList();
        updatePriceTexts();
        updateVersionImage();
    }

    /**
     * Shows the stub for the selected index, hides the other three and sets the matching picture;
     * an index above 3 leaves all of them unchanged.
     */
    private void updateVersionImage() {
        switch (selectIndex) {
            case 0:
                vsA.setVisibility(View.VISIBLE);
                vsB.setVisibility(View.GONE);
                vsC.setVisibility(View.GONE);
                vsD.setVisibility(View.GONE);
                ivVsersion.setImageResource(R.drawable.pic1_v);
                break;
            case 1:
                vsB.setVisibility(View.VISIBLE);
                vsA.setVisibility(View.GONE);
                vsC.setVisibility(View.GONE);
                vsD.setVisibility(View.GONE);
                ivVsersion.setImageResource(R.drawable.pic2_v);
                break;
            case 2:
                vsC.setVisibility(View.VISIBLE);
                vsB.setVisibility(View.GONE);
                vsA.setVisibility(View.GONE);
                vsD.setVisibility(View.GONE);
                ivVsersion.setImageResource(R.drawable.pic3_v);
                break;
            case 3:
                vsD.setVisibility(View.VISIBLE);
                vsB.setVisibility(View.GONE);
                vsC.setVisibility(View.GONE);
                vsA.setVisibility(View.GONE);
                ivVsersion.setImageResource(R.drawable.pic4_v);
                break;
        }
    }


    @OnClick(R.id.iv_version_question)
    void showVersionHintDialog() {
        new VersionHintDialog(activity).show();
    }

    @OnClick(R.id.iv_try_back)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from delivering PaySycEvent to a destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
