package com.torlevio.debt.api;

import com.torlevio.debt.http.retrofit.ApiRetrofit;

/**
 * Creates Retrofit services against the API base URL (see ApiRetrofit).
 */
public class ApiClient {

    private static ApiClient instance = new ApiClient();

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return instance;
    }

    public <T> T create(Class<T> service) {
        return ApiRetrofit.getInstance().getRetrofit().create(service);
    }
}
