// Stand-in for Umeng social SDK's SocializeListeners (callbacks of sign-in and profile fetch).
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public interface SocializeListeners {

    interface UMAuthListener {
        void onStart(SHARE_MEDIA media);

        void onError(SocializeException e, SHARE_MEDIA media);

        void onComplete(Bundle bundle, SHARE_MEDIA media);

        void onCancel(SHARE_MEDIA media);
    }

    interface UMDataListener {
        void onStart();

        /**
         * status is 200 with the account's profile, anything else with null.
         */
        void onComplete(int status, Map<String, Object> info);
    }
}
