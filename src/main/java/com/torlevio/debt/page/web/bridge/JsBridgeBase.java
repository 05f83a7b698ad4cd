/*
 * Base for all bridges here: keeps the web view and the activity it reports, which subclasses use
 * to start screens and run UI work.
 */
package com.torlevio.debt.page.web.bridge;

import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.view.TZJWebView;

/**
 * 实现与JavaScript交互的Bridge
 */
public class JsBridgeBase {
    protected AppBaseActivity activity;
    protected TZJWebView webView;

    public JsBridgeBase(TZJWebView webView) {
        this.webView = webView;
        activity = webView.getBaseActivity();
    }
}
