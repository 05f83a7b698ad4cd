package com.torlevio.debt.page.view.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links opened from the description page inside the dialog's own WebView.
 */
class DescriptionWebViewClient extends WebViewClient {
    final DescriptionDialog dialog;

    DescriptionWebViewClient(DescriptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        dialog.webView.loadUrl(url);
        return true;
    }
}
