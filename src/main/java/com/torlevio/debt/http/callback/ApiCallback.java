package com.torlevio.debt.http.callback;

import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.http.support.ApiErrorParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a Retrofit result into onSuccess with the body (2xx) or onError with an ApiError: the
 * parsed error body for other statuses, or a network error when no response arrived.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onError(ApiErrorParser.parseError(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ApiError error = new ApiError();
        error.message = "网络连接失败，请检查网络后重试";
        onError(error);
    }

    public abstract void onSuccess(T data);

    public abstract void onError(ApiError error);
}
