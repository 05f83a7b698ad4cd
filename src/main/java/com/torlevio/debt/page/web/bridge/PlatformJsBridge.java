/*
 * Exposes platform asset actions to page script. The root calls open HomeActivity with
 * "refresh_platform" and a tab index, and account detail opens PlatformInvestRecordActivity for a
 * platform name. The two platform detail methods only log their argument.
 */
package com.torlevio.debt.page.web.bridge;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.torlevio.debt.page.asset.platform.PlatformInvestRecordActivity;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.view.TZJWebView;
import com.torlevio.library.util.AppLog;

/**
 * 实现与JavaScript交互的Bridge
 *
 */
public class PlatformJsBridge extends JsBridgeBase {

    private static final String tag = PlatformJsBridge.class.getSimpleName();

    public PlatformJsBridge(TZJWebView webView) {
        super(webView);
    }

    /**
     * 打开App主导航页
     */
    @JavascriptInterface
    public void openRoot() {
        // Same Intent as toRootUI(), with tab 0.
        toRootUI(0);
    }

    /**
     * 网页请求到Native打开平台投标页面
     *
     * @param activeId
     */
    @JavascriptInterface
    public void openPlatformBidDetail(String activeId) {
        AppLog.debug(tag, "openPlatformBidDetail, openPlatformBidDetail =" + activeId);
    }

    /**
     * 网页请求到Native打开平台详情页面
     *
     * @param platEnName
     */
    @JavascriptInterface
    public void openPlatformDetail(String platEnName) {
        AppLog.debug(tag, "openPlatformDetail, platformEnName= " + platEnName);
    }

    @JavascriptInterface
    @Deprecated
    public void toRootUI() {
        toRootUI(0);
    }

    /**
     * 已失效
     * 打开App主导航页
     */
    @JavascriptInterface
    @Deprecated
    public void toRootUI(int defaultPage) {

        Intent tent = new Intent(activity, HomeActivity.class);
        tent.putExtra("refresh_key", "refresh_platform");
        // The tab index is passed through as given; openRoot and toRootUI() both send 0.
        tent.putExtra("default_page", defaultPage);
        activity.startActivity(tent);
    }

    /**
     * 平台账户明细
     */
    @JavascriptInterface
    public void toPlatformAccountDetail(String platEnName) {
        Intent tent = new Intent(activity, PlatformInvestRecordActivity.class);
        // The name goes through unchecked as the "platEnName" extra, and this method makes no
        // login check.
        tent.putExtra("platEnName", platEnName);
        activity.startActivity(tent);
    }

}
