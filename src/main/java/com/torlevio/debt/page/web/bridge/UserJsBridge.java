/*
 * Exposes account actions to page script: login, logout, registration, invitation, identity and
 * bank-card screens, coupons, closing the page, and getters for values AppConfig stores. Screens
 * that need a session either go through Navigator.openIfLoggedIn or check UserSession themselves.
 * getAuthkey hands over the stored key only when the current page's host equals the host of the
 * web view's base URL, and returns null otherwise.
 */
package com.torlevio.debt.page.web.bridge;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.user.info.GetVerifyActivity;
import com.torlevio.debt.page.user.info.bank.BindCardActivity;
import com.torlevio.debt.page.user.info.idcard.VerifyIdCardActivity;
import com.torlevio.debt.page.user.register.RegFetchVerifyCodeActivity;
import com.torlevio.debt.page.user.voucher.AllVouchersActivity;
import com.torlevio.debt.page.view.TZJWebView;
import com.torlevio.debt.page.web.CustomWebViewClient;
import com.torlevio.debt.page.web.WebViewActivity;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.util.AppLog;

/**
 * 通过JS Bridge，实现Javascript与Android代码之间交互
 */
public class UserJsBridge extends JsBridgeBase {

    private static final String tag = UserJsBridge.class.getSimpleName();

    public UserJsBridge(TZJWebView webView) {
        super(webView);
    }

    //----------------------------------Main L1 methods----------------------------------//

    /**
     * 展示个人中心页面
     */
    @JavascriptInterface
    public void openRoot() {
        AppLog.debug(tag, "openRoot method was invoked");
        // Home opens with "refresh_personal", where the root calls of the other bridges use
        // "refresh_invest" or "refresh_platform".
        Navigator.openHomeWithRefreshKey(activity, "refresh_personal");
    }

    /**
     * 跳至登录页面
     */
    @JavascriptInterface
    public void login() {
        AppLog.debug(tag, "login method was invoked");

        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        // Tags the login as started from a web page, the same tag AssetJsBridge sets in its login
        // gate.
        intent.putExtra("source_from", "web_login");
        activity.startActivity(intent);
    }

    /**
     * 点击退出按钮
     */
    @JavascriptInterface
    public void logout() {
        Navigator.launch(activity, LoginActivity.class);
    }

    /**
     * 打开注册流程
     */
    @JavascriptInterface
    public void reg() {
        Navigator.launch(activity, RegFetchVerifyCodeActivity.class);
    }

    /**
     * 邀请好友，打开H5页面
     */
    @JavascriptInterface
    public void inviteFriend() {
        AppBaseActivity baseActivity = this.activity;

        // A logged-out user gets a toast and the login screen; a logged-in user gets the invite
        // page in a web view titled with the invite_friend string.
        if (!UserSession.isLoggedIn()) {
            baseActivity.showToast(R.string.go_to_login);
            Navigator.launch(this.activity, LoginActivity.class);
        } else {
            Navigator.openWebPage(this.activity, activity.getString(R.string.invite_friend),
                    "https://m2.portal.example/topics/recommend");
        }
    }


    //----------------------------------Main L2 methods----------------------------------//

    /**
     * 跳转到实名认证流程
     */
    @JavascriptInterface
    public void verifyIdCard() {
        Intent intent = new Intent(activity, VerifyIdCardActivity.class);
        Navigator.openIfLoggedIn(activity, intent);
    }

    /**
     * 绑定银行卡
     */
    @JavascriptInterface
    public void bindBankCard() {
        Intent intent = new Intent(activity, BindCardActivity.class);
        // Started directly, with no session check, unlike verifyIdCard above.
        activity.startActivity(intent);
    }

    /**
     * 调用充值wap页
     */
    @JavascriptInterface
    public void recharge() {
        // Reloads only when the host is a WebViewActivity; in any other activity the call does
        // nothing.
        if (activity instanceof WebViewActivity) {
            ((WebViewActivity) activity).reload();
        }
    }

    /**
     * 找回交易密码
     */
    @JavascriptInterface
    public void findTradePwd() {
        Navigator.launch(activity, GetVerifyActivity.class);
    }

    /**
     * 打开优惠券兑换列表
     */
    @JavascriptInterface
    public void openCouponList() {
        Intent intent = new Intent(activity, AllVouchersActivity.class);
        Navigator.openIfLoggedIn(activity, intent);
    }

    //----------------------------------Main L3 methods----------------------------------//

    @JavascriptInterface
    public String getTelephone() {
        return AppConfig.getString("user_telephone");
    }

    @JavascriptInterface
    public String getUID() {
        return AppConfig.getString("user_uid");
    }

    @JavascriptInterface
    public String getAuthkey() {
        // The key is read before the host check but is returned only if the check passes.
        final String authKey = AppConfig.getString("auth_key");
        AppLog.debug(tag, "getAuthKey method was invoked");
        // Only a page on the host of the address the app opened (load_url) gets the key; posted
        // partner pages and pages on other hosts get none.
        CustomWebViewClient client = webView.getTzjWebViewClient();
        // String.valueOf turns a null URL into "null", which Uri.parse reads as a path with no
        // host, so a missing client or page URL gives a null host and the method returns null.
        String pageHost = client == null ? null : Uri.parse(String.valueOf(client.getPageUrl())).getHost();
        // A page on host A with a base URL on host A gets the key; a page on host B, or a base URL
        // with no host, gets null, because equals on a null host is false.
        if (pageHost == null || !pageHost.equals(Uri.parse(String.valueOf(webView.getBaseUrl())).getHost())) {
            return null;
        }
        return authKey;
    }

    @JavascriptInterface
    public void finish() {
        // Finishes the hosting activity.
        this.activity.finish();
    }
}
