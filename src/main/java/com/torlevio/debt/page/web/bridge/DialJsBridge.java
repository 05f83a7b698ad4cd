/*
 * Gives page script one action, dial, which opens the phone dialer with the number filled in
 * through an ACTION_DIAL Intent.
 */
package com.torlevio.debt.page.web.bridge;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.torlevio.debt.page.view.TZJWebView;

/**
 * 实现与JavaScript交互的Bridge
 *
 */
public class DialJsBridge extends JsBridgeBase {

    public DialJsBridge(TZJWebView webView) {
        super(webView);
    }

    /**
     * 根据号码打电话
     *
     * @param number
     */
    @JavascriptInterface
    public void dial(String number) {
        // Null or empty does nothing; "tel:" is added here, so the page sends only the number.
        if (!TextUtils.isEmpty(number)) {
            // 用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            activity.startActivity(intent);
        }
    }
}
