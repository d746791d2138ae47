/*
 * Supplies temporary OSS credentials by fetching them from a token endpoint. Each
 * getFederationToken call builds a new OkHttpClient with cookie interceptors and a header
 * interceptor. It then makes a blocking GET to tokenUrl and parses the response's data object into
 * an OSSFederationToken. Network errors, non-success statuses and parse errors are logged, and the
 * method returns null instead of throwing.
 */
package com.caldalor.bpm.service;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.caldalor.bpm.http.cookie.AddCookiesInterceptor;
import com.caldalor.bpm.http.cookie.ReceivedCookiesInterceptor;
import com.caldalor.bpm.utils.LanguageUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class STSGetter extends OSSFederationCredentialProvider {
    private String tokenUrl;
    private Context context;
    {
        // The instance initializer runs before any constructor body, so the two-argument
        // constructor overwrites this default with serverUrl.
        tokenUrl = "https://www.imagehost.example/api/getImageToken";
    }

    public STSGetter(){
        // This constructor leaves context null, and that null is passed to both cookie
        // interceptors.
        tokenUrl = "https://www.imagehost.example/api/getImageToken";
    }

    public STSGetter(String serverUrl, Context context){
        this.tokenUrl = serverUrl;
        this.context = context;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        // Read on every call, so a language change applies to the next token fetch; the anonymous
        // interceptor captures the value.
        String lang = LanguageUtil.languageCode;
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("X-Requested-With", "XMLHttpRequest")
                        .addHeader("lang", lang)
                        .build();
                return chain.proceed(request);
            }
        };

        // Application interceptors see the request in the order added: received-cookie, headers,
        // then add-cookie. The response passes back through them in reverse.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ReceivedCookiesInterceptor(context))
                .addInterceptor(interceptor)
                .addInterceptor(new AddCookiesInterceptor(context))
                .build();

        // With no method set, the builder makes a GET request.
        Request request = new Request.Builder()
                .url(tokenUrl)
                .build();

        String respString = "";
        try {
            // execute blocks the calling thread until the response arrives.
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                // The response is closed before the throw, which the catch below turns into null;
                // a 500 status, for example, becomes "Unexpected code …", is logged, and returns
                // null.
                response.close();
                throw new IOException("Unexpected code " + response);
            }

            // string() reads the whole body and closes it.
            respString = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("GetSTSTokenFail", e.toString());
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(respString);
            // Expects {"data":{"AccessKeyId","AccessKeySecret","SecurityToken","Expiration"}}. A
            // missing object or field, or an empty body, throws JSONException and the method
            // returns null.
            JSONObject data = jsonObject.getJSONObject("data");
            String akId = data.getString("AccessKeyId");
            String akSecret = data.getString("AccessKeySecret");
            String token = data.getString("SecurityToken");
            String expiration = data.getString("Expiration");
            return new OSSFederationToken(akId, akSecret, token, expiration);
        } catch (JSONException e) {
            Log.e("GetSTSTokenFail", e.toString());
            e.printStackTrace();
        }
        return null;
    }
}
