package com.torlevio.debt.presenter;

import com.torlevio.debt.http.retrofit.ApiRetrofit;
import com.torlevio.debt.http.retrofit.WebRetrofit;

/**
 * Builds Retrofit services for the presenters: create against the API host (ApiRetrofit),
 * createAlternate against the web host (WebRetrofit).
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <T> T create(Class<T> service) {
        return ApiRetrofit.getInstance().getRetrofit().create(service);
    }

    public static <T> T createAlternate(Class<T> service) {
        return WebRetrofit.getInstance().getRetrofit().create(service);
    }
}
