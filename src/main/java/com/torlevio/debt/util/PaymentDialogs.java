package com.torlevio.debt.util;

import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a payment SDK's result string and shows the outcome in an alert.
 */
public final class PaymentDialogs {

    private PaymentDialogs() {
    }

    /**
     * A result that is not JSON gives an empty object, so every optString on it reads "".
     */
    public static JSONObject parseResponse(String response) {
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void showDialog(Context context, String title, String message, int iconRes) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(iconRes)
                .setPositiveButton("确定", null)
                .show();
    }
}
