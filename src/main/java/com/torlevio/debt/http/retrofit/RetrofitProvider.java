/*
 * Common accessor for the shared Retrofit instance of ApiRetrofit and WebRetrofit.
 */
package com.torlevio.debt.http.retrofit;

import retrofit2.Retrofit;

public interface RetrofitProvider {

    Retrofit getRetrofit();
}
