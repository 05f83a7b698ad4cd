// Stand-in for the WeChat SDK's WXAPIFactory, kept under the names the callers use
// (com.tencent.mm.sdk.g.d_2; a(Context, String) = createWXAPI). WeChat is not installed here, so
// the pay answer that reaches the app says the user cancelled (unpaid), unless a test has called
// setPaid(true).
package com.tencent.mm.sdk.g;

import android.content.Context;
import android.content.Intent;

public class d_2 {

    private static final int COMMAND_PAY = 5;
    private static final int ERR_OK = 0;
    private static final int ERR_USER_CANCEL = -2;

    private static boolean paid;

    /**
     * For tests: whether the payment WeChat answers for was paid.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static a_2 a(Context context, String appId) {
        return new PayApi();
    }

    private static class PayApi implements a_2 {
        @Override
        public boolean a(Intent intent, b_2 handler) {
            PayResp resp = new PayResp();
            resp.a = paid ? ERR_OK : ERR_USER_CANCEL;
            handler.onResp(resp);
            return true;
        }
    }

    private static class PayResp extends com.tencent.mm.sdk.d.b_2 {
        @Override
        public int a() {
            return COMMAND_PAY;
        }
    }
}
