package com.torlevio.debt.http.support;

import com.google.gson.Gson;

import d.ae;
import d.an;

import java.util.Map;

public final class JsonBodyFactory {

    private static final ae jsonMediaType = ae.a("application/json; charset=utf-8");

    public static an toJsonBody(Map arguments) {
        // A null map serialises to the JSON text "null", not to an empty object.
        return an.create(jsonMediaType, new Gson().toJson(arguments));
    }

}
