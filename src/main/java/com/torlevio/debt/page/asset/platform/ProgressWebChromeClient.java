/*
 * Web chrome client that mirrors page-load progress into the activity's progress bar and answers
 * JavaScript alerts without showing a dialog.
 */
package com.torlevio.debt.page.asset.platform;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class ProgressWebChromeClient extends WebChromeClient {

    final SpecialWebViewActivity activity;

    ProgressWebChromeClient(SpecialWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At exactly 100 the bar hides; any lower value shows it again, so a later navigation
        // brings it back.
        if (newProgress == 100) {
            activity.pbProgress.setVisibility(View.GONE);
        } else {
            activity.pbProgress.setVisibility(View.VISIBLE);
            activity.pbProgress.setProgress(newProgress);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        //直接确认alert，不弹出对话框
        result.confirm();
        // Returning true marks the alert as handled, so the WebView shows nothing itself.
        return true;
    }
}
