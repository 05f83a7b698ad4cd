package com.torlevio.debt.http.retrofit;

import com.torlevio.debt.http.support.HttpClientHolder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebRetrofit implements RetrofitProvider {

    private static WebRetrofit instance = new WebRetrofit();

    private Retrofit retrofit;

    private WebRetrofit() {
        // Retrofit requires the base URL to end in "/". Relative endpoint paths resolve under the
        // "v2/" segment; a leading "/" in a path would drop it.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://t.m.app.example/v2/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HttpClientHolder.getClient())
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
