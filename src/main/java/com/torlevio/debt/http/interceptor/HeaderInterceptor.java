package com.torlevio.debt.http.interceptor;

import android.text.TextUtils;

import com.torlevio.debt.util.AppUtils;
import com.torlevio.library.base.config.AppConfig;

import d.ad;
import d.al;
import d.ar;

import java.io.IOException;

/**
 * Adds User-Agent and X-version to every request, and Authorization when a token is stored.
 */
public class HeaderInterceptor implements ad {

    @Override
    public ar a(ad.a_2 chain) throws IOException {
        // The token is read on every call, so storing or clearing it takes effect on the next
        // request without rebuilding the client.
        String token = AppConfig.getString("Authorization");
        al.a_2 builder = chain.a().e();
        builder.a("User-Agent", AppUtils.getUserAgent());
        builder.a("X-version", AppConfig.getString("x_version"));
        if (!TextUtils.isEmpty(token))
            builder.a("Authorization", token);
        return chain.a(builder.a());
    }
}
