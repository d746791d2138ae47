/*
 * Shows and saves the user's notification settings through four switches. On create the switches
 * are set from the remind settings of the user held by AppManage, then each switch gets a listener
 * that posts its change to getRemindSettings through saveRemindSet. A successful save makes the
 * presenter reload the current user. showCurrentUser then stores that user and runs
 * showRemindSettings again, so after a save the switches are redrawn from the reloaded user rather
 * than left as tapped.
 */
package com.caldalor.bpm.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.ReimndSetBean;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.GetCurrentUserPresenter;
import com.caldalor.bpm.core.view.IGetCurrentUserView;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.widget.toggle.ToggleButton;
import com.caldalor.library.utils.SystemUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知设置界面
 */
public class MsgRemindActivity extends BaseActivity implements IGetCurrentUserView {
    @Bind(R.id.tb_msg_zong)
    ToggleButton tbZong;
    @Bind(R.id.tb_msg_shenpi)
    ToggleButton tbShenpi;
    @Bind(R.id.tb_msg_shenqing)
    ToggleButton tbShenqing;
    @Bind(R.id.tb_msg_shouji)
    ToggleButton tbShouji;
    @Bind(R.id.ll_zong)
    LinearLayout llZong;
    private GetCurrentUserPresenter currentUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg_remind);
        super.onCreate(savedInstanceState);
        // Binding must come before showRemindSettings and the listener setup, both of which use
        // the bound fields.
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.xiaoxitixing));

        // Created before any listener is set, since a successful save calls loadCurrentUser on it.
        currentUserPresenter = new GetCurrentUserPresenter(this);
        //根据当前用户的提醒设置初始化开关状态
        showRemindSettings();

        // Each switch sends status "1" when turned on and "0" when off, plus its own fixed type
        // and remind_type pair: this one sends "-1" and "0", tbShenpi "0" and "2", tbShenqing "0"
        // and "1", and tbShouji "1" and "0".
        tbZong.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggleChanged(boolean isChecked) {
                if (isChecked) {
                    saveRemindSet("1", "-1", "0");
                } else {
                    saveRemindSet("0", "-1", "0");
                }
            }
        });

        tbShenpi.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggleChanged(boolean isChecked) {
                if (isChecked) {
                    saveRemindSet("1", "0", "2");
                } else {
                    saveRemindSet("0", "0", "2");
                }
            }
        });

        tbShenqing.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggleChanged(boolean isChecked) {
                if (isChecked) {
                    saveRemindSet("1", "0", "1");
                } else {
                    saveRemindSet("0", "0", "1");
                }
            }
        });

        tbShouji.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggleChanged(boolean isChecked) {
                if (isChecked) {
                    saveRemindSet("1", "1", "0");
                } else {
                    saveRemindSet("0", "1", "0");
                }
            }
        });
    }

    /**
     * 改变状态
     */
    private void showRemindSettings() {
        // Reads the list from AppManage's current user, so it reflects whatever user was last
        // saved there.
        List<ReimndSetBean.RemindSetBean> settingses = AppManage.getInstance().getCurrentUser().getRemindSet();

        for (ReimndSetBean.RemindSetBean settings : settingses) {
            // The phone entry drives tbShouji from its total value; the email entry drives
            // tbShenqing from apply and tbShenpi from approval. Only the value 1 counts as on.
            if ("phone".equals(settings.getType())) {
                if (settings.getTotal() == 1) {
                    tbShouji.setToggleOn();
                } else {
                    tbShouji.setToggleOff();
                }
            }

            if ("email".equals(settings.getType())) {
                if (settings.getApply() == 1) {
                    tbShenqing.setToggleOn();
                } else {
                    tbShenqing.setToggleOff();
                }

                if (settings.getApproval() == 1) {
                    tbShenpi.setToggleOn();
                } else {
                    tbShenpi.setToggleOff();
                }
            }
        }

        // The master switch looks at the totals of the first two entries by position, not by type,
        // so the list must hold at least two entries. Both 0 turns it off and hides llZong; any
        // other pair, such as 1 and 0, turns it on and shows llZong.
        if (settingses.get(0).getTotal() == 0 && settingses.get(1).getTotal() == 0) {
            tbZong.setToggleOff();
            llZong.setVisibility(View.GONE);
        } else if (settingses.get(0).getTotal() == 1 && settingses.get(1).getTotal() == 1) {
            tbZong.setToggleOn();
            llZong.setVisibility(View.VISIBLE);
        } else {
            tbZong.setToggleOn();
            llZong.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 保存设置
     */
    private void saveRemindSet(String status, String type, String remind_type) {
        // On success the dialog stays up until the user reload ends in showCurrentUser or
        // showCurrentUserError.
        showProgressDialog();
        // The three arguments are the only entries put into the map before it is set on the
        // request model.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("status", status);
        map.put("type", type);
        map.put("remind_type", remind_type);
        BaseRequestModel mBaseRequestModel = new BaseRequestModel(activity);
        mBaseRequestModel.setMap(map);

        HttpControl.getInstance().createService(UserAPIService.class)
                .getRemindSettings(mBaseRequestModel.getMap())
                .compose(TransformUtils.<ReimndSetBean.RemindSetBean>applySchedulers())
                .subscribe(new HttpResultSubscriber<ReimndSetBean.RemindSetBean>() {
                    @Override
                    public void onSuc(ReimndSetBean.RemindSetBean remindSettingsBean) {
                        // 保存成功后重新获取当前用户
                        currentUserPresenter.loadCurrentUser();
                    }

                    // On failure the presenter is not called, so the switches are not redrawn and
                    // keep the position the user tapped.
                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, msg);
                    }
                });
    }

    /**
     * 保存当前用户并刷新开关状态
     */
    @Override
    public void showCurrentUser(UserBean userBean) {
        // The user is saved before showRemindSettings runs, because that method reads the switch
        // states back from AppManage's user.
        AppManage.getInstance().saveUser(userBean, activity);
        dismissProgressDialog();
        showRemindSettings();
    }

    @Override
    public void showCurrentUserError(String msg) {
        // Switch states are not re-read here either; only the dialog is closed and the message
        // shown.
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }
}
