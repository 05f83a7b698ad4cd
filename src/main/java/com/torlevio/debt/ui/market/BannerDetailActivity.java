/*
 * Shows the page whose address comes in the "load_url" extra inside a WebView, with the screen
 * title taken from the "load_title" extra that initData stores. initView sets up and loads the
 * WebView only when that address is non-empty, and a loading dialog shown before the load is
 * closed by the client when the page finishes or fails. The activity registers itself with
 * AppManager whether or not a page was loaded.
 */
package com.torlevio.debt.ui.market;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlevio.debt.AppManager;
import com.torlevio.debt.R;
import com.torlevio.debt.ui.base.DebtBaseActivity;

/**
 *         类描述：使用WebView展示传入链接的内容
 */
public class BannerDetailActivity extends DebtBaseActivity {

    private WebView webView;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market;
    }

    @Override
    protected void initView() {
        super.initView();
        // With a null or empty address nothing is set up and webView stays null.
        final String url = getIntent().getStringExtra("load_url");
        if (!TextUtils.isEmpty(url)) {
            webView = (WebView) findViewById(R.id.market_detail);
            // JavaScript and DOM storage are enabled, and wide viewport with overview mode fits a
            // wide page to the screen width.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            showLoadingDialog(R.string.dlg_loading);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String link) {
                    // Only pages on the host of the given link stay here, with the "user" bridge;
                    // others open in the browser.
                    String host = Uri.parse(link).getHost();
                    // The link's host is compared with the host of the starting address captured
                    // above, and a link with a null host never matches. Returning false lets the
                    // WebView load the link itself, while returning true after starting the
                    // ACTION_VIEW intent stops it.
                    if (host != null && host.equals(Uri.parse(url).getHost())) {
                        return false;
                    }
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    dismissLoadingDialog();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    dismissLoadingDialog();
                }
            });
            webView.loadUrl(url);
            // Page script reaches this object as the global named user.
            webView.addJavascriptInterface(new UserJavascriptInterface(this), "user");
        }
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    @Override
    protected void initData() {
        super.initData();
        title = getIntent().getStringExtra("load_title");
    }
}
