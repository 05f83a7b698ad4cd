package com.torlevio.debt.http.retrofit;

import com.torlevio.debt.http.support.HttpClientHolder;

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
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HttpClientHolder.getClient())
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
