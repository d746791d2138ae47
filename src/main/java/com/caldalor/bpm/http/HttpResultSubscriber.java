/*
 * Unwraps each BaseCallModel by errno: "0" passes data to onSuc, "6" opens the login screen
 * without calling either callback, "2" turns data into error text, and any other code reports msg.
 * A stream error ends in onFail with the localized network_error string.
 */
package com.caldalor.bpm.http;

import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.ui.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.exceptions.OnErrorFailedException;

public abstract class HttpResultSubscriber<T> extends Subscriber<BaseCallModel<T>> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        try {
            // The type checks only decide the extra logging; every error is reported through
            // onFail with the same text.
            if (e instanceof OnErrorFailedException) {
                e.printStackTrace();

            } else if (e instanceof JsonSyntaxException) {

            }
            Log.e("Retrofit:", e.getMessage());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        onFail(AppManage.getInstance().getResources().getString(R.string.network_error));
    }

    public abstract void onFail(String msg);

    public abstract void onSuc(T model);

    @Override
    public void onNext(BaseCallModel<T> model) {
        if ("0".equals(model.errno)) {
            onSuc(model.data);
        } else if ("6".equals(model.errno)) {
            Intent intent;

            intent = new Intent(AppManage.getInstance(), LoginActivity.class);
            // Started from the application context, which needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppManage.getInstance().startActivity(intent);

        } else if ("2".equals(model.errno)) {
            // A list or String[] payload is shown in bracketed form, so {"a","b"} becomes "[a,
            // b]"; any other payload uses its toString, and a null payload falls back to msg.
            if (model.data instanceof ArrayList) {
                onFail(((List) model.data).toString());
            } else if(model.data instanceof String[]) {
                onFail(Arrays.asList((String[])model.data).toString());
            } else {
                onFail(model.data != null ? model.data.toString() : model.msg);
            }
        } else {
            onFail(model.msg);
        }
    }
}
