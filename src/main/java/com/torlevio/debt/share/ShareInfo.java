/*
 * Mutable holder that groups an Android Context with a title string and a url string.
 */
package com.torlevio.debt.share;

import android.content.Context;

public class ShareInfo {
    public Context context;
    public String title;

    public String url;
}
