// Stand-in for the LianLian Pay SDK's BaseHelper: its message dialog (title, message, icon and
// one confirm button).
package com.yintong.pay.utils;

import android.app.AlertDialog;
import android.content.Context;

public class BaseHelper {

    public static void showDialog(Context context, String title, String message, int iconRes) {
        new AlertDialog.Builder(context)
                .setIcon(iconRes)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
