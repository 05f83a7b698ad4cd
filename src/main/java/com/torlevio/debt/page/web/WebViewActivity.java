/*
 * Screen that shows a web page in a TZJWebView under a title bar. Intent extras give the title,
 * zoom support, the URL and whether to POST form data instead. initTopBar binds the views,
 * installs the progress and URL clients, then loads the content. The back button and key step
 * through web history before closing. Share fetches a config and completes in handleMessage, and
 * reload leads into the recharge flow once user info arrives.
 */
package com.torlevio.debt.page.web;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.api.config.bean.ShareConfigBean;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.presenter.ConfigPresenter;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.RechargeCondition;
import com.torlevio.debt.page.asset.official.recharge.RechargeActivity;
import com.torlevio.debt.page.asset.official.recharge.RechargeModeSelectionActivity;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.view.TZJWebView;
import com.torlevio.debt.util.AppUtils;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.util.WeChatShare;
import com.torlevio.library.base.manager.ServiceLocator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebViewActivity extends AppBaseActivity {
    private TZJWebView webView;
    /**
     * Package-private so ProgressChromeClient can drive it.
     */
    ProgressBar progressBar;
    private TextView titleView;

    private ImageView closeButton;
    private ImageView backButton;
    private ImageView shareButton;

    private String title;
    private String url;
    private ConfigPresenter shareHandler;

    /**
     * 是否是post类型
     */
    private boolean postRequest;

    /**
     * platData and platUrl are used only for POST loads.
     */
    private String platData;
    private String platUrl;
    /**
     * 是否支持缩放
     */
    private boolean supportZoom;
    private Logger logger = LoggerFactory.getLogger(WebViewActivity.class);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Extras are read here; initTopBar later uses url, title and supportZoom, so it depends on
        // this having run first.
        title = intent.getStringExtra("load_title");
        supportZoom = intent.getBooleanExtra("support_zoom", false);
        url = intent.getStringExtra("load_url");
        postRequest = intent.getBooleanExtra("is_post_type", false);
        platData = intent.getStringExtra("plat_data");
        platUrl = intent.getStringExtra("plat_url");
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        closeButton = (ImageView) findViewById(R.id.btn_close);
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.middle_title);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        webView = (TZJWebView) findViewById(R.id.tzj_webview);
        titleView.setText(title);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // The share button's visibility is decided from url, so url must already be set.
        showShareButtonIfNeeded();

        webView.setZoomEnable(this.supportZoom);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // Clients go in before loadContent so the first load already gets progress updates and
        // link interception.
        webView.setWebViewClient(new CustomWebViewClient(this));
        loadContent();
    }

    private void loadContent() {
        // With no url the base URL is left unset.
        if (!TextUtils.isEmpty(url)) {
            webView.setBaseUrl(url);
        }

        // POST mode sends platData to platUrl under a fixed user agent; url then only serves as
        // the base URL. GET mode loads url itself.
        if (postRequest) {
            webView.setCustomUserAgent("tzjsearch4a");
            webView.postData(platUrl, platData);
        } else {
            // The GET user agent carries the app's version name, set before the page is requested.
            String deviceVersion = AppUtils.getVersionName(this);
            webView.setCustomUserAgent("ExampleLenderAndroid/" + deviceVersion);
            webView.loadUrl(url);
        }
    }

    @Override
    protected void toBackUI() {
        // Back goes through web history first and closes the screen only when no page is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // The hardware back key follows the same rule; otherwise the superclass handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;

            case R.id.btn_back:
                toBackUI();
                break;

            case R.id.iv_share:
                // The loading dialog stays up until the share result arrives as message 771 in
                // handleMessage.
                showLoadingDialog();
                shareHandler.fetchShareConfig();
                break;
        }
    }

    public void reload() {
        // Does not reload the page; it only requests user info, which ends in onUserInfoLoaded.
        requestUserInfo();
    }

    @Override
    protected void initServices() {
        super.initServices();
        shareHandler = ServiceLocator.get(ConfigPresenter.class);
    }

    @Override
    protected void onUserInfoLoaded() {
        super.onUserInfoLoaded();
        // When the recharge condition blocks, the guard handles the blocked case and no recharge
        // screen opens.
        if (new ConditionGuard(new RechargeCondition(), this).showIfBlocked()) {
            return;
        }
        boolean hasBankCard = UserSession.isBankCardBound();
        // A bound bank card goes straight to recharge; otherwise the user picks a recharge mode
        // first.
        if (hasBankCard) {
            Navigator.launch(WebViewActivity.this, RechargeActivity.class);
        } else {
            Navigator.launch(WebViewActivity.this, RechargeModeSelectionActivity.class);
        }
    }

    @OnClick(R.id.right_title)
    public void onRightTextClicked() {
        // Runs the page's own onRightBtnClicked script function.
        webView.loadUrl("javascript:onRightBtnClicked()");
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 771:
                dismissLoadingDialog();
                // For message 771, msg.obj is read as a ShareConfigBean, and its config is shared
                // to WeChat.
                ShareConfigBean shareConfigBean = (ShareConfigBean) msg.obj;
                WeChatShare.shareToWeChat(shareConfigBean.config, this);
                break;
        }
    }

    private void showShareButtonIfNeeded() {
        // The button appears only when url contains the recommend-topics address; otherwise it
        // keeps its layout visibility.
        if (!TextUtils.isEmpty(url) && url.contains("https://m2.portal.example/topics/recommend")) {
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the page's pageDidAppear script on every resume, the first one included.
        webView.loadUrl("javascript:pageDidAppear()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
