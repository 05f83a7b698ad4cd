/*
 * Lets page script change the hosting activity's top bar and open new web pages. Bridge methods
 * are called off the UI thread, so each top-bar change is wrapped in a SetNavTitleTask,
 * SetNavBackgroundTask or SetNavRightTitleTask and posted with runOnUiThread, where the task calls
 * the matching activity setter. Opening a URL starts a fresh WebViewActivity rather than loading
 * in this view.
 */
package com.torlevio.debt.page.web.bridge;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.torlevio.debt.page.view.TZJWebView;
import com.torlevio.debt.page.web.WebViewActivity;
import com.torlevio.library.util.AppLog;
import com.torlevio.library.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 实现与JavaScript交互的Bridge
 *
 */
public class NavJsBridge extends JsBridgeBase {

    private static final String tag = NavJsBridge.class.getSimpleName();

    public NavJsBridge(TZJWebView webView) {
        super(webView);
    }

    private Logger logger = LoggerFactory.getLogger(NavJsBridge.class);

    /**
     * 设置导航页标题
     *
     * @param title
     */
    @JavascriptInterface
    public void setNavTitle(final String title) {
        AppLog.debug(tag, "setNavTitle, title=" + title);
        if (!TextUtils.isEmpty(title)) {
            // An empty title is ignored, so the current one stays.
            activity.runOnUiThread(new SetNavTitleTask(this, title));
        }
    }

    /**
     * 设置导航页背景色
     *
     * @param navBackgroundColor
     */
    @JavascriptInterface
    public void setNavBackgroundColor(final String navBackgroundColor) {
        AppLog.debug(tag, "setNavBackgroundColor, origin navBackgroundColor= " + navBackgroundColor);
        // The page sends colors as "0x" hex, and the first two characters are replaced by "#", so
        // "0xFF8800" becomes "#FF8800"; a value without "0x" is ignored.
        if (!TextUtils.isEmpty(navBackgroundColor) && navBackgroundColor.indexOf("0x") != -1) {
            final String transferedColor = "#" + navBackgroundColor.substring(2);
            AppLog.debug(tag, "setNavBackgroundColor, transfered navBackgroundColor= " + transferedColor);
            activity.runOnUiThread(new SetNavBackgroundTask(this, transferedColor));
        }
    }

    /**
     * 设置导航页右上角标题
     *
     * @param rightTitle
     */
    @JavascriptInterface
    public void setNavRightTitle(final String rightTitle) {
        AppLog.debug(tag, "setNavRightTitle, rightTitle= " + rightTitle);
        String title = "";
        // Unlike setNavTitle, a null or empty value still posts a task, with "" as the right
        // title.
        if (!TextUtils.isEmpty(rightTitle)) {
            title = rightTitle;
        }
        activity.runOnUiThread(new SetNavRightTitleTask(this, title));
    }

    /**
     * 新开浏览器页面
     *
     * @param url
     */
    @JavascriptInterface
    public void openPageWithUrlString(String url) {
        AppLog.debug(tag, "openPageWithUrlString, url=" + url);
        if (StringUtils.isBlankString(url)) {
            return;
        }

        final Intent intent = new Intent(activity, WebViewActivity.class);
        // Zoom is turned off for the new page, and the URL is passed on unchanged as "load_url".
        intent.putExtra("support_zoom", false);

        String urlToOpen = url;
        AppLog.debug(tag, "final  url=" + urlToOpen);
        intent.putExtra("load_url", urlToOpen);
        activity.startActivity(intent);
    }
}
