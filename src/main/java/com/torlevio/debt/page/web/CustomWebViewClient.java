package com.torlevio.debt.page.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torlevio.debt.router.UrlRouter;
import com.torlevio.debt.util.Navigator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomWebViewClient extends WebViewClient {
    private Context context;
    /**
     * One-shot flag, consumed by the next onPageFinished.
     */
    private boolean clearHistoryPending;
    private Logger logger = LoggerFactory.getLogger(CustomWebViewClient.class);

    /**
     * Only ever appended to, so every intercepted URL stays for this client's lifetime.
     */
    private List<String> loadedUrls;

    /**
     * The page last started, read by the JS bridges off the UI thread.
     */
    private volatile String pageUrl;

    public CustomWebViewClient(Context context) {
        this.context = context;
        loadedUrls = new ArrayList<>();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        logger.info("开始加载url, url=" + url);
        pageUrl = url;
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        logger.info("shouldOverrideUrlLoading url =" + url);
        boolean flag;
        if (!TextUtils.isEmpty(url)) {
            // Recording happens before the scheme checks, so diverted phone, mail and app links
            // are listed too.
            loadedUrls.add(url);
        }
        if (url.startsWith("tel:")) {
            Navigator.dial(context, url);
            flag = true;
        } else if (url.startsWith("mailto:")) {
            Navigator.composeEmail(context, url);
            flag = true;
        } else if (url.startsWith("exampleapp://")) {
            // App-scheme links are routed natively; returning true keeps the web view from loading
            // them.
            UrlRouter.openUrl(context, url);
            flag = true;
        } else {
            // Any other scheme gets the superclass decision.
            flag = super.shouldOverrideUrlLoading(webView, url);
        }
        return flag;
    }

    /**
     * Linear scan of recorded URLs; an empty fragment never matches.
     */
    public boolean hasLoadedUrlContaining(String fragment) {
        if (TextUtils.isEmpty(fragment)) {
            return false;
        }
        if (loadedUrls != null && loadedUrls.size() > 0) {
            for (String url : loadedUrls) {
                if (url.contains(fragment)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        logger.error("h5页面加载出现SSL错误，SslError=" + sslError.toString());
        // Cancelling aborts the load instead of proceeding past the certificate error.
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        logger.info("onPageFinished url =" + url);
        if (clearHistoryPending) {
            // Reset first so only the page finishing right after the flag is set clears history.
            clearHistoryPending = false;
            webView.clearHistory();
        }
        super.onPageFinished(webView, url);
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setClearHistoryPending(boolean clearHistoryPending) {
        this.clearHistoryPending = clearHistoryPending;
    }
}
