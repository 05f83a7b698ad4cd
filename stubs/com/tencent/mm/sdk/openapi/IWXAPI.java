// Stand-in for the WeChat SDK's IWXAPI.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    /**
     * Hands the answer that WeChat delivered with intent to handler. Returns whether one was
     * handled.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
