package com.caldalor.bpm.event;

import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

//图片上传到OSS完成（成功或失败）的事件
// A BaseEvent, since the German expense form takes it among the events of its one BaseEvent subscriber.
public class UploadImgEvent extends EventMap.BaseEvent {
    /**
     * The request holds the object key; request and result are null when the upload failed.
     */
    public PutObjectRequest request;
    public PutObjectResult result;
    /**
     * The server's error, or null on success and on a purely local failure.
     */
    public ServiceException exception;
    /**
     * The code the uploader was called with, which tells the uploads apart.
     */
    public int type;

    public UploadImgEvent(PutObjectRequest request, PutObjectResult result, ServiceException exception, int type) {
        this.request = request;
        this.result = result;
        this.exception = exception;
        this.type = type;
    }
}
