/*
 * Routes Retrofit responses by the server's errno: on HTTP 200, "0" calls onSuccess, "6"
 * onNeedLogin, and any other code calls onFail with the body's msg.
 */
package com.caldalor.bpm.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CusCallback<T extends BaseCallModel> implements Callback<T> {


    @Override
    public void onResponse(Call<T> call, Response<T> response) {


        if (response.raw().code() == 200) {
            if ("0".equals(response.body().errno)) {
                onSuccess(response);
            } else if ("6".equals(response.body().errno)) {
                //需要登陆
                onNeedLogin();
            } else {
                //异常
                onFail(response.body().msg);
            }
        } else {
            // Non-200 statuses go through onFailure, so onFail gets the same fixed network-error
            // text and not the status.
            onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));
        }
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onFail(String msg);

    public abstract void onNeedLogin();

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail("网络异常，请稍后重试...");
    }


}
