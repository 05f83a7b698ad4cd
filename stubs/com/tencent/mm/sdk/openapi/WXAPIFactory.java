// Stand-in for the WeChat SDK's WXAPIFactory, and for WeChat's side of a payment: the merchant's
// backend places an order (placeOrder) and is notified once it is paid. WeChat is not installed
// here, so the pay answer that reaches the app says the user cancelled (unpaid), unless a test has
// called setPaid(true); then the order named by the intent's tokenId is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXAPIFactory {

    private static final int COMMAND_PAY_BY_WX = 5;
    private static final int ERR_OK = 0;
    private static final int ERR_USER_CANCEL = -2;

    private static boolean paid;

    /** Orders placed by the merchant's backend: token -> how to notify it that the order is paid. */
    private static final Map<String, Runnable> orders = new ConcurrentHashMap<>();

    /**
     * For tests: whether the payment WeChat answers for was paid.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * For the merchant's backend: an order WeChat is to collect; notifyPaid runs once it is paid.
     */
    public static void placeOrder(String tokenId, Runnable notifyPaid) {
        orders.put(tokenId, notifyPaid);
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new PayApi();
    }

    private static class PayApi implements IWXAPI {
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            String tokenId = intent.getStringExtra("tokenId");
            Runnable notifyPaid = paid && tokenId != null ? orders.remove(tokenId) : null;
            if (notifyPaid != null) {
                notifyPaid.run();
            }
            PayResp resp = new PayResp();
            resp.errCode = notifyPaid != null ? ERR_OK : ERR_USER_CANCEL;
            handler.onResp(resp);
            return true;
        }
    }

    private static class PayResp extends BaseResp {
        @Override
        public int getType() {
            return COMMAND_PAY_BY_WX;
        }
    }
}
