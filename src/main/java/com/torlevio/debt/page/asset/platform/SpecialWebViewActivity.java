/*
 * Shows a web page in the static web view kept by FastInvestActivity instead of creating its own.
 * handleIntent reads the uri and title from the intent extras, and initTopBar attaches the shared
 * view and loads the uri. The back key and back button walk the web history before closing the
 * screen. onDestroy blanks the shared view and detaches it so the next screen can attach it again.
 */
package com.torlevio.debt.page.asset.platform;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.view.TZJWebView;

public class SpecialWebViewActivity extends AppBaseActivity {

    /**
     * Both are read in handleIntent and used by initTopBar, so the intent must be handled before
     * the top bar is set up.
     */
    public String uri;
    public String platformName;

    @BindView(R.id.ll_webview_container)
    LinearLayout llWebViewContainer;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.middle_title)
    TextView tvTitle;

    private TZJWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_webview;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        uri = intent.getStringExtra("uri");
        platformName = intent.getStringExtra("platCnName");
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        tvTitle.setText(platformName);

        // A view can have only one parent, so the shared view is used only when it is detached; a
        // missing view or a null uri also closes the screen at once.
        if ((FastInvestActivity.webView) != null && FastInvestActivity.webView.getParent() == null && uri != null) {
            webView = FastInvestActivity.webView;
            // The chrome client installed here is cleared in onDestroy, so the shared view does
            // not keep a link to this screen.
            webView.setWebChromeClient(new ProgressWebChromeClient(this));
            llWebViewContainer.addView(webView, new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.getTzjWebViewClient().setClearHistoryPending(true);
            webView.loadUrl(uri);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the screen closes only when the web view has no page
        // to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_close)
    public void finishActivity() {
        finish();
    }

    @OnClick(R.id.btn_back)
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The shared view is reset to a blank page rather than destroyed, because other screens
        // use the same instance.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.getTzjWebViewClient().setClearHistoryPending(true);
            webView.loadUrl("about:blank");
        }
        // Removing the shared view leaves it without a parent, which the check in initTopBar needs
        // the next time this screen opens.
        llWebViewContainer.removeAllViews();
        super.onDestroy();
    }
}
