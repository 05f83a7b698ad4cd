/*
 * Groups general page actions: navigation to login, registration and home tabs, a share dialog, a
 * dial screen, closing the page, and two getters that hand page script the values AppConfig stores
 * under "user_uid" and "user_telephone". Navigation methods build Intents on the bridge's activity
 * and start them directly or through Navigator. Several methods match ones in UserJsBridge and
 * DialJsBridge.
 */
package com.torlevio.debt.page.web.bridge;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.torlevio.debt.api.config.bean.ShareConfigBean;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.user.register.RegFetchVerifyCodeActivity;
import com.torlevio.debt.page.view.TZJWebView;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.util.WeChatShare;
import com.torlevio.library.base.config.AppConfig;

/**
 * 实现与JavaScript交互的Bridge
 */
public class CommonJsBridge extends JsBridgeBase {

    public CommonJsBridge(TZJWebView webView) {
        super(webView);
    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    public void logout() {
        Navigator.launch(activity, LoginActivity.class);
    }

    /**
     * 打开分享框
     *
     * @param title      分享标题
     * @param desc       分享描述
     * @param imageUrl   分享图片
     * @param activityUrl 分享链接
     */
    @JavascriptInterface
    public void openShareDialog(String title, String desc, String imageUrl, String activityUrl) {
        // The four page arguments are copied as they are into a new share config, which goes with
        // the activity to WeChatShare; none of them is checked for null here.
        ShareConfigBean.ConfigBean configBean = new ShareConfigBean.ConfigBean();
        configBean.title = title;
        configBean.desc = desc;
        configBean.imageUrl = imageUrl;
        configBean.activityUrl = activityUrl;
        WeChatShare.shareToWeChat(configBean, activity);
    }

    /**
     * 获取用户id
     */
    @JavascriptInterface
    public String getUID() {
        return AppConfig.getString("user_uid");
    }


    /**
     * 获取登录手机号
     */
    @JavascriptInterface
    public String getTelephone() {
        return AppConfig.getString("user_telephone");
    }


    /**
     * 根据号码打电话
     *
     * @param phoneNo
     */
    @JavascriptInterface
    public void dial(String phoneNo) {
        // A null or empty number does nothing; ACTION_DIAL only fills in the dialer, so the user
        // still places the call.
        if (!TextUtils.isEmpty(phoneNo)) {
            // 用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
            activity.startActivity(intent);
        }
    }


    /**
     * 打开注册也没
     */
    @JavascriptInterface
    public void toRegisterUI() {
        Navigator.launch(activity, RegFetchVerifyCodeActivity.class);
    }

    /**
     * 打开理财页面
     *
     */
     @JavascriptInterface
    public void toPlatformUI(int defaultPage) {

        Intent tent = new Intent(activity, HomeActivity.class);
        // Uses "refresh_platform" with the tab index from the page, where toInvestUI below uses
        // "refresh_invest" and tab 0.
        tent.putExtra("refresh_key", "refresh_platform");
        tent.putExtra("default_page", defaultPage);
        activity.startActivity(tent);
    }

    /**
     * 打开出借页面
     */
     @JavascriptInterface
    public void toInvestUI() {
        // Same "refresh_key" as AssetJsBridge.openRoot, plus tab 0.
        Intent tent = new Intent(activity, HomeActivity.class);
        tent.putExtra("refresh_key", "refresh_invest");
        tent.putExtra("default_page", 0);
        activity.startActivity(tent);
    }

    /**
     * 关闭当前HTML
     */
     @JavascriptInterface
    public void finish() {
        // Finishes the whole hosting activity, not just the page in the WebView.
        this.activity.finish();
    }

    /**
     * 跳至登录页面
     */
     @JavascriptInterface
    public void toLoginUI(String source) {
        // Starts LoginActivity with no extras, exactly as login() below does.
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 跳至登录页面
     */
    @JavascriptInterface
    public void login() {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 进入注册流程
     */
    @JavascriptInterface
    public void reg() {
        // Same screen as toRegisterUI.
        Navigator.launch(activity, RegFetchVerifyCodeActivity.class);
    }
}
