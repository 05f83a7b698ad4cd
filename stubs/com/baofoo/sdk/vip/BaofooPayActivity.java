// Stand-in for the Baofoo payment SDK's BaofooPayActivity: takes the trade's PAY_TOKEN and
// answers with PAY_RESULT / PAY_MESSAGE. No payment can be made here, so the answer is
// "cancelled" (unpaid) unless a test has called setPaid(true); then it is "1" (paid).
package com.baofoo.sdk.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BaofooPayActivity extends Activity {

    private static boolean paid;

    /**
     * For tests: whether the next payments are paid.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (paid && getIntent().getStringExtra("PAY_TOKEN") != null) {
            result.putExtra("PAY_RESULT", "1");
            result.putExtra("PAY_MESSAGE", "支付成功");
        } else {
            result.putExtra("PAY_RESULT", "-1");
            result.putExtra("PAY_MESSAGE", "支付已被取消");
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
