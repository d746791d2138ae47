/*
 * Asks for the verification code sent to a phone number or an email and registers with it.
 * showCodeSent must run first to set target, type and zone and fill the message views. submit
 * rejects an empty code; otherwise it builds a RegBean from those values and calls
 * RegPresenter.register. RegPresenter answers through IRegView: onRegistered rebuilds the RegBean
 * and posts LoginGoCorrectEvent, while showError shows the message under the input until the text
 * changes.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.core.presenter.RegPresenter;
import com.caldalor.bpm.core.view.IRegView;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.utils.TopToastUtils;

import org.greenrobot.eventbus.EventBus;

public class VerfyCodeFragment extends BaseLoginFragment implements IRegView{

    private RegPresenter presenter;
    @Bind(R.id.tv_code_tel_or_email)
    TextView tvTelOrEmail;
    @Bind(R.id.tv_code_msg)
    TextView tvMsg;
    @Bind(R.id.tv_code_error)
    TextView tvError;
    @Bind(R.id.et_code_tel) //for tel and email
    EditText et;
    /**
     * 1 means phone; any other value is treated as email and becomes 0 when a request is built.
     */
    private int regType;
    /**
     * The phone number or email the code was sent to, shown in tvTelOrEmail and put into the
     * RegBean.
     */
    private String target;
    private String zone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_code;
    }

    @Override
    protected void initView(View view) {

    }

    public static VerfyCodeFragment newInstance(String arg) {
        VerfyCodeFragment fragment=new VerfyCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fg_code", arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // submit relies on presenter, so initData must have run before any click.
        presenter=new RegPresenter(this);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //reset the error msg
                tvError.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * type 1 shows the phone message and any other value the email message; type 2 therefore reads
     * as email and is later sent with reg_type 0.
     */
    public void showCodeSent(String target,int type,String zoneValue) {
        this.target=target;
        this.regType=type;
        this.zone=zoneValue;
        tvTelOrEmail.setText(target);
        if(type==1){
            tvMsg.setText(getResources().getString(R.string.top_toast_get_code_suc_tel));
        } else{
            tvMsg.setText(getResources().getString(R.string.top_toast_get_code_suc_email));
        }
    }

    @OnClick(R.id.btn_next)
    void submit(){
        String code = et.getText().toString().trim();
        // An empty trimmed code only shows a top toast; no request is sent.
        if(TextUtils.isEmpty(code)) {
            new TopToastUtils(getResources().getString(R.string.code_hint), 0).show(activity);
        } else{
            sendRegRequest();
        }
    }

    private void sendRegRequest(){
        // The dialog is hidden by onRegistered or showError.
        showProgressDialog();
        String code = et.getText().toString().trim();
        RegBean regBean=new RegBean();
        // A phone RegBean gets zone and phone; an email RegBean gets only the email, with zone
        // left unset.
        if(regType==1){
            regType=1;
            regBean.setZone(zone);
            regBean.setPhone(target);
        } else{
            regType=0;
            regBean.setEmail(target);
        }
        regBean.setReg_type(regType);
        regBean.setVerify_code(code);
        presenter.register(regBean);
    }

    @Override
    public void onRegistered() {
        hideProgressDialog();
        //go to next
        String code = et.getText().toString().trim();
        // Rebuilt from the current input and stored values with the same rules as sendRegRequest,
        // so text typed while the request was running ends up in the event.
        RegBean regBean=new RegBean();
        if(regType==1){
            regType=1;
            regBean.setZone(zone);
            regBean.setPhone(target);
        } else{
            regType=0;
            regBean.setEmail(target);
        }
        regBean.setReg_type(regType);
        regBean.setVerify_code(code);
        // The subscriber takes over the next step with this RegBean.
        EventBus.getDefault().post(new EventMap.LoginGoCorrectEvent(regBean));
    }

    @Override
    public void showError(String msg) {
        // The message stays visible until the next edit to the input clears it.
        tvError.setText(msg);
        tvError.setVisibility(View.VISIBLE);
        hideProgressDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
