/*
 * Downloads one file through Retrofit and saves it under the app's external files directory as
 * filename.suffix. downloadFile enqueues the request asynchronously. On a successful status,
 * onResponse streams the body to disk on whatever thread Retrofit delivers callbacks. The
 * resulting file, or null, goes to the DownFileCallBack.
 */
package com.caldalor.bpm.utils;

import android.util.Log;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.http.Api.DownLoadFileApiService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.interf.DownFileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能介绍：下载单个附件工具类
 */

public class DownLoadFileUtils {

    /**
     * callBack gets the saved file, or null when the request fails, the status is not successful
     * or saving fails.
     */
    public void downloadFile(final String filename, String url, final String suffix, final DownFileCallBack callBack) {
        // A new service proxy is created from HttpControl on every call.
        DownLoadFileApiService downLoadFileApiService = HttpControl.getInstance().createService(DownLoadFileApiService.class);
        Call<ResponseBody> call = downLoadFileApiService.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only 2xx statuses are saved. The body of an error response is not read.
                if (response.isSuccessful()) {
                    File file = saveResponseBody(response.body(), filename, suffix);
                    callBack.onDownloaded(file);
                } else {
                    callBack.onDownloaded(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onDownloaded(null);
            }
        });
    }

    /**
     * 写入文件系统
     *
     * @return 返回下载的文件
     */
    private File saveResponseBody(ResponseBody body, String filename, String suffix) {
        try {
            // An existing file with the same name is overwritten, because FileOutputStream
            // truncates it.
            File file = new File(AppManage.getInstance().getExternalFilesDir(null)
                    + File.separator + filename + "." + suffix);
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // The body is copied in 4 KB chunks, so memory use does not grow with the file
                // size.
                byte[] fileReader = new byte[4096];

                // Used only for the progress log. OkHttp reports -1 when the length is unknown.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    // -1 marks the end of the stream. A flush failure is only printed, and the
                    // file is still returned.
                    if (read == -1) {
                        try {
                            outputStream.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d(">>>>>>>>>>>>", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                return file;
            } catch (IOException e) {
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return null;
        }
    }
}
