/*
 * Hosts a WebView that loads the URL from the LOAD_URL extra and exposes a JSObject to its pages
 * under the name "user". The screen title is whatever obtainExtraData read from LOAD_TITLE,
 * because getMiddleText returns mTitle. Links on the start URL's host load inside the view, and
 * any other link is handed to an ACTION_VIEW intent. Back steps through the page history before
 * leaving. The activity registers with ActivityCollector whether or not a URL was given.
 */
package com.torlevio.debt.ui.market;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlevio.debt.ActivityCollector;
import com.torlevio.debt.R;
import com.torlevio.debt.ui.base.DebtBaseActivity;

public class WapDetailActivity extends DebtBaseActivity {
    /**
     * Intent extra keys that callers use to pass the start URL and the title.
     */
    public static final String LOAD_URL = "load_url";
    public static final String LOAD_TITLE = "load_title";

    private WebView mWebView;
    private String mTitle;

    @Override
    protected int getContentView() {
        return R.layout.activity_market;
    }

    @Override
    protected String getMiddleText() {
        return mTitle;
    }

    @Override
    protected void initUI() {
        super.initUI();
        final String strUrl = getIntent().getStringExtra(LOAD_URL);
        // With no URL, mWebView stays null and nothing is loaded. onKeyDown checks for that null.
        if (!TextUtils.isEmpty(strUrl)) {
            mWebView = (WebView) findViewById(R.id.market_detail);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setUseWideViewPort(true); // 鼓励大视图
            mWebView.getSettings().setLoadWithOverviewMode(true); // 自适应
            // The dialog shown here is closed in onPageFinished.
            showLoadingDialog(R.string.dlg_loading);

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only pages on the host this screen was opened with stay here, with the "user"
                    // bridge; others open in the browser.
                    String host = Uri.parse(url).getHost();
                    if (host != null && host.equals(Uri.parse(strUrl).getHost())) {
                        view.loadUrl(url);
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    // Both branches return true, so the WebView never follows a link on its own.
                    // Same-host links are reloaded explicitly through loadUrl.
                    return true;
                }

                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // This runs after every finished page, including later same-host navigations,
                    // so it also dismisses when no dialog is showing.
                    dismissLoadingDialog();
                }
            });

            mWebView.loadUrl(strUrl);
            mWebView.addJavascriptInterface(new JSObject(this), "user");
        }

        // 加入管理列表
        ActivityCollector.getInstance().addActivity(this);

    }

    @Override
    protected void obtainExtraData() {
        super.obtainExtraData();

        mTitle = getIntent().getStringExtra(LOAD_TITLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, Back goes one page back and the event is consumed. Otherwise, or with no
        // WebView, normal back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
