/*
 * Offers two follow-up forms after registration and stays open until a CloseActEvent arrives.
 * onCreate registers with the default EventBus and reads the RegBean passed under "bean". Each
 * button forwards that bean under the same key to FillCompanyActivity or FillZiyouActivity. close
 * finishes the screen on the main thread, and onDestroy unregisters.
 */
package com.caldalor.bpm.ui.activity.login;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseFullActivity;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.event.CloseActEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitActivity extends BaseFullActivity{
    private RegBean regBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait);
        ButterKnife.bind(this);
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        regBean= (RegBean) getIntent().getSerializableExtra("bean");

    }


    @OnClick(R.id.btn_qiye)
    void exit(){
        Bundle bundle=new Bundle();
        bundle.putSerializable("bean",regBean);
        // A null regBean, from an intent without the extra, is forwarded as null.
        navigateTo(FillCompanyActivity.class,false,bundle);
    }

    @OnClick(R.id.btn_ziyou)
    void gotoZiyou(){
        Bundle bundle=new Bundle();
        bundle.putSerializable("bean",regBean);
        navigateTo(FillZiyouActivity.class,false,bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseActEvent event){
        finish();
    }

}
