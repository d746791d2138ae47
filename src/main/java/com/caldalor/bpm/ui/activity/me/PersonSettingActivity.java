/*
 * Shows the signed-in user's profile settings and routes each edit to its own screen or upload
 * path. On creation it binds the views, registers with EventBus and asks GetCurrentUserPresenter
 * for the user. showCurrentUser then spreads that user over the labels, the agent list and the
 * authorizer row. A new avatar comes from the camera or gallery through onActivityResult and is
 * uploaded through ossService under a random name. The UploadImgEvent handler passes the object
 * key to UpdateUserinfoPresenter, and its showUserInfo or showError closes the progress dialog.
 * Name and phone edits return through request codes 0 and 1; agent and account changes trigger a
 * reload, and a password change closes the screen.
 */
package com.caldalor.bpm.ui.activity.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.Account;
import com.caldalor.bpm.bean.pro.Author;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.GetCurrentUserPresenter;
import com.caldalor.bpm.core.presenter.UpdateUserinfoPresenter;
import com.caldalor.bpm.core.view.IGetCurrentUserView;
import com.caldalor.bpm.core.view.IUpdateUserinfoView;
import com.caldalor.bpm.event.CorrectPwdEvent;
import com.caldalor.bpm.event.RefreshDailiEvent;
import com.caldalor.bpm.event.SetAccountEvent;
import com.caldalor.bpm.event.UpdateUserIconEvent;
import com.caldalor.bpm.event.UploadImgEvent;
import com.caldalor.bpm.interf.OnOptionClickListener;
import com.caldalor.bpm.service.OssService;
import com.caldalor.bpm.ui.activity.select.SelectAgentActivity;
import com.caldalor.bpm.utils.DialogUtils;
import com.caldalor.bpm.utils.MyImageLoader;
import com.caldalor.library.utils.BitmapUtils;
import com.caldalor.library.utils.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 用户设置
 */

public class PersonSettingActivity extends BaseActivity implements IGetCurrentUserView, IUpdateUserinfoView {
    @Bind(R.id.tv_person_set_name)
    TextView tvName;
    @Bind(R.id.tv_person_set_department)
    TextView tvDepartment;
    @Bind(R.id.tv_person_set_email)
    TextView tvEmail;
    @Bind(R.id.tv_person_set_job)
    TextView tvJob;
    @Bind(R.id.tv_person_set_tel)
    TextView tvTel;
    @Bind(R.id.tv_person_set_account)
    TextView tvAccount;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_person_daili_title)
    TextView tvDailiTitle;
    @Bind(R.id.ll_person_daili_container)
    LinearLayout llDailiContainer;
    @Bind(R.id.ll_person_daili)
    RelativeLayout llDaili;
    @Bind(R.id.ll_person_shouquan)
    LinearLayout llShouquan;
    @Bind(R.id.tv_person_shouquan)
    TextView tvShouquan;


    /**
     * Both presenters receive this activity, which implements the view interfaces they report
     * through: showCurrentUser/showCurrentUserError for loading and showUserInfo/showError for
     * updating.
     */
    private GetCurrentUserPresenter userPresenter;//获取用户信息
    private UpdateUserinfoPresenter updatePresenter;//修改用户信息

    /**
     * The last loaded user, set by showCurrentUser; selectAgent reads its agent id list, so that
     * click needs a completed load.
     */
    private UserBean user;
    /**
     * Null until a loaded user carries account info; while it is null, goAccount opens the account
     * screen without a bundle.
     */
    private Account account;
    private OssService ossService;

    //图片存储路径
    private String photoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_setting);
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView so the ViewBinder finds every required id in the
        // inflated layout.
        ButterKnife.bind(this);
        // The isRegistered guard avoids a second register call, which EventBus rejects with an
        // exception; onDestroy uses the same guard when unregistering.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        setupToolbar(getResources().getString(R.string.gerenshezhi));
        AppManage.getInstance().getCurrentUser();
        // This upload client must exist before any upload branch of onActivityResult runs, which
        // is why it is created during onCreate.
        ossService = createOssService("https://oss-cn-beijing.aliyuncs.com", "yun-img-app");
        userPresenter = new GetCurrentUserPresenter(this);
        updatePresenter = new UpdateUserinfoPresenter(this);
        // Requests the user; the labels keep their layout text until showCurrentUser fills them.
        userPresenter.loadCurrentUser();
    }

    /**
     * Option 0 is the camera and option 1 the gallery; any other position does nothing. For the
     * camera, photoPath is filled before the capture starts because the REQUEST_TAKE_PHOTO branch of
     * onActivityResult reads the image back from that path.
     */
    @OnClick(R.id.rl_person_setting_icon)
    void updateIcon() {
        DialogUtils.showImageSourceDialog(this, new OnOptionClickListener() {
            @Override
            public void onOptionClick(int pos) {
                switch (pos) {
                    case 0:
                        photoPath = getImagePath(activity);
                        takePhoto(activity, photoPath);
                        break;
                    case 1:
                        pickImage(activity);
                        break;
                }
            }
        });
    }

    //修改用户名
    @OnClick(R.id.ll_person_name)
    void goUpdate() {
        // UpdatePersonActivity edits the field named by update_flag, prefilled with the current
        // label text; request code 0 sends the reply to the name branch of onActivityResult.
        Intent intent = new Intent(activity, UpdatePersonActivity.class);
        intent.putExtra("update_flag", "user_name");
        intent.putExtra("update_content", tvName.getText().toString().trim());
        startActivityForResult(intent, 0);
    }

    //修改账号
    @OnClick(R.id.ll_person_account)
    void goAccount() {
        // No result is requested here, so this screen learns of account changes only through the
        // SetAccountEvent handler.
        Intent intent = new Intent(activity, UpdateAccountActivity.class);
        if (account != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("account_info", account);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    //修改手机号
    @OnClick(R.id.ll_person_tel)
    void updateTel() {
        // Uses the same editor as goUpdate with the phone flag; request code 1 selects the phone
        // branch of onActivityResult, so the two codes must stay distinct.
        Intent intent = new Intent(activity, UpdatePersonActivity.class);
        intent.putExtra("update_flag", "phone");
        intent.putExtra("update_content", tvTel.getText().toString().trim());
        startActivityForResult(intent, 1);
    }

    //修改密码
    @OnClick(R.id.tv_person_set_pwd)
    void correctPwd() {
        navigateTo(CorrectPwdActivity.class);
    }

    //获取用户信息成功
    @Override
    public void showCurrentUser(UserBean userBean) {
        // Email, department and job title keep their current text when empty, while phone and name
        // fall back to a prompt string.
        user = userBean;
        if (!TextUtils.isEmpty(userBean.getEmail())) {
            tvEmail.setText(userBean.getEmail());
        }
        if (!TextUtils.isEmpty(userBean.getPhone())) {
            tvTel.setText(userBean.getPhone());
        } else {
            tvTel.setText(getResources().getString(R.string.shezhitel));
        }
        if (!TextUtils.isEmpty(userBean.getUser_icon())) {
            MyImageLoader.getInstance().load(activity,
                    AppManage.getInstance().imageUrl("https://img.app.example/", userBean.getUser_icon()), ivImg);
        }
        if (!TextUtils.isEmpty(userBean.getUser_name())) {
            tvName.setText(userBean.getUser_name());
        } else {
            tvName.setText(getResources().getString(R.string.shezhiname));
        }
        if (userBean.getAccount_info() != null) {
            account = user.getAccount_info();
            String accountNumber = userBean.getAccount_info().getNumber();
            if (!TextUtils.isEmpty(accountNumber)) {
                // Shows only the last four characters behind a fixed mask: "6222021234567890"
                // becomes "**** **** **** 7890", while a value of four or fewer characters such as
                // "123" is shown whole as "**** **** **** 123".
                tvAccount.setText(accountNumber.length() > 4 ? "**** **** **** " + accountNumber.substring(accountNumber.length() - 4, accountNumber.length())
                        : "**** **** **** " + accountNumber);
            }
        }
        if (!TextUtils.isEmpty(userBean.getDepartment_name()))
            tvDepartment.setText(userBean.getDepartment_name());
        if (!TextUtils.isEmpty(userBean.getJob_title()))
            tvJob.setText(userBean.getJob_title());
        // Job types 2 and 3 show the agent row; any other type hides it.
        if (userBean.getJob_type() == 2 || userBean.getJob_type() == 3) {
            llDaili.setVisibility(View.VISIBLE);
            // The container is cleared first because this method runs again after every reload
            // (from setDaili or setAccount); without this step, agents would pile up.
            llDailiContainer.removeAllViews();
            if (userBean.getAgent_name_list().size() != 0) {
                //添加代理人，最多三个
                List<String> dailiList = new ArrayList<>();
                // Caps the displayed agents at three, so a list of five names shows only the first
                // three.
                if (userBean.getAgent_name_list().size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        dailiList.add(userBean.getAgent_name_list().get(i));
                    }
                } else {
                    dailiList.addAll(userBean.getAgent_name_list());
                }
                for (String name : dailiList) {
                    // Each name gets its own inflated item with no parent; the cast of
                    // getLayoutParams below requires the tv view's parent in that item layout to
                    // be a LinearLayout.
                    View agentView = LayoutInflater.from(activity).inflate(R.layout.item_afl1, null);
                    TextView tv = (TextView) agentView.findViewById(R.id.tv);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    // Adds a 5-pixel top margin (raw pixels, not dp) to space the stacked names.
                    params.setMargins(0, 5, 0, 0);
                    tv.setLayoutParams(params);
                    tv.setText(name);
                    llDailiContainer.addView(agentView);
                }
            }
        } else {
            llDaili.setVisibility(View.GONE);
        }

        // Only the first authorizer's name is shown; a null or empty list hides the row.
        if (userBean.getAuthorizer_list() != null) {
            if (userBean.getAuthorizer_list().size() > 0) {
                llShouquan.setVisibility(View.VISIBLE);
                tvShouquan.setText(((Author.ListBean) userBean.getAuthorizer_list().get(0)).getAuthorizer_name());
            } else {
                llShouquan.setVisibility(View.GONE);
            }
        } else {
            llShouquan.setVisibility(View.GONE);
        }
    }

    //获取用户信息失败
    @Override
    public void showCurrentUserError(String msg) {
        SystemUtils.showShortToast(activity, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //拍照，按存储路径读取图片
            case REQUEST_TAKE_PHOTO:
                // Reads the capture back from photoPath, which updateIcon fills before launching
                // the camera; the empty check skips the upload if no path was set.
                if (resultCode == RESULT_OK && isSdCardMounted() && !TextUtils.isEmpty(photoPath)) {
                    File file = new File(photoPath);
                    showProgressDialog();
                    // Random UUID names keep uploads from reusing an object name; the progress
                    // dialog shown just before is closed by showUserInfo or showError.
                    ossService.putBitmap(UUID.randomUUID() + ".jpg", BitmapFactory.decodeFile(photoPath), 0);
                }
                break;
            //相册
            case REQUEST_PICK_IMAGE:
                if (data != null) {
                    Uri uri = data.getData();
                    try {
                        showProgressDialog();
                        // The gallery image is loaded compressed from its content Uri; an
                        // IOException closes the dialog here because no upload starts.
                        ossService.putBitmap(UUID.randomUUID() + ".jpg", BitmapUtils.loadCompressedBitmap(activity, uri), 0);
                    } catch (IOException e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }
                }
                break;
            //返回的图片数据
            case 10003:
                // This branch takes a Bitmap from the result's "data" extra rather than from a
                // file path, then uploads it the same way as the other branches.
                if (data != null) {
                    Bitmap photo = data.getParcelableExtra("data");
                    if (photo != null) {
                        showProgressDialog();
                        ossService.putBitmap(UUID.randomUUID() + ".jpg", photo, 0);
                    }
                }
                break;
            // Reply from goUpdate; an empty or missing name leaves the label unchanged.
            case 0:
                if (data != null) {
                    String userName = data.getStringExtra("user_name");
                    if (!TextUtils.isEmpty(userName)) {
                        tvName.setText(userName);
                    }
                }
                break;
            // Reply from updateTel, handled the same way as the name case.
            case 1:
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getStringExtra("phone"))) {
                        tvTel.setText(data.getStringExtra("phone"));
                    }
                }
                break;
        }
    }

    //其他主体代理人
    @OnClick(R.id.ll_person_daili)
    void selectAgent() {
        // Agent ids are turned into strings because the bundle carries a String list; this step
        // reads user, so it needs a completed load.
        ArrayList<String> agentUid = new ArrayList<>();
        for (Long id : user.getAgent_uid_list()) {
            agentUid.add(id + "");
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("id", agentUid);
        bundle.putInt("flag", 0);
        navigateTo(SelectAgentActivity.class, false, bundle);
    }

    //更新用户头像
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadImgResult(UploadImgEvent event) {
        // The uploaded object's key becomes the new user_icon value, and the reply arrives in
        // showUserInfo or showError.
        Map<String, Object> params = new HashMap<>();
        params.put("user_icon", event.request.getObjectKey());
        updatePresenter.updateUserinfo(params);
    }

    //更新代理人
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDaili(RefreshDailiEvent event) {
        // Reloading makes showCurrentUser rebuild the agent container from fresh data.
        userPresenter.loadCurrentUser();
    }

    //修改密码后退出
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAc(CorrectPwdEvent event) {
        finish();
    }

    //账户绑定
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAccount(SetAccountEvent event) {
        // Updates the masked label at once, using the same rule as showCurrentUser, then reloads
        // so that account and user reflect the new binding.
        String accountNumber = event.account.getNumber();
        if (!TextUtils.isEmpty(accountNumber)) {
            tvAccount.setText(accountNumber.length() > 4 ? "**** **** **** " + accountNumber.substring(accountNumber.length() - 4, accountNumber.length())
                    : "**** **** **** " + accountNumber);
        }
        userPresenter.loadCurrentUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same guard as the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void showUserInfo(UserBean userBean) {
        // Closes the dialog opened before the upload, reloads the avatar from the saved icon key,
        // and posts the key in an UpdateUserIconEvent to any subscriber.
        dismissProgressDialog();
        if (!TextUtils.isEmpty(userBean.getUser_icon())) {
            MyImageLoader.getInstance().load(activity,
                    AppManage.getInstance().imageUrl("https://img.app.example/", userBean.getUser_icon()), ivImg);
        }
        EventBus.getDefault().post(new UpdateUserIconEvent(userBean.getUser_icon()));
    }

    @Override
    public void showError(String msg) {
        // Also ends the upload's progress dialog, so a failed update does not leave it showing.
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, msg);
    }
}
