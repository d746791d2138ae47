/*
 * Lets the request run, then, if the response sets cookies, stores their name=value pairs joined
 * by ';' in the "cookie" preference that AddCookiesInterceptor reads back.
 */
package com.caldalor.bpm.http.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import rx.Observable;

public class ReceivedCookiesInterceptor implements Interceptor {
    private Context context;

    public ReceivedCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // Responses without Set-Cookie leave the stored string untouched.
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            final StringBuffer cookieBuffer = new StringBuffer();

            // Each header keeps only the text before its first ';': "a=1; Path=/" and "b=2;
            // HttpOnly" give "a=1;b=2;".
            Observable.from(originalResponse.headers("Set-Cookie"))
                    .map(s -> {
                        String[] cookieArray = s.split(";");
                        return cookieArray[0];
                    })
                    .subscribe(cookie -> cookieBuffer.append(cookie).append(";"));

            // The whole value is overwritten, so cookies not repeated in this response drop out;
            // commit writes synchronously on the network thread.
            SharedPreferences.Editor memes = context.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit();
            memes.putString("cookie", cookieBuffer.toString());
            memes.commit();
        }
        return originalResponse;
    }
}
