/*
 * Callback that receives the file once a download finishes.
 */
package com.caldalor.bpm.interf;

import java.io.File;

/**
 * 下载文件回调
 */
public interface DownFileCallBack {
    void onDownloaded(File file);
}
