/*
 * Collects a new password twice, checks it locally and hands it to SetPwdPresenter together with a
 * RegBean supplied by the caller. The eye icons switch each input between masked and visible text
 * and swap which icon shows. The presenter answers through SetPwdView: showError toasts the
 * message, and onPasswordSet posts a SetPwdEvent carrying the same RegBean. Both callbacks hide
 * the progress shown on submit.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpFragment;
import com.caldalor.bpm.mvp.reg.SetPwdPresenter;
import com.caldalor.bpm.mvp.reg.SetPwdView;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;

public class SetPwdFragment extends MvpFragment implements SetPwdView {

    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_pwd_repeat)
    EditText etPwdRepeat;
    @Bind(R.id.iv_open)
    ImageView ivOpen;//off the eye
    @Bind(R.id.iv_open_repeat)
    ImageView ivOpenRepeat;
    @Bind(R.id.iv_blind_repeat)
    ImageView ivBlindRepeat;//open the eye
    @Bind(R.id.iv_blind)
    ImageView ivBlind;
    /**
     * Whatever setRegBean last stored, null if it was never called; it goes to the presenter and
     * into SetPwdEvent.
     */
    private RegBean regBean;
    /**
     * The argument is stored under "fg_set_pwd"; nothing in this class reads it back.
     */
    public static SetPwdFragment newInstance(String arg) {
        SetPwdFragment fragment=new SetPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fg_set_pwd", arg);
        fragment.setArguments(bundle);
        return fragment;
    }
    public void setRegBean(RegBean regBean){
        this.regBean=regBean;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public BasePresent createPresenter() {
        // setPwd casts getPresenter() to SetPwdPresenter, so the presenter created here must stay
        // of that type.
        return createSetPwdPresenter();
    }



    @Override
    protected void initView(View view) {
    }

    public SetPwdPresenter createSetPwdPresenter(){
        return new SetPwdPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_pwd;
    }

    @OnClick(R.id.tv_reg_set_pwd)
    void setPwd(){
        // Both inputs are trimmed, so "  abc1 " is checked and sent as "abc1".
        String pwd = etPwd.getText().toString().trim();
        String pwdR= etPwdRepeat.getText().toString().trim();
        // Checks run in order and the first failure toasts and returns: empty password, empty
        // repeat, mismatch, then format. For example, "abc" against "abd" stops at the mismatch
        // toast.
        if(TextUtils.isEmpty(pwd)){
           SystemUtils.showShortToast(activity, getResources().getString(R.string.pwd_toast));
            return;
        } else if(TextUtils.isEmpty(pwdR)){
            SystemUtils.showShortToast(activity, getResources().getString(R.string.pwd_reg_again_hint));
            return;
        } else if(!pwd.equals(pwdR)){
            SystemUtils.showShortToast(activity, getResources().getString(R.string.pwd_text_smae_hint));
            return;
        } else if(!StringUtils.isValidPassword(pwd)){
            SystemUtils.showShortToast(activity, getResources().getString(R.string.pwd_text_hint));
            return;
        } else if(!StringUtils.isValidPassword(pwdR)){
            SystemUtils.showShortToast(activity, getResources().getString(R.string.pwd_text_hint));
            return;
        } else{
            // The progress indicator stays up until the presenter calls showError or
            // onPasswordSet.
            showProgress();
            ((SetPwdPresenter) getPresenter()).submitPassword(regBean,pwd,pwdR);
        }
    }

    /**
     * show the pwd string
     */
    @OnClick(R.id.iv_blind)
    void open(){
            // The visible-password variation shows the characters; the icons then swap so ivOpen,
            // which masks again, is the one shown.
            etPwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Puts the cursor after the last character so typing continues at the end after the
            // type change.
            etPwd.setSelection(etPwd.getText().length());
            ivOpen.setVisibility(View.VISIBLE);
            ivBlind.setVisibility(View.GONE);
    }

    /**
     * blind the pwd string
     */
    @OnClick(R.id.iv_open)
    void openPwd(){
            // Returns the field to masked input and shows ivBlind so the user can reveal it again.
            etPwd.setInputType(EditorInfo.TYPE_CLASS_TEXT
                    | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        etPwd.setSelection(etPwd.getText().length());
            ivOpen.setVisibility(View.GONE);
            ivBlind.setVisibility(View.VISIBLE);
    }

    /**
     * show the pwd string
     */
    @OnClick(R.id.iv_blind_repeat)
    void openRepeat(){
            // Same as open, applied to the repeat field and its own pair of icons.
            etPwdRepeat.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etPwdRepeat.setSelection(etPwdRepeat.getText().length());
            ivOpenRepeat.setVisibility(View.VISIBLE);
            ivBlindRepeat.setVisibility(View.GONE);
    }

    /**
     * blind the pwd string
     */
    @OnClick(R.id.iv_open_repeat)
    void openPwdRepeat(){
            // Same as openPwd, applied to the repeat field and its own pair of icons.
            etPwdRepeat.setInputType(EditorInfo.TYPE_CLASS_TEXT
                    | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            etPwdRepeat.setSelection(etPwdRepeat.getText().length());
            ivOpenRepeat.setVisibility(View.GONE);
            ivBlindRepeat.setVisibility(View.VISIBLE);
    }

    /**
     * A failed submit leaves both inputs as they were, so the user can correct them and submit
     * again.
     */
    @Override
    public void showError(String msg) {
        hideProgress();
        SystemUtils.showShortToast(activity,msg);
    }

    @Override
    public void onPasswordSet() {
        hideProgress();
        // The subscriber receives the RegBean this screen was given, not a new one.
        EventBus.getDefault().post(new EventMap.SetPwdEvent(regBean));
    }
}
