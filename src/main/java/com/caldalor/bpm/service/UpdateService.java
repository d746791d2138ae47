/*
 * Checks a remote version endpoint and, when it reports an update, shows a dialog that downloads
 * the APK through the system DownloadManager and then starts the package installer. checkUpdate
 * passes the server answer to showUpdateDialog, whose update button registers a downloads content
 * observer and a completion receiver, enqueues the request, and saves the download id to shared
 * preferences. Each observer change runs updateProgress, which reads the byte counts and posts a
 * what=100 message to updateHandler; the handler moves the dialog's progress bar and, at exactly
 * 100, dismisses it and drops the observer. CompleteReceiver matches the broadcast id against the
 * stored id before it installs or removes the download.
 */
package com.caldalor.bpm.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.VersionBean;
import com.caldalor.bpm.event.UpdateVersionEvent;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.widget.dialog.UpdateMsgDialog;
import com.caldalor.library.sp.MySP;
import com.caldalor.library.utils.SystemUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpdateService {
    private Context context;
    private UpdateMsgDialog updateDialog;
    private String logTag = "UpdateManager";
    /**
     * Last computed percentage from 0 to 100, written by updateProgress and read by the polling
     * thread's loop condition.
     */
    private int progress = 0;
    /**
     * Upper bound for the polling loop; that loop posts messages only while progress is below this
     * value.
     */
    private int maxProgress;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; updateProgress filters its query by it, and the same value is
     * persisted so CompleteReceiver can match broadcasts.
     */
    private long downloadId;
    private DownLoadChangObserver contentObserver;
    private CompleteReceiver completeReceiver;

    public UpdateService(Context context) {
        this.context = context;
    }

    /**
     * flag picks how a no-update answer is reported: true shows the already_new toast, false posts
     * UpdateVersionEvent(false) instead.
     */
    public void checkUpdate(final boolean flag) {
        MySP.getAppVersion(context);

        Map<String, Object> map = new HashMap<>();
        map.put("source", "1");
        map.put("version", SystemUtils.getAppVersionName(AppManage.getInstance()));
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(map);

        // onSuc casts its result to VersionBean, so this endpoint's result must be of that type or
        // the cast throws.
        HttpControl.getInstance().createService(UserAPIService.class).getVersionInit(model.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override public void onSuc(Object obj) {
                        handleVersion((VersionBean) obj);

                    }

                    public void handleVersion(VersionBean bean) {
                        // Only hasUpdateVer == 1 counts as an update; 0 or any other value takes
                        // the no-update branch.
                        if (bean.getHasUpdateVer() == 1) {
                            showUpdateDialog(bean.getUpdateText(), bean.getDownUrl(),
                                    bean.getForceUpdate());
                        } else {
                            if (flag) {
                                SystemUtils.showShortToast(context,
                                        context.getResources().getString(R.string.already_new));
                            }else {
                                EventBus.getDefault().post(new UpdateVersionEvent(false));
                            }
                        }
                    }

                    // A failure only shows the server message; no event is posted and neither flag
                    // path runs.
                    @Override public void onFail(String message) {
                        SystemUtils.showShortToast(AppManage.getInstance(), message);
                    }
                });

    }

    /**
     * Each call builds a new dialog and overwrites updateDialog, so the listeners and the handler
     * always act on the latest one.
     */
    public void showUpdateDialog(String content, final String downloadUrl, int forceUpdate) {
        updateDialog = new UpdateMsgDialog(context, forceUpdate);

        updateDialog.setContent(content);
        updateDialog.setOnNoUpdateListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventBus.getDefault().post(new UpdateVersionEvent(false));
                updateDialog.dismiss();

            }
        });

        // The observer is registered before enqueue so that change notifications from the moment
        // the download starts reach updateProgress.
        updateDialog.setUpdateListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //注册下载观察者
                registerDownloadObserver();
                updateDialog.showProgressBar(true);
                // 轮询下载进度
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        while (progress < maxProgress) {
                            try {
                                Message msg = updateHandler.obtainMessage();
                                msg.what = 100;
                                msg.obj = progress;
                                updateHandler.sendMessage(msg);
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
                // A previous receiver is removed first, so repeated clicks leave only one receiver
                // for the completion broadcast.
                if (completeReceiver != null) {
                    context.unregisterReceiver(completeReceiver);
                }
                completeReceiver = new CompleteReceiver();
                context.registerReceiver(completeReceiver, intentFilter);

                downloadManager =
                        (DownloadManager) AppManage.getInstance().getSystemService(AppManage.getInstance().DOWNLOAD_SERVICE);

                Uri uri = Uri.parse(downloadUrl);
                DownloadManager.Request request = new DownloadManager.Request(uri);

                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE); // 设置允许使用的网络类型，这里是移动网络和wifi都可以
                request.setVisibleInDownloadsUi(false);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        "CanCan.apk"); // 设置下载路径和文件名
                request.setTitle("CanCan"); // 设置通知的标题

                downloadId = downloadManager.enqueue(request);
                // Stored as a string; CompleteReceiver parses it back with Long.parseLong to
                // recognise its own download.
                MySP.saveDownloadId(context, String.valueOf(downloadId));

            }
        });

        //拦截back键，防止关闭弹框
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A single back press sends a down and an up event, both with repeat count 0, so
                // both are consumed and the dialog stays open; other keys keep their default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        updateDialog.show();

    }

    /**
     * Built without a Looper argument, so messages are handled on the looper of the thread that
     * created this service; both the polling thread and updateProgress post what=100 here.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {// 获取下载进度
                int progress = (int) msg.obj;
                updateDialog.setProgress(progress);
                // Only an exact 100 closes the dialog; for example 6,999,999 of 7,000,000 bytes
                // truncates to 99, so it waits until every byte has arrived.
                if (100 == progress) {
                    updateDialog.dismiss();
                    unregisterDownloadObserver();
                }
            }
        }
    };

    private void updateProgress() {
        // Slots hold bytes downloaded, total bytes and status; the -1 defaults remain when no row
        // matches downloadId.
        int[] result = new int[] { -1, -1, 0 };
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                result[0] = cursor.getInt(cursor.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result[1] = cursor.getInt(
                        cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                result[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // DownloadManager reports a total of -1 until the size is known, and a missing row keeps
        // -1; returning here avoids a bogus or divide-by-zero percentage.
        if (result[1] <= 0) {
            return;
        }
        // Doubles avoid integer division; for example 3,500,000 of 7,000,000 bytes gives 0.5 * 100
        // = 50.
        progress = (int) (new Double(result[0]) / new Double(result[1]) * 100);
        Message msg = updateHandler.obtainMessage();
        msg.what = 100;
        msg.obj = progress;
        updateHandler.sendMessage(msg);
    }

    /**
     * Removing any earlier observer first keeps at most one registered; descendants are watched,
     * so a change to any row under my_downloads runs updateProgress, which filters by downloadId.
     */
    private void registerDownloadObserver() {
        unregisterDownloadObserver();
        // new Handler() ties onChange to the calling thread's looper, here the thread that handled
        // the click.
        contentObserver = new DownLoadChangObserver(new Handler());
        context.getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), true, contentObserver);
    }

    /**
     * The null check makes repeated calls harmless; it runs from the handler at 100 percent and
     * from the failed-download branch.
     */
    private void unregisterDownloadObserver() {
        if (contentObserver != null) {
            context.getContentResolver().unregisterContentObserver(contentObserver);
            contentObserver = null;
        }
    }

    class DownLoadChangObserver extends ContentObserver {
        public DownLoadChangObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            updateProgress();
        }
    }

    /**
     * Registered for both completion and notification-click actions, and handles both the same
     * way.
     */
    public class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager downLoad =
                    (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
            // Compares with the persisted id; broadcasts for other downloads return early and
            // leave the receiver registered.
            if (Long.parseLong(MySP.getDownloadId(UpdateService.this.context)) != downloadId) {
                return;
            }
            // After the first matching broadcast the receiver removes itself and clears the field,
            // so the next update click does not try to unregister it again, which would throw
            // IllegalArgumentException.
            UpdateService.this.context.unregisterReceiver(this);
            completeReceiver = null;

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = downLoad.query(query);
            if (c.moveToFirst()) {
                // A download that did not succeed is removed from DownloadManager and its observer
                // is dropped; no installer is started.
                if (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        != DownloadManager.STATUS_SUCCESSFUL) {
                    //下载未成功，删除下载任务
                    downLoad.remove(downloadId);
                    unregisterDownloadObserver();
                } else if (Build.VERSION.SDK_INT >= 24) {
                    // 获取下载文件的Uri

                    String savedFilePath = c.getString(c.getColumnIndex("local_uri"));

                    String filePath = null;

                    // local_uri holds a file URI string, and getPath strips the scheme to leave a
                    // plain file path.
                    if (Build.VERSION.SDK_INT > 23) {
                        if (savedFilePath != null) {
                            filePath = Uri.parse(savedFilePath).getPath();
                        }
                    } else {
                        filePath = c.getString(c.getColumnIndex("local_filename"));
                    }

                    File file = new File(filePath);
                    // From API 24 a content URI from FileProvider with a read grant is required,
                    // because passing a file URI to another app throws FileUriExposedException;
                    // the authority must match the provider declared in the manifest.
                    Uri fileUri = FileProvider.getUriForFile(UpdateService.this.context,
                            "com.caldalor.bpm.fileprovider", file);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent1.setDataAndType(fileUri, "application/vnd.android.package-archive");
                    UpdateService.this.context.startActivity(intent1);
                } else {
                    //下载完成安装APK
                    String address = c.getString(
                            c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    // Below API 24 the installer accepts a plain file URI, so no FileProvider is
                    // used.
                    Uri apkUri = Uri.fromFile(new File(address));
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setDataAndType(apkUri,
                            "application/vnd.android.package-archive");
                    // Uses the receiver's context; FLAG_ACTIVITY_NEW_TASK is needed because it is
                    // not an Activity context.
                    context.startActivity(installIntent);
                }
            }
            // Closed after every branch, including a query with no row.
            c.close();
        }
    }
}
