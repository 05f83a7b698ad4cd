/*
 * Lets page script start a share. weixinShare logs its four arguments, copies them into a new
 * ShareConfigBean.ConfigBean, and passes it with the bridge's activity to
 * WeChatShare.shareToWeChat, the same path as CommonJsBridge.openShareDialog.
 */
package com.torlevio.debt.page.web.bridge;

import android.webkit.JavascriptInterface;

import com.torlevio.debt.api.config.bean.ShareConfigBean;
import com.torlevio.debt.page.view.TZJWebView;
import com.torlevio.debt.util.WeChatShare;
import com.torlevio.library.util.AppLog;

public class WeixinShareJsBridge extends JsBridgeBase {

    private static final String tag = WeixinShareJsBridge.class.getSimpleName();

    public WeixinShareJsBridge(TZJWebView webView) {
        super(webView);
    }

    @JavascriptInterface
    public void weixinShare(String title, String desc, String imageUrl, String linkUrl) {
        AppLog.debug(tag, "title=" + title + ",desc=" + desc + ",imageUrl=" + imageUrl + ",linkUrl=" + linkUrl);
        ShareConfigBean.ConfigBean configBean = new ShareConfigBean.ConfigBean();
        configBean.title = title;
        configBean.desc = desc;
        configBean.imageUrl = imageUrl;
        // The page's link goes into activityUrl, the field openShareDialog fills from its own link
        // argument.
        configBean.activityUrl = linkUrl;

        WeChatShare.shareToWeChat(configBean, activity);
    }

}
