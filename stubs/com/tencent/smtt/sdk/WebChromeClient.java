// Stand-in for X5's WebChromeClient. The X5 stand-in WebView calls it from the
// android.webkit.WebChromeClient of the page it shows; the defaults are android.webkit's.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /**
     * false lets the web view show its own alert dialog.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
