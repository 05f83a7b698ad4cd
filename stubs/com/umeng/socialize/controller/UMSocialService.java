// Stand-in for Umeng social SDK's UMSocialService (third-party sign-in and share). No platform
// app is installed here, so sign-in reports cancelled unless a test has set the platform's
// account with setAccount; then sign-in completes and the profile fetch returns that account.
// Callbacks arrive later on the main thread, as the real SDK's do. A share goes to WeChat once
// WeChat is added (UMWXHandler) and is recorded in the list that getSharedContents returns.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {

    /**
     * Status of a profile fetch that has no signed-in account behind it.
     */
    private static final int STATUS_NO_ACCOUNT = -1;

    private static final Map<SHARE_MEDIA, Map<String, Object>> accounts = new HashMap<>();
    private static final List<WeiXinShareContent> sharedContents = new ArrayList<>();

    private WeiXinShareContent shareMedia;

    UMSocialService() {
    }

    /**
     * For tests: the account that signing in on media yields (its profile, e.g. "unionid",
     * "nickname", "headimgurl"). null removes it, so sign-in is cancelled again.
     */
    public static synchronized void setAccount(SHARE_MEDIA media, Map<String, Object> profile) {
        if (profile == null) {
            accounts.remove(media);
        } else {
            accounts.put(media, new HashMap<>(profile));
        }
    }

    private static synchronized Map<String, Object> getAccount(SHARE_MEDIA media) {
        Map<String, Object> profile = accounts.get(media);
        return profile == null ? null : new HashMap<>(profile);
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA media, final SocializeListeners.UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(media);
                Map<String, Object> profile = getAccount(media);
                if (profile == null) {
                    listener.onCancel(media);
                    return;
                }
                Bundle bundle = new Bundle();
                for (Map.Entry<String, Object> entry : profile.entrySet()) {
                    bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
                }
                listener.onComplete(bundle, media);
            }
        });
    }

    public void getPlatformInfo(Context context, final SHARE_MEDIA media, final SocializeListeners.UMDataListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                Map<String, Object> profile = getAccount(media);
                if (profile != null) {
                    listener.onComplete(200, profile);
                } else {
                    listener.onComplete(STATUS_NO_ACCOUNT, null);
                }
            }
        });
    }

    public void setShareMedia(WeiXinShareContent media) {
        this.shareMedia = media;
    }

    /**
     * Shares the media set last to WeChat, the one platform that can be added here.
     */
    public void openShare(Activity activity, boolean forceLogin) {
        if (UMWXHandler.isAdded() && shareMedia != null) {
            synchronized (sharedContents) {
                sharedContents.add(shareMedia);
            }
        }
    }

    /**
     * For tests: everything shared so far, oldest first.
     */
    public static List<WeiXinShareContent> getSharedContents() {
        synchronized (sharedContents) {
            return new ArrayList<>(sharedContents);
        }
    }
}
