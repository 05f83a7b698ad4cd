// Stand-in for Umeng social SDK's WXCallbackActivity, the screen WeChat calls back into after a
// sign-in or share. The stand-in sign-in and share report their results themselves, so the
// callback screen only closes again.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
