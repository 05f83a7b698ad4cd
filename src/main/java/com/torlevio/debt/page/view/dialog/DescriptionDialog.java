/*
 * Shows a web page from the given url inside a dialog, with a confirm button that dismisses it.
 * initViews looks its views up by id in whatever layout is current. Subclasses set their own
 * layout and then call initViews again.
 */
package com.torlevio.debt.page.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import com.torlevio.debt.R;

public class DescriptionDialog extends Dialog {

    protected Context context;
    protected WebView webView;
    protected Button confirmButton;
    protected String url;

    public DescriptionDialog(Context context, String url) {
        super(context, R.style.dialog);
        this.context = context;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_description);
        initViews();
    }

    /**
     * Must run after a layout with desc_webview and desc_confirm ids is set. JavaScript and DOM
     * storage are enabled for the page, wide viewport with overview mode fits it to the view
     * width, and the url loads as soon as the view is found.
     */
    protected void initViews() {
        webView = (WebView) findViewById(R.id.desc_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new DescriptionWebViewClient(this));
        webView.loadUrl(url);
        confirmButton = (Button) findViewById(R.id.desc_confirm);
        confirmButton.setOnClickListener(new DismissClickListener(DescriptionDialog.this));
    }


}
