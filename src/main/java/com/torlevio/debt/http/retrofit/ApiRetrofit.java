package com.torlevio.debt.http.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torlevio.debt.http.support.HttpClientHolder;
import com.torlevio.library.base.config.AppConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit implements RetrofitProvider {

    /**
     * Created once when the class loads. ApiErrorParser decodes error bodies with this instance's
     * Gson converter, so both stay in step.
     */
    private static ApiRetrofit instance = new ApiRetrofit();

    private Retrofit retrofit;

    private ApiRetrofit() {
        // The "SERVICES_URL" setting (the same base as BaseRequest) overrides the built-in host.
        String baseUrl = AppConfig.getString("SERVICES_URL");
        retrofit = new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(baseUrl) ? "https://api.app.example/" : baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(HttpClientHolder.getClient())
                // Answers are handled on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static ApiRetrofit getInstance() {
        return instance;
    }

    @Override
    public Retrofit getRetrofit() {
        return retrofit;
    }
}
