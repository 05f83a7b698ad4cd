// Stand-in for X5's DownloadListener; it is android.webkit.DownloadListener under X5's name, so
// the X5 stand-in WebView passes it straight on.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {

    @Override
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
