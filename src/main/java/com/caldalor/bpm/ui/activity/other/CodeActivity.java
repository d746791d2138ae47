package com.caldalor.bpm.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.CodeUrlAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.UrlBean;
import com.caldalor.bpm.ui.activity.login.LoginActivity;
import com.caldalor.library.sp.MySP;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick the server base URL the app talks to. Picking one signs the user out and
 * restarts the app at the login screen.
 */
public class CodeActivity extends BaseActivity {

    @Bind(R.id.rv_url)
    RecyclerView rv;
    private CodeUrlAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_code);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Final because the click listener below looks up the chosen entry by position in this
        // list.
        final List<UrlBean> beans = new ArrayList<>();
        List<String> urlList = new ArrayList<>();
        urlList.add("https://www.app-server.example/api/");
        urlList.add("http://203.0.113.10:8000/api/");
        urlList.add("http://203.0.113.10:8080/api/");
        urlList.add("http://203.0.113.10:8888/api/");
        urlList.add("http://203.0.113.10:9999/api/");
        urlList.add("https://beta.app-server.example/api/");
        urlList.add("https://alpha.app-server.example/api/");
        // This is the previously chosen URL. If nothing is stored, the first entry is marked
        // instead. A stored value that matches no entry (a server set up on this machine) is
        // listed first, so it can be chosen again.
        String url = MySP.get("", String.class);
        if (!TextUtils.isEmpty(url) && !urlList.contains(url)) {
            urlList.add(0, url);
        }
        for (String item : urlList){
            UrlBean bean = new UrlBean();
            if (!TextUtils.isEmpty(url) && item.equals(url)){
                bean.isSelected = true;
            } else if (TextUtils.isEmpty(url) && item.equals("https://www.app-server.example/api/")){
                bean.isSelected = true;
            }
            bean.url = item;
            beans.add(bean);
        }
        adapter = new CodeUrlAdapter(this);
        adapter.setNewData(beans);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PushAgent mPushAgent = PushAgent.getInstance(activity);
                // Removes the push alias bound to the current user while the user is still
                // available. The callback result is ignored.
                mPushAgent.deleteAlias(AppManage.getInstance().getCurrentUser().getUid(), "appMsg", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });
                // Order matters: store the choice, clear the user info, rebuild the HTTP client (and
                // the image token URL and upload endpoint) on the new base URL, then restart at login.
                MySP.put("",beans.get(position).url);
                MySP.clearUserData(activity);
                AppManage.getInstance().applyServer();
                Intent intent = new Intent(activity, LoginActivity.class);
                // Clearing the task drops every screen of the old session, so Back cannot return
                // to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
