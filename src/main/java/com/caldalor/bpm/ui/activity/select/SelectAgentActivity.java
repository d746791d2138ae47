/*
 * Offers a multi-select list of users, in one of three modes chosen by the int "flag" extra. Mode
 * 0 loads agents through GetAgentPresenter and preselects the uids from the "id" extra. On confirm
 * it saves the chosen uids through UpdateUserinfoPresenter, then posts RefreshDailiEvent and
 * closes when the save succeeds. Mode 1 lists all users, and any other flag lists the users under
 * the "pid" extra; both hand back the chosen entries in a SelectAgentEvent and close without a
 * server call. Row taps toggle a selected flag kept on each entry, and both the adapter and the
 * confirm handler read that flag.
 */
package com.caldalor.bpm.ui.activity.select;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.Agent;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.bean.pro.UserListBean;
import com.caldalor.bpm.core.presenter.GetAgentPresenter;
import com.caldalor.bpm.core.presenter.UpdateUserinfoPresenter;
import com.caldalor.bpm.core.view.IGetAgentView;
import com.caldalor.bpm.core.view.IUpdateUserinfoView;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.RefreshDailiEvent;
import com.caldalor.bpm.interf.ITitleBarRightListener;
import com.caldalor.bpm.interf.OnGetUserListCallBack;
import com.caldalor.bpm.manage.UserManager;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectAgentActivity extends BaseActivity implements IGetAgentView,IUpdateUserinfoView{

    @Bind(R.id.lv_select_agent)
    ListView lvAgent;

    /**
     * The entries shown in the list. Selection state lives on these objects, and the confirm
     * handler scans this list to find what was picked.
     */
    private List<Agent.ListBean> agents;
    private QuickAdapter<Agent.ListBean> agentAdapter;
    private GetAgentPresenter agentPresenter;
    private UpdateUserinfoPresenter userInfoPresenter;
    /**
     * The mode from the "flag" extra, defaulting to 0. It picks the title, the data source and
     * what confirm does.
     */
    private int flag;
    private String pid;
    /**
     * Uids to mark as selected when the mode-0 agent list arrives; only showAgent reads it.
     */
    private ArrayList<String> ids = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_agent);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ids = getIntent().getStringArrayListExtra("id");
        pid = getIntent().getStringExtra("pid");
        flag = getIntent().getIntExtra("flag",0);
        // The title comes from select_agent for flag 0, from feiyongfentan for 1, and from
        // xuanzexiangmuchengyuan otherwise. The right-hand title-bar button acts as confirm.
        setupToolbarWithText(flag == 0 ? getResources().getString(R.string.select_agent) :(flag==1?getResources().getString(R.string.feiyongfentan): getString(R.string.xuanzexiangmuchengyuan) ), getResources().getString(R.string.queding1),
                new ITitleBarRightListener() {
                    @Override
                    public void onRightClick() {
                        // uids collects the selected uids as strings for the server request, and
                        // selected collects the same entries for the event.
                        List<String> uids = new ArrayList<>();
                        List<Agent.ListBean> selected = new ArrayList<>();
                        for (Agent.ListBean bean: agents){
                            if (bean.isSelected()){
                                uids.add(""+bean.getUid());
                                selected.add(bean);
                            }
                        }
                        Map<String,Object> map = new HashMap<>();
                        // Example: selected uids 12 and 34 give "12,34". With nothing selected,
                        // the key is still sent, as an empty string.
                        if (uids.size()>0){
                            map.put("uid", StringUtils.join(uids,","));
                        }else{
                            map.put("uid","");
                        }
                        // Only mode 0 calls the server; its progress dialog is closed by
                        // showUserInfo or showError. Every other flag value posts the selected
                        // entries and closes at once.
                        if (flag==0)
                        {
                            showProgressDialog();
                            userInfoPresenter.updateUserinfo(map);
                        }else if (flag==1){
                            EventBus.getDefault().post(new EventMap.SelectAgentEvent(selected));
                            finish();
                        }else {
                            EventBus.getDefault().post(new EventMap.SelectAgentEvent(selected));
                            finish();
                        }
            }



                });

        // The progress dialog shown here is dismissed by whichever load callback runs, on success
        // or on failure.
        showProgressDialog();
        agents = new ArrayList<>();
        if (flag==0) {
            // The presenters exist only in mode 0. userInfoPresenter is used only by the mode-0
            // branch of confirm.
            agentPresenter = new GetAgentPresenter(this);
            userInfoPresenter = new UpdateUserinfoPresenter(this);
            agentPresenter.loadAgent();
        }else if (flag==1){
            UserManager.loadAllUsers(new OnGetUserListCallBack() {
                @Override
                public void onUserListLoaded(UserListBean list) {
                    for (UserBean userBean : list.getList()){
                        Agent.ListBean bean = new Agent.ListBean();
                        // The user's uid string must be numeric, since Long.parseLong throws on
                        // anything else.
                        bean.setUid(Long.parseLong(userBean.getUid()));
                        bean.setUser_name(userBean.getUser_name());
                        agents.add(bean);
                    }
                    // The same bean objects go into agents and into the adapter. A toggle made
                    // through adapter.getItem is therefore seen when confirm scans agents.
                    agentAdapter.addAll(agents);
                    agentAdapter.notifyDataSetChanged();
                    dismissProgressDialog();
                }

                @Override
                public void onUserListFailed(String message) {
                    dismissProgressDialog();
                }
            });
        }else{
            // Same conversion as in mode 1, but only users under the pid passed in the intent are
            // loaded.
            UserManager.loadSubordinateUsers(pid,new OnGetUserListCallBack() {
                @Override
                public void onUserListLoaded(UserListBean list) {
                    for (UserBean userBean : list.getList()){
                        Agent.ListBean bean = new Agent.ListBean();
                        bean.setUid(Long.parseLong(userBean.getUid()));
                        bean.setUser_name(userBean.getUser_name());
                        agents.add(bean);
                    }
                    agentAdapter.addAll(agents);
                    agentAdapter.notifyDataSetChanged();
                    dismissProgressDialog();
                }

                @Override
                public void onUserListFailed(String message) {
                    dismissProgressDialog();
                }
            });
        }
        // Builds the row adapter over the current agents list and attaches it to lvAgent. The load
        // callbacks above add their results to this adapter.
        initAdapter();
    }

    private void initAdapter() {
        agentAdapter = new QuickAdapter<Agent.ListBean>(activity,R.layout.adapter_select_agent) {
            @Override
            protected void convert(BaseAdapterHelper helper, Agent.ListBean item) {
                helper.setText(R.id.tv,item.getUser_name());
                ImageView ivS = (ImageView) helper.getView(R.id.iv_select);
                ImageView ivUn = (ImageView) helper.getView(R.id.iv_unselect);
                // Both branches set all three views, so a recycled row never keeps the icons or
                // the cancel label of its previous entry.
                if (item.isSelected()) {
                    ivS.setVisibility(View.VISIBLE);
                    ivUn.setVisibility(View.GONE);
                    helper.setVisible(R.id.tv_adapter_agent_cancel,true);
                }else{
                    ivS.setVisibility(View.GONE);
                    ivUn.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.tv_adapter_agent_cancel,false);
                }
            }
        };
        agentAdapter.addAll(agents);
        lvAgent.setAdapter(agentAdapter);
    }

    @OnItemClick(R.id.lv_select_agent)
    void onItemClickAgent(int position){
        // The tap flips the flag on the shared entry and redraws the list; nothing is saved or
        // posted until confirm.
        Agent.ListBean bean = agentAdapter.getItem(position);
        if (bean.isSelected()){
            bean.setSelected(false);
        }else{
            bean.setSelected(true);
        }
        agentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAgent(Agent data) {
        // agents is replaced by a fresh list of the server entries, and confirm later scans this
        // new list.
        agents = new ArrayList<>();
        agents.addAll(data.getList());
        // The current user cannot be chosen as their own agent
        for (int i=0;i<agents.size();i++){
            // The entry uid is numeric and the current user's uid is a String, so the number is
            // turned into text first, for example 42 becomes "42".
            if ((""+agents.get(i).getUid()).equals(AppManage.getInstance().getCurrentUser().getUid())){
                agents.remove(i);
            }
        }
        for (int i=0;i<agents.size();i++){
            // Example: with ids ["7"], the entry whose uid is 7 starts out selected.
            if (ids.contains(""+agents.get(i).getUid())){
                agents.get(i).setSelected(true);
            }
        }
        agentAdapter.addAll(agents);
        agentAdapter.notifyDataSetChanged();
        dismissProgressDialog();
    }

    @Override
    public void showAgentError(String error) {
        // On a load error the toast shows the message, the dialog closes, and the list stays as it
        // was.
        SystemUtils.showShortToast(activity,error);
        dismissProgressDialog();
    }

    @Override
    public void showUserInfo(UserBean data) {
        // The selection was saved, so RefreshDailiEvent tells its subscribers to reload before
        // this screen closes.
        dismissProgressDialog();
        EventBus.getDefault().post(new RefreshDailiEvent());
        SystemUtils.showShortToast(activity,getResources().getString(R.string.subimt_success_toast));
        finish();
    }

    @Override
    public void showError(String error) {
        // On a save failure the screen stays open with the selection intact, so confirm can be
        // tried again.
        dismissProgressDialog();
        SystemUtils.showShortToast(activity,error);
    }
}
