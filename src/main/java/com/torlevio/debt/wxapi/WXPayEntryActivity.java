package com.torlevio.debt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.g.a_2;
import com.tencent.mm.sdk.g.b_2;
import com.tencent.mm.sdk.g.d_2;
import com.torlevio.library.base.manager.MessageManager;

/**
 * Receives the results of WeChat payments and finishes once a type-5 response has been handled.
 */
public class WXPayEntryActivity extends Activity implements b_2 {

    private a_2 wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 自己的appid
        wxApi = d_2.a(this, "YOUR_WECHAT_APP_ID");
        // Passes the launching intent to wxApi, with this activity as the b_2 that receives onReq
        // and onResp.
        wxApi.a(getIntent(), WXPayEntryActivity.this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the launching
        // one.
        setIntent(intent);
    }

    @Override
    public void onReq(com.tencent.mm.sdk.d.a_2 req) {


    }


    @Override
    public void onResp(com.tencent.mm.sdk.d.b_2 resp) {
        // Responses with a type other than 5 are ignored, and the activity stays open.
        if (resp.a() == 5) {
            if (resp.a == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                // Only a zero result posts message 8713 through MessageManager.
                MessageManager.getInstance().sendMessage(8713);
            } else if (resp.a == -1) {
                Toast.makeText(this, "支付错误", Toast.LENGTH_SHORT).show();
            } else if (resp.a == -2) {
                Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
            }
            // Finishes after any type-5 response, even one whose result has no toast.
            finish();
        }
    }
}
