/*
 * Uploads images to an OSS bucket asynchronously and reports each outcome on the default EventBus.
 * putLocalFile compresses an existing file and appends the last four characters of its path to the
 * object key. putBitmap first writes the bitmap to a temporary file. Both end in putObjectAsync,
 * which builds the PutObjectRequest and starts the upload. The caller's code is passed unchanged
 * into both the success and the failure UploadImgEvent, so subscribers can tell uploads apart.
 */
package com.caldalor.bpm.service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.event.UploadImgEvent;
import com.caldalor.library.compress.CompressHelper;
import com.caldalor.library.utils.BitmapUtils;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class OssService {

    private String bucketName;//OSS bucket的名字
    private OSS ossClient;
    private Activity activity;
    /**
     * Read only in putObjectAsync; while it is null, no callback parameters are attached to the
     * request.
     */
    private String callbackUrl;

    public OssService(OSS client, String testBucket, Activity activity) {
        this.ossClient = client;
        this.bucketName = testBucket;
        this.activity = activity;
    }

    public void putLocalFile(String object, String localFile, final int code) {
        // An empty key is rejected with a warning, and a null key throws from equals.
        if (object.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }
        File file = new File(localFile);
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", localFile);
            return;
        }
        // The upload sends the compressed copy, not the original file.
        CompressHelper mCompressHelper = CompressHelper.getDefault(AppManage.getInstance());
        File newFile = mCompressHelper.compressToFile(file);
        // The extension is taken from the original path, so "/sdcard/photo.jpg" gives ".jpg" and
        // key "avatar_1" becomes "avatar_1.jpg". A path shorter than four characters makes
        // substring throw.
        String formate = localFile.substring(localFile.length() - 4, localFile.length());
        object = object + formate;
        putFileObject(newFile, object, code);
        Log.e("localFile", object);

    }

    public void putBitmap(String object, Bitmap bitmap, final int code) {
        if (object.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }
        // Unlike putLocalFile, this path runs no CompressHelper pass and adds no extension to the
        // key.
        saveBitmapAndPut(bitmap, object, code);
        Log.e("urlobject1", object);

    }

    private void saveBitmapAndPut(Bitmap bitmap, String object, final int code) {


        // A random UUID gives each temporary file its own name argument, so concurrent bitmap
        // uploads do not pass the same name.
        UUID uuid = UUID.randomUUID();
        String localFile = BitmapUtils.saveBitmapToTempFile(bitmap, uuid + "");

        putObjectAsync(localFile, object, code);
    }

    private void putFileObject(File file, String object, final int code) {
        putObjectAsync(file.getAbsolutePath(), object, code);
    }


    private void putObjectAsync(final String localFile, final String object, final int code) {
        // The request names the target bucket, the object key and the local path to read from.
        PutObjectRequest put = new PutObjectRequest(bucketName, object, localFile);

        Log.e("object", object);
        // 如果需要上传时回调，使用下面代码
        if (callbackUrl != null) {
            // Double-brace initialization builds an anonymous HashMap subclass. The "${object}"
            // text is sent literally, because Java does not expand it.
            put.setCallbackParam(new HashMap<String, String>() {

                {
                    put("callbackUrl", callbackUrl);
                    put("callbackBody", "filename=${object}");
                }
            });
        }

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                reportProgress(request, currentSize, totalSize);
            }

            public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // asyncPutObject returns immediately, and the outcome arrives only through this callback.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request, result);
            }

            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());


                // A success event carries the request and result, with a null exception.
                EventBus.getDefault().post(new UploadImgEvent(request,result,null,code));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                handleFailure(request, clientExcepion, serviceException);
            }

            public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    clientException.toString();


                }
                // A server error response arrives here, whereas local problems come as
                // clientException.
                if (serviceException != null) {
                    // 服务异常

                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    serviceException.toString();


                }
                // A failure event carries no request or result, so a client-side failure arrives
                // with all three fields null and only code set.
                EventBus.getDefault().post(new UploadImgEvent(null,null,serviceException,code));


            }
        });
    }
}
