/*
 * Fetches a whole URL given at call time and returns the raw response body.
 */
package com.caldalor.bpm.http.Api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownLoadFileApiService {

    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
