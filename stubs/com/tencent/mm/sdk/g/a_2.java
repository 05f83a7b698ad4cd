// Stand-in for the WeChat SDK's IWXAPI, kept under the names the callers use
// (com.tencent.mm.sdk.g.a_2; a(Intent, b_2) = handleIntent).
package com.tencent.mm.sdk.g;

import android.content.Intent;

public interface a_2 {

    /**
     * Hands the answer that WeChat delivered with intent to handler. Returns whether one was
     * handled.
     */
    boolean a(Intent intent, b_2 handler);
}
