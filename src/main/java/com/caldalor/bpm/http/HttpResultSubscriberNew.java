/*
 * Casts each item to BaseCallModel and routes it by errno the same way HttpResultSubscriber does,
 * but also passes the errno to onFail as a code. A stream error reports the exception's message as
 * both the text and the code.
 */
package com.caldalor.bpm.http;

import android.content.Intent;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.ui.activity.login.LoginActivity;

import java.util.Arrays;

import rx.Subscriber;

public abstract class HttpResultSubscriberNew<T> extends Subscriber {

    public abstract void onSuc(T model);

    public abstract void onFail(String msg, String code);

    @Override
    public void onCompleted() {

    }

    /**
     * An exception with no message reaches onFail as null in both arguments.
     */
    @Override
    public void onError(Throwable e) {
        //网络异常
        onFail(e.getMessage(), e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        BaseCallModel<T> baseCallModel = (BaseCallModel<T>) o;
        handleModel(baseCallModel);
    }

    public void handleModel(BaseCallModel<T> model) {
        if ("0".equals(model.errno)) {
            onSuc(model.data);
        } else if ("6".equals(model.errno)) {
            Intent intent;
            intent = new Intent(AppManage.getInstance(), LoginActivity.class);
            // Started from the application context, which needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppManage.getInstance().startActivity(intent);

        } else if ("2".equals(model.errno)) {

            // With errno "2", non-null data is read as a String[]: {"name empty","phone bad"} is
            // reported as "[name empty, phone bad]" with code "2".
            onFail(model.data != null ? Arrays.asList((String[]) model.data).toString() : model.msg, model.errno);
        } else if("1024".equals(model.errno)){
            onFail(model.msg, model.errno);
        }else {
            onFail(model.msg, model.errno);
        }

    }
}
