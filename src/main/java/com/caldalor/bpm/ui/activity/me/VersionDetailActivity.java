/*
 * Shows the user's current package. onCreate opens a progress dialog and requests the package from
 * UserAPIService.getCurrentPackage, and a non-null result goes to showDetail, which fills the text
 * views with title, price, quantity, total, expiry and balance. The dialog is dismissed on both
 * success and failure. A failure also shows the message as a toast and switches the EmptyLayout to
 * its error state. The update button is hidden at level 4 and otherwise opens VersionActivity.
 */
package com.caldalor.bpm.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.PackageBean;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.other.VersionActivity;
import com.caldalor.bpm.utils.StringUtils;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.utils.OtherUtils;
import com.caldalor.library.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

public class VersionDetailActivity extends BaseActivity {

    private static String versionKey = "version";
    @Bind(R.id.tv_version_money)
    TextView tvMoney;
    @Bind(R.id.tv_version_current)
    TextView tvCurrent;
    @Bind(R.id.tv_version_time)
    TextView tvTime;
    @Bind(R.id.tv_version_danjia)
    TextView tvDanjia;
    @Bind(R.id.tv_version_total)
    TextView tvTotal;
    @Bind(R.id.tv_version_dealline)
    TextView tvDealLine;
    @Bind(R.id.empty)
    EmptyLayout emptyLayout;
    @Bind(R.id.tv_version_update)
    TextView tvupdate;

    private PackageBean.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_version_detail);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setupToolbar(getResources().getString(R.string.version_detail));

        showProgressDialog();
        loadPackageDetail();
    }

    private void loadPackageDetail(){
        Map<String, Object> map = new HashMap();
        // The request sends only the map that BaseRequestModel builds from the activity.
        BaseRequestModel requestModel = new BaseRequestModel(activity);
        HttpControl.getInstance().createService(UserAPIService.class).getCurrentPackage(requestModel.getMap())
                .compose(TransformUtils.<PackageBean.ListBean>applySchedulers())
                .subscribe(new HttpResultSubscriber<PackageBean.ListBean>() {
                    @Override
                    public void onSuc(PackageBean.ListBean bean) {
                        handleResult(bean);
                    }


                    public void handleResult(PackageBean.ListBean bean){

                        // A null body skips showDetail but still dismisses the dialog and hides
                        // the EmptyLayout, which leaves the text views unfilled.
                        if(bean != null){
                            showDetail(bean);
                        }
                        dismissProgressDialog();
                        // The EmptyLayout is hidden on success even when there is no data, so its
                        // error state appears only from onFail.
                        emptyLayout.hide();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, msg);
                        emptyLayout.showError();
                    }

                });
    }

    private void showDetail(PackageBean.ListBean bean){
        listBean = bean;
        // the highest level has nothing to upgrade to
        if(bean.getLevel() == 4){
            tvupdate.setVisibility(View.GONE);
        }else {
            tvupdate.setVisibility(View.VISIBLE);
        }

        // With title "Pro", price "99" and unit "month", this shows the version_now text followed
        // by "Pro (99/month)".
        tvCurrent.setText(getResources().getString(R.string.version_now)+" "+bean.getTitle()
                +" ("+bean.getPrice()+"/"+bean.getUnit()+")");
        tvTime.setText(getResources().getString(R.string.version_time)+" "+bean.getQuantity()+" "+
                getResources().getString(R.string.version_time_unit)+bean.getUnit());

        tvDanjia.setText(getResources().getString(R.string.version_danjia)+" "+bean.getCurrency_str()+
                " "+bean.getPrice()+"/"+bean.getUnit());

        // The total is price times quantity. The price is parsed with Double.parseDouble, so a
        // non-numeric price throws NumberFormatException. For example, price "10.5" and quantity 3
        // give 31.5 before formatAmountFixed.
        tvTotal.setText(getResources().getString(R.string.version_total)+" "+bean.getCurrency_str()+
                " "+StringUtils.formatAmountFixed(Double.parseDouble(bean.getPrice())*bean.getQuantity()));

        // The expiry days are floored to a whole number, so a value such as 12.8 is shown as 12 in
        // the version_qixian1 format.
        tvDealLine.setText(OtherUtils.getFormattedString(activity, R.string.version_qixian1, (int)Math.floor(bean.getExp_days())));

        // The remaining balance uses the same currency prefix and fixed amount formatting as the
        // total.
        tvMoney.setText(getResources().getString(R.string.version_shengyu)+" "+bean.getCurrency_str()+
                " "+ StringUtils.formatAmountFixed(bean.getBalance_old()));
    }

    @OnClick(R.id.tv_version_update)
    void goUpdate(){
        navigateTo(VersionActivity.class);

    }
}
