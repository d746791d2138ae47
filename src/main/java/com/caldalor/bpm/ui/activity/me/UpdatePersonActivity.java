/*
 * Edits one profile value, chosen by the "update_flag" extra ("user_name" or "phone"), starting
 * from the "update_content" extra. The flag is also the key of the single-entry map sent to
 * UpdateUserinfoPresenter, which answers through showUserInfo or showError. On success the new
 * text goes back to the caller as the activity result under the same key. For a user name, the
 * name returned by the server is also saved through MySP and posted as an UpdateUserEvent.
 */
package com.caldalor.bpm.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.UpdateUserinfoPresenter;
import com.caldalor.bpm.core.view.IUpdateUserinfoView;
import com.caldalor.library.sp.MySP;
import com.caldalor.library.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpdatePersonActivity extends BaseActivity implements IUpdateUserinfoView {

    private UpdateUserinfoPresenter presenter;
    /**
     * Also the request key; with any other value the title is empty and success sets no result.
     */
    private String updateFlag;
    private String updateContent;
    @Bind(R.id.et_update_msg)
    EditText etMsg;
    @Bind(R.id.iv_update_clear)
    ImageView ivClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_person);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        presenter = new UpdateUserinfoPresenter(this);
        updateFlag = getIntent().getStringExtra("update_flag");
        updateContent = getIntent().getStringExtra("update_content");
        // Stays empty when the flag matches neither known key.
        String title = "";
        if("user_name".equals(updateFlag)){
            title = getResources().getString(R.string.name);
        }else if("phone".equals(updateFlag)){
            title = getResources().getString(R.string.shouji);
        }

        setupToolbar(title);

        // placeholder text ("please set ...") goes into the hint, real content into the field
        if(updateContent.contains("请设置")){
            etMsg.setHint(updateContent);
        }else {
            etMsg.setText(updateContent);
        }

        // A hint does not count as text, so a placeholder leaves the clear icon hidden.
        if(etMsg.getText().toString().length()>0){
            ivClear.setVisibility(View.VISIBLE);
        }else {
            ivClear.setVisibility(View.GONE);
        }

        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the raw length without trimming, so a field holding only spaces keeps the
                // icon visible.
                if(s.length()>0){
                    ivClear.setVisibility(View.VISIBLE);
                }else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.iv_update_clear)
    void clearText(){
        etMsg.setText("");
    }

    @OnClick(R.id.tv_update)
    void updatePerson(){
        // Only a field with no characters is rejected; text made only of whitespace is sent as it
        // is.
        if(!TextUtils.isEmpty(etMsg.getText().toString())){
            showProgressDialog();
            Map<String, Object> userinfoMap = new HashMap();
            userinfoMap.put(updateFlag, etMsg.getText().toString());
            presenter.updateUserinfo(userinfoMap);
        }else {
            SystemUtils.showShortToast(this,getResources().getString(R.string.enter_content_toast));
        }
    }

    /**
     * A non-static inner class, so each event holds a reference to the activity that created it.
     */
    public class UpdateUserEvent {
        public String userName;
        public UpdateUserEvent(String userName) {
            this.userName = userName;
        }
    }

    @Override
    public void showUserInfo(UserBean userBean) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, getResources().getString(R.string.subimt_success_toast));
        if("user_name".equals(updateFlag)){
            Intent intent = new Intent();
            // The result carries the typed text, while MySP and the event use the name returned in
            // userBean.
            intent.putExtra("user_name",etMsg.getText().toString());
            setResult(RESULT_OK,intent);
            MySP.saveUserName(this,userBean.getUser_name());
            EventBus.getDefault().post(new UpdateUserEvent(userBean.getUser_name()));
        }else if("phone".equals(updateFlag)){
            Intent intent = new Intent();
            intent.putExtra("phone",etMsg.getText().toString());
            // A phone change only sets the result; nothing is stored or posted.
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, errorMsg);
    }

}
