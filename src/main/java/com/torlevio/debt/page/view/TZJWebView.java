/*
 * WebView on the com.tencent.smtt SDK that enables JavaScript, storage and caching, blocks mixed
 * content on API 21 and above, and exposes a fixed set of Java bridge objects to page scripts.
 * Construction runs cookie setup, settings and bridge registration once; each bridge is built with
 * this view. Some bridges are registered under two script names, and both names reach the same
 * object. The view also keeps the hosting AppBaseActivity, a base URL set by callers, and the last
 * CustomWebViewClient passed to setWebViewClient.
 */
package com.torlevio.debt.page.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.web.CustomWebViewClient;
import com.torlevio.debt.page.web.bridge.AnalyticsJsBridge;
import com.torlevio.debt.page.web.bridge.AssetJsBridge;
import com.torlevio.debt.page.web.bridge.CommonJsBridge;
import com.torlevio.debt.page.web.bridge.DialJsBridge;
import com.torlevio.debt.page.web.bridge.NavJsBridge;
import com.torlevio.debt.page.web.bridge.PlatformJsBridge;
import com.torlevio.debt.page.web.bridge.UserJsBridge;
import com.torlevio.debt.page.web.bridge.WeixinShareJsBridge;

import org.apache.http.util.EncodingUtils;

/**
 * 定制Webview
 */
public class TZJWebView extends WebView {

    /**
     * 页面基础路径
     */
    private String baseUrl;
    /**
     * 页面所在的Activity
     */
    protected AppBaseActivity baseActivity;
    /**
     * webViewClient
     */
    private CustomWebViewClient tzjWebViewClient;

    public TZJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any other context leaves baseActivity null, and configSettings calls
        // baseActivity.getDir, so the view must be created inside an AppBaseActivity.
        if (context instanceof AppBaseActivity) {
            this.baseActivity = (AppBaseActivity) context;
        }
        initWebView();
    }

    private void initWebView() {
        // 是否启用第三方cookie
        enableThirdPartyCookies();

        // 配置webSettings
        configSettings();

        // 禁止混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // The constant comes from android.webkit.WebSettings and is passed to the SDK's
            // settings object.
            this.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 允许调试WebView内容
        if (Build.VERSION.SDK_INT >= 19
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Content debugging is turned on only for debuggable builds on API 19 and above.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        CommonJsBridge commonJsBridge = new CommonJsBridge(this);
        NavJsBridge navJsBridge = new NavJsBridge(this);
        UserJsBridge userJsBridge = new UserJsBridge(this);
        AssetJsBridge assetJsBridge = new AssetJsBridge(this);
        PlatformJsBridge platformJsBridge = new PlatformJsBridge(this);
        WeixinShareJsBridge weixinShareJsBridge = new WeixinShareJsBridge(this);
        DialJsBridge dialJsBridge = new DialJsBridge(this);
        AnalyticsJsBridge analyticsJsBridge = new AnalyticsJsBridge(this);

        // commonJsBridge is reachable as "user" and "androidWeb". platformJsBridge, assetJsBridge
        // and weixinShareJsBridge each have a short name and a tzj-prefixed one. dialJsBridge is
        // reachable only as "system". navJsBridge, userJsBridge and analyticsJsBridge are
        // reachable only by their tzj names. Note that "user" reaches commonJsBridge, while
        // "tzjUser" reaches userJsBridge.
        addJsInterface(commonJsBridge, "user");
        addJsInterface(commonJsBridge, "androidWeb");
        addJsInterface(platformJsBridge, "platform");
        addJsInterface(assetJsBridge, "debt");
        addJsInterface(weixinShareJsBridge, "share");
        addJsInterface(dialJsBridge, "system");

        addJsInterface(navJsBridge, "tzjPage");
        addJsInterface(weixinShareJsBridge, "tzjShare");
        addJsInterface(userJsBridge, "tzjUser");
        addJsInterface(assetJsBridge, "tzjDebt");
        addJsInterface(platformJsBridge, "tzjPlatform");
        addJsInterface(analyticsJsBridge, "tzjUmeng");

        // 自定义下载处理
        this.setDownloadListener(new WebViewDownloadListener(this));

    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        // Any client is installed, but other types leave tzjWebViewClient at its previous value,
        // so getTzjWebViewClient can return a client that is no longer the active one.
        if (client instanceof CustomWebViewClient) {
            tzjWebViewClient = (CustomWebViewClient) client;
        }
    }

    /**
     * 配置 WebSettings
     */
    private void configSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // No size cap is set for the app cache. Cache and database files go to the app's private
        // "appcache" and "databases" directories, which getDir creates when absent.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(baseActivity.getDir("appcache", 0).getPath());
        settings.setDatabasePath(baseActivity.getDir("databases", 0).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    /**
     * 在Android5.0上启用第三方cookie
     */
    private void enableThirdPartyCookies() {
        // Third-party cookies are accepted for this view only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21)
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
    }

    /**
     * 可以缩放
     *
     * @param enable 是否支持缩放
     */
    public void setZoomEnable(boolean enable) {
        this.getSettings().setSupportZoom(enable);
        this.getSettings().setBuiltInZoomControls(enable);
    }

    public void setBaseUrl(String path) {
        baseUrl = path;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void postData(String url, String postData) {
        // Only "+" is escaped, to "%2B", because in a form body it would otherwise be read as a
        // space; "a=1+1&b=2" is sent as "a=1%2B1&b=2" in UTF-8 bytes. Any other encoding must
        // already be done by the caller, and null postData throws.
        postUrl(url, EncodingUtils.getBytes(postData.replace("+", "%2B"), "utf-8"));
    }

    private void addJsInterface(Object bridge, String jsInterfaceName) {
        this.addJavascriptInterface(bridge, jsInterfaceName);
    }

    /**
     * 在默认user-agent后追加自定义内容
     *
     * @param customUserAgent
     */
    public void setCustomUserAgent(String customUserAgent) {
        // Appends to the current string, so each call adds the suffix again; call it once per
        // view.
        this.getSettings().setUserAgentString(this.getSettings().getUserAgentString() + customUserAgent);
    }

    public AppBaseActivity getBaseActivity() {
        return baseActivity;
    }

    public CustomWebViewClient getTzjWebViewClient() {
        return tzjWebViewClient;
    }


}
