/*
 * Lets page script report an analytics event: each onEvent call logs the given id and passes it,
 * with the bridge's activity as context, to MobclickAgent.
 */
package com.torlevio.debt.page.web.bridge;

import android.webkit.JavascriptInterface;

import com.torlevio.debt.page.view.TZJWebView;
import com.umeng.analytics.MobclickAgent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 实现与JavaScript交互的Bridge
 */
public class AnalyticsJsBridge extends JsBridgeBase {
    public AnalyticsJsBridge(TZJWebView webView) {
        super(webView);
    }

    private Logger logger = LoggerFactory.getLogger(AnalyticsJsBridge.class);

    @JavascriptInterface
    public void onEvent(String eventId) {
        logger.info("埋点统计，eventId=" + eventId);
        MobclickAgent.onEvent(activity, eventId);
    }
}
