/*
 * Adds the cookie string stored under "cookie" in the private "cookie" preferences as a Cookie
 * header on every outgoing request, after stripping "lang=ch" and "lang=en".
 * ReceivedCookiesInterceptor writes that same preference.
 */
package com.caldalor.bpm.http.cookie;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;

public class AddCookiesInterceptor implements Interceptor {
    private Context context;

    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request.Builder builder = chain.request().newBuilder();
        // No scheduler is set, so the lambda runs synchronously here and the header is in place
        // before proceed; a missing preference yields an empty string.
        Observable
                .just(context.getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("cookie", ""))
                .subscribe(cookies -> {
                    // Every occurrence is removed but its separator stays, e.g. "sid=1;lang=en;"
                    // becomes "sid=1;;".
                    if (cookies.contains("lang=ch")) {
                        cookies = cookies.replace("lang=ch", "");
                    }
                    if (cookies.contains("lang=en")) {
                        cookies = cookies.replace("lang=en", "");
                    }
                    // Added even when the stored string is empty, giving an empty Cookie header.
                    builder.addHeader("Cookie", cookies);
                });
        return chain.proceed(builder.build());
    }
}
