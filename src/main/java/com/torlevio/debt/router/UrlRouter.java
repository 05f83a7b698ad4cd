/*
 * Opens a URL according to its scheme. http and https links open as a web page through Navigator.
 * Links with the exampleapp scheme go to the annotation-based Routers, which reach the @Router
 * methods in this package. An empty or null url returns after logging, and any other scheme is
 * ignored.
 */
package com.torlevio.debt.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.github.mzule.activityrouter.router.Routers;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.util.Navigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UrlRouter {

    private static Logger logger = LoggerFactory.getLogger(UrlRouter.class);

    public static void openUrl(Context context, String url) {
        logger.info("打开具体协议路径：url=" + url);
        // The url is logged before this check, so empty and null inputs still leave a log line.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // The context is cast to AppBaseActivity, so web links need that activity type as the
            // caller. The title passed is "".
            Navigator.openWebPage((AppBaseActivity) context, "", url);
        }else if("exampleapp".equals(scheme)){
            Routers.open(context,url);
        }
    }
}
