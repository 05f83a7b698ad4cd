package com.torlevio.debt.util;

import android.app.Activity;

import com.torlevio.debt.api.config.bean.ShareConfigBean;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * WeChat through the social SDK: registering the app with WeChat (needed for WeChat sign-in and
 * sharing) and sharing a web page to a WeChat friend.
 */
public final class WeChatShare {

    // 自己的appid
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private WeChatShare() {
    }

    public static void initWeChat(Activity activity) {
        new UMWXHandler(activity, APP_ID, APP_SECRET).addToSocialSDK();
    }

    /**
     * Opens the share panel for the page config.activityUrl, shown in WeChat with the config's
     * title, description and image.
     */
    public static void shareToWeChat(ShareConfigBean.ConfigBean config, Activity activity) {
        UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        WeiXinShareContent content = new WeiXinShareContent();
        content.setTitle(config.title);
        content.setShareContent(config.desc);
        content.setTargetUrl(config.activityUrl);
        content.setShareImage(new UMImage(activity, config.imageUrl));
        shareService.setShareMedia(content);
        shareService.openShare(activity, false);
    }
}
