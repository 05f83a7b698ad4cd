/*
 * Hands every download request from the web view to Navigator.openUrl, passing the web view's
 * baseActivity and the URL; user agent, disposition, MIME type and length are ignored.
 */
package com.torlevio.debt.page.view;

import com.tencent.smtt.sdk.DownloadListener;
import com.torlevio.debt.util.Navigator;

class WebViewDownloadListener implements DownloadListener {
    final TZJWebView webView;

    WebViewDownloadListener(TZJWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String ua, String contentDisposition, String mimetype, long contentLength) {
        Navigator.openUrl(webView.baseActivity, url);
    }
}
