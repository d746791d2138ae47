package com.caldalor.bpm.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.caldalor.bpm.R;
import com.caldalor.bpm.interf.ITitleBarRightListener;
import com.caldalor.bpm.service.OssService;
import com.caldalor.bpm.service.STSGetter;
import com.caldalor.bpm.ui.activity.other.PhotoPickerActivity;
import com.caldalor.bpm.ui.activity.other.QuestionActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.CurrencyUtils;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.bpm.widget.dialog.ProgressDialog;
import com.caldalor.library.utils.OtherUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: navigation, the title bar (layout_tool_bar: tool_bar_back,
 * tv_tool_bar_title, tv_tool_bar_right, iv_tool_bar_right), the progress dialog, an error layout over the
 * content, money formatting, photo capture and picking, and OSS uploads.
 * Subclasses may call setContentView before super.onCreate; nothing here needs the views before
 * the title bar setups are called.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Camera results come back under this request code, with the photo at the path given to
     * takePhoto.
     */
    public static final int REQUEST_TAKE_PHOTO = 10000;
    /**
     * Picker results come back under this request code, as a list of Photo under "picker_result".
     */
    public static final int REQUEST_PICK_PHOTOS = 10001;
    /**
     * The gallery's single image comes back under this request code, as the result's data Uri.
     */
    public static final int REQUEST_PICK_IMAGE = 10002;

    /**
     * This screen, usable as a Context from the first line of a subclass's onCreate.
     */
    protected Activity activity = this;

    private ProgressDialog progressDialog;
    private EmptyLayout errorLayout;
    private boolean eventBusEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        if (eventBusEnabled && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Registers this screen with EventBus (it is unregistered again in onDestroy). The screen must
     * declare at least one @Subscribe method.
     */
    public void setEventBusEnabled(boolean enabled) {
        eventBusEnabled = enabled;
        if (enabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else if (!enabled && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // ---- navigation ----

    public void navigateTo(Class<?> cls) {
        navigateTo(cls, false, null);
    }

    public void navigateTo(Class<?> cls, boolean finishCurrent) {
        navigateTo(cls, finishCurrent, null);
    }

    /**
     * A null bundle adds no extras.
     */
    public void navigateTo(Class<?> cls, boolean finishCurrent, Bundle bundle) {
        startActivity(buildIntent(cls, bundle));
        if (finishCurrent) {
            finish();
        }
    }

    /**
     * The result comes back to this screen's onActivityResult under requestCode, unless
     * finishCurrent closes it.
     */
    public void navigateToForResult(Class<?> cls, boolean finishCurrent, Bundle bundle, int requestCode) {
        startActivityForResult(buildIntent(cls, bundle), requestCode);
        if (finishCurrent) {
            finish();
        }
    }

    private Intent buildIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Opens the help page of the given type ("1" to "4", see QuestionActivity).
     */
    public void openQuestion(Activity from, String type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Integer.parseInt(type));
        Intent intent = new Intent(from, QuestionActivity.class);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    // ---- title bar ----

    /**
     * Sets the title; the back arrow closes the screen.
     */
    public void setupToolbar(String title) {
        ((TextView) findViewById(R.id.tv_tool_bar_title)).setText(title);
        findViewById(R.id.tool_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Title plus a text action on the right; an empty text leaves the action hidden.
     */
    public void setupToolbarWithText(String title, String rightText, final ITitleBarRightListener listener) {
        setupToolbar(title);
        TextView right = (TextView) findViewById(R.id.tv_tool_bar_right);
        right.setText(rightText);
        right.setVisibility(rightText == null || rightText.length() == 0 ? View.GONE : View.VISIBLE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick();
            }
        });
    }

    /**
     * Title plus an icon action on the right.
     */
    public void setupToolbarWithIcon(String title, int iconRes, final ITitleBarRightListener listener) {
        setupToolbar(title);
        ImageView right = (ImageView) findViewById(R.id.iv_tool_bar_right);
        right.setImageResource(iconRes);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick();
            }
        });
    }

    /**
     * Pull-to-refresh in the app's green, starting in the refreshing state; the list gets a
     * vertical layout.
     */
    protected void setupRefresh(RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
                                SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setColorSchemeColors(Color.rgb(32, 140, 89));
        refreshLayout.setRefreshing(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    // ---- progress dialog ----

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * The dialog with its message line shown, starting at the given percent.
     */
    public void showProgressDialogWithMessage(int percent) {
        showProgressDialog();
        progressDialog.showLoading(percent);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // ---- error layout ----

    /**
     * Covers the content with the error view; tapping its button runs retry.
     */
    public void showErrorLayout(View.OnClickListener retry) {
        if (errorLayout == null) {
            errorLayout = new EmptyLayout(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(errorLayout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorLayout.setErrorButtonClickListener(retry);
        errorLayout.showError();
    }

    /**
     * Removes the error view again, if one is shown.
     */
    public void toggleErrorLayout() {
        if (errorLayout != null) {
            errorLayout.hide();
        }
    }

    // ---- money ----

    /**
     * 1234.5 gives "1,234.50".
     */
    public static String formatMoney(double money) {
        return CurrencyUtils.formatAmount(money);
    }

    /**
     * The amount after the text of the currency with that code, e.g. "CNY 1,234.50".
     */
    public static String formatCurrency(double money, int currencyCode) {
        return CurrencyUtils.formatAmountWithCurrency(money, currencyCode);
    }

    /**
     * The amount in the company's settlement currency, e.g. "CNY 1,234.50".
     */
    public static String formatMoneyWithSymbol(double money) {
        return formatCurrency(money, AppManage.getInstance().getCurrentUser().getCompany_settlement_currency());
    }

    /**
     * 1234.5 gives "1,235".
     */
    public static String formatInteger(double value) {
        return BaseFragment.formatInteger(value);
    }

    /**
     * The whole amount after the text of the currency with that code, e.g. "CNY 1,235".
     */
    public static String formatCurrencyInteger(double value, int currencyCode) {
        return CurrencyUtils.getCurrencyText(currencyCode) + " " + formatInteger(value);
    }

    // ---- photos and uploads ----

    public static boolean isSdCardMounted() {
        return OtherUtils.isExternalStorageMounted();
    }

    /**
     * A new file path for a camera photo, in the app's picture folder.
     */
    public static String getImagePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Starts the camera writing to path; the result arrives under REQUEST_TAKE_PHOTO.
     */
    public static void takePhoto(Activity activity, String path) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * Lets the user choose up to max - selected more photos; they arrive under
     * REQUEST_PICK_PHOTOS.
     */
    public void openPhotoPicker(Activity from, int selected, int max) {
        Intent intent = new Intent(from, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, max - selected);
        from.startActivityForResult(intent, REQUEST_PICK_PHOTOS);
    }

    /**
     * One image from the gallery; it arrives under REQUEST_PICK_IMAGE.
     */
    public void pickImage(Activity from) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        from.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Uploads into bucket through endpoint, with credentials from the image-token URL. When a
     * server is set (AppManage), both the endpoint and the token URL are that server's.
     */
    public OssService createOssService(String endpoint, String bucket) {
        AppManage app = AppManage.getInstance();
        String serverEndpoint = app.getOssEndpoint();
        OSS oss = new OSSClient(getApplicationContext(), serverEndpoint != null ? serverEndpoint : endpoint,
                new STSGetter(app.getImageTokenUrl(), getApplicationContext()));
        return new OssService(oss, bucket, this);
    }
}
