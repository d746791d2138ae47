/*
 * Runs the login and registration flow as ten fragments in a pager that does not swipe, and moves
 * between them when typed events arrive on the EventBus. Phone, code and RegBean data from those
 * events are handed to the target fragments through their setters. The index constants name pager
 * positions and must stay in step with the order in which initPager adds the fragments. The back
 * arrow and the hardware back key each send the current page to an earlier one, while try mode
 * starts on registration and finishes on back. When the stored first-enter check returns false, a
 * modal agreement dialog blocks the screen until the user accepts or refuses.
 */
package com.caldalor.bpm.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.MainFragmentAdapter;
import com.caldalor.bpm.base.BaseFullActivity;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.ui.activity.login.fg.CorrectPwdFragment;
import com.caldalor.bpm.ui.activity.login.fg.InitBankFragment;
import com.caldalor.bpm.ui.activity.login.fg.InitCompanyFragment;
import com.caldalor.bpm.ui.activity.login.fg.LoginFragment;
import com.caldalor.bpm.ui.activity.login.fg.PwdFragment;
import com.caldalor.bpm.ui.activity.login.fg.RegFragment;
import com.caldalor.bpm.ui.activity.login.fg.RegSucFragment;
import com.caldalor.bpm.ui.activity.login.fg.SelectRegOrLoginFragment;
import com.caldalor.bpm.ui.activity.login.fg.SetPwdFragment;
import com.caldalor.bpm.ui.activity.login.fg.VerfyCodeFragment;
import com.caldalor.bpm.utils.SPUtil;
import com.caldalor.bpm.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseFullActivity {

    @Bind(R.id.vp)
    NoScrollViewPager vp;
    @Bind(R.id.iv_bottom)
    ImageView ivBottom;
    @Bind(R.id.iv_login_back)
    ImageView ivBack;

    private LoginFragment loginFragment;
    private PwdFragment pwdFragment;
    private VerfyCodeFragment verfyCodeFragment;
    private CorrectPwdFragment correctPwdFragment;
    private RegFragment regFragment;
    private SelectRegOrLoginFragment selectRegOrLoginFragment;
    private SetPwdFragment setPwdFragment;
    private RegSucFragment regSucFragment;
    private InitCompanyFragment initCompanyFragment;
    private InitBankFragment initBankFragment;
    /**
     * Read once from the "try" intent extra. When true, the pager opens on registration and both
     * back paths finish the activity instead of moving between pages.
     */
    private boolean isTryMode;


    /**
     * Each value is the position at which initPager adds the matching fragment, so reordering that
     * list without updating these breaks every setCurrentItem call and switch below. Because they
     * are compile-time constants, they can serve as case labels.
     */
    public final int indexSelect =0,indexLogin =1,indexReg=2,indexPwd =3,indexCode =4,
            indexCorrect =5,indexSetPwd=6,indexCompany=7,indexBank=8,indexRegSuc=9;

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        // The check is needed because EventBus rejects registering the same subscriber twice;
        // onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This must be read before initPager, which uses it to choose the starting page.
        isTryMode=getIntent().getBooleanExtra("try",false);
        initPager();
        // The dialog appears only when SPUtil.isFirstEnter returns false; agreeing in the dialog
        // later stores true through setFirstEnter.
        if(!SPUtil.isFirstEnter(this)){
            showIntimateDialog();
        }
    }

    private void initPager() {
        loginFragment = LoginFragment.newInstance("fg_login");
        pwdFragment = PwdFragment.newInstance("fg_pwd");
        verfyCodeFragment = VerfyCodeFragment.newInstance("fg_code");
        correctPwdFragment = CorrectPwdFragment.newInstance("fg_correct");
        selectRegOrLoginFragment=SelectRegOrLoginFragment.newInstance("fg_select");
        setPwdFragment=SetPwdFragment.newInstance("fg_set_pwd");
        regFragment=RegFragment.newInstance("fg_reg");
        regSucFragment=RegSucFragment.newInstance("fg_reg_suc");
        initCompanyFragment=InitCompanyFragment.newInstance("fg_init_com");
        initBankFragment = InitBankFragment.newInstance("fg_init_bank");

        // The order in which fragments are added fixes the pager positions: select 0, login 1, reg
        // 2, pwd 3, code 4, correct 5, set password 6, company 7, bank 8, reg success 9. These
        // match the index constants.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(selectRegOrLoginFragment);
        fragments.add(loginFragment);
        fragments.add(regFragment);
        fragments.add(pwdFragment);
        fragments.add(verfyCodeFragment);
        fragments.add(correctPwdFragment);
        fragments.add(setPwdFragment);
        fragments.add(initCompanyFragment);
        fragments.add(initBankFragment);
        fragments.add(regSucFragment);
        MainFragmentAdapter adapter = new MainFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        // A limit of 10 keeps every other page within reach from any position; for example, from
        // page 9, pages 0 to 8 all stay inside the limit. All fragments therefore stay created,
        // and the setters called from onEventMainThread reach fragments that already have their
        // views.
        vp.setOffscreenPageLimit(10);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Visibility of the back and bottom images follows the page position. The select
                // page hides both, login and registration success show only the bottom image, and
                // every other page shows both.
                switch (position) {
                    case 0:
                        ivBack.setVisibility(View.INVISIBLE);
                        ivBottom.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 9:
                        ivBack.setVisibility(View.INVISIBLE);
                        ivBottom.setVisibility(View.VISIBLE);
                        ivBottom.setImageResource(R.drawable.pic);
                        break;
                    default:
                        ivBack.setVisibility(View.VISIBLE);
                        ivBottom.setVisibility(View.VISIBLE);
                        ivBottom.setImageResource(R.drawable.pic);
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Without try mode the pager stays on position 0, the select page; passing false jumps to
        // the page without animation.
        if(isTryMode){
            vp.setCurrentItem(indexReg,false);
        }
    }

    @Override
    public void onEventMainThread(EventMap.BaseEvent event) {
        // Base handling runs first. Each branch then switches the page and, where the event
        // carries data, hands that data to the target fragment; events of any other type leave the
        // page unchanged.
        super.onEventMainThread(event);
        if (event instanceof EventMap.LogingetCodeEvent) {
            vp.setCurrentItem(indexCode,false);
            EventMap.LogingetCodeEvent codeEvent = (EventMap.LogingetCodeEvent) event;
            // The code page receives the phone number, code type and token carried by the event.
            verfyCodeFragment.showCodeSent(codeEvent.phone,codeEvent.codeType,codeEvent.token);
        }else if(event instanceof EventMap.LoginGoPwdEvent){
            vp.setCurrentItem(indexPwd,false);
        }else if(event instanceof EventMap.LoginGoCorrectEvent){
            vp.setCurrentItem(indexCorrect,false);
            correctPwdFragment.setRegBean(((EventMap.LoginGoCorrectEvent)event).regBean);
        }else if(event instanceof EventMap.LoginEvent){
            EventMap.LoginEvent loginEvent=(EventMap.LoginEvent)event;
            // loginType 1 means go to registration; any other value goes to login with the account
            // prefilled from the event's RegBean.
            if(loginEvent.loginType==1){
                vp.setCurrentItem(indexReg,false);
            }else{
                vp.setCurrentItem(indexLogin,false);
                loginFragment.setRegBean(loginEvent.regBean);
            }
        }else if(event instanceof EventMap.RegAccountEvent){
            vp.setCurrentItem(indexSetPwd,false);
            setPwdFragment.setRegBean(((EventMap.RegAccountEvent)event).regBean);
        }else if(event instanceof EventMap.SetPwdEvent){
            vp.setCurrentItem(indexRegSuc,false);
            regSucFragment.setRegBean(((EventMap.SetPwdEvent)event).regBean);
        }else if(event instanceof EventMap.InitCompanyEvent){
            // In this branch the RegBean is set before the page switch, unlike the other branches
            // that pass data.
            initCompanyFragment.setRegBean(((EventMap.InitCompanyEvent)event).regBean);
            vp.setCurrentItem(indexCompany,false);
        }else if(event instanceof EventMap.InitBankEvent){
            // The bank page receives no data from this event.
            vp.setCurrentItem(indexBank,false);
        }else if(event instanceof EventMap.TryNowEvent){
            vp.setCurrentItem(indexLogin,false);
        }
    }

    /**
     * Maps the current page to the step before it in the flow; for example, code (4) returns to
     * password (3) and bank (8) returns to company (7). Select and registration success have no
     * case, so a click there does nothing, and in try mode the click closes the activity.
     */
    @OnClick(R.id.iv_login_back)
    void backClick() {
        if(isTryMode){
            finish();
            return;
        }
        switch (vp.getCurrentItem()) {
            case indexLogin:
                vp.setCurrentItem(indexSelect,false);
                break;
            case indexReg:
                vp.setCurrentItem(indexSelect,false);
                break;
            case indexPwd:
                vp.setCurrentItem(indexLogin,false);
                break;
            case indexCode:
                vp.setCurrentItem(indexPwd,false);
                break;
            case indexCorrect:
                vp.setCurrentItem(indexCode,false);
                break;
            case indexSetPwd:
                vp.setCurrentItem(indexReg,false);
                break;
            case indexCompany:
                vp.setCurrentItem(indexLogin,false);
                break;
            case indexBank:
                vp.setCurrentItem(indexCompany,false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled, so holding the key down does not step back through
        // several pages. Unlike the arrow, only the first four pages move: select finishes, login
        // and registration go to select, and password goes to login. On any other page the key is
        // consumed with no change.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if(isTryMode){
                finish();
                return true;
            }
            switch (vp.getCurrentItem()) {
                case indexSelect:
                    finish();
                    break;
                case indexLogin:
                    vp.setCurrentItem(indexSelect,false);
                    break;
                case indexReg:
                    vp.setCurrentItem(indexSelect,false);
                    break;
                case indexPwd:
                    vp.setCurrentItem(indexLogin,false);
                    break;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Agreeing is accepted only when both flags are true; each flag is set by tapping its link in
     * the dialog text.
     */
    private AlertDialog dialog;
    private boolean userAgreementRead=false;
    private boolean privacyPolicyRead =false;
    private void showIntimateDialog() {
        // The dialog is shown first and then restyled through its live window.
        // setCancelable(false) stops back presses and outside taps from dismissing it, so only the
        // two buttons close it.
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window=dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_intimate);
            window.setGravity(Gravity.CENTER);
            // A transparent background leaves only the custom layout visible. The window spans the
            // full width, and the content behind it is dimmed to half.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            // Assigning flags replaces any existing window flags with dim-behind alone.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount =0.5f;
            window.setAttributes(lp);
            final TextView tv_1=(TextView)window.findViewById(R.id.tv_1);
            TextView tv_cancel=(TextView)window.findViewById(R.id.tv_cancel);
            TextView tv_agree=(TextView)window.findViewById(R.id.tv_agree);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing stores false, closes the dialog and finishes the activity.
                    refuseAgreement();
                    userAgreementRead=true;
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmAgreement();
                }
            });
            tv_1.setText("本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可以阅读《用户协议》和《隐私政策》。");
            // The same text is rebuilt with two clickable spans. The plain setText above is
            // replaced by this spannable version at the end of the method.
            SpannableStringBuilder SS = new SpannableStringBuilder();
            String content="本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可以阅读《用户协议》和《隐私政策》。";
            SS.append(content);
            // indexOf finds the first opening bracket, which starts 《用户协议》. The span runs k to k +
            // 6, covering the two brackets and the four characters between them.
            int k=content.indexOf("《");
            SS.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    navigateTo(UserServiceActivity.class);
                    userAgreementRead=true;
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Links are drawn in the primary color without an underline.
                    ds.setColor(getResources().getColor(R.color.colorPrimary));
                    ds.setUnderlineText(false);
                }
            }, k, k + 6, 0);
            // lastIndexOf finds the second bracket pair, 《隐私政策》, which is also six characters
            // long, so the same k + 6 end applies. This span marks the privacy policy as read.
            k=content.lastIndexOf("《");
            SS.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    navigateTo(UserServiceActivity.class);
                    privacyPolicyRead=true;
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.colorPrimary));
                    ds.setUnderlineText(false);
                }
            }, k, k + 6, 0);
            tv_1.setMovementMethod(LinkMovementMethod.getInstance());//该行代码一定要写，否则接口不会生效
            tv_1.setText(SS, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * 确认同意协议
     */
    private void confirmAgreement(){
        // Both links must have been tapped. Otherwise a centered toast asks the user to read both
        // documents first, and the dialog stays open.
        if(userAgreementRead&&privacyPolicyRead){
            dialog.cancel();
            SPUtil.setFirstEnter(this,true);
        }else{
            Toast toast=Toast.makeText(this,"请先阅读《用户协议》和《隐私政策》",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 拒绝同意协议
     */
    private void refuseAgreement(){
        // The stored false value means the dialog is shown again on the next onCreate, and
        // finishing means the activity does not continue without agreement.
        SPUtil.setFirstEnter(this,false);
        dialog.cancel();
        finish();
    }
}
