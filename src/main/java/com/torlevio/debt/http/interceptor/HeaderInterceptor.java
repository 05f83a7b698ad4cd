/*
 * Stamps each outgoing request with User-Agent and X-version, plus Authorization when a token is
 * stored; values come from AppConfig on every call, so a changed token applies to the next
 * request.
 */
package com.torlevio.debt.http.interceptor;

import android.text.TextUtils;

import com.torlevio.debt.util.AppUtils;
import com.torlevio.library.base.config.AppConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Adds User-Agent and X-version to every request, and Authorization when a token is stored.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String token = AppConfig.getString("Authorization");
        Request.Builder builder = chain.request().newBuilder();
        builder.header("User-Agent", AppUtils.getUserAgent());
        builder.header("X-version", AppConfig.getString("x_version"));
        // header() replaces any value already present; a null or empty token adds nothing and
        // leaves the request's own headers as they were.
        if (!TextUtils.isEmpty(token))
            builder.header("Authorization", token);
        return chain.proceed(builder.build());
    }
}
