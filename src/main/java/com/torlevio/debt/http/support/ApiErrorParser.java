package com.torlevio.debt.http.support;

import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.http.retrofit.ApiRetrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;

import retrofit2.Converter;
import retrofit2.Response;

/** Converts HTTP error response bodies to {@link ApiError} instances. */
public final class ApiErrorParser {

    /**
     * @param response HTTP 异常(i.e. 200 ~ 300 外) Response
     * @return 从HTTP 异常Response提取的ApiError对象
     */
    public static ApiError parseError(Response<?> response) {
        // Uses ApiRetrofit's Gson converter, so error bodies decode like normal responses.
        Converter converter =
                ApiRetrofit.getInstance().getRetrofit().responseBodyConverter(ApiError.class,
                        new Annotation[0]);
        ApiError error;
        try {
            error = (ApiError) converter.convert(response.errorBody());
        } catch (IOException e) {
            // An unreadable body gives an empty ApiError instead of an exception.
            error = new ApiError();
        }
        return error;
    }

}
