/*
 * Receives the result of a payment started through IWXAPI. onCreate builds the API object and
 * hands it the launching intent, and the SDK then calls back onResp on this activity. For response
 * type 5 it shows a toast chosen by error code, posts message 8713 on success, and closes itself.
 * Other response types leave the activity open.
 */
package com.torlevio.debt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torlevio.library.base.manager.MessageManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 自己的appid
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Passes the launching intent to wxApi, with this activity as the IWXAPIEventHandler that
        // receives onReq and onResp.
        wxApi.handleIntent(getIntent(), WXPayEntryActivity.this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the newest intent.
        setIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {


    }


    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                // Only code 0 notifies other components through MessageManager, so listeners for
                // 8713 hear only of success.
                MessageManager.getInstance().sendMessage(8713);
            } else if (resp.errCode == -1) {
                Toast.makeText(this, "支付错误", Toast.LENGTH_SHORT).show();
            } else if (resp.errCode == -2) {
                Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
            }
            // Runs for any code within type 5, including codes not matched above, which show no
            // toast.
            finish();
        }
    }
}
