/*
 * Builds one OkHttpClient when the class loads and hands that same instance to every caller,
 * including both Retrofit holders.
 */
package com.torlevio.debt.http.support;

import com.torlevio.debt.http.interceptor.HeaderInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientHolder {

    private static final OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // logging interceptor.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // add interceptors.
        builder.addInterceptor(new HeaderInterceptor());
        // Added after HeaderInterceptor, so the logger sees requests that already carry the extra
        // headers; BASIC logs only request and response lines.
        builder.addInterceptor(loggingInterceptor);

        client = builder.build();
    }


    public static OkHttpClient getClient() {
        return client;
    }

}
