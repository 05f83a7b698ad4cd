package com.torlevio.debt.http.support;

import com.torlevio.debt.http.interceptor.HeaderInterceptor;

import d.ag;

public class HttpClientHolder {

    /**
     * Built once when the class loads and shared by ApiRetrofit and WebRetrofit, so both send the
     * same headers.
     */
    private static final ag client;

    static {
        ag.a_2 builder = new ag.a_2();

        // logging interceptor.
        d.b.a_2 loggingInterceptor = new d.b.a_2();
        loggingInterceptor.a(d.b.a_2.a_3.BASIC);

        // add interceptors.
        builder.a(new HeaderInterceptor());
        builder.a(loggingInterceptor);

        client = builder.a();
    }


    public static ag getClient() {
        return client;
    }

}
