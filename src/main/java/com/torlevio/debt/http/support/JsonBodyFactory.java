/*
 * Serializes a map with a fresh Gson into a request body typed as UTF-8 JSON.
 */
package com.torlevio.debt.http.support;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Map;

public final class JsonBodyFactory {

    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody toJsonBody(Map arguments) {
        return RequestBody.create(jsonMediaType, new Gson().toJson(arguments));
    }

}
