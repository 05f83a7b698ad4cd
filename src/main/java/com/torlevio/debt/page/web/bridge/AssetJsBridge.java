/*
 * Exposes asset actions to page script, each turning a call into an Intent that starts a native
 * screen from the bridge's activity. Purchase and current deposit check UserSession first and send
 * a logged-out user to the login screen with a toast. Transfer, renew and those two, once past the
 * check, go through Navigator.openIfLoggedIn. The root calls open HomeActivity with
 * "refresh_invest" as the "refresh_key" extra.
 */
package com.torlevio.debt.page.web.bridge;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.page.asset.official.current.CurrentDepositActivity;
import com.torlevio.debt.page.asset.official.regular.renew.RenewListActivity;
import com.torlevio.debt.page.asset.official.regular.transfer.TransferBorrowsActivity;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.official.purchase.BorrowPurchaseActivity;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.view.TZJWebView;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.util.AppLog;

/**
 * 实现与JavaScript交互的Bridge
 */
public class AssetJsBridge extends JsBridgeBase {

    private static final String tag = AssetJsBridge.class.getSimpleName();

    public AssetJsBridge(TZJWebView webView) {
        super(webView);
    }

    /**
     * 打开App主导航页
     */
    @JavascriptInterface
    public void openRoot() {
        // Same extras as toRootUI except that no "default_page" value is set.
        Intent tent = new Intent(activity, HomeActivity.class);
        tent.putExtra("refresh_key", "refresh_invest");
        activity.startActivity(tent);
    }

    /**
     * 点击出借按钮，直接购买某债权id
     *
     * @param borrowId 债权id
     */
    @JavascriptInterface
    public void purchaseBorrow(String borrowId) {
        AppLog.debug(tag, "purchaseBorrow, borrowId =" + borrowId);

        // A logged-out user gets a toast and the login screen tagged "source_from"="web_login",
        // and the method returns without opening the purchase screen, so the borrow id is not
        // kept.
        if (!UserSession.isLoggedIn()) {
            activity.showToast(R.string.go_to_login);
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            intent.putExtra("source_from", "web_login");
            activity.startActivity(intent);
            return;
        }

        Intent tent = new Intent(activity, BorrowPurchaseActivity.class);
        // The borrow id from the page goes through as given in the "borrowId" extra.
        tent.putExtra("borrowId", borrowId);
        Navigator.openIfLoggedIn(activity, tent);
    }

    /**
     * 存入活期
     */
    @JavascriptInterface
    public void depositCurrent() {
        // Same login gate as purchaseBorrow, with the same toast and "web_login" tag.
        if (!UserSession.isLoggedIn()) {
            activity.showToast(R.string.go_to_login);
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            intent.putExtra("source_from", "web_login");
            activity.startActivity(intent);
            return;
        }

        Intent tent = new Intent(activity, CurrentDepositActivity.class);
        Navigator.openIfLoggedIn(activity, tent);
    }

    /**
     * 我要转让
     */
    @JavascriptInterface
    public void transfer() {
        // No session check of its own here; only Navigator.openIfLoggedIn is called.
        Intent tent = new Intent(activity, TransferBorrowsActivity.class);
        Navigator.openIfLoggedIn(activity, tent);
    }

    /**
     * 直投续投
     */
    @JavascriptInterface
    public void renew() {
        Intent tent = new Intent(activity, RenewListActivity.class);
        Navigator.openIfLoggedIn(activity, tent);
    }

    @JavascriptInterface
    @Deprecated
    public void toRootUI() {
        // Delegates with page 0, so both forms build the same Intent.
        toRootUI(0);
    }

    /**
     * 打开我的理财页面
     *
     */
    @JavascriptInterface
    @Deprecated
    public void toRootUI(int defaultPage) {

        Intent tent = new Intent(activity, HomeActivity.class);
        tent.putExtra("refresh_key", "refresh_invest");
        // The tab index from the page is passed on as given, with no range check here.
        tent.putExtra("default_page", defaultPage);
        activity.startActivity(tent);
    }
}
