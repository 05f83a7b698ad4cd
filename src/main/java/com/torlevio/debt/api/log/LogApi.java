/*
 * Uploads log data to v2/logs as a multipart POST; the caller builds the MultipartBody.Part with
 * its form name and content, and the response body is ignored.
 */
package com.torlevio.debt.api.log;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface LogApi {

    @Multipart
    @POST("v2/logs")
    Call<Void> uploadLogs(@Part MultipartBody.Part files);
}
