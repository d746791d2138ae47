/*
 * Lets the user enter a new supplier and submit it to the server. createSupplier runs on a tap of
 * the submit view. It requires a name, puts only the non-empty inputs into a parameter map under
 * the server's keys, and sends it through SupplierAPIService on the schedulers from
 * TransformUtils. On success it posts RefreshSupplierEvent, shows a toast and closes the screen.
 * On failure it shows the error text and keeps the screen open with the inputs intact.
 */
package com.caldalor.bpm.ui.activity.select;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.event.RefreshSupplierEvent;
import com.caldalor.bpm.http.Api.SupplierAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.library.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddSupplierActivity extends BaseActivity {


    @Bind(R.id.et_add_supplier_name)
    EditText etSupplierName;
    @Bind(R.id.et_add_supplier_contact_name)
    EditText etContactName;
    @Bind(R.id.et_add_supplier_contact_job)
    EditText etJob;
    @Bind(R.id.et_add_supplier_contact_tel)
    EditText etTel;
    @Bind(R.id.et_add_supplier_email)
    EditText etEmail;
    @Bind(R.id.et_add_supplier_bank)
    EditText etBank;
    @Bind(R.id.et_add_supplier_kaihu)
    EditText etKaihu;
    @Bind(R.id.et_add_supplier_bank_account)
    EditText etAccount;
    @Bind(R.id.et_add_supplier_desc)
    EditText etDesc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before ButterKnife.bind, because bind looks up the field ids in
        // this content and would not find them in an empty window.
        setContentView(R.layout.activity_add_supplier);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.add_supplier_title));
    }

    @OnClick(R.id.tv_add_supplier)
    void createSupplier(){
        // The name is the only required input; an empty one shows a prompt toast and sends
        // nothing. TextUtils.isEmpty counts only zero length as empty, so a name of "  " passes
        // this check.
        if (TextUtils.isEmpty(etSupplierName.getText().toString())){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.add_supplier_name));
            return;
        }
        // uid and name are always sent. Each optional input is added only when non-empty, so a
        // blank field leaves its key out of the request rather than sending "".
        Map<String,Object> map = new HashMap<>();
        map.put("uid",AppManage.getInstance().getCurrentUser().getUid());
        map.put("name",etSupplierName.getText().toString());
        if (!TextUtils.isEmpty(etContactName.getText().toString())){
            map.put("user_name",etContactName.getText().toString());
        }
        if (!TextUtils.isEmpty(etJob.getText().toString())){
            map.put("job_title",etJob.getText().toString());
        }
        if (!TextUtils.isEmpty(etTel.getText().toString())){
            map.put("phone",etTel.getText().toString());
        }
        if (!TextUtils.isEmpty(etEmail.getText().toString())){
            map.put("email",etEmail.getText().toString());
        }
        if (!TextUtils.isEmpty(etBank.getText().toString())){
            map.put("bank_name",etBank.getText().toString());
        }
        if (!TextUtils.isEmpty(etAccount.getText().toString())){
            map.put("bank_number",etAccount.getText().toString());
        }
        if (!TextUtils.isEmpty(etKaihu.getText().toString())){
            map.put("bank_place",etKaihu.getText().toString());
        }
        if (!TextUtils.isEmpty(etDesc.getText().toString())){
            map.put("description",etDesc.getText().toString());
        }
        // The progress dialog shown here is dismissed in both handleSuccess and onFail, so each
        // request outcome closes it.
        showProgressDialog();
        BaseRequestModel model = new BaseRequestModel(activity);
        model.setMap(map);
        HttpControl.getInstance().createService(SupplierAPIService.class).createSupplier( model.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object data) {
                        // The success payload is cast to String before it is handled.
                        handleSuccess((String) data);
                    }

                    public void handleSuccess(String data) {
                        dismissProgressDialog();
                        // The refresh event is posted before finish, so subscribers to
                        // RefreshSupplierEvent hear about the new supplier while this screen is
                        // still closing.
                        EventBus.getDefault().post(new RefreshSupplierEvent());
                        SystemUtils.showShortToast(activity,getResources().getString(R.string.subimt_success_toast));
                        finish();
                    }

                    @Override
                    public void onFail(String error) {
                        // On failure the activity stays open with every input kept, so the user
                        // can correct it and tap submit again.
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity,error);

                    }
                });
    }

}
