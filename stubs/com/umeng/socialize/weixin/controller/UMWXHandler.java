// Stand-in for Umeng social SDK's UMWXHandler, which adds WeChat to the platforms that the
// social SDK shares to.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    private static boolean added;

    private final String appId;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.appId = appId;
    }

    public void addToSocialSDK() {
        added = appId != null;
    }

    /**
     * Whether WeChat has been added to the social SDK.
     */
    public static boolean isAdded() {
        return added;
    }
}
