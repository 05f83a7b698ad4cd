package com.torlevio.debt.http.callback;

import android.text.TextUtils;

import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.http.support.ApiErrorParser;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.MessageManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a Retrofit result into onSuccess with the body (2xx) or onError with an ApiError: the
 * parsed error body for other statuses. No answer, a refused session (401) and a server error
 * (5xx) are told by the screen in front through the shared codes, and onError gets no text.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    /** The session refused last; its other refusals open no second login screen. */
    private static String refused;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else if (response.code() == 401) {
            String session = AppConfig.get("Authorization");
            fail(TextUtils.equals(session, refused) ? 0 : -1728053245);
            refused = session;
        } else if (response.code() >= 500) {
            fail(-1728053244);
        } else {
            onError(ApiErrorParser.parseError(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        fail(-1728053246);
    }

    /**
     * The screen in front shows the failure (login expired opens the login screen); the request's
     * own error path runs without a text, so the user sees one message.
     */
    private void fail(int sharedCode) {
        if (sharedCode != 0) {
            MessageManager.getInstance().sendToFront(sharedCode);
        }
        onError(new ApiError());
    }

    public abstract void onSuccess(T data);

    public abstract void onError(ApiError error);
}
