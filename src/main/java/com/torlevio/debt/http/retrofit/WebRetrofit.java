package com.torlevio.debt.http.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torlevio.debt.http.support.HttpClientHolder;
import com.torlevio.library.base.config.AppConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebRetrofit implements RetrofitProvider {

    private static WebRetrofit instance = new WebRetrofit();

    private Retrofit retrofit;

    private WebRetrofit() {
        // Retrofit requires the base URL to end in "/". Relative endpoint paths resolve under the
        // "v2/" segment; a leading "/" in a path would drop it. The "WEB_SERVICES_URL" setting
        // overrides the built-in host.
        String baseUrl = AppConfig.getString("WEB_SERVICES_URL");
        retrofit = new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(baseUrl) ? "https://t.m.app.example/v2/" : baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(HttpClientHolder.getClient())
                // Answers are handled on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static WebRetrofit getInstance() {
        return instance;
    }

    @Override
    public Retrofit getRetrofit() {
        return retrofit;
    }
}
