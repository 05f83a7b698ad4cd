package com.torlevio.debt.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.web.WebViewActivity;
import com.torlevio.debt.session.UserSession;
import com.torlevio.library.base.config.AppConfig;

/**
 * Opens the app's screens, its web pages and the system's dialer, mail and browser.
 */
public final class Navigator {

    private Navigator() {
    }

    public static void launch(Context context, Class<? extends Activity> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    /**
     * Starts intent when a user is logged in; otherwise the login screen opens instead.
     */
    public static void openIfLoggedIn(Activity activity, Intent intent) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(intent);
        } else {
            launch(activity, LoginActivity.class);
        }
    }

    /**
     * Starts intent only from one of the app's own screens; a fragment that has lost its
     * activity passes null here and nothing opens.
     */
    public static void openIfAppActivity(Activity activity, Intent intent) {
        if (activity instanceof AppBaseActivity) {
            activity.startActivity(intent);
        }
    }

    public static void openWebPage(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("load_title", title);
        intent.putExtra("load_url", url);
        activity.startActivity(intent);
    }

    public static void openWebPageWithZoom(Activity activity, String title, String url, boolean supportZoom) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("load_title", title);
        intent.putExtra("load_url", url);
        intent.putExtra("support_zoom", supportZoom);
        activity.startActivity(intent);
    }

    /**
     * Opens a web page that is reached by posting postData to url.
     */
    public static void openPostWebView(Activity activity, String title, String postData, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("load_title", title);
        intent.putExtra("is_post_type", true);
        intent.putExtra("plat_data", postData);
        intent.putExtra("plat_url", url);
        activity.startActivity(intent);
    }

    /**
     * Returns to the home screen already in the stack (closing the screens above it); the key
     * picks the tab it shows.
     */
    public static void openHomeWithRefreshKey(Activity activity, String refreshKey) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("refresh_key", refreshKey);
        activity.startActivity(intent);
    }

    /**
     * Shows the error page whose address the global config delivers under "error_page".
     */
    public static void openErrorPage(Activity activity) {
        openWebPage(activity, "", AppConfig.getString("error_page"));
    }

    /**
     * Hands url (for example a download) to the system browser.
     */
    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * url is a "tel:" link; the dialer opens with the number filled in.
     */
    public static void dial(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
    }

    /**
     * url is a "mailto:" link.
     */
    public static void composeEmail(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
    }
}
