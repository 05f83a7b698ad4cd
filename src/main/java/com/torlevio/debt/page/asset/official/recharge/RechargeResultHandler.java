/*
 * Shows the outcome of a payment result string sent to RechargeActivity as message code 1, parsed
 * by PaymentDialogs.parseResponse. ret_code 0000 with result_pay SUCCESS, in any letter case,
 * toasts success and finishes the activity; 0000 with any other result, and any code other than
 * 0000 or 2008, shows an alert dialog with ret_msg and the code. Code 2008 shows a dialog only
 * when result_pay is PROCESSING and otherwise does nothing.
 */
package com.torlevio.debt.page.asset.official.recharge;

import android.os.Handler;
import android.os.Message;

import com.torlevio.debt.R;
import com.torlevio.debt.util.PaymentDialogs;

import org.json.JSONObject;

class RechargeResultHandler extends Handler {
    final RechargeActivity activity;

    RechargeResultHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Cast before the switch, so every message sent here must carry a String or null.
        String result = (String) msg.obj;

        switch (msg.what) {
            case 1: {
                JSONObject resultJson = PaymentDialogs.parseResponse(result);

                String retCode = resultJson.optString("ret_code");
                String retMsg = resultJson.optString("ret_msg");
                if ("0000".equals(retCode)) {
                    String payResult = resultJson.optString("result_pay");

                    if ("SUCCESS".equalsIgnoreCase(payResult)) { // 支付成功
                        activity.showToast(R.string.recharge_success);
                        activity.finish();
                    } else { // 支付失败
                        String tip = retMsg + "，交易状态码:" + retCode;
                        PaymentDialogs.showDialog(activity, "提示", tip, android.R.drawable.ic_dialog_alert);
                    }
                } else if ("2008".equals(retCode)) {
                    String payResult = resultJson.optString("result_pay");

                    if ("PROCESSING".equalsIgnoreCase(payResult)) { // 支付处理中
                        String tip = resultJson.optString("ret_msg") + "交易状态码：" + retCode;
                        PaymentDialogs.showDialog(activity, "提示", tip, android.R.drawable.ic_dialog_alert);
                    }
                } else {
                    String tip = retMsg + "，交易状态码:" + retCode;
                    PaymentDialogs.showDialog(activity, "提示", tip, android.R.drawable.ic_dialog_alert);
                }
                break;
            }
            default:
                break;
        }
        // Runs after the handling; the base Handler method is empty.
        super.handleMessage(msg);
    }
}
